package shivaji.maharaj.photo.frame.editor.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;

import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Toaster;
import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.R;

public class ShareHelper {

    /**
     * Log tag for the path logged by shareToTwitter, shareToGooglePlus and shareToMessenger.
     */
    public final String shareTag = "Share";

    public void disableFileUriExposure() {
        if (MediaUtils.getSdkVersion() >= 24) {
            try {
                // Looked up by reflection because the method is not in the public SDK; any failure
                // is only printed, and the share still goes ahead.
                final Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareToFacebook(Activity activity, String pathFile) {
        disableFileUriExposure();
        try {
            // The caption is a fixed prefix plus the store link, whose id parameter is this app's
            // package name.
            String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            File file = new File(pathFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // The caption language follows AppUtils.isVietnamese(); shareToInstagram and
            // shareGeneric use the same rule, while the other methods use an English "Created by"
            // text with the app name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, (AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " + link : "Photo create by: " + link));
            // setPackage limits resolution to one app. Only ActivityNotFoundException is caught
            // here; any other exception reaches the caller.
            shareIntent.setPackage("com.facebook.katana");
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to Facebook"));
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            Toaster.showToast("Please install Facebook app to use this function!");
        }
    }

    public void shareToInstagram(Activity activity, String pathFile) {
        disableFileUriExposure();
        try {
            final String packageUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            File file = new File(pathFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            shareIntent.putExtra(Intent.EXTRA_TEXT, (AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " + packageUrl : "Photo create by: " + packageUrl));
            shareIntent.setPackage("com.instagram.android");
            activity.startActivity(Intent.createChooser(shareIntent, "Share photo to Instagram"));
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            Toaster.showToast("Please install Instagram app to use this function!");
        }
    }

    public void shareToWhatsApp(Activity activity, String pathFile) {
        disableFileUriExposure();
        // Unlike the other methods, this one checks installation up front. A null launch intent
        // means the package has no launchable activity, and a toast is shown instead.
        final PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        final Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp");

        if (intent != null) {
            try {
                String appName = activity.getString(R.string.app_name);
                File file = new File(pathFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by " + appName + " :https://play.google" +
                        ".com/store/apps/details?id=" +
                        activity.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                shareIntent.setPackage("com.whatsapp");
                // Started directly, without a chooser; any exception is only printed, and the user
                // gets no message.
                activity.startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToTwitter(Activity activity, String pathFile) {
        disableFileUriExposure();
        try {
            File f = new File(pathFile);
            // The path is logged at error level under shareTag before the intent is built.
            Logger.logErrorTagged(shareTag, "PATH FILE: " + pathFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.twitter.android");
            share.putExtra(Intent.EXTRA_TEXT, "Created by " + activity.getString(R.string.app_name) +
                    " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            share.setType("image/*");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(share, "Share Photo to Twitter"));
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            Toaster.showToast("Please install Twitter to use this function!");
        }
    }


    /**
     * Same flow as shareToTwitter, with a different target package, chooser title and toast text.
     */
    public void shareToGooglePlus(Activity activity, String pathFile) {
        disableFileUriExposure();
        try {
            Logger.logErrorTagged(shareTag, "PATH FILE: " + pathFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.google.android.apps.plus");
            share.putExtra(Intent.EXTRA_TEXT, "Created by " + activity.getString(R.string.app_name) + " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathFile)));
            share.setType("image/*");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(share, "Share photo to Google+"));
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            Toaster.showToast("Please install Google+ to use this function!");
        }
    }


    /**
     * Same flow as shareToTwitter, with a different target package, chooser title and toast text.
     */
    public void shareToMessenger(Activity activity, String pathFile) {
        disableFileUriExposure();
        try {
            File f = new File(pathFile);
            Logger.logErrorTagged(shareTag, "PATH FILE: " + pathFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.facebook.orca");
            share.putExtra(Intent.EXTRA_TEXT, "Created by " + activity.getString(R.string.app_name) +
                    " :https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            share.setType("image/*");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(share, "Share photo to Facebook Messenger"));
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
            Toaster.showToast("Please install FB Messenger to use this function!");
        }
    }

    /**
     * Does not call disableFileUriExposure; it passes the path, the app name and the
     * language-dependent caption to AppHelper.shareFile.
     */
    public void shareGeneric(Activity activity, String pathFile) {
        final String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

        AppHelper.getInstance().shareFile(activity, pathFile, activity.getString(R.string.app_name),
                AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " + link : "Photo create by: " + link
        );
    }
}
