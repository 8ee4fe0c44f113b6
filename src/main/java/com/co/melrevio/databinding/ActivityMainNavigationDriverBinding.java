/*
 * Binds a layout whose FrameLayout root holds a BottomNavigationView. The root also serves as the
 * container field. Inflate builds R.layout.activity_main_navigation_driver and passes the root to
 * bind. Bind requires only bottomNavigationView and throws NullPointerException naming it when
 * that view is missing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainNavigationDriverBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * Set to the root view itself, so it is the same object getRoot() returns; views added here
     * sit beside the navigation view in one FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    private ActivityMainNavigationDriverBinding(@NonNull FrameLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainNavigationDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainNavigationDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the return value as the layout's own root for bind, while parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_main_navigation_driver, parent, false);
        // Attaching with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainNavigationDriverBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Only the navigation view is searched for, so a missing bottomNavigationView is the only
        // way to reach the throw below.
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException once the
            // navigation view has been found.
            FrameLayout container = (FrameLayout) rootView;

            return new ActivityMainNavigationDriverBinding((FrameLayout) rootView, bottomNavigationView, container);
        }
        // id is always the navigation view's id here, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
