/*
 * Checks, requests and dispatches Android runtime permissions. An Activity calls
 * requestPermissions, which asks the system straight away or first shows a rationale dialog. The
 * system's answer comes back to that Activity, which must pass it on to
 * onRequestPermissionsResult. That method splits the permissions into granted and denied, reports
 * them to a PermissionCallbacks receiver, and, when nothing was denied, reflectively runs the
 * receiver's no-argument methods annotated with the same request code. No state is kept between
 * calls; the request code is the only link between a request and its answer.
 */
package com.cn.rendara.galleryfinal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper: checks, requests (with the rationale when the system asks for one)
 * and hands the answer to the PermissionCallbacks and @AfterPermissionGranted methods of the
 * receiver.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(List<String> perms);

        void onPermissionsDenied(List<String> perms);
    }

    /**
     * Returns false at the first permission not granted; with no permissions passed the loop never
     * runs and the result is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * host must be the Activity that receives the answer.
     */
    public static void requestPermissions(Object host, String rationale, final int requestCode, final String... perms) {
        // Any other host, such as a Fragment, fails here before anything is shown or requested.
        if (!(host instanceof Activity)) {
            throw new IllegalArgumentException("host must be an Activity: " + host);
        }
        final Activity activity = (Activity) host;
        // The dialog is needed if the system wants a rationale for at least one permission; the |=
        // keeps the flag true once any permission sets it.
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // Cancel only closes the dialog, so no request is made and neither callback nor annotated
        // method runs for this request code.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Call from Activity.onRequestPermissionsResult. The @AfterPermissionGranted method with this
     * request code runs only when nothing was denied.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Assumes grantResults runs parallel to permissions and is at least as long; an empty
        // permissions array leaves both lists empty, so nothing below is called.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // A receiver that does not implement PermissionCallbacks still gets its annotated methods
        // run below.
        if (receiver instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(denied);
            }
        }
        // Example: camera granted and storage denied calls both callbacks but runs no annotated
        // method.
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks from the runtime class up through every superclass, so annotated methods declared
        // in a parent class are found too.
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                // Annotated methods that take parameters are skipped without any error.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        // Lets private annotated methods run as well.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        // Any failure, including an exception thrown inside the invoked method, is
                        // rethrown unchecked and stops the walk.
                        throw new RuntimeException("cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}
