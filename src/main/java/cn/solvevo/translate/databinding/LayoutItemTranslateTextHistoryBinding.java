/*
 * Gives a history list row typed access to its collect icon and its source and translated texts.
 * inflate builds the row and bind resolves the children by id, stopping at the first missing one.
 * A row can also be bound from a tree that was inflated elsewhere.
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

public final class LayoutItemTranslateTextHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dstText;

  @NonNull
  public final TextView srcText;

  /**
   * Reached only from bind, once all three child lookups have returned non-null views.
   */
  private LayoutItemTranslateTextHistoryBinding(@NonNull LinearLayout root,
      @NonNull ImageView collectIcon, @NonNull LinearLayout container, @NonNull TextView dstText,
      @NonNull TextView srcText) {
    this.root = root;
    this.collectIcon = collectIcon;
    this.container = container;
    this.dstText = dstText;
    this.srcText = srcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemTranslateTextHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTranslateTextHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout params while the row's own root is still
    // returned. Attaching afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_translate_text_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTranslateTextHistoryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_translate_collect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      // container is the root cast to LinearLayout, so it and getRoot return the same object. A
      // root of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run collect icon, then destination, then source, and that order decides which id
      // is reported when more than one is missing.
      id = R.id.tv_translate_dst;
      TextView dstText = ViewBindings.findChildViewById(rootView, id);
      if (dstText == null) {
        break missingId;
      }

      id = R.id.tv_translate_src;
      TextView srcText = ViewBindings.findChildViewById(rootView, id);
      if (srcText == null) {
        break missingId;
      }

      return new LayoutItemTranslateTextHistoryBinding((LinearLayout) rootView, collectIcon,
          container, dstText, srcText);
    }
    // For example, if iv_translate_collect is found but tv_translate_dst is missing, the exception
    // names tv_translate_dst and the source lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
