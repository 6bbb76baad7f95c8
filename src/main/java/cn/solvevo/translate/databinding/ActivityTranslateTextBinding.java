/*
 * Binds the text translation layout, the largest here: nine required views under a LinearLayout
 * root, among them an AppCompatEditText, an AppCompatButton, a LanguageView, a RecyclerView and
 * two container layouts. bind looks up each id in turn and stores the views only after the whole
 * set is found; otherwise it throws with the name of the first missing id. The inflate overloads
 * only build the view tree and hand its root to bind, so no field is assigned outside the
 * constructor.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;
import cn.solvevo.translate.ui.view.LanguageView;

public final class ActivityTranslateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack is a plain ImageView here, while the text line screen binds the same btn_back id as an
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final ImageView btnInputClear;

  @NonNull
  public final AppCompatButton btnTranslate;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final LanguageView languageView;

  @NonNull
  public final LinearLayout llHistoryRoot;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rlvHistory;

  private ActivityTranslateTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnClearHistory,
      @NonNull ImageView btnInputClear, @NonNull AppCompatButton btnTranslate,
      @NonNull AppCompatEditText etInput, @NonNull LanguageView languageView,
      @NonNull LinearLayout llHistoryRoot, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rlvHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHistory = btnClearHistory;
    this.btnInputClear = btnInputClear;
    this.btnTranslate = btnTranslate;
    this.etInput = etInput;
    this.languageView = languageView;
    this.llHistoryRoot = llHistoryRoot;
    this.rlTitleBar = rlTitleBar;
    this.rlvHistory = rlvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is handed to bind whether or not it was attached, so the binding works either way.
    View root = inflater.inflate(R.layout.activity_translate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each lookup searches all descendants of the root, so views nested in child containers are
      // still found.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_input_clear;
      ImageView btnInputClear = ViewBindings.findChildViewById(rootView, id);
      if (btnInputClear == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      AppCompatButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.et_input;
      // et_input must be an AppCompatEditText or a subclass; a plain EditText with this id would
      // make the assignment fail with ClassCastException.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.language_view;
      LanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.ll_history_root;
      // The fixed order only decides which id is reported when several are missing, for example
      // rl_title_bar rather than rlv_history.
      LinearLayout llHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRoot == null) {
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

      // All nine checks passed. The argument order must match the constructor, because btnBack and
      // btnInputClear share a type and could be swapped without any error.
      return new ActivityTranslateTextBinding((LinearLayout) rootView, btnBack, btnClearHistory,
          btnInputClear, btnTranslate, etInput, languageView, llHistoryRoot, rlTitleBar,
          rlvHistory);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
