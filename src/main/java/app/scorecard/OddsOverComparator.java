/*
 * Orders liveOddsHistory entries ascending by their over text parsed as a double, so 9.5 sorts
 * before 10.1; an over that cannot be parsed throws NumberFormatException.
 */
package app.scorecard;

import com.cyretia.liveline.Model.liveOddsHistory;

import java.util.Comparator;

public final class OddsOverComparator implements Comparator {
    @Override
    public final int compare(Object ojb1, Object obj2) {
        liveOddsHistory first = (liveOddsHistory) ojb1;
        liveOddsHistory second = (liveOddsHistory) obj2;
        return Double.valueOf(first.getOvr()).compareTo((Double.valueOf(second.getOvr())));
    }
}
