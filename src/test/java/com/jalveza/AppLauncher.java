/*
 * Boots MainActivity under Robolectric and pumps the main looper for fifteen seconds so network
 * answers and handlers can run. It then prints the visible texts of the first screen and of every
 * activity that screen started, in start order.
 */
package com.jalveza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalveza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It does the host's part, launching MainActivity against
 * the server at weather.host, and prints the texts the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window is a fixed fifteen seconds. Each idle() runs queued main-thread work, and the
        // sleep gives background threads time to post results between passes.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== first screen of " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        // Drains the started-intent queue one intent at a time. Each real target is built with its
        // own intent, so the extras reach it.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) { // the location permission request, left unanswered
                System.out.println("== it asked: " + started.getAction() + " ==");
                continue;
            }
            Activity next = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            System.out.println("== it started " + next.getClass().getSimpleName() + " ==");
            print(next.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Returning before the children means nothing inside a hidden or gone parent is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass with non-empty text is printed, so buttons and edit fields appear
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
