/*
 * Binds the photo translation layout: a LinearLayout root holding eight required views, among them
 * a CameraView, a LanguageView, image buttons and two RelativeLayout containers. bind checks them
 * one by one in a fixed order and builds the instance only after every lookup returns non-null, so
 * callers can use each public field without null checks. The inflate overloads differ only in
 * whether a parent supplies layout params and whether the root is added to it.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;
import cn.solvevo.translate.ui.view.LanguageView;

import com.otaliastudios.cameraview.CameraView;

public final class ActivityTranslatePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCameraBack;

  @NonNull
  public final AppCompatImageView btnCameraHistory;

  @NonNull
  public final AppCompatImageView btnTranslateAlbum;

  @NonNull
  public final AppCompatImageView btnTranslateTake;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final LanguageView languageView;

  @NonNull
  public final RelativeLayout rlBottomRoot;

  @NonNull
  public final RelativeLayout rlTitleBar;

  private ActivityTranslatePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCameraBack, @NonNull AppCompatImageView btnCameraHistory,
      @NonNull AppCompatImageView btnTranslateAlbum,
      @NonNull AppCompatImageView btnTranslateTake, @NonNull CameraView cameraView,
      @NonNull LanguageView languageView, @NonNull RelativeLayout rlBottomRoot,
      @NonNull RelativeLayout rlTitleBar) {
    this.rootView = rootView;
    this.btnCameraBack = btnCameraBack;
    this.btnCameraHistory = btnCameraHistory;
    this.btnTranslateAlbum = btnTranslateAlbum;
    this.btnTranslateTake = btnTranslateTake;
    this.cameraView = cameraView;
    this.languageView = languageView;
    this.rlBottomRoot = rlBottomRoot;
    this.rlTitleBar = rlTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout's own root rather than the
    // parent, which is what bind needs; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.activity_translate_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatePhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_camera_back;
      // Lookups run in the order the fields are declared; the first null jumps straight out of the
      // labeled block and leaves the later views unchecked.
      AppCompatImageView btnCameraBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraBack == null) {
        break missingId;
      }

      id = R.id.btn_camera_history;
      AppCompatImageView btnCameraHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraHistory == null) {
        break missingId;
      }

      id = R.id.btn_translate_album;
      AppCompatImageView btnTranslateAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateAlbum == null) {
        break missingId;
      }

      id = R.id.btn_translate_take;
      AppCompatImageView btnTranslateTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateTake == null) {
        break missingId;
      }

      id = R.id.camera_view;
      // The view type is inferred from the local variable, so an id placed on another view class
      // raises ClassCastException instead of the missing-view error.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.language_view;
      // The audio and text screens use the same language_view id; each binding resolves it only
      // within its own root.
      LanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_root;
      RelativeLayout rlBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomRoot == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // The root cast happens here, after all children are found, so a wrongly typed root is
      // reported only once every child exists.
      return new ActivityTranslatePhotoBinding((LinearLayout) rootView, btnCameraBack,
          btnCameraHistory, btnTranslateAlbum, btnTranslateTake, cameraView, languageView,
          rlBottomRoot, rlTitleBar);
    }
    // id still holds the failing lookup, for example rl_title_bar when only the title bar is
    // absent, because every earlier assignment passed its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
