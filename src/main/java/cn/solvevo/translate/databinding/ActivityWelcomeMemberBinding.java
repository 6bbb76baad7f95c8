/*
 * Binds the member welcome screen, which combines platform widgets, two RecyclerViews and two
 * third-party views, a TitleBar and a Banner. inflate builds the tree under an optional parent and
 * always ends in bind. Bind resolves nine children in a fixed order and passes them, with the
 * RelativeLayout root, to the private constructor. Callers reach each widget through the public
 * final fields, and an instance exists only when all nine were found.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

public final class ActivityWelcomeMemberBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, the type bind casts the given view to.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CheckBox cbMemberProtocol;

  @NonNull
  public final LinearLayout llMemberProtocol;

  @NonNull
  public final LinearLayout llRootMember;

  @NonNull
  public final RecyclerView rlvPayList;

  @NonNull
  public final RecyclerView rlvStoreList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMemberProtocol;

  @NonNull
  public final Banner welcomeBanner;

  /**
   * Private: bind is the only caller, so no field can be null.
   */
  private ActivityWelcomeMemberBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton btnNext,
      @NonNull CheckBox cbMemberProtocol, @NonNull LinearLayout llMemberProtocol,
      @NonNull LinearLayout llRootMember, @NonNull RecyclerView rlvPayList,
      @NonNull RecyclerView rlvStoreList, @NonNull TitleBar titleBar,
      @NonNull TextView tvMemberProtocol, @NonNull Banner welcomeBanner) {
    this.root = root;
    this.btnNext = btnNext;
    this.cbMemberProtocol = cbMemberProtocol;
    this.llMemberProtocol = llMemberProtocol;
    this.llRootMember = llRootMember;
    this.rlvPayList = rlvPayList;
    this.rlvStoreList = rlvStoreList;
    this.titleBar = titleBar;
    this.tvMemberProtocol = tvMemberProtocol;
    this.welcomeBanner = welcomeBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelcomeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; with it set the inflater would return the
    // parent, so attaching is done by addView and bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_welcome_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Exits early with id set to the first missing view; e.g. if only tv_member_protocol and
    // welcome_banner are absent, id holds tv_member_protocol when the block is left.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_member_protocol;
      CheckBox cbMemberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbMemberProtocol == null) {
        break missingId;
      }

      id = R.id.ll_member_protocol;
      LinearLayout llMemberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llMemberProtocol == null) {
        break missingId;
      }

      id = R.id.ll_root_member;
      LinearLayout llRootMember = ViewBindings.findChildViewById(rootView, id);
      if (llRootMember == null) {
        break missingId;
      }

      id = R.id.rlv_pay_list;
      RecyclerView rlvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rlvPayList == null) {
        break missingId;
      }

      id = R.id.rlv_store_list;
      RecyclerView rlvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rlvStoreList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The lookup's type comes from the variable, so a view of another class under title_bar
      // throws ClassCastException here rather than being reported as missing.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_member_protocol;
      TextView tvMemberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProtocol == null) {
        break missingId;
      }

      id = R.id.welcome_banner;
      Banner welcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a RelativeLayout.
      return new ActivityWelcomeMemberBinding((RelativeLayout) rootView, btnNext, cbMemberProtocol,
          llMemberProtocol, llRootMember, rlvPayList, rlvStoreList, titleBar, tvMemberProtocol,
          welcomeBanner);
    }
    // getResourceName turns the int id back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
