/*
 * Builds the main menu: loads a font from the assets into a static field that other screens read,
 * applies it to the four menu buttons, and requests a banner ad only when a network is active,
 * hiding the ad container otherwise. Right after setup it launches MainActivity on top of itself.
 * The intro and about buttons open WebViewActivity with a "screen" extra naming the page, while
 * the categories and favorites buttons open CategoriesActivity with a boolean "favorites" flag.
 * When the menu is destroyed it resets the page counter held by the application object.
 */
package com.evmelio.a24skasucr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends Activity {
    /**
     * Shared typeface that WebViewActivity reads directly, so it stays null until this activity's
     * onCreate has run.
     */
    public static Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "forum.ttf");

        TextView tv = (TextView)findViewById(R.id.bt_intro);
        tv.setTypeface(tf);
        tv = (TextView)findViewById(R.id.btCategories);
        tv.setTypeface(tf);
        tv = (TextView)findViewById(R.id.btFavorites);
        tv.setTypeface(tf);
        tv = (TextView)findViewById(R.id.qwert);
        tv.setTypeface(tf);
        adLayout = findViewById(R.id.adlin);


        // When offline, no ad request is made and the whole container is set to GONE, so it takes
        // no space in the layout.
        if (isInternetOn()){
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        } else { adLayout.setVisibility(View.GONE); }

        // Launched on every creation of the menu, so MainActivity opens on top of the menu each
        // time, including when the menu is re-created after a configuration change.
        startActivity(new Intent(this, MainActivity.class));

        Button btIntro = (Button)findViewById(R.id.bt_intro);
        btIntro.setTypeface(tf);
        btIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                // No "id" extra is sent, so WebViewActivity reads 0 for it and shows the fixed
                // intro page.
                intent.putExtra("screen", "intro");
                startActivity(intent);
            }
        });
        Button btAbout = (Button)findViewById(R.id.qwert);
        btAbout.setTypeface(tf);
        btAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("screen", "about");
                startActivity(intent);
            }
        });
        Button btCategories = (Button)findViewById(R.id.btCategories);
        btCategories.setTypeface(tf);
        btCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
                intent.putExtra("favorites", false);
                startActivity(intent);
            }
        });
        Button btFavorites = (Button)findViewById(R.id.btFavorites);
        btFavorites.setTypeface(tf);
        btFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
                intent.putExtra("favorites", true);
                startActivity(intent);
            }
        });
    }
    private View adLayout;



    /**
     * Resetting the application's page count here restarts the counting that WebViewActivity feeds
     * through countPageForAd.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ConverterApplication)getApplication()).resetPageCount();
    }
    /**
     * Returns true when an active network exists and is connected or still connecting; with no
     * active network, getActiveNetworkInfo returns null and the result is false.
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
