/*
 * Turns the activity_member layout into typed view references. inflate builds the view tree from
 * R.layout.activity_member and passes the root to bind. bind finds sixteen child views by id and
 * gives them, together with the root, to the private constructor. A caller can either inflate a
 * fresh tree or call bind on a tree it already holds, and then read getRoot() and the public
 * fields. All fields are final, so the references stay fixed for the life of the instance. If any
 * listed id is missing from the tree, no instance is made and bind throws.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

import com.youth.banner.Banner;

public final class ActivityMemberBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under its snake_case id, for example
   * btnCreateSaleOrder under btn_create_sale_order and rlvPayList under rlv_pay_list. Banner is
   * the view class from the com.youth.banner library.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatButton btnCreateSaleOrder;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CheckBox cbMemberProtocol;

  @NonNull
  public final LinearLayout llMemberProtocol;

  @NonNull
  public final RelativeLayout rlBottomPriceRoot;

  @NonNull
  public final RelativeLayout rlCouponLine;

  @NonNull
  public final RecyclerView rlvPayList;

  @NonNull
  public final RecyclerView rlvStoreList;

  @NonNull
  public final TextView tvBottomAllPrice;

  @NonNull
  public final TextView tvBottomCouponPrice;

  @NonNull
  public final TextView tvBottomOriginalPrice;

  @NonNull
  public final TextView tvCouponLinePrice;

  @NonNull
  public final AppCompatTextView tvCouponLineRemark;

  @NonNull
  public final AppCompatTextView tvCouponLineTime;

  @NonNull
  public final TextView tvMemberProtocol;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself checks nothing.
   */
  private ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatButton btnCreateSaleOrder, @NonNull AppCompatButton btnPay,
      @NonNull CheckBox cbMemberProtocol, @NonNull LinearLayout llMemberProtocol,
      @NonNull RelativeLayout rlBottomPriceRoot, @NonNull RelativeLayout rlCouponLine,
      @NonNull RecyclerView rlvPayList, @NonNull RecyclerView rlvStoreList,
      @NonNull TextView tvBottomAllPrice, @NonNull TextView tvBottomCouponPrice,
      @NonNull TextView tvBottomOriginalPrice, @NonNull TextView tvCouponLinePrice,
      @NonNull AppCompatTextView tvCouponLineRemark, @NonNull AppCompatTextView tvCouponLineTime,
      @NonNull TextView tvMemberProtocol) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCreateSaleOrder = btnCreateSaleOrder;
    this.btnPay = btnPay;
    this.cbMemberProtocol = cbMemberProtocol;
    this.llMemberProtocol = llMemberProtocol;
    this.rlBottomPriceRoot = rlBottomPriceRoot;
    this.rlCouponLine = rlCouponLine;
    this.rlvPayList = rlvPayList;
    this.rlvStoreList = rlvStoreList;
    this.tvBottomAllPrice = tvBottomAllPrice;
    this.tvBottomCouponPrice = tvBottomCouponPrice;
    this.tvBottomOriginalPrice = tvBottomOriginalPrice;
    this.tvCouponLinePrice = tvCouponLinePrice;
    this.tvCouponLineRemark = tvCouponLineRemark;
    this.tvCouponLineTime = tvCouponLineTime;
    this.tvMemberProtocol = tvMemberProtocol;
  }

  /**
   * Returns the same LinearLayout that bind received, with a narrower type than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate with no parent and no attaching. With no parent, LayoutInflater does not turn
   * the root element's layout_ attributes into layout params.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // addView below does the attaching. If the inflater attached the view itself, it would return
    // the parent, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    // Attaching calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView. A missing id therefore throws while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of an activity_member tree. The cast in the
   * constructor call throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its id is reported below.
    int id;
    // Each step sets id before it searches, so after a break leaves this labelled block, id still
    // names the view that was not found. For example, if banner is found but btn_create_sale_order
    // is not, id equals R.id.btn_create_sale_order, and the remaining fourteen lookups never run.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_create_sale_order;
      AppCompatButton btnCreateSaleOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSaleOrder == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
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

      id = R.id.rl_bottom_price_root;
      RelativeLayout rlBottomPriceRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPriceRoot == null) {
        break missingId;
      }

      id = R.id.rl_coupon_line;
      RelativeLayout rlCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponLine == null) {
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

      id = R.id.tv_bottom_all_price;
      TextView tvBottomAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_bottom_coupon_price;
      TextView tvBottomCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_bottom_original_price;
      TextView tvBottomOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_line_price;
      TextView tvCouponLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_line_remark;
      AppCompatTextView tvCouponLineRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLineRemark == null) {
        break missingId;
      }

      id = R.id.tv_coupon_line_time;
      AppCompatTextView tvCouponLineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLineTime == null) {
        break missingId;
      }

      id = R.id.tv_member_protocol;
      TextView tvMemberProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberProtocol == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityMemberBinding((LinearLayout) rootView, banner, btnCreateSaleOrder, btnPay,
          cbMemberProtocol, llMemberProtocol, rlBottomPriceRoot, rlCouponLine, rlvPayList,
          rlvStoreList, tvBottomAllPrice, tvBottomCouponPrice, tvBottomOriginalPrice,
          tvCouponLinePrice, tvCouponLineRemark, tvCouponLineTime, tvMemberProtocol);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, so the
    // message shows the id as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate are not made to catch it.
    // Only the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
