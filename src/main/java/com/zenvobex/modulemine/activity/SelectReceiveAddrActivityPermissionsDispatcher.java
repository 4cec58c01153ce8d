/*
 * Runs the coarse-location permission flow for SelectReceiveAddrActivity. ApplySuccessWithCheck
 * either calls ApplySuccess at once, shows a rationale, or asks the system.
 * onRequestPermissionsResult maps the answer to ApplySuccess, onMapDenied or onMapNeverAskAgain.
 * The activity has to forward its permission results here for request code 0 to reach those
 * callbacks.
 */
package com.zenvobex.modulemine.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SelectReceiveAddrActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; any other code is ignored.
   */
  private static final int REQUEST_APPLYSUCCESS = 0;

  private static final String[] PERMISSION_APPLYSUCCESS = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private SelectReceiveAddrActivityPermissionsDispatcher() {
  }

  static void ApplySuccessWithCheck(SelectReceiveAddrActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYSUCCESS)) {
      target.ApplySuccess();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSUCCESS)) {
        // The activity decides when to continue: proceed on the request asks the system, and
        // cancel counts as a denial.
        target.showRationaleForMap(new ApplySuccessPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
      }
    }
  }

  static void onRequestPermissionsResult(SelectReceiveAddrActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYSUCCESS:
      // Below target SDK 23 the grant array is not checked; only whether the permission is now
      // held decides, and not holding it means denial.
      if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYSUCCESS))) {
        target.onMapDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.ApplySuccess();
      } else {
          // A refusal with no rationale to show is read as never ask again; otherwise it is an
          // ordinary denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYSUCCESS)) {
              target.onMapNeverAskAgain();
          } else {
              target.onMapDenied();
          }
      }
      break;
    default:
      break;
    }
  }

  private static final class ApplySuccessPermissionRequest implements PermissionRequest {
    /**
     * Weak so a pending rationale does not keep a finished activity alive; once the activity is
     * gone, proceed and cancel do nothing.
     */
    private final WeakReference<SelectReceiveAddrActivity> weakTarget;

    private ApplySuccessPermissionRequest(SelectReceiveAddrActivity target) {
      this.weakTarget = new WeakReference<SelectReceiveAddrActivity>(target);
    }

    @Override
    public void proceed() {
      SelectReceiveAddrActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
    }

    @Override
    public void cancel() {
      SelectReceiveAddrActivity target = weakTarget.get();
      if (target == null) return;
      target.onMapDenied();
    }
  }
}
