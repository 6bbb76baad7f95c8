/*
 * Wraps one inflated list-item layout and gives typed access to its six named children: three
 * image buttons, a linear container and two text views. Both inflate overloads end in bind, which
 * looks each child up by ID in a fixed order and either builds the binding or throws on the first
 * one it cannot find. After that the object holds only final references, so callers read its
 * fields instead of searching the view tree again.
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
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after all lookups succeeded.
 */
public final class LayoutItemAudioChildType1Binding implements ViewBinding {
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

  private LayoutItemAudioChildType1Binding(@NonNull RelativeLayout rootView,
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
    // Hands back the same RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutItemAudioChildType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAudioChildType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root,
    // while attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_item_audio_child_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a child is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemAudioChildType1Binding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Each ID goes into id before its lookup so that after a break id still names the view not
      // found; if only btn_item_copy is absent, the first lookup passes and id ends as
      // R.id.btn_item_copy.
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

      // Reached only when all six lookups returned a view.
      return new LayoutItemAudioChildType1Binding((RelativeLayout) rootView, btnItemCollect,
          btnItemCopy, btnItemPlay, llAudioText, tvItemSourceStr, tvItemTargetStr);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
