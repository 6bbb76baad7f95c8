/*
 * Turns the layout_dialog_coupon_back layout into one typed object that holds its LinearLayout
 * root, a cancel text view, a close image, a confirm text view and six coupon text views. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up each child by id in a
 * fixed order and builds the object only after all nine are found, so no public field is ever
 * null. If a view is absent, bind throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class LayoutDialogCouponBackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvCouponDownTime;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvCouponRemark;

  @NonNull
  public final AppCompatTextView tvCouponTimeMin;

  @NonNull
  public final AppCompatTextView tvCouponTimeMs;

  @NonNull
  public final AppCompatTextView tvCouponTimeSec;

  /**
   * Private, so bind is the only source of instances. It stores references unchecked and relies on
   * bind having rejected nulls.
   */
  private LayoutDialogCouponBackBinding(@NonNull LinearLayout root,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView tvCouponDownTime,
      @NonNull AppCompatTextView tvCouponPrice, @NonNull AppCompatTextView tvCouponRemark,
      @NonNull AppCompatTextView tvCouponTimeMin, @NonNull AppCompatTextView tvCouponTimeMs,
      @NonNull AppCompatTextView tvCouponTimeSec) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvCouponDownTime = tvCouponDownTime;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRemark = tvCouponRemark;
    this.tvCouponTimeMin = tvCouponTimeMin;
    this.tvCouponTimeMs = tvCouponTimeMs;
    this.tvCouponTimeSec = tvCouponTimeSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogCouponBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCouponBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused here and done below, because inflating with attach enabled would return
    // the parent and bind would search the wrong view. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_coupon_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCouponBackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labelled block to the throw, with id still holding the
    // failed lookup. Because btn_cancel is checked first, a layout lacking it fails before any
    // other id is tried, and the message names btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon_down_time;
      AppCompatTextView tvCouponDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDownTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_remark;
      AppCompatTextView tvCouponRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRemark == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time_min;
      AppCompatTextView tvCouponTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time_ms;
      AppCompatTextView tvCouponTimeMs = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTimeMs == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time_sec;
      AppCompatTextView tvCouponTimeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTimeSec == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Otherwise ClassCastException is thrown after every
      // lookup has passed.
      return new LayoutDialogCouponBackBinding((LinearLayout) rootView, btnCancel, btnClose,
          btnConfirm, tvCouponDownTime, tvCouponPrice, tvCouponRemark, tvCouponTimeMin,
          tvCouponTimeMs, tvCouponTimeSec);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
