/*
 * Each play call releases the current MediaPlayer and builds a fresh one that prepares
 * asynchronously. When it is prepared, it seeks to the start position, starts if playback is
 * wanted, sizes the seek bar in milliseconds and starts a once-a-second tick on the main-thread
 * handler. Two flags drive everything: playWhenReady holds what the user asked for and sets the
 * button labels, and prepared guards the calls that read or move playback. Full screen works
 * through the host Activity's orientation and fullscreen flag, with the normal height kept in
 * playerHeight. The host must pass on onResume, onPause, onDestroy and onBackPressed, and the
 * view's context must be an Activity.
 */
package com.bl.zkbd.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.ZYPlayerListBean;
import com.bl.zkbd.listener.PlaylistSelectListener;
import com.bl.zkbd.network.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player view over android.media.MediaPlayer. It plays a url from a start position under
 * a title, with play/pause, a seek bar, the two qualities (标清 bqUrl, 高清 highUrl), a sleep-time
 * choice, its playlist and full screen, and tells its listeners of these events. While playing it
 * reports the position in seconds once a second (onSeekTime).
 */
public class ZPlayer extends FrameLayout {
    /**
     * Bound to the main looper, so progressTick and the view updates it makes always run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * null before the first play and after release; each play replaces it with a new instance.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * true only from the prepared callback until the next release; getCurrentPosition,
     * getDuration, isPlaying, start and the seek bar check it before touching mediaPlayer.
     */
    private boolean prepared;
    /**
     * The wanted state, not the actual one: play and start set it, while pause and completion
     * clear it, so it can be true while preparation is still running.
     */
    private boolean playWhenReady;
    /**
     * Set in onPause from playWhenReady, so onResume restarts playback only if it was wanted when
     * the screen paused.
     */
    private boolean resumeOnResume;
    private boolean fullScreen;
    private boolean fullScreenOnly;
    private boolean networkListenerEnabled;
    /**
     * 0 means not yet known; applySize or setPlayerSize fills it in, and leaving full screen
     * restores it.
     */
    private int playerHeight;
    /**
     * Starts empty, so fitVideo keeps the aspect ratio unless setScaleType gives "fitXY".
     */
    private String scaleType = "";
    /**
     * The url now loaded; refreshState and switchQuality compare it with equals against bqUrl and
     * highUrl.
     */
    private String url;
    private String bqUrl;
    private String highUrl;
    /**
     * Holds the caller's own list, not a copy; markPlaylist reads it by index in step with
     * listRows.
     */
    private List<ZYPlayerListBean> playList = new ArrayList<>();

    private PlayerStateListener stateListener;
    private PlayerProgressListener progressListener;
    private PlayTimeListener playTimeListener;
    private PlaylistSelectListener playlistSelectListener;
    private PlayerVideoSizeListener videoSizeListener;
    private PlayerSeekListener seekListener;
    private PlayerFullscreenListener fullscreenListener;
    /**
     * Run after the prepared listener's completion step has cleared playWhenReady.
     */
    private Runnable completion;

    private final SurfaceView surfaceView;
    private final View topBar;
    private final View backView;
    private final TextView titleView;
    private final TextView centerView;
    private final TextView playView;
    private final TextView timeView;
    private final SeekBar seekBar;
    private final TextView bqView;
    private final TextView highView;
    private final TextView sleepView;
    private final TextView fullView;
    private final LinearLayout sleepPanel;
    private final View listPanel;
    private final LinearLayout listRows;

