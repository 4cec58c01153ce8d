/*
 * Runs the coarse-location permission flow for HomeIndexFragment. ApplySuccessWithCheck calls
 * ApplySuccess at once if the permission is held, shows the fragment's rationale dialog when the
 * platform asks for one, and otherwise requests the permission under request code 0. The fragment
 * forwards onRequestPermissionsResult here, where the outcome is turned into ApplySuccess,
 * onMapDenied or onMapNeverAskAgain.
 */
package com.zenvobex.modulemall.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeIndexFragmentPermissionsDispatcher {
  private static final int REQUEST_APPLYSUCCESS = 0;

  private static final String[] PERMISSION_APPLYSUCCESS = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private HomeIndexFragmentPermissionsDispatcher() {
  }

  static void ApplySuccessWithCheck(@NonNull HomeIndexFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYSUCCESS)) {
      target.ApplySuccess();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_APPLYSUCCESS)) {
        target.showRationaleForMap(new ApplySuccessPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull HomeIndexFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_APPLYSUCCESS:
      // For apps targeting below API 23 the actual permission state is re-checked, and a missing
      // permission counts as denied whatever grantResults says.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity())<23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_APPLYSUCCESS)) {
        target.onMapDenied();
        return;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.ApplySuccess();
        } else {
          // A denial with no rationale flag means the system will no longer prompt; a denial with
          // the flag is an ordinary refusal.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_APPLYSUCCESS)) {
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

  /**
   * Passed to the rationale dialog; it holds the fragment only weakly, so a pending dialog does
   * not keep a destroyed fragment alive, and both actions silently do nothing once the fragment
   * has been collected.
   */
  private static final class ApplySuccessPermissionRequest implements PermissionRequest {
    private final WeakReference<HomeIndexFragment> weakTarget;

    private ApplySuccessPermissionRequest(HomeIndexFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      HomeIndexFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_APPLYSUCCESS, REQUEST_APPLYSUCCESS);
    }

    @Override
    public void cancel() {
      HomeIndexFragment target = weakTarget.get();
      if (target == null) return;
      target.onMapDenied();
    }
  }
}
