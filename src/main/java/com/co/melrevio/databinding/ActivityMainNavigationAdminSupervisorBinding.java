/*
 * Binds a layout whose ConstraintLayout root holds a BottomNavigationView. The root is exposed
 * both through getRoot() and as the container field. Inflate builds
 * R.layout.activity_main_navigation_admin_supervisor and calls bind. Bind looks up only
 * bottomNavigationView and throws NullPointerException naming it if absent.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Built only through bind, so both public fields are always non-null.
 */
public final class ActivityMainNavigationAdminSupervisorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * The root itself, not a child view, so container and getRoot() refer to one object.
     */
    @NonNull
    public final ConstraintLayout container;

    private ActivityMainNavigationAdminSupervisorBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainNavigationAdminSupervisorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainNavigationAdminSupervisorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the layout's top view as the return value for bind to cast, while parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_main_navigation_admin_supervisor, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainNavigationAdminSupervisorBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // With a single lookup, the only way to break out is a missing bottomNavigationView.
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // navigation view was found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new ActivityMainNavigationAdminSupervisorBinding((ConstraintLayout) rootView, bottomNavigationView,
                    container);
        }
        // id can only be bottomNavigationView at this point, so the message always names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
