/*
 * Plays a column's downloaded lessons from their local file paths, with a playlist built from the
 * download records queried with status "4". initData reads the launch extras, builds the playlist
 * and configures the ZPlayer, and playLesson then starts the chosen file at its saved position.
 * Every 30 progress ticks, the current position and percent are written back to DownloadManager. A
 * seek of more than 30 seconds sends a learn-log report through DetailsPresenter, and onHttpResult
 * keeps the returned log id and sends one follow-up report per course. A Handler counts
 * remainingSeconds down once per second and finishes the activity when a tick finds none left.
 */
package com.bl.zkbd.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.bl.zkbd.R;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.listener.PlaylistSelectListener;
import com.bl.zkbd.presenter.DetailsPresenter;
import com.bl.zkbd.httpbean.BLlearnLogBean;
import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.httpbean.ZYPlayerListBean;
import com.bl.zkbd.mediaplayer.ZPlayer;
import com.bl.zkbd.utils.NetworkUtils;
import com.bl.zkbd.utils.PlayTimer;
import com.bl.zkbd.utils.StatusBarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BLDownLoadPlayerActivity extends BaseActivity implements ZPlayer.PlayerProgressListener, PlayTimer.TimerListener {

    @BindView(R.id.download_player)
    ZPlayer downloadPlayer;
    private String url;
    private String lessonName;
    private List<DownloadFile> downloadList;
    /**
     * onSeekTime compares each file's course id against this to detect a course change, so on the
     * first qualifying seek any course id other than "0" counts as new.
     */
    private String lastCourseId = "0";
    /**
     * Index into downloadList of the file now playing; onSeekTime and onHttpResult read the
     * current file through it.
     */
    private int currentIndex;
    private String courseId;
    private String lessonId;
    private String userId;
    /**
     * Seek time in seconds of the last report. It is set to Integer.MAX_VALUE on a course change
     * so that the next seek always passes the 30-second test: 40 - 2147483647 is far below -30.
     */
    private int lastPlayTime;
    private int watchTime;
    private int pastYearType;
    /**
     * Lets onHttpResult send only one follow-up report per course; it is reset when a new course
     * starts.
     */
    private boolean logSubmitted = false;
    /**
     * Log id sent with each report: "0" for a course's first report, then whatever the server
     * returned.
     */
    private String logId = "0";
    private DetailsPresenter learnLogReporter;
    private PlayTimer playTimer;
    private long remainingSeconds;
    private String progress;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handler.removeMessages(0);
                    break;
                case 2:
                    // Message 2 reschedules itself each second. Removing any pending 2 first keeps
                    // a single chain running even when timeListener sends another. Starting at 3,
                    // the ticks go 3→2, 2→1, 1→0, and the fourth tick, about 3 seconds in,
                    // finishes the activity.
                    if (remainingSeconds > 0) {
                        handler.removeMessages(2);
                        remainingSeconds--;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        finish();
                    }
                    break;
                case 3:
                    // Message 3 ends the countdown chain without finishing the activity.
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloadplayer;
    }

    @Override
    public boolean shouldShowTitle() {
        return false;
    }

    @Override
    public boolean shouldShowNavBar() {
        return false;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBar(this);
        String columnId = getIntent().getStringExtra("childid");
        lessonId = getIntent().getStringExtra("id");
        // Course id is the text after the first "-" of the lesson id: "12-345" gives "345", and
        // with no "-" indexOf returns -1, so the whole id is used. The "id" extra must be present.
        courseId = lessonId.substring(lessonId.indexOf("-") + 1, lessonId.length());
        url = getIntent().getStringExtra("url");
        lessonName = getIntent().getStringExtra("name");
        // Saved position in seconds; playLesson treats 0 and 100 as special values.
        watchTime = getIntent().getIntExtra("watchtime", 0);
        progress = getIntent().getStringExtra("progress");
        currentIndex = getIntent().getIntExtra("postion", 0);
        userId = UserConfig.getUserId();
        pastYearType = getIntent().getIntExtra("pastyeartype", 1);
        // Only records queried with status "4" for this column and user are playable here.
        downloadList = DownloadManager.getInstance(context).queryFiles(columnId, "4", UserConfig.getUserId());
        List<ZYPlayerListBean> downloadItems = new ArrayList<>();
        // Item positions are the indexes into downloadList, and onPlaylistSelected relies on that when
        // it maps a selection back to a file.
        if (downloadList != null && downloadList.size() > 0) {
            // Each playlist item stores its own index, and only the first is marked with
            // setRecod(true).
            for (int i = 0; i < downloadList.size(); i++) {
                ZYPlayerListBean playerItem = new ZYPlayerListBean();
                if (i == 0) {
                    playerItem.setRecod(true);
                }
                playerItem.setLessonName(downloadList.get(i).getName());
                playerItem.setPostion(i);
                downloadItems.add(playerItem);
            }
        }
        playTimer = new PlayTimer();
        playTimer.setTimerListener(this);
        downloadPlayer.setShowNavIcon(false)
                .setShowTopControl(false)
                .setShowCenterControl(false)
                .setOnPlaylistSelectListener(playlistListener)
                .setScaleType("fitXY")
                .setPlayerProgressListener(this)
                .setPlayMode(1)
                .setOnPlayTimeListener(timeListener)
                .setShowDownload(false)
                .setPlayList(downloadItems)
                .setPlayerSize(0, downloadPlayer.getMeasuredHeight())
                .setOnCompletion(new Runnable() {
                    @Override
                    public void run() {
                        // Stores time 100 and progress "100", and playLesson treats a stored time
                        // of 100 as finished, replaying from 0.
                        DownloadManager.getInstance(context).updateWatchProgress(lessonId, 100, "100");
                        playTimer.stop();
                    }
                })
                .setOnVideoSizeListener(new ZPlayer.PlayerVideoSizeListener() {
                    @Override
                    public void onVideoSizeChanged(int width, int height) {

                    }
                })
                .setOnSeekListener(new ZPlayer.PlayerSeekListener() {
                    @Override
                    public void onSeek(int times, int totalTimes) {

                    }
                })
                .setOnFullscreenListener(new ZPlayer.PlayerFullscreenListener() {
                    @Override
                    public void onFullscreenChanged(boolean isFullscreen) {

                    }
                });
        playLesson(currentIndex, lessonId, lessonName, url, watchTime, progress);
    }

    /**
     * times is the saved position in seconds. At 0 it records 1 and plays from the start. At 100
     * it plays from the start without writing. Any other value is written back and used as the
     * start in milliseconds, so 45 plays from 45000.
     */
    private void playLesson(int position, String id, String name, String url, int times, String progress) {
        lessonId = id;
        if (times == 0) {
            DownloadManager.getInstance(context).updateWatchProgress(id, 1, progress);
            downloadPlayer.setTitle(name)
                    .play(url, 0);

        } else if (times == 100) {
            downloadPlayer.setTitle(name)
                    .play(url, 0);
        } else {
            DownloadManager.getInstance(context).updateWatchProgress(id, times, progress);
            downloadPlayer.setTitle(name)
                    .play(url, times * 1000);
        }
        downloadPlayer.start();
        downloadPlayer.setPlaySelect(position);
        // Stop before start so that switching lessons restarts the PlayTimer instead of stacking
        // runs.
        playTimer.stop();
        playTimer.start();
    }

    private PlaylistSelectListener playlistListener = new PlaylistSelectListener() {

        @Override
        public void onPlaylistSelected(int postion) {
            currentIndex = postion;
            // Uses the selected file's own stored watch time and progress rather than the launch
            // extras.
            DownloadFile downloadFile = downloadList.get(postion);
            playLesson(postion, downloadFile.getId(), downloadFile.getName(), downloadFile.getPath(), downloadFile.getWatchTime(), downloadFile.getProgress());
        }
    };

    private ZPlayer.PlayTimeListener timeListener = new ZPlayer.PlayTimeListener() {

        @Override
        public void onPlayTimeChanged(long time) {
            // Every nonzero time, including the 1800 and 3600 branches, sends message 2 and so
            // restarts the countdown from the new value. Zero sends message 3, which stops it.
            remainingSeconds = time;
            if (remainingSeconds == 1800L) {
                handler.sendEmptyMessage(2);
            } else if (remainingSeconds == 3600L) {
                handler.sendEmptyMessage(2);
            } else if (remainingSeconds == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };

    private void reportLearnLog(String courseId, String studyId, int watchTime, int pastYear) {
        // The presenter is created on first use and answers through onHttpResult; a null or empty
        // user id is sent as "".
        if (learnLogReporter == null) {
            learnLogReporter = new DetailsPresenter(this);
        }
        learnLogReporter.submitDetails(courseId, "0", studyId, watchTime, !TextUtils.isEmpty(userId) ? userId : "", pastYear);
    }

    @Override
    public void onPlayProgress(int times) {
        // Runs on every 30th tick and only while playing. The percent is played/total seconds ×
        // 100 with no fraction digits, so 90 s of 360 s stores "25".
        if (times % 30 == 0) {
            if (downloadPlayer.isPlaying()) {
                int playTime = downloadPlayer.getCurrentPosition() / 1000;
                int totalTime = downloadPlayer.getDuration() / 1000;
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                String percent = numberFormat.format((float) playTime / totalTime * 100);
                DownloadManager.getInstance(context).updateWatchProgress(lessonId, playTime, percent);
            }
        }
    }

    @Override
    public void onSeekTime(int currentTime) {
        // Only a jump of more than 30 seconds either way counts: from 100 a seek to 140 reports,
        // while a seek to 120 does not.
        if (currentTime - lastPlayTime > 30 || currentTime - lastPlayTime < -30) {
            if (downloadList.size() > 0) {
                Log.e("mCurrentTime", "mCurrentTime" + lastPlayTime);
                DownloadFile file = downloadList.get(currentIndex);
                String fileId = file.getId();
                courseId = fileId.substring(fileId.indexOf("-") + 1, fileId.length());
                int classType = file.getClassType();
                lastPlayTime = currentTime;
                // New course: the log id resets to "0" and the report carries watch time 0; the
                // server's reply then triggers the follow-up report in onHttpResult.
                if (!lastCourseId.equals(courseId)) {
                    logId = "0";
                    lastCourseId = courseId;
                    logSubmitted = false;
                    //这时候是新的课程
                    lastPlayTime = Integer.MAX_VALUE;
                    if (NetworkUtils.isConnected(context)) {
                        reportLearnLog(courseId, logId, 0, classType);
                    }
                } else {
                    if (NetworkUtils.isConnected(context)) {
                        // Same course: reports the seek position under the log id already
                        // obtained.
                        reportLearnLog(courseId, logId, lastPlayTime, classType);
                    }
                }
            }
        }
    }

    @Override
    public void onHttpResult(BaseHttpBean response) {
        if (response instanceof BLlearnLogBean) {
            BLlearnLogBean learnLogBean = (BLlearnLogBean) response;
            // Every reply replaces logId. Only the first reply after a course change sends one
            // more report, with the current file's stored watch time and the launch pastYearType
            // instead of the file's class type.
            logId = Integer.toString(learnLogBean.getData().getLog_id());
            if (!logSubmitted) {
                logSubmitted = true;
                int watch = downloadList.get(currentIndex).getWatchTime();
                reportLearnLog(courseId, logId, watch, pastYearType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downloadPlayer != null) {
            downloadPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadPlayer != null) {
            downloadPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadPlayer != null) {
            downloadPlayer.onDestroy();
        }
        handler.sendEmptyMessage(1);
        // Drops every pending message, including a queued countdown tick, so no delayed tick can
        // call finish after destruction.
        handler.removeCallbacksAndMessages(null);
        playTimer.release();
        super.onDestroy();
    }

}
