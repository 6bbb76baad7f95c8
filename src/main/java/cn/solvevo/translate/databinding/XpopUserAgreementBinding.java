/*
 * Binds the user-agreement dialog layout and exposes its confirm button, exit button and content
 * text. inflate creates the tree and bind resolves the three children by id, in order. bind throws
 * on the first missing child, so a returned instance always has all three views.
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

public final class XpopUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView content;

  /**
   * Reached only after bind has found every child, so none of these references is null.
   */
  private XpopUserAgreementBinding(@NonNull LinearLayout root, @NonNull TextView confirmButton,
      @NonNull TextView exitButton, @NonNull TextView content) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.exitButton = exitButton;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static XpopUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the binding wrap the dialog's own root. Attaching it
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.xpop_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopUserAgreementBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Confirm is checked first, then exit, then content, and that order fixes which id a failure
      // names.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new XpopUserAgreementBinding((LinearLayout) rootView, confirmButton, exitButton,
          content);
    }
    // The failing lookup's id is turned into its resource name. For example, a layout that lacks
    // tv_content but has both buttons produces a message naming tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
