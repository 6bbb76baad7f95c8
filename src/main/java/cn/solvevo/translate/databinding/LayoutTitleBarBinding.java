/*
 * Binds a layout whose root view is itself the TitleBar, so no child lookup takes place. inflate
 * creates the bar and bind wraps it, reporting both the root and the bar field as that same view.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvevo.translate.R;

import com.hjq.bar.TitleBar;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBar root;

  @NonNull
  public final TitleBar titleBar;

  private LayoutTitleBarBinding(@NonNull TitleBar root, @NonNull TitleBar titleBar) {
    this.root = root;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the bar stays the returned root; when attaching,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // The annotation does not stop callers from passing null, so this guard throws a clear
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bar is the root, so titleBar and getRoot point to one object. A root of another type
    // throws ClassCastException here.
    TitleBar titleBar = (TitleBar) rootView;

    return new LayoutTitleBarBinding((TitleBar) rootView, titleBar);
  }
}
