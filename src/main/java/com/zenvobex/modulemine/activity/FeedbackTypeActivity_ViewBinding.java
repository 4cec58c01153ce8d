/*
 * Binds FeedbackTypeActivity's five feedback TextViews and routes their clicks to the activity's
 * onClick. For each id, the constructor finds the view and casts it into the matching field. It
 * then keeps the view in its own field and attaches a debouncing listener. The five blocks differ
 * only in id and field name. unbind clears the activity's fields, detaches every listener and
 * drops the saved views. A second call to unbind throws.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class FeedbackTypeActivity_ViewBinding implements Unbinder {
    private FeedbackTypeActivity target;
    private View feedback1View;
    private View feedback2View;
    private View feedback3View;
    private View feedback4View;
    private View feedback5View;

    public FeedbackTypeActivity_ViewBinding(FeedbackTypeActivity activity) {
        // The decor view is the search root, so any id in the activity's window can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    public FeedbackTypeActivity_ViewBinding(final FeedbackTypeActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout. Its message names both the
        // field and the click method, because this one view serves both.
        View view1 = Utils.findRequiredView(source, R.id.feedback_1, "field 'feedback1' and method 'onClick'");
        // The type is checked in a separate step, so a view with this id that is not a TextView
        // fails here with a message naming the field.
        target.feedback1 = Utils.castView(view1, R.id.feedback_1, "field 'feedback1'", TextView.class);
        // The view is kept here so unbind can remove its listener later, even after the activity's
        // field is set to null.
        this.feedback1View = view1;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap reaches onClick only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.feedback_2, "field 'feedback2' and method 'onClick'");
        target.feedback2 = Utils.castView(view2, R.id.feedback_2, "field 'feedback2'", TextView.class);
        this.feedback2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.feedback_3, "field 'feedback3' and method 'onClick'");
        target.feedback3 = Utils.castView(view3, R.id.feedback_3, "field 'feedback3'", TextView.class);
        this.feedback3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.feedback_4, "field 'feedback4' and method 'onClick'");
        target.feedback4 = Utils.castView(view4, R.id.feedback_4, "field 'feedback4'", TextView.class);
        this.feedback4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.feedback_5, "field 'feedback5' and method 'onClick'");
        target.feedback5 = Utils.castView(view5, R.id.feedback_5, "field 'feedback5'", TextView.class);
        this.feedback5View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind sees null and throws instead
        // of touching the views again.
        this.target = null;
        target.feedback1 = null;
        target.feedback2 = null;
        target.feedback3 = null;
        target.feedback4 = null;
        target.feedback5 = null;
        // Each listener is removed before its saved view is dropped, so none of the five views
        // keeps a reference to the activity.
        this.feedback1View.setOnClickListener(null);
        this.feedback1View = null;
        this.feedback2View.setOnClickListener(null);
        this.feedback2View = null;
        this.feedback3View.setOnClickListener(null);
        this.feedback3View = null;
        this.feedback4View.setOnClickListener(null);
        this.feedback4View = null;
        this.feedback5View.setOnClickListener(null);
        this.feedback5View = null;
    }
}
