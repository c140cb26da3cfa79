/*
 * Inflates a layout resource with the context of a given parent, using a separate root and attach
 * flag, and inflate is an alias for it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ItemInflater {

    /**
     * The parent only supplies the Context, and root and the attach flag pass straight to
     * LayoutInflater.
     */
    public static View inflateLayout(ViewGroup parent, int item, ViewGroup root, boolean attch_to_root){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(item,root,attch_to_root);

    }

    /** The name most adapters call; same as inflateLayout. */
    public static View inflate(ViewGroup parent, int item, ViewGroup root, boolean attachToRoot) {
        return inflateLayout(parent, item, root, attachToRoot);
    }
}
