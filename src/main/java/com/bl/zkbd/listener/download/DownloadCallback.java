package com.bl.zkbd.listener.download;

import com.bl.zkbd.download.DownloadFile;

import java.util.List;

/**
 * The course player's view of DownloadService: each event arrives on the main thread, positions
 * are the playlist positions given to the download and courseId is the download's key.
 */
public interface DownloadCallback {
    void onDownloadListLoaded(List<DownloadFile> downloads);

    void onDownloadInserted(int position);

    void onDownloadStarted(int position, String courseId);

    void onDownloadRemoved(int position, String courseId);

    void onDownloadSuccess(int position, String courseId);

    void onDownloadReady(int position, String courseId);

    void onDownloadStop(int position, String courseId);

    void onAllDownloadsPaused(List<DownloadFile> downloads);

    void onAllDownloadsStarted(List<DownloadFile> downloads);

    void onDownloadEmpty();
}
