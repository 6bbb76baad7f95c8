/*
 * Binds the layout_item_member_store layout: a LinearLayout root with three text views for name,
 * price and remark. Both inflate overloads end in bind, which reuses the root as storeLayout,
 * looks up the three text views in order and throws for the first one it cannot find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutItemMemberStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, so it and getRoot return one object.
   */
  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvMemberRemark;

  private LayoutItemMemberStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout storeLayout, @NonNull TextView tvMemberName,
      @NonNull TextView tvMemberPrice, @NonNull TextView tvMemberRemark) {
    this.rootView = rootView;
    this.storeLayout = storeLayout;
    this.tvMemberName = tvMemberName;
    this.tvMemberPrice = tvMemberPrice;
    this.tvMemberRemark = tvMemberRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMemberStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMemberStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attaching stays manual; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_item_member_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static LayoutItemMemberStoreBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Cast before any ID is stored; a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view exception.
      LinearLayout storeLayout = (LinearLayout) rootView;

      // id holds each ID before its lookup so that a break reports the right one; with
      // tv_member_price and tv_member_remark both absent, the message names tv_member_price.
      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_price;
      TextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_remark;
      TextView tvMemberRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRemark == null) {
        break missingId;
      }

      // Reached only when all three text views were found.
      return new LayoutItemMemberStoreBinding((LinearLayout) rootView, storeLayout, tvMemberName,
          tvMemberPrice, tvMemberRemark);
    }
    // Resolves the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
