/*
 * Wraps the setting-item layout so callers reach its icon, trailing arrow, name text and
 * right-hand text without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id in a fixed order and stops at the first one that is absent.
 * bind can also be called directly on a tree that is already inflated. The instance only holds
 * references to views, so it is valid only as long as those views are in use.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRightStr;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so no field is ever
   * null.
   */
  private LayoutItemSettingBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
      @NonNull ImageView rightArrow, @NonNull RelativeLayout container,
      @NonNull TextView itemName, @NonNull TextView itemRightStr) {
    this.root = root;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.container = container;
    this.itemName = itemName;
    this.itemRightStr = itemRightStr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent. When
    // attaching, the root is added here by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSettingBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_icon;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The root itself serves as the container, so container and root are the same view. If the
      // root is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_item_right_str;
      TextView itemRightStr = ViewBindings.findChildViewById(rootView, id);
      if (itemRightStr == null) {
        break missingId;
      }

      return new LayoutItemSettingBinding((RelativeLayout) rootView, icon, rightArrow, container,
          itemName, itemRightStr);
    }
    // id still holds the lookup that failed. For example, if the icon is found but iv_right_arrow
    // is not, the message names iv_right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
