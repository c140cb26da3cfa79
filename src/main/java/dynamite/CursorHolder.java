package dynamite;

import android.database.Cursor;

import com.google.android.gms.internal.firebase_auth_api.g7_2;

/**
 * A helper class for storing cursors
 */
public final class CursorHolder {
    /**
     * Left null by both constructors; callers assign the cursor after construction.
     */
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(g7_2 value) {
    }
}
