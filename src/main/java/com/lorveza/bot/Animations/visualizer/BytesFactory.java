package com.lorveza.bot.Animations.visualizer;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Feeds a visualizer with wave bytes while no real audio buffer is at hand: once started it hands
 * a fresh buffer of random bytes to its listener every frame until stopped.
 */
public class BytesFactory {

    public interface BytesListener {
        void onBytes(byte[] bytes);
    }

    private static final int FRAME_MS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final BytesListener listener;
    private final int size;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            byte[] bytes = new byte[size];
            random.nextBytes(bytes);
            listener.onBytes(bytes);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public BytesFactory(int size, BytesListener listener) {
        this.size = size;
        this.listener = listener;
    }

    /** Starting twice keeps a single stream of frames. */
    public void startGenerator() {
        if (!running) {
            running = true;
            handler.post(frame);
        }
    }

    public void stopGenerator() {
        running = false;
        handler.removeCallbacks(frame);
    }
}
