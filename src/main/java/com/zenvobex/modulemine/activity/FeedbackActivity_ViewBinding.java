/*
 * Binds FeedbackActivity's category label, text box, photo grid and submit button for ButterKnife.
 * Taps on the label and the button go to the activity's single onClick. The clickable views are
 * also kept here so unbind can detach their listeners. unbind clears all four fields and throws if
 * called a second time.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View typeClickView;
  private View submitClickView;

  /**
   * Looks up ids in the window's decor view, so the layout must be set before binding.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.type, "field 'typeTv'", TextView.class);
    typeClickView = view;
    // Both listeners call the same onClick, which tells the label and the button apart by id. The
    // debouncing listener ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.feedback = null;
    target.recyclerView = null;
    target.submit = null;

    // Listeners are removed through the saved views because the fields were nulled above; each
    // listener holds the activity.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
