/*
 * Binds the dialog_disclaimer layout, whose only required child is the AppCompatTextView
 * labelDisclaimer. inflate inflates the layout and calls bind. bind throws a NullPointerException
 * if that text view is absent.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;

public final class DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelDisclaimer;

  private DialogDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelDisclaimer) {
    this.rootView = rootView;
    this.labelDisclaimer = labelDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps attaching under the caller's control; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisclaimerBinding bind(@NonNull View rootView) {
    // With only one view to check, no labeled block is needed; a null result goes straight to the
    // throw.
    AppCompatTextView labelDisclaimer = ViewBindings.findChildViewById(rootView, R.id.labelDisclaimer);
    if (labelDisclaimer == null) {
      // This yields a package:type/entry name, so the message ends in "id/labelDisclaimer".
      String missingId =
          rootView.getResources().getResourceName(R.id.labelDisclaimer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new DialogDisclaimerBinding((ConstraintLayout) rootView, labelDisclaimer);
  }
}
