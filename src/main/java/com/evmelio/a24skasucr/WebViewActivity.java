/*
 * Shows one HTML page from the assets: one of three fixed pages chosen by the "screen" extra, or
 * else a numbered category page. For a category page it opens the database, mirrors the row's
 * favorite flag on a button that toggles it, and lets previous and next buttons step between ids 1
 * and 40, keeping cursor, page and caption in step. The listeners share _id, cursor and myDb,
 * closed in onDestroy. A banner ad is always requested but shown only while a network is active,
 * and each opening or step press is counted by the application, which may trigger an interstitial.
 */
package com.evmelio.a24skasucr;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebViewActivity extends Activity {
    private AdView mAdView;
    private TextView tvCaption;
    private WebView wvData;
    private SQLiteDatabase myDb;
    /**
     * Row of the category currently shown; each step closes it before querying the neighbouring
     * row, and onDestroy closes the last one.
     */
    private Cursor cursor;

    /**
     * Id of the category currently shown; on the fixed pages the "id" extra is absent, so
     * Bundle.getInt gives 0.
     */
    private int _id;
    private Button btFavorite;
    private View adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested even when offline; only the container's visibility depends on the
        // connection check.
        mAdView.loadAd(adRequest);
        adContainer=findViewById(R.id.laygo);
        if (isInternetOn()){
            adContainer.setVisibility(View.VISIBLE);
        } else { adContainer.setVisibility(View.GONE);
        }
        // Opening this screen counts as a page view, and when the application's counter returns
        // true, an interstitial is shown.
        if (((ConverterApplication) getApplication()).countPageForAd()) {
            ((ConverterApplication) getApplication()).showInterstitial(); }

        tvCaption = (TextView) findViewById(R.id.tvCaption);
        tvCaption.setTypeface(MenuActivity.tf);

        // getExtras() must be non-null here, so callers always have to attach extras.
        _id = getIntent().getExtras().getInt("id");

        LinearLayout llPanel = (LinearLayout)findViewById(R.id.cPanel);
        wvData = (WebView)findViewById(R.id.webView1);
        wvData.getSettings().setJavaScriptEnabled(true);
        wvData.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The caller must supply a "screen" extra, since a null string here would throw; any value
        // other than the three fixed names falls through to the category page.
        if (getIntent().getExtras().getString("screen").equals("intro")) {
            wvData.loadUrl("file:///android_asset/data/pages/intro.html");
            tvCaption.setText("ПРЕДИСЛОВИЕ");
            llPanel.setVisibility(View.GONE); }
        else
        if (getIntent().getExtras().getString("screen").equals("about")) {
            wvData.loadUrl("file:///android_asset/data/pages/about.html");
            tvCaption.setText("О ПРИЛОЖЕНИИ");
            llPanel.setVisibility(View.GONE); }
        else
        if (getIntent().getExtras().getString("screen").equals("molitvy")) {
            wvData.loadUrl("file:///android_asset/data/pages/molitvy.html");
            tvCaption.setText("УХОД ЗА ВОЛОСАМИ");
            llPanel.setVisibility(View.GONE); }
                else {
            // The page file is named after the id, so id 7 loads categories/7.html; the caption
            // comes from the "name" extra rather than from the database.
            wvData.loadUrl("file:///android_asset/data/pages/categories/" + getIntent().getExtras().getInt("id") + ".html");
            tvCaption.setText(getIntent().getExtras().getString("name"));

            // The database, btFavorite and cursor are only set up on this branch. On the fixed
            // pages they stay null, which is harmless because only the listeners installed here
            // and the null-checked close in onDestroy use them.
            DatabaseHelper myDbHelper = new DatabaseHelper(this);
            myDbHelper.initializeDataBase();
            myDb = myDbHelper.getReadableDatabase();

            btFavorite = (Button)findViewById(R.id.btFavorite);
            btFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the content description holds the current favorite state
                    if (v.getContentDescription().equals("fav")) {
                        v.setContentDescription("nofav");
                        v.setBackgroundResource(R.drawable.ic_favorite);
                        // The update uses _id at click time, so after stepping to another category
                        // it changes that category's row, not the one the screen opened with.
                        myDb.execSQL("UPDATE categories SET favorite = 0 WHERE _id = " + _id);
                    }
                    else {
                        v.setContentDescription("fav");
                        v.setBackgroundResource(R.drawable.ic_favorite_active);
                        myDb.execSQL("UPDATE categories SET favorite = 1 WHERE _id = " + _id);
                    }
                }
            });

            // The query must find a row, because moveToFirst's result is not checked and getInt(2)
            // reads the favorite column, the third in the select list.
            cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " +
                    getIntent().getExtras().getInt("id"), null);
            cursor.moveToFirst();

            // Only the value 1 marks a favorite; any other value shows the inactive icon.
            if (cursor.getInt(2) == 1) {
                btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                btFavorite.setContentDescription("fav");
            } else {
                btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                btFavorite.setContentDescription("nofav");
            }

            Button btPrev = (Button)findViewById(R.id.btPrev);
            btPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every press is counted for ads and rechecks connectivity, even at the first
                    // id, where the page does not change.
                    if (((ConverterApplication) getApplication()).countPageForAd()) {
                        ((ConverterApplication) getApplication()).showInterstitial();
                    }
                    if (isInternetOn()) {
                        adContainer.setVisibility(View.VISIBLE);
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                    // Steps back only above id 1. The row for _id - 1 is queried before _id is
                    // decremented, so cursor, page and caption all describe the same category; for
                    // example, from 5 it reads row 4, loads 4.html and shows that row's name.
                    if (_id > 1) {
                        cursor.close();
                        cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " +
                                (_id - 1), null);
                        cursor.moveToFirst();

                        if (cursor.getInt(2) == 1) {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                            btFavorite.setContentDescription("fav");
                        } else {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                            btFavorite.setContentDescription("nofav");
                        }

                        --_id;
                        wvData.loadUrl("file:///android_asset/data/pages/categories/" + _id + ".html");
                        tvCaption.setText(cursor.getString(0));
                    }
                }
            });

            Button btNext = (Button)findViewById(R.id.btNext);
            btNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((ConverterApplication) getApplication()).countPageForAd()) {
                        ((ConverterApplication) getApplication()).showInterstitial();
                    }
                    if (isInternetOn()) {
                        adContainer.setVisibility(View.VISIBLE);
                    } else {
                        adContainer.setVisibility(View.GONE);
                    }
                    // The upper bound 40 is fixed in code, so next stops at 40 whatever the table
                    // holds; as with previous, from 12 it reads row 13 and then loads 13.html.
                    if (_id < 40) {
                        cursor.close();
                        cursor = myDb.rawQuery("SELECT name, _id, favorite FROM categories WHERE _id = " +
                                (_id + 1), null);
                        cursor.moveToFirst();

                        if (cursor.getInt(2) == 1) {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite_active);
                            btFavorite.setContentDescription("fav");
                        } else {
                            btFavorite.setBackgroundResource(R.drawable.ic_favorite);
                            btFavorite.setContentDescription("nofav");
                        }

                        ++_id;
                        wvData.loadUrl("file:///android_asset/data/pages/categories/" + _id + ".html");
                        tvCaption.setText(cursor.getString(0));
                    }
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myDb is set only on the category branch, the same branch that creates the cursor, so
        // this check also keeps the cursor close from running on the fixed pages.
        if (myDb != null) {
            cursor.close();
            myDb.close();
        }
    }
    /**
     * Same check as in MenuActivity: true only when an active network is connected or connecting.
     */
    public final boolean isInternetOn() {

        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connec.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
}
