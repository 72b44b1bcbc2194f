/*
 * Binds the item_row_native layout, a FrameLayout root whose only required child is a NativeView.
 * inflate inflates the layout and calls bind. bind throws a NullPointerException naming nativeView
 * if it is not found.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.benkkstudio.beeadmob.natives.NativeView;
import com.lanrerio.wallpaperzarnizar.R;

public final class ItemRowNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeView nativeView;

  private ItemRowNativeBinding(@NonNull FrameLayout rootView, @NonNull NativeView nativeView) {
    this.rootView = rootView;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching optional, but attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_row_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowNativeBinding bind(@NonNull View rootView) {
    // A single required view, so a direct null check is enough and no labeled block is needed.
    NativeView nativeView = ViewBindings.findChildViewById(rootView, R.id.nativeView);
    if (nativeView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.nativeView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
    return new ItemRowNativeBinding((FrameLayout) rootView, nativeView);
  }
}
