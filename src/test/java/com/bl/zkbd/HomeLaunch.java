package com.bl.zkbd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.zkbd.activity.BLHomeActivity;
import com.bl.zkbd.config.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Launches BLHomeActivity as the launcher does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunch {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        String user = System.getProperty("zkbd.login");
        if (user != null && !user.isEmpty()) {
            UserConfig.login(user);
        }
        BLHomeActivity home = Robolectric.buildActivity(BLHomeActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        Thread.sleep(2000);
        TestSupport.waitFor(() -> true);
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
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
