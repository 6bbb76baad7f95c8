/*
 * Wraps the fragment_tab_two layout, whose root is a NestedScrollView and which has no children
 * bound by id. inflate builds the tree and passes the root to bind, which rejects null and casts
 * it to that scrolling type.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.solvevo.translate.R;

public final class FragmentTabTwoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  private FragmentTabTwoBinding(@NonNull NestedScrollView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and an attach request is carried out below, so bind always
    // receives the scroll view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tab_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTwoBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a NestedScrollView.
    return new FragmentTabTwoBinding((NestedScrollView) rootView);
  }
}