    /**
     * It reschedules itself every 1000 ms even while paused, and only release stops it. Example:
     * at 65400 ms the bar moves to 65400, the text reads 01:05/…, and onSeekTime gets 65.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(position);
                timeView.setText(format(position) + "/" + format(mediaPlayer.getDuration()));
                if (progressListener != null) {
                    progressListener.onSeekTime(position / 1000);
                }
            }
            // Reposting without a condition means that after a pause the updates simply resume on
            // a later tick, with no repost needed.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * There is only the XML constructor; it inflates the layout into this view, looks up every
     * control and wires the clicks, the surface and the seek bar.
     */
    public ZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_zplayer, this);
        surfaceView = findViewById(R.id.zplayer_surface);
        topBar = findViewById(R.id.zplayer_top);
        backView = findViewById(R.id.zplayer_back);
        titleView = findViewById(R.id.zplayer_title);
        centerView = findViewById(R.id.zplayer_center);
        playView = findViewById(R.id.zplayer_play);
        timeView = findViewById(R.id.zplayer_time);
        seekBar = findViewById(R.id.zplayer_seek);
        bqView = findViewById(R.id.zplayer_bq);
        highView = findViewById(R.id.zplayer_high);
        sleepView = findViewById(R.id.zplayer_sleep);
        fullView = findViewById(R.id.zplayer_full);
        sleepPanel = findViewById(R.id.zplayer_sleep_panel);
        listPanel = findViewById(R.id.zplayer_list_panel);
        listRows = findViewById(R.id.zplayer_list_rows);

        // The surface and the player can appear in either order, so both this callback and play
        // attach the display when the other already exists.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clearing the holder stops a later play from attaching a destroyed surface.
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        // Casts the context to Activity; setFullScreen relies on the same cast.
        backView.setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
        centerView.setOnClickListener(v -> togglePlay());
        playView.setOnClickListener(v -> togglePlay());
        bqView.setOnClickListener(v -> switchQuality(bqUrl));
        highView.setOnClickListener(v -> switchQuality(highUrl));
        // The sleep and list buttons only toggle their panels; a choice inside a panel hides it
        // again.
        sleepView.setOnClickListener(v -> sleepPanel.setVisibility(sleepPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.zplayer_list).setOnClickListener(v -> listPanel.setVisibility(listPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        fullView.setOnClickListener(v -> {
            // When the listener reports full screen as locked, the button does nothing.
            if (stateListener == null || !stateListener.isFullScreenLocked()) {
                setFullScreen(!fullScreen);
            }
        });
        // Each sleep choice carries its seconds as its tag: 0 (off), 1800, 3600.
        for (int i = 0; i < sleepPanel.getChildCount(); i++) {
            // Each child must be a TextView whose tag is a String of digits, or the parse or cast
            // throws. Example: the tag "1800" sets the label to that child's text and sends 1800;
            // the tag "0" puts back "定时".
            sleepPanel.getChildAt(i).setOnClickListener(v -> {
                sleepPanel.setVisibility(GONE);
                long seconds = Long.parseLong((String) v.getTag());
                sleepView.setText(seconds == 0 ? "定时" : ((TextView) v).getText());
                if (playTimeListener != null) {
                    playTimeListener.onPlayTimeChanged(seconds);
                }
            });
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only when the drag ends. The progress is in milliseconds because the max
                // is the duration in ms; for example 90500 seeks to 90500 and reports onSeek(90,
                // duration / 1000).
                if (prepared) {
                    mediaPlayer.seekTo(bar.getProgress());
                    if (seekListener != null) {
                        seekListener.onSeek(bar.getProgress() / 1000, getDuration() / 1000);
                    }
                }
            }
        });
    }

    public ZPlayer setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Plays url from startMs (milliseconds) as soon as it is prepared.
     */
    public void play(String url, final int startMs) {
        // Releasing first stops the old tick and frees the old player, and prepared is false until
        // the new one is ready.
        release();
        this.url = url;
        playWhenReady = true;
        mediaPlayer = new MediaPlayer();
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        // Seeking comes before start, so playback begins at startMs; a startMs of 0 or less skips
        // the seek. The tick is posted only here, and release removes it again on the next play.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (startMs > 0) {
                mp.seekTo(startMs);
            }
            if (playWhenReady) {
                mp.start();
            }
            seekBar.setMax(mp.getDuration());
            refreshState();
            handler.post(progressTick);
            if (stateListener != null) {
                stateListener.onInitComplete();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Clearing the intent makes the label show play, so the next toggle calls start.
            playWhenReady = false;
            refreshState();
            if (completion != null) {
                completion.run();
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(what, extra);
            }
            // Returning false leaves the info event marked as not handled by this listener.
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo(width, height));
        // If setDataSource or prepareAsync throws, the error is only logged; prepared stays false,
        // so the guarded calls do nothing.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("ZPlayer", "cannot play " + url, e);
        }
        // Updates the labels and quality marks for the new url at once, before preparation ends.
        refreshState();
    }

    public void start() {
        playWhenReady = true;
        // Before preparation this only records the intent, and the prepared callback does the
        // start.
        if (prepared) {
            mediaPlayer.start();
        }
        refreshState();
    }

    private void pause() {
        playWhenReady = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        refreshState();
    }

    private void togglePlay() {
        // Works from the intent rather than isPlaying, so a tap during preparation cancels the
        // start that was pending.
        if (playWhenReady) {
            pause();
        } else {
            start();
        }
    }

    private void switchQuality(String target) {
        // A null target or the current url does nothing. Otherwise play restarts at the current
        // position; for example, at 125000 ms on bq, tapping 高清 calls play(highUrl, 125000).
        // Before preparation the position is 0, so it starts from the beginning.
        if (target != null && !target.equals(url)) {
            play(target, getCurrentPosition());
        }
    }

    private void release() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        // false and 0 before preparation, so callers never reach an unprepared MediaPlayer through
        // these.
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Shows the play/pause state and marks the quality being played.
     */
    public void refreshState() {
        // The label follows the intent; the center control copies the same text.
        playView.setText(playWhenReady ? "暂停" : "播放");
        centerView.setText(playView.getText());
        int theme = ContextCompat.getColor(getContext(), R.color.colorTheme);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        // The quality whose url equals the current one is drawn in the theme color; a null url
        // marks neither.
        bqView.setTextColor(url != null && url.equals(bqUrl) ? theme : white);
        highView.setTextColor(url != null && url.equals(highUrl) ? theme : white);
    }

    public void setBqUrl(String bqUrl) {
        this.bqUrl = bqUrl;
    }

    public void setHighUrl(String highUrl) {
        this.highUrl = highUrl;
    }

    /**
     * Which quality choices show: 1 标清 only, 2 高清 only, 3 both.
     */
    public void setQingxiDuView(int qualities) {
        // Each bit shows one choice, so 3 (1|2) shows both and 0 hides both.
        bqView.setVisibility((qualities & 1) != 0 ? VISIBLE : GONE);
        highView.setVisibility((qualities & 2) != 0 ? VISIBLE : GONE);
    }

    public ZPlayer setPlayList(List<ZYPlayerListBean> list) {
        playList = list;
        listRows.removeAllViews();
        // Rows follow the list's order, but a tap reports the bean's postion, not the row index.
        for (final ZYPlayerListBean bean : list) {
            TextView row = (TextView) inflate(getContext(), R.layout.item_zplayer_list, null);
            row.setText(bean.getLessonName());
            row.setOnClickListener(v -> {
                listPanel.setVisibility(GONE);
                if (playlistSelectListener != null) {
                    playlistSelectListener.onPlaylistSelected(bean.getPostion());
                }
            });
            listRows.addView(row);
        }
        // Colors the new rows from the recod flags the beans already carry.
        markPlaylist();
        return this;
    }

    /**
     * Marks the playlist entry at position as the one playing.
     */
    public void setPlaySelect(int position) {
        // Matches by postion, not by index; if nothing matches, every entry is unmarked, and if
        // postions repeat, all of the matching entries are marked.
        for (ZYPlayerListBean bean : playList) {
            bean.setRecod(bean.getPostion() == position);
        }
        markPlaylist();
        if (stateListener != null) {
            stateListener.onSelectionChanged(position);
        }
    }

    private void markPlaylist() {
        // Row i is paired with playList.get(i), which holds because setPlayList builds the rows
        // from that same list.
        for (int i = 0; i < listRows.getChildCount(); i++) {
            ((TextView) listRows.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    playList.get(i).isRecod() ? R.color.colorTheme : R.color.white));
        }
    }

    public ZPlayer setShowNavIcon(boolean show) {
        backView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ZPlayer setShowTopControl(boolean show) {
        topBar.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ZPlayer setShowCenterControl(boolean show) {
        centerView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * The player has no download control of its own (lessons download from the screen's list),
     * so there is nothing to show or hide.
     */
    public ZPlayer setShowDownload(boolean show) {
        return this;
    }

    /**
     * The player takes no touch gestures on the video; the setter keeps its callers' chain.
     */
    public ZPlayer setSupportGesture(boolean support) {
        return this;
    }

    /**
     * The player has one play mode; the setter keeps its callers' chain.
     */
    public ZPlayer setPlayMode(int mode) {
        return this;
    }

    /**
     * Full screen only: the player opens in full screen and back does not leave it.
     */
    public ZPlayer setFullScreenOnly(boolean only) {
        // Passing false only clears the flag; it does not leave full screen.
        fullScreenOnly = only;
        if (only) {
            setFullScreen(true);
        }
        return this;
    }

    /**
     * "fitXY" stretches the video over the player; any other value keeps its aspect ratio.
     */
    public ZPlayer setScaleType(String scaleType) {
        // null counts as not "fitXY", because the check calls equals on the literal.
        this.scaleType = scaleType;
        return this;
    }

    /**
     * The player's size out of full screen in pixels; 0 keeps the layout's size.
     */
    public ZPlayer setPlayerSize(int width, int height) {
        // The width goes straight into the layout params, so the view must already have them. The
        // height is kept in playerHeight so that full screen still overrides it.
        if (width > 0) {
            getLayoutParams().width = width;
        }
        if (height > 0) {
            playerHeight = height;
        }
        applySize();
        return this;
    }

    private void fitVideo(int width, int height) {
        LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        // It scales by the smaller ratio so the whole video fits. Example: a 1080x720 player with
        // 1280x720 video gives min(0.84375, 1.0), so the surface is 1080x607. An unmeasured view
        // or a zero video size stays MATCH_PARENT.
        if (!"fitXY".equals(scaleType) && width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
            params.width = (int) (width * scale);
            params.height = (int) (height * scale);
        }
        surfaceView.setLayoutParams(params);
    }

    private void setFullScreen(boolean full) {
        // fullScreen is set before the orientation request, so if onConfigurationChanged follows,
        // it finds the state already matching and does not call back in.
        fullScreen = full;
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        applySize();
        fullView.setText(full ? "退出全屏" : "全屏");
        // Called on every setFullScreen, even when the state did not change, as happens when
        // setFullScreenOnly(true) runs during full screen.
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreenChanged(full);
        }
    }

    private void applySize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (playerHeight == 0) {
            // The layout's own height, kept for leaving full screen.
            playerHeight = params.height;
        }
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeight;
        setLayoutParams(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A device rotation switches full screen only when the orientation and the state differ
        // and the listener does not lock landscape.
        if (landscape != fullScreen && (stateListener == null || !stateListener.isLandscapeLocked())) {
            setFullScreen(landscape);
        }
    }

    /**
     * Leaves full screen if it can; true when it did, so the screen stays.
     */
    public boolean onBackPressed() {
        // Returns false in full-screen-only mode, so the host handles back itself.
        if (fullScreen && !fullScreenOnly) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    public void onResume() {
        // Registers again because the screen unregisters in onPause.
        if (networkListenerEnabled && stateListener != null) {
            NetworkStateManager.getInstance().register(getContext(), stateListener);
        }
        if (resumeOnResume) {
            resumeOnResume = false;
            start();
        }
    }

    public void onPause() {
        // The intent must be read before pause clears it.
        resumeOnResume = playWhenReady;
        pause();
    }

    public void onDestroy() {
        // Frees the player and stops the tick; NetworkStateManager is unregistered for this
        // context.
        release();
        NetworkStateManager.getInstance().unregister(getContext());
    }

    /**
     * Network changes go to the state listener while the screen is shown (the screen unregisters
     * itself in onPause).
     */
    public ZPlayer setNetworkListenerEnabled(boolean enabled) {
        networkListenerEnabled = enabled;
        // Registers the state listener set at this moment, so setPlayerStateListener must come
        // first or no registration happens here.
        if (enabled && stateListener != null) {
            NetworkStateManager.getInstance().register(getContext(), stateListener);
        }
        return this;
    }

    public ZPlayer setPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
        return this;
    }

    public ZPlayer setPlayerProgressListener(PlayerProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public ZPlayer setOnPlayTimeListener(PlayTimeListener listener) {
        playTimeListener = listener;
        return this;
    }

    public ZPlayer setOnPlaylistSelectListener(PlaylistSelectListener listener) {
        playlistSelectListener = listener;
        return this;
    }

    public ZPlayer setOnCompletion(Runnable completion) {
        this.completion = completion;
        return this;
    }

    public ZPlayer setOnVideoSizeListener(PlayerVideoSizeListener listener) {
        videoSizeListener = listener;
        return this;
    }

    public ZPlayer setOnSeekListener(PlayerSeekListener listener) {
        seekListener = listener;
        return this;
    }

    public ZPlayer setOnFullscreenListener(PlayerFullscreenListener listener) {
        fullscreenListener = listener;
        return this;
    }

    /**
     * Minutes do not wrap into hours: 65400 ms gives "01:05", and 3725000 ms gives "62:05".
     */
    private static String format(int ms) {
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The screen's answers to the player; the network events come while it is registered.
     */
    public interface PlayerStateListener extends NetworkStateManager.NetworkListener {
        void onInitComplete();

        void onSelectionChanged(int index);

        boolean isLandscapeLocked();

        boolean isFullScreenLocked();
    }

    public interface PlayerProgressListener {
        /**
         * The position in seconds, once a second while playing.
         */
        void onSeekTime(int seconds);
    }

    public interface PlayTimeListener {
        /**
         * The chosen sleep time in seconds; 0 turns it off.
         */
        void onPlayTimeChanged(long seconds);
    }

    /**
     * The player's info events (what, extra), e.g. 3 when the video starts rendering.
     */
    public interface PlayerVideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface PlayerSeekListener {
        /**
         * Both values are whole seconds, cut down from milliseconds.
         */
        void onSeek(int seconds, int durationSeconds);
    }

    public interface PlayerFullscreenListener {
        /**
         * true after entering full screen and false after leaving it.
         */
        void onFullscreenChanged(boolean isFullscreen);
    }
}
