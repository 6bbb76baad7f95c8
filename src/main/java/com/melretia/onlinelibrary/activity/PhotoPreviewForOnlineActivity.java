/*
 * actionStart packs the photo list and an index into the Intent. onCreate builds a black
 * full-screen ImageView in code and loads the chosen photo's path with Glide.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melretia.onlinelibrary.Entities.PhotoEntity;

import java.util.ArrayList;

/** Shows one photo of the chat full screen; a tap closes it. */
public class PhotoPreviewForOnlineActivity extends AppCompatActivity {

    public static void actionStart(Activity activity, ArrayList<PhotoEntity> photos, int position) {
        Intent intent = new Intent(activity, PhotoPreviewForOnlineActivity.class);
        // PhotoEntity is Serializable, so the ArrayList goes in as a Serializable extra and is
        // read back with getSerializableExtra.
        intent.putExtra("photos", photos);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) getIntent().getSerializableExtra("photos");
        // Defaults to 0, the first photo, when no position was sent.
        int position = getIntent().getIntExtra("position", 0);
        // A missing list, or an index at or past its size, loads nothing and leaves the black
        // view.
        if (photos != null && position < photos.size()) {
            Glide.with(this).load(photos.get(position).getPath()).into(image);
        }
    }
}
