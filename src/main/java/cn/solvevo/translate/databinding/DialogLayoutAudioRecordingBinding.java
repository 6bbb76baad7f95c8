/*
 * Binds the audio-recording dialog layout: a LinearLayout root with two buttons and a hint text.
 * inflate creates the tree and always goes through bind. Bind either finds the three children and
 * hands them to the private constructor, or throws NullPointerException naming the first one it
 * cannot find.
 */
package cn.solvevo.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.translate.R;

public final class DialogLayoutAudioRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnTranslate;

  @NonNull
  public final TextView tvRecordHint;

  private DialogLayoutAudioRecordingBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnTranslate,
      @NonNull TextView tvRecordHint) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnTranslate = btnTranslate;
    this.tvRecordHint = tvRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLayoutAudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutAudioRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind gets the inflated root and not the parent;
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_layout_audio_recording, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutAudioRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order btn_cancel, btn_translate, tv_record_hint decides which id the exception names
    // when several are missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      AppCompatButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogLayoutAudioRecordingBinding((LinearLayout) rootView, btnCancel,
          btnTranslate, tvRecordHint);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
