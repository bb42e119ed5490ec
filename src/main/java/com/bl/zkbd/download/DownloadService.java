/*
 * Each enqueue records the file as waiting, adds a Task to the shared tasks list and queues it on
 * one background thread. That thread streams the URL into the task's file and records the outcome.
 * Binder calls and the worker both use tasks, so every access holds its lock. A task leaves the
 * list when its run ends or when pauseAll clears it. Status reports are posted to the main thread
 * and skip any listener that is not yet set.
 */
package com.bl.zkbd.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.listener.download.DownloadCallback;
import com.bl.zkbd.view.study.StudyDownloadView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HTTP into the app's files (files/download/KEY.EXT), one file at a time on a
 * background thread, keeps each download in DownloadManager (in the column chosen when it was
 * added) and reports every change on the main thread to the course player's DownloadCallback and
 * to the study page's StudyDownloadView.
 */
public class DownloadService extends Service {
    /** The group of live replays. */
    public static final String LIVE = "live";
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * With one worker thread, downloads run one after another in the order they were enqueued, and
     * a queued task waits until the running one ends.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The downloads waiting or running. */
    private final List<Task> tasks = new ArrayList<>();
    private DownloadCallback downloadCallback;
    private StudyDownloadView downloadListener;

    /**
     * Holds one download's settings, fixed at enqueue. paused is volatile because pauseAll sets it
     * on the caller's thread while the worker reads it.
     */
    private static class Task {
        String url, key, name, userId, columnId, childId, title, columnTitle;
        int position, classType;
        File file;
        volatile boolean paused;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        /** Sets the course player's listener and hands it the downloads not finished yet. */
        public void setDownloadCallback(DownloadCallback callback) {
            // The list is read on the calling thread and then delivered on the main thread.
            downloadCallback = callback;
            List<DownloadFile> unfinished = new ArrayList<>();
            for (DownloadFile file : downloads()) {
                if (file.getStatus() != DownloadFile.FINISHED) {
                    unfinished.add(file);
                }
            }
            mainHandler.post(() -> callback.onDownloadListLoaded(unfinished));
        }

        /** Sets the study page's listener and hands it all downloads of the column. */
        public void setDownloadListener(StudyDownloadView listener) {
            downloadListener = listener;
            List<DownloadFile> downloads = downloads();
            mainHandler.post(() -> {
                listener.onDownloadServiceReady();
                listener.onDownloadListChanged(downloads);
            });
        }

        /** A course lesson: grouped by its section under the course title, in the column of groupTitle. */
        public void download(String url, String key, String title, String groupTitle, String courseTitle, String groupIdDashType,
                             String sectionKey, String userId, int itemPosition, int groupIndex, int childPosition, int playType) {
            // The lesson title becomes the file name, sectionKey the child id, courseTitle the
            // group title and groupTitle the column title. itemPosition becomes the position
            // reported to listeners, and playType the class type.
            enqueue(url, key, title, userId, sectionKey, courseTitle, groupTitle, itemPosition, playType);
        }

        /** A live replay of the study page's list: no group, play type 0. */
        public void addTask(String url, String id, String name, String startTime, int index) {
            // A null title means finishFile creates no group for this download.
            enqueue(url, id, name, UserConfig.getUserId(), LIVE, null, null, index, 0);
        }

        /** Stops every waiting and running download, which stay recorded as paused. */
        public void pauseAll() {
            List<DownloadFile> paused = new ArrayList<>();
            synchronized (tasks) {
                for (Task task : tasks) {
                    // Setting the flag stops a running task at its next chunk and makes a queued
                    // one return without starting. The rows read back here already show status 2.
                    task.paused = true;
                    DownloadManager.getInstance(DownloadService.this).updateStatus(task.key, DownloadFile.PAUSED);
                    paused.add(DownloadManager.getInstance(DownloadService.this).queryFile(task.key, task.userId));
                }
                // Once the list is cleared, the same key can be enqueued again at once.
                tasks.clear();
            }
            mainHandler.post(() -> {
                if (downloadCallback != null) {
                    downloadCallback.onAllDownloadsPaused(paused);
                }
                if (downloadListener != null) {
                    downloadListener.onDownloadPaused(paused);
                }
            });
        }
    }

    private List<DownloadFile> downloads() {
        if (!UserConfig.isLogin()) {
            // When logged out, returns an empty list without querying.
            return new ArrayList<>();
        }
        return DownloadManager.getInstance(this).queryDownloads(UserConfig.getUserId(), UserConfig.getColumnId());
    }

