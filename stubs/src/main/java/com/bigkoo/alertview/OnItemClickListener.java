// Stand-in for AlertView's com.bigkoo.alertview.OnItemClickListener (library not served): the
// callback of an AlertView's buttons, which the app's feedback screens implement.
package com.bigkoo.alertview;

/**
 * Told which button of an alert was tapped.
 */
public interface OnItemClickListener {

    /**
     * @param o        the alert whose button was tapped
     * @param position the button's index
     */
    void onItemClick(Object o, int position);
}
