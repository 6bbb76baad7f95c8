/*
 * Binds the layout_item_main_history layout: a LinearLayout root holding two copy buttons and two
 * text views, one pair for the source and one for the destination. Both inflate overloads end in
 * bind, which looks up the four children in a fixed order, reuses the root as historyLayout and
 * throws for the first child it cannot find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

/**
 * Built only through bind and the private constructor, so every field is set and non-null.
 */
public final class LayoutItemMainHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTranslateDstCopy;

  @NonNull
  public final ImageView btnTranslateSrcCopy;

  /**
   * The root view itself, not a separate child, so it and getRoot are one object.
   */
  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView tvTranslateDst;

  @NonNull
  public final TextView tvTranslateSrc;

  private LayoutItemMainHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTranslateDstCopy, @NonNull ImageView btnTranslateSrcCopy,
      @NonNull LinearLayout historyLayout, @NonNull TextView tvTranslateDst,
      @NonNull TextView tvTranslateSrc) {
    this.rootView = rootView;
    this.btnTranslateDstCopy = btnTranslateDstCopy;
    this.btnTranslateSrcCopy = btnTranslateSrcCopy;
    this.historyLayout = historyLayout;
    this.tvTranslateDst = tvTranslateDst;
    this.tvTranslateSrc = tvTranslateSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_main_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has run, a missing child still leaves the root attached to parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static LayoutItemMainHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Each ID goes into id before its lookup, so after a break id names the first view not
      // found; with only tv_translate_src absent, the first three lookups pass and id ends as
      // R.id.tv_translate_src.
      id = R.id.btn_translate_dst_copy;
      ImageView btnTranslateDstCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateDstCopy == null) {
        break missingId;
      }

      id = R.id.btn_translate_src_copy;
      ImageView btnTranslateSrcCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateSrcCopy == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break out; a root that is not a LinearLayout throws
      // ClassCastException here, after both buttons were found.
      LinearLayout historyLayout = (LinearLayout) rootView;

      id = R.id.tv_translate_dst;
      TextView tvTranslateDst = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateDst == null) {
        break missingId;
      }

      id = R.id.tv_translate_src;
      TextView tvTranslateSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSrc == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new LayoutItemMainHistoryBinding((LinearLayout) rootView, btnTranslateDstCopy,
          btnTranslateSrcCopy, historyLayout, tvTranslateDst, tvTranslateSrc);
    }
    // Resolves the ID to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
