/*
 * Turns the fragment_main layout into one typed object that holds its LinearLayout root and nine
 * child views. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds, so each public field is set once and is never null. If the layout lacks a view,
 * binding stops at the first absent id and throws a NullPointerException that names it.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.solvevo.translate.ui.view.LanguageView;

import com.youth.banner.Banner;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final AppCompatImageView btnTranslateAudio;

  @NonNull
  public final AppCompatImageView btnTranslatePhoto;

  @NonNull
  public final LinearLayout btnTranslateText;

  @NonNull
  public final LanguageView languageView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final TextView tvAppName;

  /**
   * Private, so bind is the only way to get an instance, either directly or through inflate. It
   * stores the references without checking them and relies on bind having already rejected nulls.
   */
  private FragmentMainBinding(@NonNull LinearLayout root, @NonNull Banner banner,
      @NonNull ImageView btnSetting, @NonNull AppCompatImageView btnTranslateAudio,
      @NonNull AppCompatImageView btnTranslatePhoto, @NonNull LinearLayout btnTranslateText,
      @NonNull LanguageView languageView, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rlvHistory, @NonNull TextView tvAppName) {
    this.root = root;
    this.banner = banner;
    this.btnSetting = btnSetting;
    this.btnTranslateAudio = btnTranslateAudio;
    this.btnTranslatePhoto = btnTranslatePhoto;
    this.btnTranslateText = btnTranslateText;
    this.languageView = languageView;
    this.rlTitleBar = rlTitleBar;
    this.rlvHistory = rlvHistory;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // refused here and done separately below, because inflating with attach enabled would return
    // the parent instead of the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labelled block, skips the return and falls through to the
    // throw with id still holding the failed lookup. For example, if banner is found but
    // btn_setting is not, the message names btn_setting. Lookups stop at the first missing view,
    // so only one missing id is reported at a time.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // instead of throwing when nothing matches.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_translate_audio;
      AppCompatImageView btnTranslateAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateAudio == null) {
        break missingId;
      }

      id = R.id.btn_translate_photo;
      AppCompatImageView btnTranslatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslatePhoto == null) {
        break missingId;
      }

      id = R.id.btn_translate_text;
      LinearLayout btnTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateText == null) {
        break missingId;
      }

      id = R.id.language_view;
      LanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here, after all nine lookups have already succeeded.
      return new FragmentMainBinding((LinearLayout) rootView, banner, btnSetting, btnTranslateAudio,
          btnTranslatePhoto, btnTranslateText, languageView, rlTitleBar, rlvHistory, tvAppName);
    }
    // getResourceName turns the numeric id back into its package:type/name form, which keeps the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
