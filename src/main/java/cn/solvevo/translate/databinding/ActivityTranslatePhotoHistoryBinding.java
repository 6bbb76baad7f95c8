/*
 * Binds the photo history layout, which has a ConstraintLayout root, and resolves an ImageView, a
 * PageRefreshLayout and a RecyclerView beneath it. Instances exist only through inflate or bind.
 * bind either returns a binding with all three views set or throws naming the first absent id.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

import com.drake.brv.PageRefreshLayout;

public final class ActivityTranslatePhotoHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvHistory;

  private ActivityTranslatePhotoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull PageRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvHistory) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.rlvHistory = rlvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatePhotoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatePhotoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only affects the root's layout params; the root is added to parent below
    // only when requested.
    View root = inflater.inflate(R.layout.activity_translate_photo_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatePhotoHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageView;
      // Children are found by searching below the root, so an id set on the root itself would not
      // match.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      // This root is cast to ConstraintLayout rather than the LinearLayout used by several other
      // screens, matching the return type of getRoot.
      return new ActivityTranslatePhotoHistoryBinding((ConstraintLayout) rootView, imageView,
          refreshLayout, rlvHistory);
    }
    // Reached only after a break. For example, a layout that lacks rlv_history passes the first
    // two checks and reports rlv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
