/*
 * Gives typed access to the views of the app_bar_main layout: its Toolbar and the nested
 * content_main layout, which is wrapped in its own ContentMainBinding. The inflate methods inflate
 * the layout and hand the new view to bind. bind can also be called directly on a view that is
 * already inflated. bind looks up each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;

public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built by ContentMainBinding.bind on the child found under R.id.content_main, so the pager
     * and tab layout inside it are reached through this field, not directly.
     */
    @NonNull
    public final ContentMainBinding contentMain;

    @NonNull
    public final Toolbar toolbar;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull ContentMainBinding contentMain, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the new root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent shape the layout params without attaching the view; it is
        // attached on the next line only when asked. So attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id;
        // Every exit from this block leaves id set to the view that was not found, whether by the
        // break or by falling through. A missing content_main reports content_main; a missing
        // toolbar reports toolbar.
        missingId:
        {
            id = R.id.content_main;
            View contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain != null) {
                ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The cast assumes the layout's root is a CoordinatorLayout; any other root
                    // type throws ClassCastException here.
                    return new AppBarMainBinding((CoordinatorLayout) rootView, binding_contentMain, toolbar);
                }
                break missingId;
            }
        }
        // getResourceName returns a package:type/entry string, so a missing toolbar produces a
        // message ending in "id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
