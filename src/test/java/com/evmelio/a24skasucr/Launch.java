/*
 * Launches the app in Robolectric as a launcher would: it takes the package's launch intent and
 * builds that activity class by name. It then prints the label of each Button beside bt_intro,
 * whether the adlin row is visible, and which activity was started over it. It asserts nothing and
 * only reports to standard output.
 */
package com.evmelio.a24skasucr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host, Robolectric: `mvn -q test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric answers this from the app's manifest, so the run follows whichever activity
        // is declared as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The buttons are taken as the siblings of bt_intro in its parent view group; children
        // that are not Buttons are skipped.
        ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.bt_intro).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button) {
                System.out.println("button: " + ((Button) buttons.getChildAt(i)).getText());
            }
        }
        System.out.println("ad row shown: " + (menu.findViewById(R.id.adlin).getVisibility() == View.VISIBLE));
        System.out.println("opened over it: " + shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
