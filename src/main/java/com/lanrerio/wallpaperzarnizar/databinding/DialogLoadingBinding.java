/*
 * Gives typed access to the dialog_loading layout: a ProgressBar named loader and a TextView for
 * the message. inflate inflates the layout and passes the root to bind. bind checks loader before
 * loading_msg and throws a NullPointerException naming whichever required id it fails to find
 * first.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final TextView loadingMsg;

    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
                                 @NonNull TextView loadingMsg) {
        this.rootView = rootView;
        this.loader = loader;
        this.loadingMsg = loadingMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the view detached so that addView below attaches it only on request.
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // If loader is missing, the break leaves with id = loader. If only loading_msg is missing,
        // control falls out of the block with id = loading_msg. Either way, the throw reports the
        // id actually absent.
        missingId:
        {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                id = R.id.loading_msg;
                TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
                if (loadingMsg != null) {
                    // The cast assumes a LinearLayout root and throws ClassCastException for any
                    // other type.
                    return new DialogLoadingBinding((LinearLayout) rootView, loader, loadingMsg);
                }
            } else {
                break missingId;
            }
        }
        // Converts the int id into a readable name such as one ending in "id/loading_msg".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
