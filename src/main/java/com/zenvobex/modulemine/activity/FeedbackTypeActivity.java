/*
 * Offers five feedback-type choices and returns the chosen one to whoever started the screen. A
 * tap on any of the five TextViews reaches onClick. onClick puts an int extra "type" from 1 to 5
 * into an Intent, sets that Intent as the result with RESULT_OK and closes the screen. Every close
 * goes through the overridden finish(), which adds an exit animation.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;

public class FeedbackTypeActivity extends BaseActivity {
    @BindView(R.id.feedback_1)
    TextView feedback1;
    @BindView(R.id.feedback_2)
    TextView feedback2;
    @BindView(R.id.feedback_3)
    TextView feedback3;
    @BindView(R.id.feedback_4)
    TextView feedback4;
    @BindView(R.id.feedback_5)
    TextView feedback5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        this.titleTv.setText("反馈类型");
    }

    @Override
    protected void initListenerAddData() {
    }

    @OnClick({2131427606, 2131427607, 2131427608, 2131427609, 2131427610
    })
    void onClick(View view) {
        // If the id matches none of the five choices, no result is set and the screen stays open.
        Intent in = new Intent();
        if (view.getId() == R.id.feedback_1) {
            // Example: a tap on feedback_3 goes to the third branch and returns an Intent whose
            // "type" extra is 3.
            in.putExtra("type", 1);
            setResult(RESULT_OK, in);
            finish();
        } else if (view.getId() == R.id.feedback_2) {
            in.putExtra("type", 2);
            setResult(RESULT_OK, in);
            finish();
        } else if (view.getId() == R.id.feedback_3) {
            in.putExtra("type", 3);
            setResult(RESULT_OK, in);
            finish();
        } else if (view.getId() == R.id.feedback_4) {
            in.putExtra("type", 4);
            setResult(RESULT_OK, in);
            finish();
        } else if (view.getId() == R.id.feedback_5) {
            in.putExtra("type", 5);
            setResult(RESULT_OK, in);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen without setting a result, so the caller gets
        // Android's default RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so any other menu item is consumed without doing anything.
        return true;
    }

    @Override
    public void finish() {
        // Both a choice and the home button close the screen through this method, so each of them
        // plays the activity_out exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_out);
    }
}
