/*
 * Compares two Player objects by name, ignoring case. It returns 0 when the names match and 1
 * otherwise, so it never reports less-than.
 */
package adapter;

import com.cyretia.liveline.Model.Player;

import java.util.Comparator;

public final class PlayerNameComparator implements Comparator {
    @Override
    public int compare(Object p1, Object p2) {
        return ((Player) p1).getName().equalsIgnoreCase(((Player) p2).getName()) ? 0 : 1;
    }
}
