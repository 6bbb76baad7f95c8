/*
 * Binds the photo translation result layout: a LinearLayout root, four TextView buttons and an
 * AppCompatImageView. bind resolves them in declaration order inside a labeled block and returns
 * the binding once all five are found. Otherwise it falls through and builds a
 * NullPointerException from the id that failed. Both inflate overloads pass their inflated root to
 * the same bind.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class ActivityTranslatePhotoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTranslateCopy;

  @NonNull
  public final TextView btnTranslateSave;

  @NonNull
  public final TextView btnTranslateShare;

  /**
   * Uses the btn_translate_take id that the photo screen binds as an AppCompatImageView; here it
   * must be a TextView.
   */
  @NonNull
  public final TextView btnTranslateTake;

  @NonNull
  public final AppCompatImageView ivImage;

  private ActivityTranslatePhotoResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTranslateCopy, @NonNull TextView btnTranslateSave,
      @NonNull TextView btnTranslateShare, @NonNull TextView btnTranslateTake,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.btnTranslateCopy = btnTranslateCopy;
    this.btnTranslateSave = btnTranslateSave;
    this.btnTranslateShare = btnTranslateShare;
    this.btnTranslateTake = btnTranslateTake;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatePhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatePhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_photo_result, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but this branch needs it non-null; passing null with true
      // throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatePhotoResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_translate_copy;
      // The result type comes from the variable, so btn_translate_copy must be a TextView or a
      // subclass; otherwise the assignment throws ClassCastException.
      TextView btnTranslateCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateCopy == null) {
        break missingId;
      }

      id = R.id.btn_translate_save;
      TextView btnTranslateSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateSave == null) {
        break missingId;
      }

      id = R.id.btn_translate_share;
      TextView btnTranslateShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateShare == null) {
        break missingId;
      }

      id = R.id.btn_translate_take;
      TextView btnTranslateTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateTake == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The image view is checked last, so it is reported only when all four buttons exist.
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // All five references are non-null here, which keeps the @NonNull promise on each public
      // field.
      return new ActivityTranslatePhotoResultBinding((LinearLayout) rootView, btnTranslateCopy,
          btnTranslateSave, btnTranslateShare, btnTranslateTake, ivImage);
    }
    // The message is the fixed prefix followed by the full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
