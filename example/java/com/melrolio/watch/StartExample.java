/*
 * Drives a first launch of the app under Robolectric and prints, after each step, the texts the
 * screen shows. The launcher is set up, its latest dialog is read and its agree button clicked,
 * then the activity the launcher started is built and set up as the home screen, whose Watch and
 * Device tabs are clicked in turn. print indents each step's lines under a title, and texts walks
 * the view tree depth-first, joining the texts of a horizontal row on one line.
 */
package com.melrolio.watch;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.watch.ui.activity.HomeActivity;
import com.melrolio.watch.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import devices.Watch;

/**
 * The app's start: a first launch under Robolectric with the watch stand-in nearby. Prints what
 * the screen shows after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void firstLaunch() {
        new Watch("W1", "AA:BB:CC:DD:EE:FF");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // setup() runs the launcher through create, start and resume, so a dialog it shows during
        // those steps is the latest one here.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        print("1. Launch: the agreement dialog", dialog);
        dialog.findViewById(R.id.tv_user_service_agree).performClick();
        // The home screen is built from the intent the launcher started, so it gets the same
        // extras it would get in the app.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        View screen = home.getWindow().getDecorView();
        print("2. Agree: the launcher " + (launcher.isFinishing() ? "closes" : "stays") + "; home shows the Health tab", screen);
        home.findViewById(R.id.tab_watch).performClick();
        print("3. Tap Watch", screen);
        home.findViewById(R.id.tab_device).performClick();
        print("4. Tap Device", screen);
    }

    static void print(String step, View screen) {
        // Each line of the texts is indented by three spaces under the step's title, and a blank
        // line follows.
        System.out.println(step + "\n   " + texts(screen).trim().replace("\n", "\n   ") + "\n");
    }

    /** The visible texts below the view, one a line; a row's texts share a line. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // A view that isn't a ViewGroup runs this loop zero times and gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        boolean row = view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL;
        // E.g. a horizontal row holding "Health" and "Watch" collects "Health\nWatch\n", which
        // becomes "Health | Watch\n"; a vertical layout keeps one text a line.
        return row && texts.length() > 0 ? texts.toString().trim().replace("\n", " | ") + "\n" : texts.toString();
    }
}
