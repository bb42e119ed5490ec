/*
 * Drives the download service through its binder against the local test server, checking the
 * ordered events its callback and view listener receive and what the download manager stores
 * afterwards. bind logs in user 8 with column 21 and attaches two recording proxies that append
 * prefix, method name and arguments to the shared events list. It then clears the three start-up
 * events, so each test compares only its own.
 */
package com.bl.zkbd.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.bl.zkbd.TestSupport;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.listener.download.DownloadCallback;
import com.bl.zkbd.view.study.StudyDownloadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final List<String> events = new ArrayList<>();
    private DownloadService.DownloadBinder binder;

    /** A listener of the given kind that notes each event (prefixed by kind) and the thread it came on. */
    private <T> T recorder(Class<T> kind, String prefix) {
        // Object methods such as hashCode are answered by the test instance, while listener
        // methods are recorded and given null.
        return kind.cast(Proxy.newProxyInstance(kind.getClassLoader(), new Class[]{kind}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // Each listener call must come on the main looper's thread.
            assertTrue(Looper.getMainLooper().isCurrentThread());
            events.add(prefix + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    @Before
    public void bind() throws Exception {
        TestSupport.startServer();
        UserConfig.login("8");
        UserConfig.setColumnId("21");
        DownloadService service = Robolectric.setupService(DownloadService.class);
        binder = (DownloadService.DownloadBinder) service.onBind(new Intent());
        binder.setDownloadCallback(recorder(DownloadCallback.class, "callback."));
        binder.setDownloadListener(recorder(StudyDownloadView.class, "view."));
        // Start-up gives three events: the callback's empty list, then the view's ready signal and
        // its empty list.
        TestSupport.waitFor(() -> events.size() == 3);
        assertEquals(Arrays.asList("callback.onDownloadListLoaded[[]]", "view.onDownloadServiceReady", "view.onDownloadListChanged[[]]"), events);
        events.clear();
    }

    @Test
    public void downloadsALessonToDiskAndRecordsItFinished() throws Exception {
        binder.download(ServerConfig.BASE_URL + "files/lesson-42.mp4?size=50000", "8-42", "第一讲", "消防工程师", "技术实务",
                "3-1", "8-7", "8", 2, 0, 1, 1);
        TestSupport.waitFor(() -> events.size() == 6);
        assertEquals(Arrays.asList("callback.onDownloadInserted[2]", "view.onDownloadWaiting[2]",
                "callback.onDownloadStarted[2, 8-42]", "view.onDownloadStarted[2, 8-42]",
                "callback.onDownloadSuccess[2, 8-42]", "view.onDownloadFinished[2, 8-42]"), events);

        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        // The record is found by the part of the id after the dash, 42, and by column 21 from
        // bind.
        DownloadFile record = manager.findDownload("42", "21");
        assertEquals(DownloadFile.FINISHED, record.getStatus());
        assertEquals("第一讲", record.getName());
        assertEquals(1, record.getClassType());
        File file = new File(record.getPath());
        // The file is named by the full id 8-42 plus .mp4, under the app's download folder.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/8-42.mp4"), file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(50000, bytes.length);
        // The route repeats the name's characters: lesson-42.mp4 has 13, so bytes 13 to 21 restart
        // it as lesson-42.
        assertEquals("lesson-42.mp4lesson-42", new String(bytes, 0, 22));

        // Column 21 and user 8 give one group, holding the child id, title and column title passed
        // to download.
        List<DownloadGroup> groups = manager.queryGroups("21", "8");
        assertEquals(1, groups.size());
        assertEquals("8-7", groups.get(0).getChildId());
        assertEquals("技术实务", groups.get(0).getTitle());
        assertEquals("消防工程师", groups.get(0).getColumnTitle());
    }

    @Test
    public void aLiveDownloadThatTheServerRefusesIsRecordedFailed() throws Exception {
        // The /files/ route does not match /files-missing/, so this download fails once started.
        binder.addTask(ServerConfig.BASE_URL + "files-missing/live-5.mp4", "8-5", "直播回放", "2024-05-01 19:00", 1);
        TestSupport.waitFor(() -> events.size() == 6);
        assertEquals(Arrays.asList("callback.onDownloadInserted[1]", "view.onDownloadWaiting[1]",
                "callback.onDownloadStarted[1, 8-5]", "view.onDownloadStarted[1, 8-5]",
                "callback.onDownloadStop[1, 8-5]", "view.onDownloadFailed[1, 8-5]"), events);
        DownloadFile record = DownloadManager.getInstance(RuntimeEnvironment.getApplication()).findDownload("5", "21");
        // A failure leaves the record FAILED with child id live, no file on disk and no group.
        assertEquals(DownloadFile.FAILED, record.getStatus());
        assertEquals("live", record.getChildId());
        assertFalse(new File(record.getPath()).exists());
        assertTrue(DownloadManager.getInstance(RuntimeEnvironment.getApplication()).queryGroups("21", "8").isEmpty());
    }
}
