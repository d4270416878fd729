/*
 * Robolectric tests of the categories list and of the category pages it opens in WebViewActivity.
 * The helpers work in three steps: they build the list intent by clicking the menu's buttons, tap
 * a row and build the page from the recorded intent, and then check the page. To check it, they
 * read a row's stored favorite flag straight from the database and read which drawable the
 * favourite button was made from. The tests expect each run to start with all 40 rows unflagged.
 */
package com.evmelio.a24skasucr;

import static com.evmelio.a24skasucr.MenuTest.caption;
import static com.evmelio.a24skasucr.MenuTest.offline;
import static com.evmelio.a24skasucr.MenuTest.open;
import static com.evmelio.a24skasucr.MenuTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    static Intent listIntent(boolean favorites) {
        Activity menu = Robolectric.setupActivity(MenuActivity.class);
        // The menu starts MainActivity on launch, so that first recorded intent is popped; this
        // leaves the button's intent as the next one.
        shadowOf(menu).getNextStartedActivity();
        menu.findViewById(favorites ? R.id.btFavorites : R.id.btCategories).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    static Activity category(ListActivity list, int position) {
        ListAdapter adapter = list.getListAdapter();
        // performItemClick reaches onListItemClick with the adapter's row id. Robolectric only
        // records the intent that follows, so open builds the page from it.
        list.getListView().performItemClick(null, position, adapter.getItemId(position));
        return open(shadowOf(list).getNextStartedActivity());
    }

    static long favorite(Activity page, int id) {
        // Opens its own helper on the same database file, so it reads the stored flag rather than
        // the page's state; after one tap on the page for row 3 it returns 1.
        DatabaseHelper helper = new DatabaseHelper(page);
        long flag = DatabaseUtils.longForQuery(helper.getReadableDatabase(),
                "SELECT favorite FROM categories WHERE _id = ?", new String[] {"" + id});
        helper.close();
        return flag;
    }

    static int icon(Activity page) {
        // Gives the resource id the button's background was created from, which tells ic_favorite
        // from ic_favorite_active.
        return shadowOf(page.findViewById(R.id.btFavorite).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsAllAndTapOpensCategoryPage() {
        ListActivity list = Robolectric.buildActivity(CategoriesActivity.class, listIntent(false)).setup().get();
        assertEquals(40, list.getListAdapter().getCount());
        // Position 6 is _id 7, because the list is ordered by _id and ids start at 1.
        Activity page = category(list, 6);
        assertEquals("file:///android_asset/data/pages/categories/7.html", url(page));
        assertEquals("Раздел 7", caption(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cPanel).getVisibility());
        // cursor and myDb are private fields of the page, read by reflection so the test can check
        // that onDestroy closes both.
        Cursor cursor = ReflectionHelpers.getField(page, "cursor");
        SQLiteDatabase db = ReflectionHelpers.getField(page, "myDb");
        new Instrumentation().callActivityOnDestroy(page);
        assertTrue(cursor.isClosed());
        assertFalse(db.isOpen());
    }

    @Test
    public void favoriteButtonFlipsFlagAndIcon() {
        ListActivity list = Robolectric.buildActivity(CategoriesActivity.class, listIntent(false)).setup().get();
        // Position 2 is row _id 3, the row that favorite(page, 3) reads below.
        Activity page = category(list, 2);
        assertEquals(R.drawable.ic_favorite, icon(page));
        page.findViewById(R.id.btFavorite).performClick();
        assertEquals(1, favorite(page, 3));
        assertEquals(R.drawable.ic_favorite_active, icon(page));
        page.findViewById(R.id.btFavorite).performClick();
        assertEquals(0, favorite(page, 3));
        assertEquals(R.drawable.ic_favorite, icon(page));
    }

    @Test
    public void favoritesListShowsOnlyFavoritesAfterToggle() {
        ActivityController<CategoriesActivity> favorites =
                Robolectric.buildActivity(CategoriesActivity.class, listIntent(true)).setup();
        // The favourites list is empty while every flag is still 0.
        assertEquals(0, favorites.get().getListAdapter().getCount());
        ListActivity list = Robolectric.buildActivity(CategoriesActivity.class, listIntent(false)).setup().get();
        // Position 4 is _id 5, "Раздел 5", and it is flagged from a page opened over the full
        // list.
        category(list, 4).findViewById(R.id.btFavorite).performClick();
        // Pausing and resuming reruns onResume's query, which is what picks up the new flag.
        favorites.pause().resume();
        assertEquals(1, favorites.get().getListAdapter().getCount());
        Activity page = category(favorites.get(), 0);
        assertEquals("Раздел 5", caption(page));
        assertEquals(R.drawable.ic_favorite_active, icon(page));
    }

    @Test
    public void pagingStopsAtEndsAndFollowsNeighbour() {
        ListActivity list = Robolectric.buildActivity(CategoriesActivity.class, listIntent(false)).setup().get();
        Activity first = category(list, 0);
        // Prev on the first row stays on 1.html.
        first.findViewById(R.id.btPrev).performClick();
        assertEquals("file:///android_asset/data/pages/categories/1.html", url(first));
        Cursor shown = ReflectionHelpers.getField(first, "cursor");
        first.findViewById(R.id.btNext).performClick();
        // Moving to the neighbour has to close the cursor the page held before.
        assertTrue(shown.isClosed());
        assertEquals("file:///android_asset/data/pages/categories/2.html", url(first));
        assertEquals("Раздел 2", caption(first));
        Activity last = category(list, 39);
        // Row 40 is flagged, and then the page steps back to 39, whose icon follows its own
        // unflagged row.
        last.findViewById(R.id.btFavorite).performClick();
        last.findViewById(R.id.btPrev).performClick();
        assertEquals("Раздел 39", caption(last));
        assertEquals(R.drawable.ic_favorite, icon(last));
        offline();
        // With no active network, the first Next still loads 40; the second, past the last row,
        // stays on 40 with its flag shown.
        last.findViewById(R.id.btNext).performClick();
        last.findViewById(R.id.btNext).performClick();
        assertEquals("file:///android_asset/data/pages/categories/40.html", url(last));
        assertEquals(R.drawable.ic_favorite_active, icon(last));
        // laygo is visible on the online pages in MenuTest, and here it is expected hidden once
        // offline.
        assertEquals(View.GONE, last.findViewById(R.id.laygo).getVisibility());
    }
}
