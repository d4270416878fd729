/*
 * Robolectric tests of the menu and of the fixed pages it opens, plus static helpers that
 * CategoriesTest shares. offline clears the active network, open builds a WebViewActivity from an
 * intent, and url and caption read what a page loaded and shows. Robolectric only records the
 * intents an activity starts, so each test pops them with getNextStartedActivity and builds the
 * target itself.
 */
package com.evmelio.a24skasucr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network leaves ConnectivityManager reporting no connection for the rest of
        // the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static String url(Activity page) {
        // The shadow keeps the last URL loaded into the WebView; nothing is rendered.
        return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    static String caption(Activity page) {
        return ((TextView) page.findViewById(R.id.tvCaption)).getText().toString();
    }

    @Test
    public void startScreenOpensOverMenuAndTapCloses() {
        Activity menu = Robolectric.setupActivity(MenuActivity.class);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The start screen shows the app_name string resource.
        assertEquals(menu.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        main.findViewById(R.id.tvName).performClick();
        assertTrue(main.isFinishing());
        // The ad row stays visible over a connected menu.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.adlin).getVisibility());
    }

    @Test
    public void offlineMenuHidesAdRow() {
        // Called before the menu is built, so the menu starts with no network at all.
        offline();
        Activity menu = Robolectric.setupActivity(MenuActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.adlin).getVisibility());
    }

    @Test
    public void fixedPagesLoadWithCaptionAndNoPanel() {
        Activity menu = Robolectric.setupActivity(MenuActivity.class);
        // Drops the MainActivity intent from launch, so the next intents come from the two clicks.
        shadowOf(menu).getNextStartedActivity();
        menu.findViewById(R.id.qwert).performClick();
        Intent about = shadowOf(menu).getNextStartedActivity();
        menu.findViewById(R.id.bt_intro).performClick();
        Intent intro = shadowOf(menu).getNextStartedActivity();
        // molitvy is built by hand with only the screen extra, so the check shows that this extra
        // alone picks the page.
        Intent molitvy = new Intent(menu, WebViewActivity.class).putExtra("screen", "molitvy");
        Intent[] intents = {intro, about, molitvy};
        String[] pages = {"intro", "about", "molitvy"};
        String[] captions = {"ПРЕДИСЛОВИЕ", "О ПРИЛОЖЕНИИ", "УХОД ЗА ВОЛОСАМИ"};
        for (int i = 0; i < 3; i++) {
            Activity page = open(intents[i]);
            assertEquals("file:///android_asset/data/pages/" + pages[i] + ".html", url(page));
            assertEquals(captions[i], caption(page));
            assertEquals(View.VISIBLE, page.findViewById(R.id.laygo).getVisibility());
            // Fixed pages hide cPanel, which category pages show.
            assertEquals(View.GONE, page.findViewById(R.id.cPanel).getVisibility());
        }
    }

    @Test
    public void everyFifthPageShowsAdUntilMenuIsDestroyed() {
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        // The counter lives in the shared application, so pages opened by open() and the direct
        // calls below all add to it.
        ConverterApplication app = (ConverterApplication) menu.get().getApplication();
        Intent intro = new Intent(menu.get(), WebViewActivity.class).putExtra("screen", "intro");
        for (int i = 0; i < 4; i++) {
            open(intro);
        }
        // Four pages count 1 to 4, so this direct call is the fifth and returns true.
        assertTrue(app.countPageForAd());
        open(intro);
        open(intro);
        // Two more pages make 6 and 7, and this eighth call is not a multiple of 5.
        assertFalse(app.countPageForAd());
        menu.destroy();
        for (int i = 0; i < 4; i++) {
            open(intro);
        }
        // After the menu is destroyed, four pages and this call reach 5 again, so the count went
        // back to 0.
        assertTrue(app.countPageForAd());
    }
}
