/*
 * Binds the language-switch bar: a left and right language label plus a swap button inside a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind looks up the three children
 * in order and stops at the first missing one, naming it in a NullPointerException. Callers then
 * use the public fields to set labels and listeners.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutViewLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  @NonNull
  public final AppCompatImageView switchButton;

  @NonNull
  public final RelativeLayout container;

  /**
   * Only bind constructs this, so every field refers to a view that was actually found.
   */
  private LayoutViewLanguageSwitchBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView leftButton, @NonNull AppCompatTextView rightButton,
      @NonNull AppCompatImageView switchButton, @NonNull RelativeLayout container) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.switchButton = switchButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutViewLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached manually, so the binding wraps the layout's root
    // rather than parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewLanguageSwitchBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_language_left;
      // Lookup order is left, right, then switch, and only the first missing id is reported.
      AppCompatTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_language_right;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.btn_language_switch;
      AppCompatImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The container is the root itself, found only after the three children succeed. A root of
      // any other type makes this cast throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new LayoutViewLanguageSwitchBinding((RelativeLayout) rootView, leftButton, rightButton,
          switchButton, container);
    }
    // For example, if both language labels exist but btn_language_switch does not, the message
    // names btn_language_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
