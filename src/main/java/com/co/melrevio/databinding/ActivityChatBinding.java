/*
 * Turns the activity_chat layout into one object that holds typed references to its views. inflate
 * builds the view tree and passes its root to bind. bind looks up the back button, text field and
 * send image by id and stores them, with the root, in final fields. Callers pass getRoot to the
 * activity as its content view and use the public fields to attach listeners.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityChatBinding implements ViewBinding {
    public final ImageView backNav;
    public final EditText editChat;
    public final ImageView imgSendChat;
    private final ConstraintLayout rootView;

    private ActivityChatBinding(ConstraintLayout constraintLayout, ImageView imageView, EditText editText, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.backNav = imageView;
        this.editChat = editText;
        this.imgSendChat = imageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityChatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand afterwards. The root
     * still takes its layout params from viewGroup but is only attached when asked. Passing true
     * with a null viewGroup throws at addView.
     */
    public static ActivityChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_chat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set to each id before its lookup, so the exception names the first view not found. For
     * example, a layout without edit_chat reports edit_chat even though backNav was found.
     */
    public static ActivityChatBinding bind(View view) {
        int i = R.id.backNav;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.edit_chat;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.img_send_chat;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    return new ActivityChatBinding((ConstraintLayout) view, imageView, editText, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
