/*
 * mActivity is set to this before setContentView, so getLayoutId, initView and initData may all
 * read it. initData runs after initView and can use the views it found.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** The chat library's base screen: sets the layout, then initView, then initData. */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
