/*
 * getPlayTime returns at once, and DurationCallback is the only way the result comes back; it runs
 * later even when reading fails.
 */
package com.melretia.onlinelibrary.Utils;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class PlayUtils {
    public interface DurationCallback {
        void duration(String duration);
    }

    /** Reads a video's duration (ms, as text; empty if unreadable) off the main thread and reports it on the main thread. */
    public static void getPlayTime(String path, DurationCallback callback) {
        new Thread(() -> {
            String duration = "";
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // Paths starting with http use the overload that takes request headers (here an
                // empty map), which reads a network URL; other paths are opened locally.
                if (path != null && path.startsWith("http")) {
                    mmr.setDataSource(path, new HashMap<>());
                } else {
                    mmr.setDataSource(path);
                }
                String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = d;
            } catch (Exception ignored) {
            } finally {
                // release has its own try, so a failure there cannot skip the callback.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
            String result = duration;
            new Handler(Looper.getMainLooper()).post(() -> callback.duration(result));
        }).start();
    }
}
