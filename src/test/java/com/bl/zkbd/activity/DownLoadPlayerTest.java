/*
 * Checks BLDownLoadPlayerActivity, the offline player, against two lessons that setup downloads
 * through DownloadService's binder into DownloadManager. Each test opens the screen with the same
 * extras the download list sends and advances the main looper's clock to simulate playback. It
 * then reads back the watch time and progress that DownloadManager stored, or the learn-log lines
 * that PlayerRoutes recorded. ShadowMediaPlayer is given each file's duration, so starting,
 * seeking and completing behave as they would on a device.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.PlayerRoutes;

@RunWith(RobolectricTestRunner.class)
public class DownLoadPlayerTest {
    private DownloadManager manager;

    /** Downloads lessons 301 (300 s) and 302 (60 s) of section 7 through the service, as the app does. */
    @Before
    public void downloadTwoLessons() throws Exception {
        TestSupport.startServer();
        // The "8-" prefix on every id below is this user's key, following the "userId-liveId" form
        // that downloads use.
        UserConfig.login("8");
        UserConfig.setColumnId("21");
        manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) Robolectric.setupService(DownloadService.class).onBind(new Intent());
        binder.download(ServerConfig.BASE_URL + "files/301-sd.mp4?size=2000", "8-301", "第一讲", "消防工程师", "技术实务", "3-1", "8-7", "8", 0, 0, 0, 1);
        binder.download(ServerConfig.BASE_URL + "files/302-hd.mp4?size=2000", "8-302", "第二讲", "消防工程师", "技术实务", "3-1", "8-7", "8", 1, 0, 0, 1);
        // Downloads finish off the main thread; waiting until both records are listed under parent
        // 8-7 ensures the file paths exist before media info is keyed to them.
        TestSupport.waitFor(() -> manager.queryFiles("8-7", "4", "8").size() == 2);
        // ShadowMediaPlayer only knows durations registered against the exact data source, so each
        // one is keyed by the stored file path: 300000 ms and 60000 ms give the 300 s and 60 s
        // lessons.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file("8-301").getPath()), new ShadowMediaPlayer.MediaInfo(300000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file("8-302").getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void idle() {
        // Drains pending main-looper work so that runnables posted during one test don't run
        // inside the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DownloadFile file(String id) {
        return manager.queryFile(id, "8");
    }

    private BLDownLoadPlayerActivity open(String id, int watchTime) throws Exception {
        DownloadFile file = file(id);
        // watchtime is the second at which to resume, and postion (spelled as the download list
        // sends it) is the playlist row: 0 for 301 and 1 for 302.
        Intent intent = new Intent().putExtra("childid", "8-7").putExtra("id", id).putExtra("url", file.getPath())
                .putExtra("name", file.getName()).putExtra("watchtime", watchTime).putExtra("progress", file.getProgress())
                .putExtra("postion", id.equals("8-301") ? 0 : 1).putExtra("pastyeartype", 1);
        BLDownLoadPlayerActivity activity = Robolectric.buildActivity(BLDownLoadPlayerActivity.class, intent).setup().get();
        // Returns only once the player reports playing, so every caller measures time from an
        // already running video.
        TestSupport.waitFor(() -> activity.downloadPlayer.isPlaying());
        return activity;
    }

    private static void play(Duration time) {
        // Moves the paused main looper's clock forward, running every timer and delayed message
        // that falls due in that span; this is how playback time passes in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void playsTheLessonFromItsStoredTimeStoresProgressAndPlaysAPickedLesson() throws Exception {
        BLDownLoadPlayerActivity activity = open("8-301", 90);
        // Opening with watchtime 90 seeks straight to second 90.
        assertEquals(90, activity.downloadPlayer.getCurrentPosition() / 1000);
        ViewGroup playlist = activity.findViewById(R.id.zplayer_list_rows);
        assertEquals(2, playlist.getChildCount());
        // The 30th tick of the play timer, which started just before the video did.
        play(Duration.ofMillis(30500));
        // The stored time is 90 plus 30 ticks, which is 120; the delta of 1 absorbs where the seek
        // landed within the second. Progress 40 is 120 of the 300 s lesson.
        assertEquals(120, file("8-301").getWatchTime(), 1);
        assertEquals("40", file("8-301").getProgress());

        // Tapping the second row switches to lesson 302, whose stored time becomes 1 as soon as it
        // starts, before any tick.
        playlist.getChildAt(1).performClick();
        TestSupport.waitFor(() -> activity.downloadPlayer.getDuration() == 60000);
        assertEquals(1, file("8-302").getWatchTime());
        // 61 s runs past the 60 s end: playback stops, and the stored watch time is 100, matching
        // progress "100", rather than the 60 s played.
        play(Duration.ofSeconds(61));
        assertFalse(activity.downloadPlayer.isPlaying());
        assertEquals(100, file("8-302").getWatchTime());
        assertEquals("100", file("8-302").getProgress());
    }

    @Test
    public void startsFromTheBeginningForZeroAndOneHundred() throws Exception {
        BLDownLoadPlayerActivity fresh = open("8-301", 0);
        assertEquals(0, fresh.downloadPlayer.getCurrentPosition() / 1000);
        // Starting from 0 stores 1 right away, as a freshly picked lesson does.
        assertEquals(1, file("8-301").getWatchTime());
        // A record stored as 100 with progress "100" counts as finished, so reopening it plays
        // from 0 and leaves the stored 100 untouched.
        manager.updateWatchProgress("8-302", 100, "100");
        BLDownLoadPlayerActivity replay = open("8-302", 100);
        assertEquals(0, replay.downloadPlayer.getCurrentPosition() / 1000);
        assertEquals(100, file("8-302").getWatchTime());
    }

    @Test
    public void storesProgressOnlyOnEvery30thTickWhilePlaying() throws Exception {
        BLDownLoadPlayerActivity activity = open("8-301", 60);
        // 29 s is one tick short of the 30th, so the stored 60 stays put.
        play(Duration.ofSeconds(29));
        assertEquals(60, file("8-301").getWatchTime());
        // 1.5 s more reaches the 30th tick of the timer, which started just before the video, so
        // about 90 is stored.
        play(Duration.ofMillis(1500));
        int stored = file("8-301").getWatchTime();
        assertEquals(90, stored, 1);
        // Tapping play pauses the video, and while it is paused the timer stores nothing, so
        // another 30 s leave the value unchanged.
        activity.findViewById(R.id.zplayer_play).performClick();
        play(Duration.ofSeconds(30));
        assertEquals(stored, file("8-301").getWatchTime());
    }

    @Test
    public void logsANewCourseThenItsStoredTimeThenJumpsOver30Seconds() throws Exception {
        // Lines already logged by earlier work are counted as a baseline; this screen's log id is
        // expected to be that count plus one.
        int before = PlayerRoutes.logs().size();
        manager.updateWatchProgress("8-301", 90, "50");
        open("8-301", 90);
        String logId = String.valueOf(before + 1);
        // A log line reads log id, course id 301 without the user prefix, then the second. Opening
        // at the stored 90 first logs 90.
        TestSupport.waitFor(() -> PlayerRoutes.logs().size() == before + 1 && PlayerRoutes.logs().get(before).equals(logId + " 301 90"));
        // After 1.5 s the same line is rewritten to 91; a log id keeps a single line that is
        // updated in place.
        play(Duration.ofMillis(1500));
        TestSupport.waitFor(() -> PlayerRoutes.logs().get(before).equals(logId + " 301 91"));
        // 30 more seconds of ordinary play send nothing, so the line still reads 91.
        play(Duration.ofSeconds(30));
        TestSupport.waitFor(() -> true);
        assertEquals(logId + " 301 91", PlayerRoutes.logs().get(before));
        // Two more seconds carry the position to 122, 31 s past the logged 91 and just over the 30
        // s threshold, so the line updates without a new one being added.
        play(Duration.ofSeconds(2));
        TestSupport.waitFor(() -> PlayerRoutes.logs().get(before).equals(logId + " 301 122"));
        assertEquals(before + 1, PlayerRoutes.logs().size());
    }

    @Test
    public void sendsNoLearnLogWhileDisconnected() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as disconnected, so no learn log may reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<String> before = new ArrayList<>(PlayerRoutes.logs());
        open("8-301", 90);
        play(Duration.ofSeconds(40));
        // The real sleep and idle let any request that did go out arrive before the lists are
        // compared.
        Thread.sleep(200);
        TestSupport.waitFor(() -> true);
        assertEquals(before, PlayerRoutes.logs());
    }

    @Test
    public void aChosenSleepTimeClosesTheScreenAndOffKeepsItOpen() throws Exception {
        BLDownLoadPlayerActivity activity = open("8-301", 0);
        ViewGroup choices = activity.findViewById(R.id.zplayer_sleep_panel);
        activity.findViewById(R.id.zplayer_sleep).performClick();
        // The second sleep choice is the 1800 s one: at 1799 s the screen is still open.
        choices.getChildAt(1).performClick();
        play(Duration.ofSeconds(1799));
        assertFalse(activity.isFinishing());
        // A handler message runs a little late when the screen redraws, so the close comes within seconds after.
        play(Duration.ofSeconds(10));
        assertTrue(activity.isFinishing());

        // On the second screen the panel is used without tapping the sleep button first; picking
        // choice 1 and then choice 0 turns the timer off, so 1801 s later the screen is still
        // open.
        BLDownLoadPlayerActivity other = open("8-302", 0);
        choices = other.findViewById(R.id.zplayer_sleep_panel);
        choices.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choices.getChildAt(0).performClick();
        play(Duration.ofSeconds(1801));
        assertFalse(other.isFinishing());
    }
}
