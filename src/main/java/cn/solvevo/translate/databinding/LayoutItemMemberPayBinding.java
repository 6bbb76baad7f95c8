/*
 * Binds the layout_item_member_pay layout: a LinearLayout root with a pay icon, a selection image
 * and a name text view. Both inflate overloads end in bind, which looks up the three children in a
 * fixed order, reuses the root as payLayout and throws for the first one missing.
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

public final class LayoutItemMemberPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final ImageView ivPaySelect;

  /**
   * The same object as the root view, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView tvPayName;

  private LayoutItemMemberPayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPayIcon, @NonNull ImageView ivPaySelect,
      @NonNull LinearLayout payLayout, @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.ivPayIcon = ivPayIcon;
    this.ivPaySelect = ivPaySelect;
    this.payLayout = payLayout;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below then needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a failed bind can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemMemberPayBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report the right view; without iv_pay_select,
      // id ends as R.id.iv_pay_select.
      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay_select;
      ImageView ivPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPaySelect == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out, but a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout payLayout = (LinearLayout) rootView;

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // Reached only when the three lookups all succeeded.
      return new LayoutItemMemberPayBinding((LinearLayout) rootView, ivPayIcon, ivPaySelect,
          payLayout, tvPayName);
    }
    // Converts the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
