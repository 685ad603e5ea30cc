/*
 * Stores favourite channels in favorite_table of a SQLite file opened at schema version 1, one row
 * per insert, with a generated ID and eleven text columns. insertData adds a row, deleteData
 * removes rows by NAME, and getAllData returns a cursor over all rows. onCreate leaves the
 * database empty; the table is created in onUpgrade, which checks for the CODEC column and
 * recreates the table when that column is missing or the table cannot be read.
 */
package com.brivetor.smartx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//--- table for favorite
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context ctx) {
        super(ctx, "favorite.db", null, 1);
    }


    public Cursor getAllData(){
        SQLiteDatabase db1 = getWritableDatabase();
        // The cursor is returned open, and the caller must close it when done.
        Cursor cursor =  db1.rawQuery("SELECT * FROM favorite_table", null);
        return  cursor;
    }

    public Integer deleteData(String value){
        SQLiteDatabase db1 = this.getWritableDatabase();
        // Deletes every row whose NAME equals value and returns how many rows were removed, which
        // is 0 when none match.
        return  db1.delete("favorite_table", "NAME = ?", new String[]{value});
    }

    public boolean insertData(String name, String chaine, String logo, String current, String next,
                               String current_start, String current_end, String next_start, String next_end, String packId, String codec){
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NAME",name);
        cv.put("CHAINE",chaine);
        cv.put("LOGO",logo);
        cv.put("CURRENT",current);
        cv.put("NEXT",next);
        cv.put("CURRENT_START",current_start);
        cv.put("CURRENT_END",current_end);
        cv.put("NEXT_START",next_start);
        cv.put("NEXT_END",next_end);
        cv.put("PACK_ID",packId);
        cv.put("CODEC",codec);
        long resultId = db1.insert("favorite_table",null,cv);
        // SQLiteDatabase.insert returns -1 when the row could not be written, and that becomes
        // false here.
        if (resultId == -1){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("Starting", "UPDATE");
        try {
            Log.e("exe", "1");
            Cursor i =  db.rawQuery("SELECT * FROM favorite_table", null);
            // getColumnIndex returns -1 when the result has no CODEC column, which marks a table
            // with an older set of columns.
            int indexOfCheckTaxId = i.getColumnIndex("CODEC");
            Log.e("CODEC", String.valueOf(indexOfCheckTaxId));
            // recreate the table when the CODEC column is missing
            if (indexOfCheckTaxId < 0) {
                db.execSQL("DROP TABLE favorite_table");
                Log.e("add", "table deleted");
                db.execSQL("create table favorite_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, CHAINE TEXT, LOGO TEXT,CURRENT TEXT,NEXT TEXT,CURRENT_START TEXT,CURRENT_END TEXT,NEXT_START TEXT,NEXT_END TEXT,PACK_ID TEXT,CODEC TEXT )");
                Log.e("add", "table created");
            }
        } catch (Exception e){
            // This branch is reached when the query throws, for example when favorite_table does
            // not exist. The table is then dropped if present and created with the full column
            // set, and any saved favourites are lost.
            Log.e("exe", "2");
            db.execSQL("DROP TABLE IF EXISTS favorite_table");
            Log.e("add", "table deleted");
            db.execSQL("create table favorite_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, CHAINE TEXT, LOGO TEXT,CURRENT TEXT,NEXT TEXT,CURRENT_START TEXT,CURRENT_END TEXT,NEXT_START TEXT,NEXT_END TEXT,PACK_ID TEXT,CODEC TEXT )");
            Log.e("add", "table created");
        }
    }
}
