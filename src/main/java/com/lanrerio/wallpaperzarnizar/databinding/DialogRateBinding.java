/*
 * Binds the dialog_rate layout, which has six required children: two LinearLayouts, two Buttons, a
 * TextView named img, and a NativeView from the beeadmob library. inflate inflates the layout and
 * delegates to bind. bind checks the ids in a fixed nested order and throws a NullPointerException
 * for the first one missing. No partial binding is ever returned.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.benkkstudio.beeadmob.natives.NativeView;
import com.lanrerio.wallpaperzarnizar.R;

public final class DialogRateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dialogLayoutMain;

    @NonNull
    public final Button feedback;

    @NonNull
    public final TextView img;

    @NonNull
    public final LinearLayout linearAds;

    @NonNull
    public final Button moreapp;

    /**
     * The NativeView instance from the layout, exposed as is; this class only locates it.
     */
    @NonNull
    public final NativeView nativeView;

    private DialogRateBinding(@NonNull RelativeLayout rootView,
                              @NonNull LinearLayout dialogLayoutMain, @NonNull Button feedback,
                              @NonNull TextView img, @NonNull LinearLayout linearAds,
                              @NonNull Button moreapp, @NonNull NativeView nativeView) {
        this.rootView = rootView;
        this.dialogLayoutMain = dialogLayoutMain;
        this.feedback = feedback;
        this.img = img;
        this.linearAds = linearAds;
        this.moreapp = moreapp;
        this.nativeView = nativeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same result as attaching
        // directly. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order dialog_layout_main, feedback, img, linearAds, moreapp,
        // nativeView. Each success sets id to the next one before its lookup. A missing first view
        // exits via the break. A missing later view falls out of the nested ifs with id still on
        // that view. For example, if both feedback and nativeView are missing, feedback is
        // reported because checking stops there.
        missingId:
        {
            id = R.id.dialog_layout_main;
            LinearLayout dialogLayoutMain = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayoutMain != null) {
                id = R.id.feedback;
                Button feedback = ViewBindings.findChildViewById(rootView, id);
                if (feedback != null) {
                    id = R.id.img;
                    TextView img = ViewBindings.findChildViewById(rootView, id);
                    if (img != null) {
                        id = R.id.linearAds;
                        LinearLayout linearAds = ViewBindings.findChildViewById(rootView, id);
                        if (linearAds != null) {
                            id = R.id.moreapp;
                            Button moreapp = ViewBindings.findChildViewById(rootView, id);
                            if (moreapp != null) {
                                id = R.id.nativeView;
                                NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
                                if (nativeView != null) {
                                    // Reached only after all six lookups succeed. The root must be
                                    // a RelativeLayout or this cast throws ClassCastException.
                                    return new DialogRateBinding((RelativeLayout) rootView, dialogLayoutMain, feedback, img, linearAds, moreapp, nativeView);
                                }
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        // Gives a readable resource name, for example one ending in "id/moreapp".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
