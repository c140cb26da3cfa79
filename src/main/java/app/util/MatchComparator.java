/*
 * Decides whether two cricket match objects carry the same live data by checking eight fields:
 * both teams' scores and overs, and the two back and lay values per team. Each field check records
 * one verdict in a list, and the match counts as the same only if no verdict is false. A field
 * counts as differing only when both sides are non-null and not equal.
 */
package app.util;

import com.cyretia.liveline.Model.AllCricketMatch;

import java.util.ArrayList;

public class MatchComparator {
    public static boolean isSameMatch(AllCricketMatch matcha, AllCricketMatch matchb) {
        // One entry per field check; isSame starts false so that an empty list gives false.
        ArrayList<Boolean> conditions = new ArrayList<>();
        boolean isSame = false;
        try {
            // Null on either side counts as unchanged. Any exception, such as a null match object,
            // is also treated as unchanged and records true.
            if (matcha.getTeam_b_scores() != null && matchb.getTeam_b_scores() != null && !matcha.getTeam_b_scores().equals(matchb.getTeam_b_scores())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }


        try {
            if (matcha.getTeam_b_overs() != null && matchb.getTeam_b_overs() != null && !matcha.getTeam_b_overs().equals(matchb.getTeam_b_overs())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }


        try {
            if (matcha.getT2Lay() != null && matchb.getT2Lay() != null && !matcha.getT2Lay().equals(matchb.getT2Lay())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }


        try {
            if (matcha.getT1Lay() != null && matchb.getT1Lay() != null && !matcha.getT1Lay().equals(matchb.getT1Lay())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }

        } catch (Exception ex) {
            conditions.add(true);
        }


        try {
            if (matcha.getT2Back() != null && matchb.getT2Back() != null && !matcha.getT2Back().equals(matchb.getT2Back())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }

        try {
            if (matcha.getT1Back() != null && matchb.getT1Back() != null && !matcha.getT1Back().equals(matchb.getT1Back())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }

        try {
            if (matcha.getTeam_a_overs() != null && matchb.getTeam_a_overs() != null && !matcha.getTeam_a_overs().equals(matchb.getTeam_a_overs())) {
                conditions.add(false);
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            conditions.add(true);
        }

        // Unlike the other checks, an exception here records no verdict at all. With a null match,
        // the list then holds seven true entries and the method returns true.
        try {
            if (matcha.getTeam_a_scores() != null && matchb.getTeam_a_scores() != null) {
                if (matcha.getTeam_a_scores().equals(matchb.getTeam_a_scores())) {
                    conditions.add(true);
                } else {
                    conditions.add(false);
                }
            } else {
                conditions.add(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Stops at the first false. For example, scores "120/3" against "121/3" record false, and
        // the result is false even if every other field agrees.
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i)) {
                isSame = false;
                break;
            } else {
                isSame = true;
            }
        }

        return isSame;
    }
}
