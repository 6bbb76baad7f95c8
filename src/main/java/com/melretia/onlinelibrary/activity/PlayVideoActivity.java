/*
 * Full-screen video player: actionStart passes a local path or URL under the extra "path".
 * onCreate builds a black frame around a centred VideoView with the system media controls, then
 * starts playback at once.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Plays one video of the chat, local path or URL, with the standard controls. */
public class PlayVideoActivity extends AppCompatActivity {

    /**
     * The extra key "path" must match the one onCreate reads back.
     */
    public static void actionStart(Activity activity, String path) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        // Full width with wrapped height, centred, so the video sits letterboxed on the black
        // background.
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("path"));
        video.start();
    }
}