    private void enqueue(String url, String key, String name, String userId, String childId, String title, String columnTitle,
                         int position, int classType) {
        DownloadManager manager = DownloadManager.getInstance(this);
        // Read before taking the lock. It decides below whether to skip a finished file and which
        // insert callback to send.
        DownloadFile old = manager.queryFile(key, userId);
        synchronized (tasks) {
            for (Task task : tasks) {
                // A key that is already waiting or running is ignored, with no listener call.
                if (task.key.equals(key)) {
                    return;
                }
            }
            // A finished row is downloaded again only when its file is gone from disk.
            if (old != null && old.getStatus() == DownloadFile.FINISHED && new File(old.getPath()).exists()) {
                return;
            }
            Task task = new Task();
            task.url = url;
            task.key = key;
            task.name = name;
            task.userId = userId;
            // The column is fixed here, so switching columns later leaves this download in the
            // column where it was added.
            task.columnId = UserConfig.getColumnId();
            task.childId = childId;
            task.title = title;
            task.columnTitle = columnTitle;
            task.position = position;
            task.classType = classType;
            String last = Uri.parse(url).getLastPathSegment();
            // Example: a URL ending in /v/abc.mp4?t=1 has last segment abc.mp4, so key 7-12 is
            // stored at files/download/7-12.mp4. A segment without a dot gives no extension.
            String extension = last != null && last.contains(".") ? last.substring(last.lastIndexOf('.')) : "";
            task.file = new File(new File(getFilesDir(), "download"), key + extension);
            // The row exists, as waiting, before the task is queued, so pauseAll can read it back.
            manager.addFile(key, userId, task.columnId, childId, name, url, task.file.getPath(), position, classType);
            tasks.add(task);
            mainHandler.post(() -> {
                if (downloadCallback != null) {
                    // With no earlier row, the player gets a new entry; an existing row is
                    // announced as ready again under its key.
                    if (old == null) {
                        downloadCallback.onDownloadInserted(position);
                    } else {
                        downloadCallback.onDownloadReady(position, key);
                    }
                }
                if (downloadListener != null) {
                    downloadListener.onDownloadWaiting(position);
                }
            });
            executor.execute(() -> run(task));
        }
    }

    private void run(Task task) {
        DownloadManager manager = DownloadManager.getInstance(this);
        // The task was paused while still queued: pauseAll has already set the row to paused and
        // removed the task, so nothing more is done.
        if (task.paused) {
            return;
        }
        manager.updateStatus(task.key, DownloadFile.DOWNLOADING);
        report(task, DownloadFile.DOWNLOADING);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            // Any status other than 200 goes to the failure branch below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            task.file.getParentFile().mkdirs();
            // FileOutputStream truncates the file, so every run starts again from the first byte.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked between 8192-byte chunks. The bytes written so far stay on disk, and
                    // no report is sent because pauseAll has already told the listeners.
                    if (task.paused) {
                        manager.updateStatus(task.key, DownloadFile.PAUSED);
                        return;
                    }
                    out.write(buffer, 0, read);
                }
            }
            manager.finishFile(task.key, task.userId, task.columnId, task.childId, task.title, task.columnTitle);
            report(task, DownloadFile.FINISHED);
        } catch (IOException e) {
            // A failed download loses its partial file and is reported through onDownloadStop and
            // onDownloadFailed.
            task.file.delete();
            manager.updateStatus(task.key, DownloadFile.FAILED);
            report(task, DownloadFile.FAILED);
        } finally {
            // Runs on success, failure and pause alike, freeing the key for a later enqueue.
            synchronized (tasks) {
                tasks.remove(task);
            }
        }
    }

    /** Tells both listeners, on the main thread, that a download started, finished or failed. */
    private void report(Task task, int status) {
        mainHandler.post(() -> {
            // The fields are read when the runnable runs, so a listener set or replaced in the
            // meantime receives the report.
            DownloadCallback callback = downloadCallback;
            StudyDownloadView listener = downloadListener;
            if (status == DownloadFile.DOWNLOADING) {
                if (callback != null) callback.onDownloadStarted(task.position, task.key);
                if (listener != null) listener.onDownloadStarted(task.position, task.key);
            } else if (status == DownloadFile.FINISHED) {
                if (callback != null) callback.onDownloadSuccess(task.position, task.key);
                if (listener != null) listener.onDownloadFinished(task.position, task.key);
            } else {
                if (callback != null) callback.onDownloadStop(task.position, task.key);
                if (listener != null) listener.onDownloadFailed(task.position, task.key);
            }
        });
    }
}
