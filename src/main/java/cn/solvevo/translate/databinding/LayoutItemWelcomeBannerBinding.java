/*
 * Binds the welcome banner page layout and exposes its two images, a content image and a title
 * image. inflate creates the tree and bind checks both children by id before building the
 * instance. If either child is absent, bind throws instead of returning a partial binding.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutItemWelcomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final AppCompatImageView titleImage;

  /**
   * Private so that every instance comes from bind with both images resolved.
   */
  private LayoutItemWelcomeBannerBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView contentImage, @NonNull AppCompatImageView titleImage) {
    this.root = root;
    this.contentImage = contentImage;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemWelcomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that inflate can return the binding for the
    // layout's own root. The manual addView then relies on parent being non-null.
    View root = inflater.inflate(R.layout.layout_item_welcome_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemWelcomeBannerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_banner_content;
      // The content image is looked up before the title, so if both are missing the error names
      // the content id.
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_banner_title;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // Unlike the other bindings, this root is not exposed as a separate field. A
      // non-LinearLayout root makes the cast throw ClassCastException.
      return new LayoutItemWelcomeBannerBinding((LinearLayout) rootView, contentImage, titleImage);
    }
    // id is the one from the step that broke out, either iv_banner_content or iv_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
