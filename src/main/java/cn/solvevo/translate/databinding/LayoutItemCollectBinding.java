/*
 * Binds the layout_item_collect layout: a RelativeLayout root holding a collect button and source
 * and target text views. Both inflate overloads end in bind, which looks up the three children in
 * order, uses the root itself as itemLayout and throws for the first child it cannot find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutItemCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCollect;

  /**
   * The same object as the root view, not a child found by ID, so it and getRoot refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvItemSourceStr;

  @NonNull
  public final TextView tvItemTargetStr;

  private LayoutItemCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCollect, @NonNull RelativeLayout itemLayout,
      @NonNull TextView tvItemSourceStr, @NonNull TextView tvItemTargetStr) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.itemLayout = itemLayout;
    this.tvItemSourceStr = tvItemSourceStr;
    this.tvItemTargetStr = tvItemTargetStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCollectBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view; without
      // btn_collect, id stays R.id.btn_collect.
      id = R.id.btn_collect;
      AppCompatImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      // Cast, not looked up, so this step cannot break out, but it throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      // Reached only when all three lookups returned views; rootView is passed twice, as root and
      // as itemLayout.
      return new LayoutItemCollectBinding((RelativeLayout) rootView, btnCollect, itemLayout,
          tvItemSourceStr, tvItemTargetStr);
    }
    // Resolves the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
