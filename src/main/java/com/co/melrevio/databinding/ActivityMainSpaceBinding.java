/*
 * Binds the activity_main_space layout, whose ConstraintLayout root holds a BlurView, an inner
 * ConstraintLayout, a BottomNavigationView and a LinearLayout. Inflate builds
 * R.layout.activity_main_space and calls bind. Bind finds the four children by id in a fixed order
 * and throws NullPointerException naming the first one missing. The root is cast rather than
 * looked up and is exposed both through getRoot() and as the container field.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMainSpaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurView blurView;

    /**
     * A child found by its own id, distinct from container, which is the root; the two share a
     * type, so mixing them up would compile.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BottomNavigationView navView;

    /**
     * A LinearLayout found by the status_bar_placeholder id. It is searched for last, so it is
     * reported only when the other three views exist.
     */
    @NonNull
    public final LinearLayout statusBarPlaceholder;

    private ActivityMainSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull BlurView blurView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout container,
            @NonNull BottomNavigationView navView, @NonNull LinearLayout statusBarPlaceholder) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.constraintLayout = constraintLayout;
        this.container = container;
        this.navView = navView;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the layout's root for bind, while parent still gives it
        // layout params.
        View root = inflater.inflate(R.layout.activity_main_space, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainSpaceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Search order is blurView, constraintLayout, nav_view, status_bar_placeholder. For
        // example, with both constraintLayout and nav_view absent, the message names
        // constraintLayout.
        missingId: {
            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // The root becomes container without a lookup. A root that is not a ConstraintLayout
            // throws ClassCastException here, after blurView and constraintLayout have been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The field is navView, but the id searched is nav_view, so the layout must use that
            // spelling.
            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.status_bar_placeholder;
            LinearLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            // Reached only when all four lookups pass. The root is cast again, so root and
            // container hold the same object.
            return new ActivityMainSpaceBinding((ConstraintLayout) rootView, blurView, constraintLayout, container,
                    navView, statusBarPlaceholder);
        }
        // id holds the failing lookup, and getResourceName gives its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
