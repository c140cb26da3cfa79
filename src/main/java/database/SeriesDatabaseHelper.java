/*
 * Keeps a local SQLite cache, series.db at version 1, with a single series_list table of text
 * series ids and image URLs. Any version change drops that table and recreates it empty, so its
 * cached rows are lost.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local cache of the series logos: SplashActivity fills series_list, SeriesPagerAdapter reads it. */
public class SeriesDatabaseHelper extends SQLiteOpenHelper {

    public SeriesDatabaseHelper(Context context) {
        super(context, "series.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series_list (series_id TEXT, img_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS series_list");
        onCreate(db);
    }
}
