/*
 * Keeps a list of locked names in lock_table of a SQLite file. insertData adds a row with a
 * generated ID, deleteData removes all rows with a given NAME, and getAllData returns a cursor
 * over every row for the caller to close. Any schema version change drops the table and rebuilds
 * it empty through onCreate.
 */
package com.brivetor.smartx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//--- table for lock
public class LockDb extends SQLiteOpenHelper {

    public LockDb(Context ctx) {
        super(ctx, "lock.db", null, 1);
    }


    public Cursor getAllData(){
        SQLiteDatabase db1 = getWritableDatabase();
        Cursor cursor =  db1.rawQuery("SELECT * FROM lock_table", null);
        return  cursor;
    }

    public Integer deleteData(String value){
        SQLiteDatabase db1 = this.getWritableDatabase();
        return  db1.delete("lock_table", "NAME = ?", new String[]{value});
    }


    /**
     * Returns false only when the insert reports -1. Duplicate names are accepted, since NAME has
     * no unique constraint.
     */
    public boolean insertData(String name){
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NAME",name);
        long resultId = db1.insert("lock_table",null,cv);
        if (resultId == -1){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table lock_table (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS lock_table");
        onCreate(db);
    }
}
