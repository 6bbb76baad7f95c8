/*
 * Turns the activity_setting layout into typed view references. inflate builds the tree from
 * R.layout.activity_setting and passes the root to bind. bind finds seven child views by id and
 * gives them, with the LinearLayout root, to the private constructor. The fields give typed access
 * to two image views, two relative layouts, a RecyclerView and two text views. bind either returns
 * a complete instance or throws, naming the first id it could not find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field matches its id in snake_case, for example ivSettingVipState under
   * iv_setting_vip_state and rlvList under rlv_list.
   */
  @NonNull
  public final AppCompatImageView ivPortrait;

  @NonNull
  public final AppCompatImageView ivSettingVipState;

  @NonNull
  public final RelativeLayout rlSettingVipRoot;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserVipState;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPortrait, @NonNull AppCompatImageView ivSettingVipState,
      @NonNull RelativeLayout rlSettingVipRoot, @NonNull RelativeLayout rlUserInfo,
      @NonNull RecyclerView rlvList, @NonNull TextView tvUserName,
      @NonNull TextView tvUserVipState) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivSettingVipState = ivSettingVipState;
    this.rlSettingVipRoot = rlSettingVipRoot;
    this.rlUserInfo = rlUserInfo;
    this.rlvList = rlvList;
    this.tvUserName = tvUserName;
    this.tvUserVipState = tvUserVipState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root and not parent. The addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its id is reported below.
    int id;
    // For example, if iv_portrait is found but rl_user_info and rlv_list are both missing, id
    // holds R.id.rl_user_info when the block is left, and rlv_list is never searched.
    missingId: {
      id = R.id.iv_portrait;
      AppCompatImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_setting_vip_state;
      AppCompatImageView ivSettingVipState = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingVipState == null) {
        break missingId;
      }

      id = R.id.rl_setting_vip_root;
      RelativeLayout rlSettingVipRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingVipRoot == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_vip_state;
      TextView tvUserVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVipState == null) {
        break missingId;
      }

      // All seven were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, ivPortrait, ivSettingVipState,
          rlSettingVipRoot, rlUserInfo, rlvList, tvUserName, tvUserVipState);
    }
    // Turns the int id into its package:type/entry name, so the message shows the id as it appears
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
