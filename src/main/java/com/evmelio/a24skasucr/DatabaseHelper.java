/*
 * Opens categories.db at version 1. Only when the file is first created, it builds the categories
 * table with rows 1 to 40, named "Раздел 1" to "Раздел 40".
 */
package com.evmelio.a24skasucr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "categories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the key that the list and the pages pass around; favorite defaults to 0, so every
        // inserted row starts unflagged.
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY, name TEXT, favorite INTEGER DEFAULT 0)");
        for (int i = 1; i <= 40; i++) {
            // The bound arguments fill _id with i and the name with the same number, so row 7 is
            // "Раздел 7".
            db.execSQL("INSERT INTO categories (_id, name) VALUES (?, ?)", new Object[] {i, "Раздел " + i});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Opening the database makes it, with its table, on the first start.
    public void initializeDataBase() {
        getWritableDatabase();
    }
}
