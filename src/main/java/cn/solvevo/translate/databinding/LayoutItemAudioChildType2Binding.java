/*
 * Binds the same six children as LayoutItemAudioChildType1Binding (collect, copy and play buttons,
 * a text container and source and target text views), but inflates layout_item_audio_child_type_2.
 * Both inflate overloads end in bind, which checks the children in a fixed order and either
 * returns a binding whose final fields hold them or throws for the first one missing.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

/**
 * Instances come only from bind through the private constructor, so every public field is set and
 * non-null.
 */
public final class LayoutItemAudioChildType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnItemCollect;

  @NonNull
  public final AppCompatImageView btnItemCopy;

  @NonNull
  public final AppCompatImageView btnItemPlay;

  @NonNull
  public final LinearLayout llAudioText;

  @NonNull
  public final TextView tvItemSourceStr;

  @NonNull
  public final TextView tvItemTargetStr;

  private LayoutItemAudioChildType2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnItemCollect, @NonNull AppCompatImageView btnItemCopy,
      @NonNull AppCompatImageView btnItemPlay, @NonNull LinearLayout llAudioText,
      @NonNull TextView tvItemSourceStr, @NonNull TextView tvItemTargetStr) {
    this.rootView = rootView;
    this.btnItemCollect = btnItemCollect;
    this.btnItemCopy = btnItemCopy;
    this.btnItemPlay = btnItemPlay;
    this.llAudioText = llAudioText;
    this.tvItemSourceStr = tvItemSourceStr;
    this.tvItemTargetStr = tvItemTargetStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAudioChildType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAudioChildType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that addView below can be made conditional; the parent
    // still supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_audio_child_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failing bind still leaves the root attached when attachToParent was true, since addView
    // has already run.
    return bind(root);
  }

  @NonNull
  public static LayoutItemAudioChildType2Binding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps, after a break, the ID of the first child not found; a
      // layout lacking both ll_audio_text and tv_item_target_str reports ll_audio_text, the
      // earlier of the two.
      id = R.id.btn_item_collect;
      AppCompatImageView btnItemCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCollect == null) {
        break missingId;
      }

      id = R.id.btn_item_copy;
      AppCompatImageView btnItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCopy == null) {
        break missingId;
      }

      id = R.id.btn_item_play;
      AppCompatImageView btnItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnItemPlay == null) {
        break missingId;
      }

      id = R.id.ll_audio_text;
      LinearLayout llAudioText = ViewBindings.findChildViewById(rootView, id);
      if (llAudioText == null) {
        break missingId;
      }

      id = R.id.tv_item_source_str;
      TextView tvItemSourceStr = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSourceStr == null) {
        break missingId;
      }

      id = R.id.tv_item_target_str;
      TextView tvItemTargetStr = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTargetStr == null) {
        break missingId;
      }

      // Runs only after all six lookups found their views.
      return new LayoutItemAudioChildType2Binding((RelativeLayout) rootView, btnItemCollect,
          btnItemCopy, btnItemPlay, llAudioText, tvItemSourceStr, tvItemTargetStr);
    }
    // Resolves the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
