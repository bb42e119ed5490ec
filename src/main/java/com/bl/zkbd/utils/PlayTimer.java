package com.bl.zkbd.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the seconds since start() on the main thread and tells each tick (1, 2, 3...) to its
 * listener. stop() ends the count; the next start() counts from 1 again.
 */
public class PlayTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener listener;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            handler.postDelayed(this, 1000);
            if (listener != null) {
                listener.onPlayProgress(seconds);
            }
        }
    };

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        seconds = 0;
    }

    public void release() {
        stop();
        listener = null;
    }

    public interface TimerListener {
        void onPlayProgress(int seconds);
    }
}
