/*
 * Wraps CountDownTimer so a countdown can stop and resume: each tick saves the time left, pause
 * cancels and drops the timer, and createTimer builds a fresh one from the saved remainder, which
 * start then runs. createTimer must come before start, since start does nothing without a timer.
 */
package com.quatatix.vivatb.widget;

import android.os.CountDownTimer;

/**
 * A countdown that can be paused: createTimer and start go on from the time left.
 */
public class SkipTimer {

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long interval;
    private long remaining;
    private TimerListener timerListener;
    private CountDownTimer timer;

    public SkipTimer(long totalMillis, long intervalMillis) {
        remaining = totalMillis;
        interval = intervalMillis;
    }

    public void setTimerListener(TimerListener listener) {
        timerListener = listener;
    }

    public void createTimer() {
        pause();
        timer = new CountDownTimer(remaining, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This saved remainder is what resumes: paused with 3200 ms left, the next
                // createTimer counts 3200 ms.
                remaining = millisUntilFinished;
                if (timerListener != null) {
                    timerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                remaining = 0;
                if (timerListener != null) {
                    timerListener.onFinish();
                }
            }
        };
    }

    public void start() {
        if (timer != null) {
            timer.start();
        }
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void cancel() {
        pause();
        // Unlike pause, cancel also drops the listener, so a later timer built by createTimer
        // reports nothing.
        timerListener = null;
    }
}
