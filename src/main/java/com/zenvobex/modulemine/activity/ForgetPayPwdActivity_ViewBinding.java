/*
 * Connects ForgetPayPwdActivity to its views. send_vcode_tv is stored in sendCodeTv and also gets
 * a click listener. mobile is stored in mobileEdt. next_step_btn gets a click listener but no
 * field. Both listeners call the same onClick, which tells them apart by id. unbind clears the
 * fields and listeners and throws if the bindings were already cleared.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
    private ForgetPayPwdActivity target;
    private View nextStepView;
    private View sendCodeView;

    public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
        this.target = target;
        // The view is looked up once and used for both the field and the click listener, so the
        // error message names both.
        View view1 = Utils.findRequiredView(source, R.id.send_vcode_tv, "field 'sendCodeTv' and method 'onClick'");
        target.sendCodeTv = Utils.castView(view1, R.id.send_vcode_tv, "field 'sendCodeTv'", TextView.class);
        this.sendCodeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mobileEdt only needs a field, so it is looked up with its type in one step and gets no
        // listener.
        target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEdt'", EditText.class);
        // No field is assigned for this button, but the view is still kept so unbind can detach
        // its listener.
        View view2 = Utils.findRequiredView(source, R.id.next_step_btn, "method 'onClick'");
        this.nextStepView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPayPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a repeated unbind into an exception rather than a second
        // cleanup.
        this.target = null;
        target.sendCodeTv = null;
        target.mobileEdt = null;
        this.sendCodeView.setOnClickListener(null);
        this.sendCodeView = null;
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
    }
}
