/*
 * Wraps the translation-result screen layout: inflate builds its view tree, and bind finds
 * thirteen required children and hands them, with the root, to the private constructor. Callers
 * then reach each widget through a public final field. Both inflate overloads end in bind, so a
 * layout missing any listed id fails when the binding is created, not later when a field is used.
 * The language selector is held as its own nested binding, built from the view found under
 * layout_language.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class ActivityTranslateTextResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it was given to that type; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCollect;

  @NonNull
  public final LinearLayout btnExpand;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final AppCompatImageView btnTranslateCopy;

  @NonNull
  public final AppCompatImageView btnTranslatePlay;

  @NonNull
  public final AppCompatImageView btnTranslatePreview;

  @NonNull
  public final AppCompatImageView btnTranslateShare;

  @NonNull
  public final AppCompatImageView ivExpand;

  /**
   * A nested binding, not a view: its own children are resolved when bind wraps the view found
   * under layout_language.
   */
  @NonNull
  public final LayoutViewLanguageSwitchBinding layoutLanguage;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvTranslateDst;

  @NonNull
  public final TextView tvTranslateSrc;

  /**
   * Private, so bind is the only way to get an instance, which means every field was found
   * non-null.
   */
  private ActivityTranslateTextResultBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnCollect, @NonNull LinearLayout btnExpand,
      @NonNull AppCompatButton btnRetry, @NonNull AppCompatImageView btnTranslateCopy,
      @NonNull AppCompatImageView btnTranslatePlay,
      @NonNull AppCompatImageView btnTranslatePreview,
      @NonNull AppCompatImageView btnTranslateShare, @NonNull AppCompatImageView ivExpand,
      @NonNull LayoutViewLanguageSwitchBinding layoutLanguage, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvTranslateDst, @NonNull TextView tvTranslateSrc) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnCollect = btnCollect;
    this.btnExpand = btnExpand;
    this.btnRetry = btnRetry;
    this.btnTranslateCopy = btnTranslateCopy;
    this.btnTranslatePlay = btnTranslatePlay;
    this.btnTranslatePreview = btnTranslatePreview;
    this.btnTranslateShare = btnTranslateShare;
    this.ivExpand = ivExpand;
    this.layoutLanguage = layoutLanguage;
    this.rlTitleBar = rlTitleBar;
    this.tvTranslateDst = tvTranslateDst;
    this.tvTranslateSrc = tvTranslateSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTranslateTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no parent-derived
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attaching on it would return the parent
    // instead of the inflated root that bind needs. Parent is passed only so the root's layout
    // params are generated for it.
    View root = inflater.inflate(R.layout.activity_translate_text_result, parent, false);
    if (attachToParent) {
      // Parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateTextResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the earliest is reported; e.g.
    // with btn_back present and both btn_collect and btn_retry missing, id holds btn_collect when
    // the block is left.
    missingId: {
      id = R.id.btn_back;
      // The lookup's type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of counting as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      AppCompatImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      LinearLayout btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_translate_copy;
      AppCompatImageView btnTranslateCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateCopy == null) {
        break missingId;
      }

      id = R.id.btn_translate_play;
      AppCompatImageView btnTranslatePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslatePlay == null) {
        break missingId;
      }

      id = R.id.btn_translate_preview;
      AppCompatImageView btnTranslatePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslatePreview == null) {
        break missingId;
      }

      id = R.id.btn_translate_share;
      AppCompatImageView btnTranslateShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateShare == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layout_language;
      View layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }
      // Built before rl_title_bar is checked, so anything thrown while binding the nested layout
      // escapes ahead of the later lookups.
      LayoutViewLanguageSwitchBinding binding_layoutLanguage = LayoutViewLanguageSwitchBinding.bind(layoutLanguage);

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_translate_dst;
      TextView tvTranslateDst = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateDst == null) {
        break missingId;
      }

      id = R.id.tv_translate_src;
      TextView tvTranslateSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateSrc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after all children were found.
      return new ActivityTranslateTextResultBinding((LinearLayout) rootView, btnBack, btnCollect,
          btnExpand, btnRetry, btnTranslateCopy, btnTranslatePlay, btnTranslatePreview,
          btnTranslateShare, ivExpand, binding_layoutLanguage, rlTitleBar, tvTranslateDst,
          tvTranslateSrc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
