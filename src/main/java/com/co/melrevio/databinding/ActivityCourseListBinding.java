/*
 * Turns the activity_course_list layout into one object that holds typed references to its views.
 * Among them are a swipe-to-refresh container around a course list, an empty-history message,
 * filter labels and boxes, and a plate label. inflate builds the tree and hands its root to bind.
 * bind resolves all eleven children by id in a fixed order and, only if every one is found, builds
 * the holder through the private constructor. Fields are final and set once, so a new binding is
 * needed whenever the layout is inflated again.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityCourseListBinding implements ViewBinding {
    public final ImageView backNav;
    /**
     * Clickable filter area, kept apart from the from and to labels that display the chosen range.
     */
    public final LinearLayout clickFilterHst;
    public final LinearLayout emptyHstMsg;
    public final TextView labelFilterHstFrom;
    public final TextView labelFilterHstTo;
    public final TextView labelJourneyFilter;
    public final RecyclerView listCourse;
    /**
     * Two containers that hold the filter state, both required by bind no matter which one is
     * showing.
     */
    public final LinearLayout normalFilterBox;
    public final LinearLayout personalizedRangeFilterApplied;
    /**
     * Must exist under the root like the other views, since bind treats it as required and throws
     * if it is absent.
     */
    public final SwipeRefreshLayout refreshLayout;
    private final ConstraintLayout rootView;
    public final TextView textPlate;

    /**
     * Private, so the only way to get an instance is through bind. Arguments follow bind's lookup
     * order, which must match the field assignments below if a view is added or reordered.
     */
    private ActivityCourseListBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, LinearLayout linearLayout3, LinearLayout linearLayout4, SwipeRefreshLayout swipeRefreshLayout, TextView textView4) {
        this.rootView = constraintLayout;
        this.backNav = imageView;
        this.clickFilterHst = linearLayout;
        this.emptyHstMsg = linearLayout2;
        this.labelFilterHstFrom = textView;
        this.labelFilterHstTo = textView2;
        this.labelJourneyFilter = textView3;
        this.listCourse = recyclerView;
        this.normalFilterBox = linearLayout3;
        this.personalizedRangeFilterApplied = linearLayout4;
        this.refreshLayout = swipeRefreshLayout;
        this.textPlate = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCourseListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that bind receives the layout's own root rather
     * than the parent. Attaching is done here only when attachToParent is true, which needs a
     * non-null viewGroup, or addView throws.
     */
    public static ActivityCourseListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_course_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The nesting runs eleven levels deep, and any null lookup drops straight to the throw below.
     * i is reassigned before each lookup, so it names the first missing view. For example, if
     * refresh_layout is absent, the first nine lookups succeed and the message names
     * refresh_layout. findChildViewById searches below the given view, not the root itself, so the
     * root's own id is never checked.
     */
    public static ActivityCourseListBinding bind(View view) {
        int i = R.id.backNav;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.clickFilterHst;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.empty_hst_msg;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.label_filter_hst_from;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.label_filter_hst_to;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.label_journey_filter;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.listCourse;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.normal_filter_box;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout3 != null) {
                                        i = R.id.personalized_range_filter_applied;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout4 != null) {
                                            i = R.id.refresh_layout;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                            if (swipeRefreshLayout != null) {
                                                i = R.id.textPlate;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The cast requires the layout's root
                                                    // element to be a ConstraintLayout.
                                                    return new ActivityCourseListBinding((ConstraintLayout) view, imageView, linearLayout, linearLayout2, textView, textView2, textView3, recyclerView, linearLayout3, linearLayout4, swipeRefreshLayout, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException with the resource name of the id in i. getResourceName
        // itself throws if that id is not found in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
