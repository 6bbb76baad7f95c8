/*
 * Turns the activity_mobile_login layout into typed view references. inflate builds the tree from
 * R.layout.activity_mobile_login and passes the root to bind. bind finds eleven child views by id
 * and gives them, with the ConstraintLayout root, to the private constructor. The fields then give
 * typed access to the layout's text inputs, buttons, check box, icon and title bar. bind either
 * returns a complete instance or throws, naming the first id it could not find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

import com.hjq.bar.TitleBar;

public final class ActivityMobileLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnGoWx is an ImageView, not a button, and is found under btn_go_wx. The fields checkBox and
   * textView match ids spelled the same way, not snake_case ids.
   */
  @NonNull
  public final ImageView btnGoWx;

  @NonNull
  public final AppCompatButton btnMobileLogin;

  @NonNull
  public final AppCompatButton btnSmsCode;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatEditText etInputCode;

  @NonNull
  public final AppCompatEditText etInputNumber;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TextView textView;

  /**
   * TitleBar comes from the com.hjq.bar library. The element under title_bar must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppEula;

  /**
   * Private; bind is the only caller, and it has found every argument before this runs.
   */
  private ActivityMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGoWx, @NonNull AppCompatButton btnMobileLogin,
      @NonNull AppCompatButton btnSmsCode, @NonNull CheckBox checkBox,
      @NonNull AppCompatEditText etInputCode, @NonNull AppCompatEditText etInputNumber,
      @NonNull AppCompatImageView ivAppIcon, @NonNull LinearLayout llOther,
      @NonNull TextView textView, @NonNull TitleBar titleBar, @NonNull TextView tvAppEula) {
    this.rootView = rootView;
    this.btnGoWx = btnGoWx;
    this.btnMobileLogin = btnMobileLogin;
    this.btnSmsCode = btnSmsCode;
    this.checkBox = checkBox;
    this.etInputCode = etInputCode;
    this.etInputNumber = etInputNumber;
    this.ivAppIcon = ivAppIcon;
    this.llOther = llOther;
    this.textView = textView;
    this.titleBar = titleBar;
    this.tvAppEula = tvAppEula;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root and not parent. Attaching
    // happens just below.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because of the cast in the constructor call.
   */
  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its id is reported below.
    int id;
    // The lookup order decides which id is reported. If both et_input_code and title_bar are
    // missing, only et_input_code appears in the message, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.btn_go_wx;
      ImageView btnGoWx = ViewBindings.findChildViewById(rootView, id);
      if (btnGoWx == null) {
        break missingId;
      }

      id = R.id.btn_mobile_login;
      AppCompatButton btnMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.btn_sms_code;
      AppCompatButton btnSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCode == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      AppCompatEditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.et_input_number;
      AppCompatEditText etInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputNumber == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_eula;
      TextView tvAppEula = ViewBindings.findChildViewById(rootView, id);
      if (tvAppEula == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityMobileLoginBinding((ConstraintLayout) rootView, btnGoWx, btnMobileLogin,
          btnSmsCode, checkBox, etInputCode, etInputNumber, ivAppIcon, llOther, textView, titleBar,
          tvAppEula);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
