/*
 * Binds the language-switch dialog: a LinearLayout root holding a close control, the app's
 * LanguageView, a RecyclerView and a WaveSideBar. inflate produces the tree and routes it through
 * bind, which resolves the four children in order and gives them to the private constructor. A
 * missing id makes bind throw NullPointerException naming the first absent view. A root that is
 * not a LinearLayout throws ClassCastException.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;
import cn.solvevo.translate.ui.view.LanguageView;

import com.gjiazhe.wavesidebar.WaveSideBar;

public final class DialogLayoutLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as plain View, so the btn_close lookup accepts any view class and cannot fail on type.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final LanguageView rlLanguageView;

  @NonNull
  public final RecyclerView rlvLanguage;

  @NonNull
  public final WaveSideBar sideBar;

  private DialogLayoutLanguageSwitchBinding(@NonNull LinearLayout root, @NonNull View btnClose,
      @NonNull LanguageView rlLanguageView, @NonNull RecyclerView rlvLanguage,
      @NonNull WaveSideBar sideBar) {
    this.root = root;
    this.btnClose = btnClose;
    this.rlLanguageView = rlLanguageView;
    this.rlvLanguage = rlvLanguage;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLayoutLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; with it set the inflater would return the parent, while
    // bind needs the inflated root.
    View root = inflater.inflate(R.layout.dialog_layout_language_switch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutLanguageSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null lookup ends the block with id naming that view; e.g. if only side_bar is
    // missing, the first three lookups succeed and id is side_bar.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rl_language_view;
      // The type comes from the variable, so a view under this id that is not a LanguageView
      // throws ClassCastException rather than being reported as missing.
      LanguageView rlLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageView == null) {
        break missingId;
      }

      id = R.id.rlv_language;
      RecyclerView rlvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlvLanguage == null) {
        break missingId;
      }

      id = R.id.side_bar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      return new DialogLayoutLanguageSwitchBinding((LinearLayout) rootView, btnClose, rlLanguageView,
          rlvLanguage, sideBar);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
