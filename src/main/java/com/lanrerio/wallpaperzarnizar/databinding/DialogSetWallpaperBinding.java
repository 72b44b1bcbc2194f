/*
 * Gives typed access to the dialog_set_wallpaper layout: three LinearLayouts with btn ids, the
 * lyt_option layout, and the root itself. inflate inflates the layout and delegates to bind. bind
 * checks btnBoth, btnSetHomeScreen, btnSetLockScreen and lyt_option in that order. Each failed
 * check breaks out to one shared throw that names the missing id.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;

public final class DialogSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBoth;

  @NonNull
  public final LinearLayout btnSetHomeScreen;

  @NonNull
  public final LinearLayout btnSetLockScreen;

  /**
   * This field holds the root LinearLayout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout customDialogLayoutDesignUserInput;

  @NonNull
  public final LinearLayout lytOption;

  private DialogSetWallpaperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBoth,
      @NonNull LinearLayout btnSetHomeScreen, @NonNull LinearLayout btnSetLockScreen,
      @NonNull LinearLayout customDialogLayoutDesignUserInput,
      @NonNull LinearLayout lytOption) {
    this.rootView = rootView;
    this.btnBoth = btnBoth;
    this.btnSetHomeScreen = btnSetHomeScreen;
    this.btnSetLockScreen = btnSetLockScreen;
    this.customDialogLayoutDesignUserInput = customDialogLayoutDesignUserInput;
    this.lytOption = lytOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays detached here, so attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out right after assigning its own id, so the throw after the block
    // always names the first view that is absent.
    missingId: {
      id = R.id.btnBoth;
      LinearLayout btnBoth = ViewBindings.findChildViewById(rootView, id);
      if (btnBoth == null) {
        break missingId;
      }

      id = R.id.btnSetHomeScreen;
      LinearLayout btnSetHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSetHomeScreen == null) {
        break missingId;
      }

      id = R.id.btnSetLockScreen;
      LinearLayout btnSetLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLockScreen == null) {
        break missingId;
      }

      // Not looked up: the root is reused directly, so this binding never checks it and never
      // reports it missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout customDialogLayoutDesignUserInput = (LinearLayout) rootView;

      id = R.id.lyt_option;
      LinearLayout lytOption = ViewBindings.findChildViewById(rootView, id);
      if (lytOption == null) {
        break missingId;
      }

      // Reached only when all four child lookups return views.
      return new DialogSetWallpaperBinding((LinearLayout) rootView, btnBoth, btnSetHomeScreen,
          btnSetLockScreen, customDialogLayoutDesignUserInput, lytOption);
    }
    // Converts the failing id into a readable name, such as one ending in "id/lyt_option".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
