/*
 * Stores video-on-demand watch history in vod_history_table, one row per addToHistory call, each
 * with eleven text columns. isInHistory tells whether a NAME already has a row. updateHistory
 * rewrites the current duration and watch date of rows with that name, and getHistory returns
 * every row. addToHistory inserts without checking for an existing name, so callers can use
 * isInHistory to choose between updating and adding.
 */
package com.brivetor.smartx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MovieDatabase extends SQLiteOpenHelper {

    public MovieDatabase(Context ctx) {
        super(ctx, "vod_history.db", null, 1);
    }


    public Cursor getHistory(){
        SQLiteDatabase db1 = getWritableDatabase();
        Cursor cursor =  db1.rawQuery("SELECT * FROM vod_history_table", null);
        return  cursor;
    }

    public boolean isInHistory(String value){
        SQLiteDatabase db1 = this.getWritableDatabase();
        Cursor cr = db1.rawQuery("SELECT  * FROM vod_history_table WHERE NAME = ? ", new String[]{ value });
        // Any matching row, or several, gives true, and the cursor is closed on both paths.
        if (cr.getCount() > 0){
            cr.close();
            return true;
        }else{
            cr.close();
            return false;
        }
    }

    public boolean updateHistory(String name, String current_duration, String date_watching){
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CURRENT_DURATION", current_duration);
        cv.put("DATE_WATCHING", date_watching);
        // All rows with this name are updated. The returned true does not depend on how many rows
        // changed, including none.
        db1.update("vod_history_table",cv,"name=? ",new String[]{ name });

        return true;
    }


    public boolean addToHistory(String name, String ch, String logo, String desc, String actors, String date, String genre,
                               String lang, String all_duration, String current_duration, String date_watching){

        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NAME",name);
        cv.put("CH",ch);
        cv.put("LOGO",logo);
        cv.put("DESCRIPTION",desc);
        cv.put("ACTORS",actors);
        cv.put("DATE",date);
        cv.put("GENRE",genre);
        cv.put("LANG",lang);
        cv.put("ALL_DURATION",all_duration);
        cv.put("CURRENT_DURATION",current_duration);
        cv.put("DATE_WATCHING", date_watching);

        long resultId = db1.insert("vod_history_table",null,cv);
        if (resultId == -1){
            return false;
        }else{
            return true;
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table vod_history_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, CH TEXT, LOGO TEXT, " +
                   "DESCRIPTION TEXT, ACTORS TEXT, DATE TEXT, GENRE TEXT, LANG TEXT, ALL_DURATION TEXT, CURRENT_DURATION TEXT, DATE_WATCHING TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table and all saved history before recreating the table
        // empty.
        db.execSQL("DROP TABLE IF EXISTS vod_history_table");
        onCreate(db);
    }
}
