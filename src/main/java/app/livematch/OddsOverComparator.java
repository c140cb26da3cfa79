/*
 * Orders odds-history entries by their over text, parsed as a double, lowest first; an over that
 * doesn't parse throws NumberFormatException.
 */
package app.livematch;

import com.cyretia.liveline.Model.liveOddsHistory;

import java.util.Comparator;

public final class OddsOverComparator
        implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        liveOddsHistory o1 = (liveOddsHistory) object;
        liveOddsHistory o2 = (liveOddsHistory) object2;
        return Double.valueOf(o1.getOvr()).compareTo(Double.valueOf(o2.getOvr()));
    }
}
