/*
 * Lists the rows of the categories table, either all of them or only those with favorite set, and
 * opens a WebViewActivity page for the row that is tapped. onCreate makes the helper and the
 * database and starts the adapter with no cursor. onResume fills the adapter from a fresh query.
 * onDestroy drops that cursor before it closes the helper.
 */
package com.evmelio.a24skasucr;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class CategoriesActivity extends ListActivity {
    /**
     * Held for the whole life of the activity: onResume reads through it and onDestroy closes it.
     */
    private DatabaseHelper myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDbHelper = new DatabaseHelper(this);
        myDbHelper.initializeDataBase();
        // There is no cursor yet, and column "name" maps to text1; the rows arrive in onResume,
        // which always runs after onCreate.
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[] {"name"}, new int[] {android.R.id.text1}, 0));
    }

    // Read again on each return, so a favourite toggled on a page shows in the list; the
    // adapter closes the cursor it had.
    @Override
    protected void onResume() {
        super.onResume();
        // An absent extra reads as false, which gives every row.
        String where = getIntent().getBooleanExtra("favorites", false) ? " WHERE favorite = 1" : "";
        ((SimpleCursorAdapter) getListAdapter()).changeCursor(myDbHelper.getReadableDatabase().rawQuery(
                "SELECT _id, name FROM categories" + where + " ORDER BY _id", null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SimpleCursorAdapter) getListAdapter()).changeCursor(null);
        myDbHelper.close();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // getItem gives the adapter's cursor moved to this row, so column 1 is the name from the
        // query.
        Cursor cursor = (Cursor) getListAdapter().getItem(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("screen", "category");
        // The row id is the _id column, which DatabaseHelper fills with 1 to 40, so the int cast
        // keeps it whole.
        intent.putExtra("id", (int) id);
        intent.putExtra("name", cursor.getString(1));
        startActivity(intent);
    }
}
