/*
 * Holds the data for one commentary entry: an int type code, an over summary model, a list of ball
 * state strings and five text values. The constructor sets every field. Only the type has a
 * setter, although all fields are public.
 */
package commentary;

import com.cyretia.liveline.Model.OverSummaryModel;

import java.util.ArrayList;

public final class CommentaryItem {

    public ArrayList<String> ballStates;
    public OverSummaryModel overSummary;
    public String textCommentary;
    public String textOver;
    public String textPlayerName;
    public String textRuns;
    public String textWicket;
    public int type;

    public CommentaryItem(int type, OverSummaryModel overSummaryModel, ArrayList<String> ballStates, String textOver, String textWicket, String textPlayerName, String textRuns, String textCommentary) {
        this.type = type;
        this.overSummary = overSummaryModel;
        // The list is copied only when it has entries, so a null or empty argument leaves
        // ballStates null and getBallStateArray returns null in both cases. Later changes to the
        // caller's list do not reach this item.
        if (ballStates != null && !ballStates.isEmpty()) {
            this.ballStates = new ArrayList<>(ballStates);
        }
        this.textOver = textOver;
        this.textWicket = textWicket;
        this.textPlayerName = textPlayerName;
        this.textRuns = textRuns;
        this.textCommentary = textCommentary;
    }

    public final ArrayList<String> getBallStateArray() {
        return this.ballStates;
    }

    public final OverSummaryModel getOverSummaryModel() {
        return this.overSummary;
    }

    public final String getTextCommentary() {
        return this.textCommentary;
    }

    public final String getTextOver() {
        return this.textOver;
    }

    public final String getTextPlayerName() {
        return this.textPlayerName;
    }

    public final String getTextRuns() {
        return this.textRuns;
    }

    public final String getTextWicket() {
        return this.textWicket;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
