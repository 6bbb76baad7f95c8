/*
 * Binds the audio translation layout: it inflates or accepts a LinearLayout root, then resolves
 * five required child views by id and keeps them in public final fields. Both inflate overloads
 * lead into bind, so every instance holds all five references non-null. A missing view stops
 * construction with a NullPointerException that names its id.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;
import cn.solvevo.translate.ui.view.LanguageView;

import com.drake.brv.PageRefreshLayout;

public final class ActivityTranslateAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnLeftAudio;

  @NonNull
  public final AppCompatImageView btnRightAudio;

  @NonNull
  public final LanguageView languageView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  private ActivityTranslateAudioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnLeftAudio, @NonNull AppCompatImageView btnRightAudio,
      @NonNull LanguageView languageView, @NonNull PageRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvList) {
    this.rootView = rootView;
    this.btnLeftAudio = btnLeftAudio;
    this.btnRightAudio = btnRightAudio;
    this.languageView = languageView;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attach set to false lets the parent supply layout
    // params for the root without adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_translate_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_left_audio;
      // findChildViewById searches the root's descendants, not the root itself, and infers the
      // target type, so an id on a different view class fails here with ClassCastException rather
      // than returning null.
      AppCompatImageView btnLeftAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftAudio == null) {
        break missingId;
      }

      id = R.id.btn_right_audio;
      AppCompatImageView btnRightAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRightAudio == null) {
        break missingId;
      }

      id = R.id.language_view;
      LanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the return skips the error code after the
      // labeled block.
      return new ActivityTranslateAudioBinding((LinearLayout) rootView, btnLeftAudio,
          btnRightAudio, languageView, refreshLayout, rlvList);
    }
    // Example: if both btn_left_audio and rlv_list are absent, only btn_left_audio is named,
    // because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
