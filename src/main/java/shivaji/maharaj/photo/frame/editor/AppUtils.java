/*
 * Static helpers for drawables, views, permissions, alarms and media. They read a drawable's
 * alpha, render a view into a bitmap and hash the signing key. The permission dialogs are layered:
 * showPermissionDialog goes through showRetryDialog and showPermissionDeniedDialog through
 * showSettingsDialog. Both end in DialogHelper.showDialog, where Cancel finishes the activity.
 * Permission checks treat API levels below 23 as already granted. Other helpers schedule a
 * repeating reminder broadcast and ask the media scanner to index a file.
 */
package shivaji.maharaj.photo.frame.editor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shivaji.maharaj.photo.frame.editor.ui.notification.UsageReminderReceiver;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;

public class AppUtils {
    /**
     * Returns 0 to 255. A ColorDrawable gives the top byte of its ARGB color, so 0x80FF0000 gives
     * 128. A BitmapDrawable gives its paint alpha, and Rotate and Scale wrappers are unwrapped
     * recursively. Every other type, including null, reports 255.
     */
    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return (((ColorDrawable) drawable).getColor() >>> 24);
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        } else if (drawable instanceof RotateDrawable) {
            return getDrawableAlpha(((RotateDrawable) drawable).getDrawable());
        } else if (drawable instanceof ScaleDrawable) {
            return getDrawableAlpha(((ScaleDrawable) drawable).getDrawable());
        } else if (drawable instanceof ClipDrawable || drawable instanceof ShapeDrawable
                || drawable instanceof DrawableContainer) {
            return 255;
        } else if (drawable instanceof GradientDrawable) {
            return 255;
        }
        return 255;
    }

    /**
     * The bitmap matches the view's current size. Before layout the size is zero, createBitmap
     * throws IllegalArgumentException, and null is returned.
     */
    public static Bitmap captureView(View v) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = v.getBackground();
            // The background is drawn first so the view's own content paints over it.
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else {
                canvas.drawColor(Color.TRANSPARENT);
            }

            v.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }


    /**
     * For permissions the user has denied permanently: Settings opens this app's system settings
     * page and Cancel finishes the activity.
     */
    public static void showPermissionDeniedDialog(final Activity activity) {
        showSettingsDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MediaUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    /**
     * Retry runs the caller's listener and Cancel finishes the activity.
     */
    public static void showPermissionDialog(final Activity activity, DialogInterface.OnClickListener positiveListener) {
        showRetryDialog(activity, positiveListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
    }

    public static void showRetryDialog(final Activity activity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogHelper.showDialog(activity, R.string.pc_message_permission_denied, "Retry", "Cancel", positiveListener, negativeListener);
    }

    public static void showSettingsDialog(final Activity activity, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogHelper.showDialog(activity, R.string.pc_message_permission_denied_remember, "Settings", "Cancel", positiveListener, negativeListener);
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the digest. Base64.DEFAULT
     * appends a newline to the result. Only the last signature's hash is returned, and the result
     * is empty if the package info cannot be found.
     */
    public static String getKeyHash(Activity activity) {
        Signature[] signatures;
        try {
            signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        String keyHash = "";
        for (Signature signature : signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                // If the algorithm is unavailable, the loop stops and returns whatever hash was
                // computed before, possibly an empty string.
                break;
            }
            Logger.logDebug("KeyHashFacebook:", keyHash);
        }
        return keyHash;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermission(Activity activity, String permission) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without a runtime check.
        return MediaUtils.getSdkVersion() < Build.VERSION_CODES.M ||
                activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Below API 23 nothing is requested, and no onRequestPermissionsResult callback follows.
        if (MediaUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(permission);
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
        }
    }

    /**
     * The first broadcast fires right away, at the current time, and then roughly every given
     * number of milliseconds. RTC_WAKEUP wakes the device. The intent and request code are the
     * same on every call, so calling again replaces the earlier alarm instead of adding a second
     * one.
     */
    public static void scheduleRepeatingAlarm(Context context, long milliseconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UsageReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), milliseconds, pendingIntent);
    }

    /**
     * Broadcasts a scan request so the file at this path is indexed and shows up in gallery apps.
     */
    public static void scanFile(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        intent.setData(contentUri);
        context.sendBroadcast(intent);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Compares the ISO 639 language code, so any Vietnamese locale such as vi_VN matches.
     */
    public static boolean isVietnamese() {
        return getLanguage().equalsIgnoreCase("vi");
    }
}
