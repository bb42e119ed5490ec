/*
 * Plays a course's video playlist and mirrors its download state. The playlist request is answered
 * in onHttpResult, which fills playList, the adapter and the player's own list, binds the download
 * service and picks the first item for playItem. Playback positions from onSeekTime are sent as
 * learning logs through DetailsPresenter, and the server's log id is kept in logId for later
 * submissions. DownloadService callbacks update each entry's status, the badge count and the
 * download icon. A Handler is shared with the adapter: it turns adapter download requests into
 * startDownload calls and runs a one-second countdown that closes the screen.
 */
package com.bl.zkbd.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bl.zkbd.R;
import com.bl.zkbd.adapter.PlaylistAdapter;
import com.bl.zkbd.config.AppConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.customview.ToastHelper;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;
import com.bl.zkbd.listener.PlaylistSelectListener;
import com.bl.zkbd.listener.download.DownloadCallback;
import com.bl.zkbd.network.NetworkStateManager;
import com.bl.zkbd.presenter.DetailsPresenter;
import com.bl.zkbd.presenter.LookPlayerPresenter;
import com.bl.zkbd.httpbean.BLLookPlayerListBean;
import com.bl.zkbd.httpbean.BLlearnLogBean;
import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.httpbean.ZYPlayerListBean;
import com.bl.zkbd.mediaplayer.ZPlayer;
import com.bl.zkbd.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class BLLookPlayerActivity extends BaseActivity implements DownloadCallback, ZPlayer.PlayerStateListener, ZPlayer.PlayerProgressListener {

    @BindView(R.id.free_backImage)
    ImageView freeBackImage;
    @BindView(R.id.free_image_bg)
    ImageView freeImageBg;

    @BindView(R.id.view_super_player)
    ZPlayer viewSuperPlayer;
    @BindView(R.id.free_video_loading)
    ProgressBar freeVideoLoading;
    @BindView(R.id.free_recycle)
    RecyclerView freeRecycle;
    @BindView(R.id.free_activity_image)
    ImageView freeActivityImage;
    @BindView(R.id.down_image)
    ImageView downImage;
    @BindView(R.id.down_number_text)
    TextView downNumberText;
    @BindView(R.id.title_auditions)
    TextView titleAuditions;
    /**
     * Taken from UserConfig in initViews and sent with downloads and learning logs; an empty value
     * is sent as an empty string in submitLearnLog.
     */
    private String userId;
    /**
     * Comes from the "type" extra and defaults to 1. It is sent with the playlist request, each
     * download and each learning log, and it is part of the download group key groupId + "-" +
     * playType.
     */
    private int playType;
    private String logTag = "BLLookPlayerActivity";
    private PlaylistAdapter adapter;
    private List<BLLookPlayerListBean.DataBean.ListBean> playList = new ArrayList<>();

    /**
     * Stays "0" until the server returns a log id. onSeekTime sets it back to "0" when a different
     * video starts being logged.
     */
    private String logId = "0";
    private String itemId;

    private int childPosition;
    private int groupIndex;
    private String groupTitle;
    private String groupId;
    private String courseId;
    private int lastTimeSeconds;
    /**
     * Index into playList for the item now playing; auto-advance, the adapter and the log code all
     * read it, so it must point at a loaded entry before playItem runs.
     */
    private int currentIndex;
    private String title;
    private String sectionId;
    private boolean isFreeUser = false;
    /**
     * One-shot resume offset from the intent; playItem uses it for the first item it plays and
     * then clears it.
     */
    private String lastTime;
    private DetailsPresenter learnLogHelper;
    /**
     * Makes sure only the first log-id response after a video change triggers the follow-up
     * submission in onHttpResult.
     */
    private boolean logSubmitted = false;
    private int downloadCount = 0;
    /**
     * Id of the video whose learning log is active. Its starting value "0" makes the first
     * qualifying onSeekTime call start a new log.
     */
    private String currentVideoId = "0";
    /**
     * Seconds left before the screen closes, set by timeListener and decremented by handler
     * message 2.
     */
    private long countdownSeconds;
    /**
     * Stores the binder when the service connects and registers this activity for download events.
     * While the binder is null, startDownload does nothing.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setDownloadCallback(BLLookPlayerActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };
    private DownloadService.DownloadBinder downloadBinder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lookplayer;
    }
    /**
     * Message codes: 1 drops pending code-0 messages, 2 is a countdown tick, 3 cancels the
     * countdown, and 4 is a download request that PlaylistAdapter posts through the handler it is
     * given.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        //加handler消息处理机制
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handler.removeMessages(0);
                    break;
                case 2:
                    // counts down once per second and closes the page when it reaches zero
                    if (countdownSeconds > 0) {
                        // Dropping queued ticks before posting a new one keeps a single tick
                        // pending, even when timeListener sends extra code-2 messages. Starting at
                        // 3: ticks go 3 to 2, 2 to 1 and 1 to 0, and the tick after that calls
                        // finish, three seconds after the first one.
                        handler.removeMessages(2);
                        countdownSeconds--;
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        finish();
                    }

                    break;
                case 3:
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    break;
                case 4:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String id = bundle.getString("");
                        int selectItem = bundle.getInt("itempostion", 0);
                        // The row position from the bundle is passed on, so the service can report
                        // back which row the task belongs to.
                        startDownload(id, selectItem);
                    }
                    break;
            }
        }
    };


    /**
     * Finds the playlist entry with the given id and stops at the first match. With download
     * quality 1, the bq URL is used when it is present and video_url otherwise; any other setting
     * uses video_url. The task key is userId + "-" + videoId, the same form that onDownloadStarted
     * and updateTaskStatus match against.
     */
    private void startDownload(String videoId, int itemPostion) {

        String videoUrl;
        for (int i = 0; i < playList.size(); i++) {

            String id = playList.get(i).getId();
            if (id.equals(videoId)){
                videoUrl = playList.get(i).getVideo_url();
                String bq_video_url = playList.get(i).getBq_video_url();
                int downQuality = AppConfig.getDownloadQuality();
                if (downloadBinder != null) {
                    if (downQuality == 1) {
                        if (!TextUtils.isEmpty(bq_video_url)) {
                            downloadBinder.download(bq_video_url, UserConfig.getUserId() + "-" + id, playList.get(i).getTitle(), groupTitle, title, groupId + "-" + playType, UserConfig.getUserId() + "-" + sectionId, userId, itemPostion, groupIndex, childPosition,playType);
                        } else {
                            downloadBinder.download(videoUrl, UserConfig.getUserId() + "-" + id, playList.get(i).getTitle(), groupTitle, title, groupId + "-" + playType, UserConfig.getUserId() + "-" + sectionId, userId, itemPostion, groupIndex, childPosition,playType);
                        }

                    } else {
                        downloadBinder.download(videoUrl, UserConfig.getUserId() + "-" + id, playList.get(i).getTitle(), groupTitle, title, groupId + "-" + playType, UserConfig.getUserId() + "-" + sectionId, userId,itemPostion, groupIndex, childPosition,playType);
                    }
                    // The animated icon is shown only when a download was actually handed to the
                    // service.
                    Glide.with((Activity) context).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
                }
                return;
            }
        }

    }

    /**
     * Binds through the application context, so onDestroy must unbind through the same context.
     * BIND_AUTO_CREATE starts the service if it is not already running.
     */
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(this, DownloadService.class);
        context.getApplicationContext().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initViews() {
        // The permission is requested without waiting for the result; setup continues whatever the
        // user chooses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

        }
        StatusBarUtils.setStatusBar(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        itemId = getIntent().getStringExtra("");
        sectionId = getIntent().getStringExtra("section_id");
        title = getIntent().getStringExtra("title");
        groupTitle = getIntent().getStringExtra("mGroupTitle");
        groupId = getIntent().getStringExtra("groupId");
        String log_id = getIntent().getStringExtra("log_id");
        currentIndex = getIntent().getIntExtra("position", 0);
        lastTime = getIntent().getStringExtra("last_time");
        courseId = getIntent().getStringExtra("course_id");
        groupIndex = getIntent().getIntExtra("groupindex", 0);
        childPosition = getIntent().getIntExtra("childpostion", 0);
        userId = UserConfig.getUserId();
        playType = getIntent().getIntExtra("type",1);
        // A missing or empty log_id extra falls back to "0", the same value used for "no log yet".
        logId = TextUtils.isEmpty(log_id) ? "0" : log_id;
        titleAuditions.setText(title);
        isFreeUser = AppConfig.isFreeUser();
        // Asynchronous: playList stays empty until the response arrives in onHttpResult, so
        // nothing can be played before then.
        new LookPlayerPresenter(this).requestPlayList(itemId, sectionId,playType);
        // The adapter holds the same playList instance, so addAll followed by notifyDataSetChanged
        // updates the rows. The handler lets the adapter post code-4 download requests.
        adapter = new PlaylistAdapter(playList, handler,context);
        freeRecycle.setLayoutManager(new LinearLayoutManager(context));
        freeRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlaylistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // currentIndex is updated before playItem so that auto-advance and logging follow
                // the clicked row.
                currentIndex = position;
                playItem(currentIndex);
            }
        });
        viewSuperPlayer.setShowNavIcon(false)
                .setSupportGesture(false)
                .setFullScreenOnly(false)
                .setPlayerStateListener(this)
                .setPlayerProgressListener(this)
                .setScaleType("")
                .setOnPlayTimeListener(timeListener)
                .setOnPlaylistSelectListener(playlistListener)
                .setNetworkListenerEnabled(true)
                .setPlayerSize(0, (int) (getResources().getDimension(R.dimen.height_212)))
                .setOnCompletion(new Runnable() {
                    //视频结束时触发的回调
                    @Override
                    public void run() {
                        // Moves to the next entry only if one exists. For example, with 5 items
                        // and currentIndex 4, nothing plays and a toast is shown instead.
                        if (currentIndex < playList.size() - 1) {
                            currentIndex++;
                            playItem(currentIndex);
                        } else {
                            ToastHelper.show("");
                        }
                    }
                })


                .setOnVideoSizeListener(new ZPlayer.PlayerVideoSizeListener() {
                    @Override
                    public void onVideoSizeChanged(int width, int height) {
                        // Only when the reported width equals 3 are the placeholder image, back
                        // image and loading spinner hidden.
                        if (width == 3) {

                            freeImageBg.setVisibility(View.GONE);
                            freeBackImage.setVisibility(View.GONE);

                            freeVideoLoading.setVisibility(View.GONE);
                        }
                    }
                })

                .setOnSeekListener(new ZPlayer.PlayerSeekListener() {
                    @Override
                    public void onSeek(int time, int duration) {
                    }
                })

                .setOnFullscreenListener(new ZPlayer.PlayerFullscreenListener() {
                    @Override
                    public void onFullscreenChanged(boolean isFullscreen) {
                    }
                });
    }

    /**
     * Stores the reported time as the countdown. A value of 0 sends code 3, which cancels the
     * countdown; every other value, including 1800 and 3600, sends code 2 to start or restart the
     * ticking.
     */
    private ZPlayer.PlayTimeListener timeListener=new ZPlayer.PlayTimeListener() {
        @Override
        public void onPlayTimeChanged(long time) {
            countdownSeconds = time;
            if (countdownSeconds == 1800) {
                handler.sendEmptyMessage(2);
            } else if (countdownSeconds == 3600) {
                handler.sendEmptyMessage(2);
            } else if (countdownSeconds == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    };
    /**
     * Selections from the player's built-in list go through the same playItem path as adapter
     * clicks.
     */
    private PlaylistSelectListener playlistListener=new PlaylistSelectListener() {
        @Override
        public void onPlaylistSelected(int itemSelected) {
            currentIndex = itemSelected;
            playItem(currentIndex);
        }
    };


    @OnClick({R.id.down_image, R.id.free_backImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.free_backImage:
                finish();
                break;
            case R.id.down_image:
                Intent downIntent = new Intent(context, BLDownManageActivity.class);
                context.startActivity(downIntent);
                break;
            default:
                break;

        }
    }

    @Override
    public void onHttpResult(BaseHttpBean httpBean) {

        // Two response types arrive here: the playlist and the learning-log result.
        if (httpBean instanceof BLLookPlayerListBean) {
            BLLookPlayerListBean.DataBean data = ((BLLookPlayerListBean) httpBean).getData();
            if (data == null) {
                return;
            }
            List<BLLookPlayerListBean.DataBean.ListBean> list = data.getList();
            // If the list is null or empty, nothing is shown or played, and the download service
            // is never bound.
            if (list != null && list.size() > 0) {

                playList.addAll(list);
                adapter.notifyDataSetChanged();
                freeRecycle.scrollToPosition(currentIndex);
                // Binding only after the list exists means download callbacks can match tasks
                // against playList entries.
                bindDownloadService();
                if (viewSuperPlayer != null) {
                    List<ZYPlayerListBean> playerList = new ArrayList<>();
                    ZYPlayerListBean playerItem;
                    for (int i = 0; i < list.size(); i++) {
                        playerItem = new ZYPlayerListBean();
                        // Only the first entry of the player's list is flagged with
                        // setRecod(true), and every entry keeps its list index as its position.
                        if (i == 0) {
                            playerItem.setRecod(true);
                        }
                        playerItem.setLessonName(list.get(i).getTitle());
                        playerItem.setPostion(i);
                        playerList.add(playerItem);
                    }
                    viewSuperPlayer.setPlayList(playerList);
                    // When a course_id is given, the entry with that id is played. If no entry
                    // matches, the method returns without playing anything. Without a course_id,
                    // the intent's "position" index is used.
                    if (!TextUtils.isEmpty(courseId)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(courseId)) {
                                currentIndex = i;
                                playItem(i);
                                break;
                            }
                        }
                        return;
                    }

                    playItem(currentIndex);
                }

            }

        } else if (httpBean instanceof BLlearnLogBean) {
            // Keeps the server's log id for later submissions from onSeekTime.
            logId = Integer.toString(((BLlearnLogBean) httpBean).getData().getLog_id());
            if (!logSubmitted) {
                logSubmitted = true;
                String last_time;
                int watchTime = 0;
                // Integer.parseInt throws NumberFormatException if last_time is not a whole
                // number.
                last_time = playList.get(currentIndex).getLast_time();
                if (!TextUtils.isEmpty(last_time)) {
                    watchTime = Integer.parseInt(last_time);
                }

                submitLearnLog(itemId, logId, watchTime);
            }

        }
    }

    /**
     * Creates the DetailsPresenter on first use and reuses it afterwards. Each submission sends
     * the item id, a fixed "0", the log id, the watch time, the user id (or an empty string) and
     * playType.
     */
    private void submitLearnLog(String id, String log, int watchTime) {
        if (learnLogHelper == null) {
            learnLogHelper = new DetailsPresenter(this);
        }
        learnLogHelper.submitDetails(id, "0", log, watchTime, TextUtils.isEmpty(userId) ? "" : userId,playType);
    }



    private void playItem(int index) {
        BLLookPlayerListBean.DataBean.ListBean item = playList.get(index);
        adapter.setSelectedPosition(index);
        int lastTimeInt = 0;
        String itemLastTime;
        int startTime = 0;
        itemLastTime = item.getLast_time();
        // The intent's last_time takes precedence once and is then cleared, so later items resume
        // from their own last_time. The value is multiplied by 1000 before play: "90" becomes
        // 90000.
        if (!TextUtils.isEmpty(lastTime)) {
            startTime = Integer.parseInt(lastTime) * 1000;
            lastTime = null;
        } else {
            if (TextUtils.isEmpty(itemLastTime)) {
                startTime = 0;
            } else {
                startTime = Integer.parseInt(itemLastTime) * 1000;
            }
        }
        if (!TextUtils.isEmpty(itemLastTime)) {
            lastTimeInt = Integer.parseInt(itemLastTime);
        }
        lastTimeSeconds = lastTimeInt;
        String videoUrl = item.getVideo_url();
        String bqUrl = item.getBq_video_url();
        // With both URLs present, quality view 3 is set, the bq URL plays and video_url is kept as
        // the high-quality URL. With only video_url, view 2 is set; with only the bq URL, view 1.
        // With neither URL, nothing plays, but the state refresh and selection below still run.
        if (!TextUtils.isEmpty(bqUrl) & !TextUtils.isEmpty(videoUrl)) {
            viewSuperPlayer.setQingxiDuView(3);
            viewSuperPlayer.setBqUrl(bqUrl);
            viewSuperPlayer.setHighUrl(videoUrl);
            viewSuperPlayer.setTitle(item.getTitle()).play(bqUrl, startTime);
        }else if(TextUtils.isEmpty(bqUrl) & !TextUtils.isEmpty(videoUrl)){
            viewSuperPlayer.setQingxiDuView(2);
            viewSuperPlayer.setHighUrl(videoUrl);
            viewSuperPlayer.setTitle(item.getTitle()).play(videoUrl, startTime);
        }else if(!TextUtils.isEmpty(bqUrl) & TextUtils.isEmpty(videoUrl)){
            viewSuperPlayer.setBqUrl(bqUrl);
            viewSuperPlayer.setQingxiDuView(1);
            viewSuperPlayer.setTitle(item.getTitle()).play(bqUrl, startTime);
        }

        viewSuperPlayer.refreshState();
        viewSuperPlayer.setPlaySelect(index);

    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();
        // The first registration happens in onServiceConnected; this repeats it on every resume
        // once the binder exists.
        if (downloadBinder != null) {
            downloadBinder.setDownloadCallback(this);
        }
        if (viewSuperPlayer != null) {
            // Free users skip the player's resume and pause handling.
            if (!isFreeUser) {
                viewSuperPlayer.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewSuperPlayer != null) {
            if (!isFreeUser) {
                viewSuperPlayer.onPause();
            }
        }
        // Runs on every pause, regardless of user type.
        NetworkStateManager.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (viewSuperPlayer != null) {
            viewSuperPlayer.onDestroy();
        }
        // A non-null binder means the service is connected, so unbindService is called only while
        // that binding is live.
        if (downloadBinder != null) {
            context.getApplicationContext().unbindService(serviceConnection);
        }
        handler.sendEmptyMessage(1);
        // Clears every pending message, including a countdown tick, so finish and startDownload
        // cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewSuperPlayer != null) {
            viewSuperPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume the back press; the activity closes only if
        // the player returns false.
        if (viewSuperPlayer != null && viewSuperPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void onSelectionChanged(int index) {

    }

    @Override
    public boolean isLandscapeLocked() {
        return false;
    }

    @Override
    public boolean isFullScreenLocked() {
        return false;
    }

    /**
     * Last position sent as a learning log. It starts at 0.
     */
    private int lastPlayTime;

    @Override
    public void onSeekTime(int currentTime) {
        // Logs only when the position has moved more than 30 units from the last logged value, in
        // either direction. For example, with lastPlayTime at 100, a report of 125 is ignored and
        // 131 is logged.
        if (currentTime - lastPlayTime > 30 || currentTime - lastPlayTime < -30) {
            if (playList.size() > 0) {
                Log.e("mCurrentTime", "mCurrentTime" + lastPlayTime);
                String id = playList.get(currentIndex).getId();
                lastPlayTime = currentTime;
                // On a new video, the log id and the submitted flag are reset and a fresh log
                // starts with watch time 0. Setting lastPlayTime to Integer.MAX_VALUE makes the
                // next report pass the check: 5 - 2147483647 is far below -30.
                if (!currentVideoId.equals(id)) {
                    logId = "0";
                    currentVideoId = id;
                    logSubmitted = false;
                    lastPlayTime = Integer.MAX_VALUE;
                    submitLearnLog(id, logId, 0);
                } else {
                    submitLearnLog(id, logId, lastPlayTime);
                }
            }
        }


    }

    @Override
    public void onMobileNetwork() {
        // Warns the user that the connection is mobile data.
        ToastHelper.show("当前网络环境是手机网络，请注意流量");
    }

    @Override
    public void onNetworkDisconnected() {
        ToastHelper.show("网络链接断开");

    }

    @Override
    public void onNetworkUnknown() {
        ToastHelper.show("");
    }

    /**
     * Resyncs each row's status first. The badge count is taken from the list size, and the
     * animated icon is shown if any task has status 1, the value that onDownloadStarted assigns.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onDownloadListLoaded(List<DownloadFile> datas) {
        refreshDownloadStatus();
        if (datas != null && datas.size() > 0) {
            downloadCount = datas.size();
            downNumberText.setVisibility(View.VISIBLE);
            downNumberText.setText(datas.size() + "");
        } else {
            downNumberText.setVisibility(View.GONE);
            Glide.with((Activity) context).load(R.mipmap.mine_img_download_list).into(downImage);
        }
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == 1) {
                    if (!isDestroyed()) {
                        Glide.with((Activity) context).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDownloadInserted(int position) {
        // Keeps the badge in step with each task the service adds.
        downloadCount++;
        downNumberText.setVisibility(View.VISIBLE);
        downNumberText.setText(downloadCount + "");
        Log.e(logTag, "onDataInsert");
    }

    /**
     * Marks the row whose user-prefixed key matches as status 1 and redraws only that row.
     */
    @Override
    public void onDownloadStarted(int position, String courseId) {
        String videoId;
        for (int i = 0; i < playList.size(); i++) {
            BLLookPlayerListBean.DataBean.ListBean listBean = playList.get(i);
            videoId = listBean.getId();
            if (courseId.equals(UserConfig.getUserId() + "-" + videoId)) {
                listBean.setStatus(1);
                adapter.notifyItemChanged(i);
                Log.e(logTag, i + "");
                return;
            }
        }

    }

    @Override
    public void onDownloadRemoved(int position, String courseId) {
        Log.e(logTag, "onDataRemove");
    }

    @SuppressLint("NewApi")
    @Override
    public void onDownloadSuccess(int position, String courseId) {
        // The count is decremented even after destruction, but the views are touched only while
        // the activity is alive. Statuses are then re-read from DownloadManager and copied onto
        // matching rows.
        downloadCount--;
        if (!isDestroyed()) {
            downNumberText.setVisibility(View.VISIBLE);
            downNumberText.setText(downloadCount + "");
            List<DownloadFile> datas= getDownloadTasks();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    updateTaskStatus(datas.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }



        Log.e(logTag, "onSuccess");
    }


    @Override
    public void onDownloadReady(int position, String courseId) {
        Log.e(logTag, "onrReady");
    }

    @Override
    public void onDownloadStop(int position, String courseId) {
        Log.e(logTag, "onStop");
    }

    @SuppressLint("NewApi")
    @Override
    public void onAllDownloadsPaused(List<DownloadFile> tasks) {
        // Resyncs statuses and switches to the static icon.
        refreshDownloadStatus();
        if (!isDestroyed()) {
            Glide.with((Activity) context).load(R.mipmap.mine_img_download_list).into(downImage);
        }

        Log.e(logTag, "onAllPause");
    }

    @SuppressLint("NewApi")
    @Override
    public void onAllDownloadsStarted(List<DownloadFile> tasks) {
        // Resyncs statuses and switches to the animated icon.
        refreshDownloadStatus();
        if (!isDestroyed()) {
            Glide.with((Activity) context).load(R.drawable.mine_gif_download_list).diskCacheStrategy(DiskCacheStrategy.ALL).into(downImage);
        }

        Log.e(logTag, "onStarAll");
    }

    @SuppressLint("NewApi")
    @Override
    public void onDownloadEmpty() {
        if (!isDestroyed()) {
            Glide.with((Activity) context).load(R.mipmap.mine_img_download_list).into(downImage);
            downNumberText.setVisibility(View.GONE);
        }

    }


    /**
     * Queries tasks for the current user and column.
     */
    private List<DownloadFile> getDownloadTasks() {
        return DownloadManager.getInstance(context).queryDownloads(UserConfig.getUserId(), UserConfig.getColumnId());
    }
    /**
     * Copies the task's status onto the first entry whose user-prefixed key matches; entries that
     * don't match are left unchanged.
     */
    private void updateTaskStatus(DownloadFile task) {
        String videoId;
        if (playList != null && playList.size() > 0) {
            for (int i = 0; i < playList.size(); i++) {
                BLLookPlayerListBean.DataBean.ListBean listBean = playList.get(i);
                videoId = listBean.getId();
                if (task.getId().equals(UserConfig.getUserId() + "-" + videoId)) {
                    listBean.setStatus(task.getStatus());
                    break;
                }
            }
        }

    }

    /**
     * Looks up each entry by its bare video id and the column id, unlike the user-prefixed key
     * used in updateTaskStatus. Entries with no task are reset to status 0, then the whole list is
     * redrawn.
     */
    private void refreshDownloadStatus() {

        if (playList != null && playList.size() > 0) {
            for (int i = 0; i < playList.size(); i++) {
                BLLookPlayerListBean.DataBean.ListBean listBean = playList.get(i);
                DownloadFile task = DownloadManager.getInstance(context).findDownload(listBean.getId(), UserConfig.getColumnId());
                if (task != null) {
                    listBean.setStatus(task.getStatus());
                } else {
                    listBean.setStatus(0);
                }
            }
            adapter.notifyDataSetChanged();
        }


    }


}
