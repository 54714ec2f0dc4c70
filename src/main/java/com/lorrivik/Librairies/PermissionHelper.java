package com.lorrivik.Librairies;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Asks the system for a set of runtime permissions and reports the answer through a
 * PermissionCallback. The activity hands the system's answer on through onRequestPermissionsResult.
 */
public class PermissionHelper {

	public interface PermissionCallback {
		void onPermissionGranted();

		void onIndividualPermissionGranted(String[] grantedPermission);

		void onPermissionDenied();

		void onPermissionDeniedBySystem();
	}

	private final Activity activity;
	private final String[] permissions;
	private final int requestCode;
	private PermissionCallback permissionCallback;

	public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
		this.activity = activity;
		this.permissions = permissions;
		this.requestCode = requestCode;
	}

	/**
	 * Reports at once when every permission is already granted (always so before Android 6, which
	 * grants them at install), otherwise asks for the missing ones.
	 */
	public void request(PermissionCallback permissionCallback) {
		this.permissionCallback = permissionCallback;
		ArrayList<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
				missing.add(permission);
		}
		if (missing.isEmpty())
			permissionCallback.onPermissionGranted();
		else
			activity.requestPermissions(missing.toArray(new String[0]), requestCode);
	}

	/**
	 * The system's answer: all granted, some granted, refused for good (the system no longer asks)
	 * or refused.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != this.requestCode || permissionCallback == null)
			return;
		ArrayList<String> granted = new ArrayList<String>();
		boolean deniedBySystem = false;
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
				granted.add(permissions[i]);
			else if (!activity.shouldShowRequestPermissionRationale(permissions[i]))
				deniedBySystem = true;
		}
		if (permissions.length > 0 && granted.size() == permissions.length)
			permissionCallback.onPermissionGranted();
		else if (!granted.isEmpty())
			permissionCallback.onIndividualPermissionGranted(granted.toArray(new String[0]));
		else if (deniedBySystem)
			permissionCallback.onPermissionDeniedBySystem();
		else
			permissionCallback.onPermissionDenied();
	}

	/**
	 * Opens this app's page in the system settings, where the user can grant permissions by hand.
	 */
	public void openAppDetailsActivity() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
