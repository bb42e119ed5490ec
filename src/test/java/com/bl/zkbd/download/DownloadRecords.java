package com.bl.zkbd.download;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Download records made for a run, as the service leaves them (files written under files/download). */
public class DownloadRecords {

    /** A finished file of user 8 (title null: a live replay, which has no group). */
    public static File finished(String key, String columnId, String childId, String name, String title, String columnTitle)
            throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "download/" + key + ".mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        DownloadManager manager = DownloadManager.getInstance(app);
        manager.addFile(key, "8", columnId, childId, name, "http://localhost/" + key, file.getPath(), 0, 1);
        manager.finishFile(key, "8", columnId, childId, title, columnTitle);
        return file;
    }

    /** A download of user 8 still waiting. */
    public static void waiting(String key, String columnId, String childId) {
        DownloadManager.getInstance(RuntimeEnvironment.getApplication())
                .addFile(key, "8", columnId, childId, key, "http://localhost/" + key, "/nowhere/" + key, 0, 1);
    }
}
