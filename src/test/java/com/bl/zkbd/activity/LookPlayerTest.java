/*
 * Tests BLLookPlayerActivity, the online player for a section's lessons, against the test server.
 * Setup signs in user 8, binds DownloadService so the screen's bindService reaches it, and
 * registers durations for the video URLs the server hands out. Each test opens the screen with a
 * course id and a last time, waits until it plays, then advances the main looper's clock to
 * simulate playback. It checks titles, seek positions, the learn-log lines recorded by
 * PlayerRoutes, downloads, the sleep timer and network toasts, and close() tears down every opened
 * controller.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;
import com.bl.zkbd.presenter.DetailsPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.PlayerRoutes;

@RunWith(RobolectricTestRunner.class)
public class LookPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers opened during a test, destroyed afterwards so their listeners and service
     * bindings don't outlive it.
     */
    private final List<ActivityController<BLLookPlayerActivity>> opened = new ArrayList<>();

    /** The section's videos as a device would know them: 301 runs 300 s, 302 and 303 60 s. */
    @Before
    public void serve() throws Exception {
        TestSupport.startServer();
        UserConfig.login("8");
        UserConfig.setColumnId("21");
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Registering the binder makes bindService hand this service's binder to the activity's
        // connection, as on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
        // Durations are keyed by exact URL: lesson 301 has both qualities registered, 302 only hd
        // and 303 only sd.
        String[] videos = {"301-hd", "301-sd", "302-hd", "303-sd"};
        int[] durations = {300000, 300000, 60000, 60000};
        for (int i = 0; i < videos.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.BASE_URL + "files/" + videos[i] + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(durations[i], 0));
        }
    }

    /** Closes the screens as the system would, which ends their network listening. */
    @After
    public void close() {
        for (ActivityController<BLLookPlayerActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BLLookPlayerActivity open(String courseId, String lastTime) throws Exception {
        // section_id 7 and course_id pick the lesson; last_time is the second to resume at and may
        // be null.
        Intent intent = new Intent().putExtra("", "55").putExtra("section_id", "7").putExtra("title", "技术实务")
                .putExtra("mGroupTitle", "消防工程师").putExtra("groupId", "3").putExtra("position", 0)
                .putExtra("last_time", lastTime).putExtra("course_id", courseId).putExtra("groupindex", 0)
                .putExtra("childpostion", 1).putExtra("type", 1);
        ActivityController<BLLookPlayerActivity> controller = Robolectric.buildActivity(BLLookPlayerActivity.class, intent).setup();
        opened.add(controller);
        BLLookPlayerActivity activity = controller.get();
        // Returns once the video plays, so timing starts from running playback.
        TestSupport.waitFor(() -> activity.viewSuperPlayer.isPlaying());
        return activity;
    }

    private static String text(BLLookPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView row(BLLookPlayerActivity activity, int position, int id) {
        // findViewByPosition only returns rows that have been laid out, so the asked row must be
        // on screen.
        return activity.freeRecycle.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void playsTheCourseFromItsLastTimePlaysATappedLessonAndOpensTheDownloads() throws Exception {
        // User 10 first submits 25 s for course 301 and waits until the server has logged it,
        // giving lesson 301 its own stored time.
        UserConfig.login("10");
        int before = PlayerRoutes.logs().size();
        new DetailsPresenter(bean -> { }).submitDetails("301", "0", "0", 25, "10", 1);
        TestSupport.waitFor(() -> PlayerRoutes.logs().size() == before + 1);
        // Opening 302 at 40 seeks to 40 and lists three lessons; for 302, zplayer_high shows and
        // zplayer_bq is hidden.
        BLLookPlayerActivity activity = open("302", "40");
        assertEquals(3, activity.freeRecycle.getAdapter().getItemCount());
        assertEquals("技术实务", activity.titleAuditions.getText().toString());
        assertEquals("第二讲 建筑防火", text(activity, R.id.zplayer_title));
        assertEquals(40, activity.viewSuperPlayer.getCurrentPosition() / 1000);
        assertEquals(View.GONE, activity.findViewById(R.id.zplayer_bq).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zplayer_high).getVisibility());

        // Tapping row 0 switches to 301, recognised by its 300000 ms duration, and the row's title
        // turns the theme color.
        activity.freeRecycle.getLayoutManager().findViewByPosition(0).performClick();
        TestSupport.waitFor(() -> activity.viewSuperPlayer.getDuration() == 300000);
        assertEquals("第一讲 消防基础知识", text(activity, R.id.zplayer_title));
        // The page's last time was for the first lesson it played; this one resumes at its own.
        assertEquals(25, activity.viewSuperPlayer.getCurrentPosition() / 1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zplayer_bq).getVisibility());
        assertEquals(activity.getColor(R.color.colorTheme), row(activity, 0, R.id.item_playlist_title).getCurrentTextColor());

        // The download image opens BLDownManageActivity.
        activity.downImage.performClick();
        assertEquals(BLDownManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leaving the page lets go of the download service.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // Removing the controller from opened keeps close() from destroying it a second time.
        opened.remove(0).pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void playsTheNextLessonOnCompletionUntilTheLastAndClosesAfterTheSleepTime() throws Exception {
        // 302 starts at 40 of its 60 s, so 21 s ends it and 303 plays; 61 s then ends 303, the
        // last lesson, and no further lesson follows, with the latest toast text empty.
        BLLookPlayerActivity activity = open("302", "40");
        play(Duration.ofSeconds(21));
        TestSupport.waitFor(() -> activity.viewSuperPlayer.isPlaying());
        assertEquals("第三讲 安全疏散", text(activity, R.id.zplayer_title));
        play(Duration.ofSeconds(61));
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // The third sleep choice closes the screen after 3600 s: it is still open at 3599 s and
        // finishing within 10 s more.
        activity.findViewById(R.id.zplayer_sleep).performClick();
        ((ViewGroup) activity.findViewById(R.id.zplayer_sleep_panel)).getChildAt(2).performClick();
        play(Duration.ofSeconds(3599));
        assertFalse(activity.isFinishing());
        play(Duration.ofSeconds(10));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumesAtTheStoredLastTimeAndLogsThePlayPositionWithTheReturnedLogId() throws Exception {
        UserConfig.login("9");
        int before = PlayerRoutes.logs().size();
        // User 9's stored 70 s for 301 makes a null last_time resume at 70.
        new DetailsPresenter(bean -> { }).submitDetails("301", "0", "0", 70, "9", 1);
        TestSupport.waitFor(() -> PlayerRoutes.logs().size() == before + 1);
        BLLookPlayerActivity activity = open("301", null);
        assertEquals(70, activity.viewSuperPlayer.getCurrentPosition() / 1000);
        // The position 70 is a jump of more than 30 from none: a new lesson logs 0, then its last
        // time under the log id that the server returned, then the position it plays at.
        String logId = String.valueOf(before + 2);
        // The line at index before+1 belongs to this screen: log id before+2, course 301, second
        // 70.
        TestSupport.waitFor(() -> PlayerRoutes.logs().size() == before + 2 && PlayerRoutes.logs().get(before + 1).equals(logId + " 301 70"));
        // One second later the same line reads 71, and no new line is added.
        play(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> PlayerRoutes.logs().get(before + 1).equals(logId + " 301 71"));
        assertEquals(before + 2, PlayerRoutes.logs().size());

        // A second screen resumes at the last logged 71, so the server's record, not the extra,
        // sets where play starts.
        BLLookPlayerActivity again = open("301", null);
        assertEquals(71, again.viewSuperPlayer.getCurrentPosition() / 1000);
    }

    @Test
    public void downloadsALessonThroughTheServiceAndShowsTheCount() throws Exception {
        BLLookPlayerActivity activity = open("302", "40");
        // Tapping row 1's download button hands lesson 302 to the service; once done, the row
        // reads its finished label and the counter is back at 0 but still visible.
        row(activity, 1, R.id.item_playlist_download).performClick();
        // Counted up when the service takes it, down when it has finished.
        TestSupport.waitFor(() -> "已下载".equals(row(activity, 1, R.id.item_playlist_download).getText().toString()));
        assertEquals("0", activity.downNumberText.getText().toString());
        assertEquals(View.VISIBLE, activity.downNumberText.getVisibility());
        // The record is found by course 302 and column 21, with status 4 and the lesson's full
        // title.
        DownloadFile file = DownloadManager.getInstance(app).findDownload("302", "21");
        assertEquals(4, file.getStatus());
        assertEquals("第二讲 建筑防火", file.getName());
    }

    @Test
    public void toastsOnMobileNetworkAndDisconnection() throws Exception {
        open("302", "40");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active mobile network plus a CONNECTIVITY_ACTION broadcast shows the data-usage
        // toast, and a null network shows the disconnection toast; idling lets the receiver run
        // before each check.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络环境是手机网络，请注意流量", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络链接断开", ShadowToast.getTextOfLatestToast());
    }
}
