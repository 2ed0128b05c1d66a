package com.cocos.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvaza.activity.ConsentTest;

/** Starts the app in its host, as README says, and prints the labels that its screen shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        AppActivity activity = ConsentTest.launch();
        System.out.println("AppActivity shows:");
        printLabels(activity.getWindow().getDecorView());
    }

    private static void printLabels(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printLabels(group.getChildAt(i));
            }
        }
    }
}
