/*
 * Groups a list of commentary items under an int over number. The constructor sets both, and the
 * accessors read or replace them.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;
import java.util.ArrayList;

import commentary.CommentaryItem;

public class OverModel implements Serializable {

    public int over;

    public ArrayList<CommentaryItem> commentaryModelArrayList;

    {
        commentaryModelArrayList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so items added through either reference are
     * shared; a null argument leaves the field null.
     */
    public OverModel(int over, ArrayList<CommentaryItem> commentaryModelArrayList) {
        this.over = over;
        this.commentaryModelArrayList = commentaryModelArrayList;
    }

    public ArrayList<CommentaryItem> getCommentaryModelArrayList() {
        return commentaryModelArrayList;
    }

    public int getOver() {
        return over;
    }

    public void setCommentaryModelArrayList(ArrayList<CommentaryItem> commentaryModelArrayList) {
        this.commentaryModelArrayList = commentaryModelArrayList;
    }

    public void setOver(int over) {
        this.over = over;
    }
}
