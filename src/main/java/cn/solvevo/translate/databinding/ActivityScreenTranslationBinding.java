/*
 * Turns the activity_screen_translation layout into typed view references. inflate builds the tree
 * from R.layout.activity_screen_translation and passes it to bind. bind finds five child views by
 * id and gives them, with the LinearLayout root, to the private constructor. The field names here
 * do not follow the ids, so anyone changing the layout has to match each field to its id inside
 * bind.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;
import cn.solvevo.translate.ui.view.LanguageView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityScreenTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field-to-id mapping: backButton uses btn_back, translateButton uses btn_translate, image uses
   * iv_image, languageView uses language_view, and titleBarLayout uses rl_title_bar.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatButton translateButton;

  /**
   * RoundedImageView is from the com.makeramen.roundedimageview library. LanguageView is this
   * app's own class in cn.solvevo.translate.ui.view.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LanguageView languageView;

  @NonNull
  public final RelativeLayout titleBarLayout;

  private ActivityScreenTranslationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatButton translateButton,
      @NonNull RoundedImageView image, @NonNull LanguageView languageView,
      @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.translateButton = translateButton;
    this.image = image;
    this.languageView = languageView;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and not parent. Attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.activity_screen_translation, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenTranslationBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; its id is reported below.
    int id;
    // The ids are searched in the order btn_back, btn_translate, iv_image, language_view,
    // rl_title_bar. The first one missing is the one reported, and later ones are not searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      AppCompatButton translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.language_view;
      LanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // All five were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityScreenTranslationBinding((LinearLayout) rootView, backButton,
          translateButton, image, languageView, titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
