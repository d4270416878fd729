/*
 * Shows the app name in a set typeface and closes itself when the name is tapped.
 */
package com.evmelio.a24skasucr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** The start screen over the menu: a tap or Back closes it. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView tvName = (TextView)findViewById(R.id.tvName);
        tvName.setTypeface(MenuActivity.tf);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the activity below it, which in MenuTest is the menu that
                // started this screen.
                finish();
            }
        });
    }
}
