/*
 * Drives the real home screen under Robolectric and dumps its visible text. It starts the test
 * server and signs in the user named by the zkbd.login system property, if one is given. It then
 * registers the download service's binder so that bindService succeeds as on a device, and builds
 * BLHomeActivity. It idles the main looper until the study page's data has arrived, and only then
 * walks the view tree to print it.
 */
package com.bl.zkbd;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.activity.BLHomeActivity;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches BLHomeActivity as the launcher does and prints what its screen shows once the study
 * page's courses (and, signed in, its lives) have come.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunch {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        String user = System.getProperty("zkbd.login");
        // An unset or empty property leaves the app signed out, so the wait below only has to see
        // the course list.
        if (user != null && !user.isEmpty()) {
            UserConfig.login(user);
        }
        // Binding reaches the service as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        BLHomeActivity home = Robolectric.buildActivity(BLHomeActivity.class).setup().get();
        RecyclerView courses = home.findViewById(R.id.study_recommend_recyclerView);
        View lives = home.findViewById(R.id.study_zhibo_linearlayout);
        // The lives block is only awaited when signed in: with no login, the second half of the
        // condition is already true.
        TestSupport.waitFor(() -> courses.getChildCount() > 0 && (!UserConfig.isLogin() || lives.isShown()));
        // A real sleep lets background network replies finish, and the idle-only wait that follows
        // runs whatever they posted to the main looper before printing.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree, so only text actually on screen is printed;
        // empty TextViews are skipped as well.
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
