/*
 * Binds the item_row_photo layout, a CardView root holding one AppCompatImageView named photo.
 * inflate inflates the layout and delegates to bind. bind throws a NullPointerException naming
 * photo when that view is missing.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;

public final class ItemRowPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView photo;

  private ItemRowPhotoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; when attachToParent is true, the addView below needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_row_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowPhotoBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check decides between returning and throwing.
    AppCompatImageView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
    if (photo == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.photo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView; any other root type makes this cast throw ClassCastException.
    return new ItemRowPhotoBinding((CardView) rootView, photo);
  }
}
