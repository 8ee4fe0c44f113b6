/*
 * Turns the activity_commands layout into one object that holds typed references to its views.
 * These are a back button, a placeholder shown when there are no commands, a list of available
 * commands and a plate label. inflate builds the tree and passes its root to bind, which resolves
 * each child by id and returns the filled holder. The holder keeps no other state, so it stays
 * valid only as long as the views it points to.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityCommandsBinding implements ViewBinding {
    public final ImageView backNav;
    /**
     * Held next to the list so callers can swap between them when the command list is empty.
     */
    public final LinearLayout emptyCommandsMsg;
    public final RecyclerView recyclerAvailableCommands;
    private final ConstraintLayout rootView;
    public final TextView vehiclePlateCommands;

    private ActivityCommandsBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.backNav = imageView;
        this.emptyCommandsMsg = linearLayout;
        this.recyclerAvailableCommands = recyclerView;
        this.vehiclePlateCommands = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCommandsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is always inflated with attachToRoot false, then added to viewGroup only when
     * attachToParent is true. attachToParent true with a null viewGroup fails at addView.
     */
    public static ActivityCommandsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_commands, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order: backNav, empty_commands_msg, recycler_available_commands,
     * vehicle_plate_commands. Each one runs only if the one before it succeeded. i always holds
     * the id being sought, so when recycler_available_commands is absent the message names that
     * id. The root must itself be a ConstraintLayout, or the cast before construction throws
     * ClassCastException.
     */
    public static ActivityCommandsBinding bind(View view) {
        int i = R.id.backNav;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.empty_commands_msg;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.recycler_available_commands;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.vehicle_plate_commands;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new ActivityCommandsBinding((ConstraintLayout) view, imageView, linearLayout, recyclerView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
