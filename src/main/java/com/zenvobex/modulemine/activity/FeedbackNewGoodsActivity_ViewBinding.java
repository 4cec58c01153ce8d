/*
 * Connects FeedbackNewGoodsActivity to its views. The constructor finds the feedback EditText and
 * stores it in contentEdt, then attaches a debouncing listener to the submit view that forwards
 * clicks to the activity's onClick. unbind undoes both steps and may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class FeedbackNewGoodsActivity_ViewBinding implements Unbinder {
    private FeedbackNewGoodsActivity target;
    private View submitView;

    public FeedbackNewGoodsActivity_ViewBinding(FeedbackNewGoodsActivity activity) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public FeedbackNewGoodsActivity_ViewBinding(final FeedbackNewGoodsActivity target, View source) {
        this.target = target;
        target.contentEdt = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'contentEdt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackNewGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind hit the null check and throw, instead of
        // cleaning up twice.
        this.target = null;
        target.contentEdt = null;
        // The listener is removed so the submit view no longer refers back to the activity.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
