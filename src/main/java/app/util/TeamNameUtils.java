/*
 * Three ways to turn a team name into an upper-case abbreviation. A single token is cut to its
 * first 3 or 4 characters, and several tokens contribute one initial each.
 */
package app.util;

public class TeamNameUtils {
    public static String processWords(String teamName) {
        StringBuilder stringBuilder = new StringBuilder();
        // "Mumbai" gives "MUM" and "New South Wales" gives "NSW". Two adjacent spaces yield an
        // empty token, and its substring(0, 1) throws.
        String[] values = teamName.split(" ");
        if (values.length == 1) {
            if (values[0].length() < 3) {
                stringBuilder.append(values[0]);
            } else {
                stringBuilder.append(values[0].substring(0, 3));
            }
        } else {
            for (int i = 0; i < values.length; i++) {
                stringBuilder.append(values[i].substring(0, 1));
            }
        }
        return stringBuilder.toString().toUpperCase();
    }
    public static String processWords1(String teamName) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] values = teamName.split(" ");
        if (values.length == 1) {
            // Four-letter variant: "Sydney" gives "SYDN", and names of up to three characters are
            // kept whole.
            if (values[0].length() < 4) {
                stringBuilder.append(values[0]);
            } else {
                stringBuilder.append(values[0].substring(0, 4));
            }
        } else {
            for (int i = 0; i < values.length; i++) {
                stringBuilder.append(values[i].substring(0, 1));
            }
        }
        return stringBuilder.toString().toUpperCase();
    }
    public static String processWords2(String teamName) {
        StringBuilder stringBuilder = new StringBuilder();
        // Splits on literal dots, so "S.Smith" gives "SS" and "Smith" gives "SMI". Trailing empty
        // tokens are dropped by split, but a leading dot leaves an empty token that makes
        // substring throw.
        String[] values = teamName.split("\\.");
        if (values.length == 1) {
            if (values[0].length() < 3) {
                stringBuilder.append(values[0]);
            } else {
                stringBuilder.append(values[0].substring(0, 3));
            }
        } else {
            for (int i = 0; i < values.length; i++) {
                stringBuilder.append(values[i].substring(0, 1));
            }
        }
        return stringBuilder.toString().toUpperCase();
    }
}
