package com.bl.zkbd.view.study;

import com.bl.zkbd.download.DownloadFile;

import java.util.List;

/**
 * The study page's view of DownloadService: each event arrives on the main thread, index is the
 * live item's index given to addTask and liveId the download's key "userId-liveId".
 */
public interface StudyDownloadView {
    void onDownloadListChanged(List<DownloadFile> downloads);

    void onDownloadServiceReady();

    void onDownloadStarted(int index, String liveId);

    void onDownloadFinished(int index, String liveId);

    void onDownloadPaused(List<DownloadFile> downloads);

    void onDownloadCancelled(int index, String liveId);

    void onDownloadUnknown(int index, String liveId);

    void onDownloadRemoved(List<DownloadFile> downloads);

    void onDownloadWaiting(int index);

    void onDownloadFailed(int index, String liveId);
}
