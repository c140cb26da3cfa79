/*
 * Tests whether a favourite team string matches a team by exact short name or by substring of the
 * full name.
 */
package app.util;

import android.util.Log;

public class TeamMatchUtils {
    public static boolean isTeamMatch(String favTeam, String teamName, String shortTeamName) {
        boolean answer = true;
        if (favTeam == null) {
            return false;
        }
        // For example, favTeam "IND" matches shortTeamName "IND", and favTeam "Ind" matches
        // teamName "India". A null teamName throws unless the short name already matched.
        if (favTeam.equals(shortTeamName) || teamName.contains(favTeam)) {
            answer = true;
        } else {
            answer = false;
        }
        Log.d("--team--", "favTeam: " + favTeam + " ============teamName: " + teamName + " ==========shortTeamName: " + shortTeamName+" ============Answer: " + answer);
        return answer;
    }
}
