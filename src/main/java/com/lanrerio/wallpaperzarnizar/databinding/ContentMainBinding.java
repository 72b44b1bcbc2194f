/*
 * Gives typed access to the content_main layout's ViewPager2 and TabLayout. It is used on its own
 * or through AppBarMainBinding, which binds the included content_main view with it. inflate
 * inflates the layout and delegates to bind. bind looks up pager first, then tab_layout, and
 * throws a NullPointerException naming the first id missing.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanrerio.wallpaperzarnizar.R;

public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
                               @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent provide layout params without attaching the view. addView
        // below does the attaching, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        int id;
        // A missing pager breaks out with id = pager. If pager exists but tab_layout does not,
        // control falls off the end of the block with id = tab_layout. Both paths reach the throw
        // below with the right id.
        missingId:
        {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    // The cast requires a ConstraintLayout root; any other root fails with
                    // ClassCastException.
                    return new ContentMainBinding((ConstraintLayout) rootView, pager, tabLayout);
                }
            } else {
                break missingId;
            }
        }
        // The resource name turns the numeric id into readable text, for example an entry ending
        // in "id/tab_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
