/*
 * Shared helper reached through getInstance, which creates one AppHelper on first use and returns
 * it on every later call. Most UI work goes through postToHandler: each ActionListener is wrapped
 * in a Message for one Handler, whose MessageCallback calls onStart on that handler's thread, so
 * dialog building and dismissal run one at a time in the order they were posted. The loading and
 * download ProgressDialogs live in public fields shared by the show, update and hide methods; a
 * show call does nothing while its field is non-null, and only the matching hide call clears it.
 * The rest covers bitmap transforms, JSON reading, runtime permission prompts, file sharing,
 * connectivity checks and touch feedback built on setTouchListener.
 */
package shivaji.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import org.json.JSONException;
import org.json.JSONObject;

import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.CustomTypefaceSpan;
import shivaji.maharaj.photo.frame.editor.DialogHelper;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.listener.GestureListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderListener;
import shivaji.maharaj.photo.frame.editor.listener.LoaderTask;
import shivaji.maharaj.photo.frame.editor.listener.ProgressTask;
import shivaji.maharaj.photo.frame.editor.listener.SimpleListener;
import shivaji.maharaj.photo.frame.editor.listener.TaskCallback;
import shivaji.maharaj.photo.frame.editor.listener.TouchListener;

public class AppHelper {
    /**
     * Set on the first getInstance call and reused afterward, so the handler and both dialog
     * fields are shared by all callers.
     */
    private static AppHelper instance;

    private AppHelper() {
    }

    /**
     * Request code used by requestPermissions; requestPermission takes its own requestCode
     * parameter, which shadows this field.
     */
    public final int requestCode = 10001;

    public static AppHelper getInstance() {
        // The conditional keeps an existing instance, so only the first call constructs one.
        return instance = instance != null ? instance : new AppHelper();
    }

    /**
     * Non-null from the moment showLoadingDialog or showLoadingWithMessage builds it until
     * DismissLoadingTask dismisses it; while it is set, further show calls are skipped.
     */
    public ProgressDialog loadingDialog;
    /**
     * Built by showDownloadDialog, updated by updateProgress and cleared by hideDownloadDialog,
     * all on the handler's thread.
     */
    public ProgressDialog downloadDialog;

    /**
     * Replaces any earlier touch listener and replays the press animation on every touch event,
     * including moves and the release, not only the press. Returning false leaves the event
     * unconsumed, so the view's own click handling still runs.
     */
    public static void applyPressEffect(final Context context, View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.press);
                view.startAnimation(animation);
                return false;
            }
        });
    }

    /**
     * Builds a new dialog on each call. The retry button checks isOnline: when online the dialog
     * just closes; otherwise it closes and this method opens a fresh one, so the prompt returns
     * until a connection is found or the user cancels it.
     */
    public static void showNoInternetDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.setCancelable(true);
        Button btnOk = (Button) dialog.findViewById(R.id.btnretry);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txttitle);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        btnOk.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConfig.fontAclonicaPath));
        txtTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConfig.fontAclonicaPath));
        txtDescription.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConfig.fontArconPath));
        applyPressEffect(context, btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.getInstance().isOnline(context)) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    showNoInternetDialog(context);
                }
            }
        });
        dialog.show();
    }

    /**
     * Inclusive at both ends: Math.random() lies in [0,1), so with min 3 and max 5 the product
     * lies in [0,3), truncates to 0, 1 or 2, and the result is 3, 4 or 5.
     */
    public int randomInt(int min, int max) {
        return (int) (Math.random() * (max - min + 1)) + min;
    }


    /**
     * Returns a new bitmap, with filtering on; createBitmap sizes the result to the rotated
     * bounds, so angles that are not multiples of 90 give a larger bitmap. Null input gives null.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Height comes before width in the arguments. Each axis is scaled by target over source and
     * the aspect ratio is not kept: a 200x100 bitmap with toWidth 100 and toHeight 100 gets scales
     * 0.5 and 1.0 and becomes 100x100.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int toHeight, int toWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) toWidth) / width;
        float scaleHeight = ((float) toHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns null when json is empty or is not the JSON that type expects.
     */
    public <T> T parseJson(String json, Class<T> type) {
        try {
            // Only JsonParseException and its subclasses are caught; a new Gson is built on each
            // call.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Returns the string under the top-level key data. Malformed JSON and a missing key both raise
     * JSONException, print the trace and return an empty string, the same as a data value that is
     * itself empty.
     */
    public String extractData(String s) {
        try {
            JSONObject json = new JSONObject(s);
            return json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs on the handler's thread and switches the dialog to determinate mode. It is ignored when
     * showDownloadDialog has not built the dialog yet or the dialog is no longer showing.
     */
    public void updateProgress(final int progress) {
        postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setIndeterminate(false);
                    downloadDialog.setProgress(progress);
                }
            }
        });
    }

    /**
     * Same as showLoadingDialog with no back-press listener.
     */
    public void showLoading(Activity activity) {
        showLoadingDialog(activity, null);
    }

    /**
     * Hands the permission-denied message, the Retry and Cancel labels and both listeners to
     * DialogHelper.showDialog; showPermissionRationale supplies the listeners.
     */
    public void showPermissionDeniedDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        DialogHelper.showDialog(activity, R.string.pc_message_permission_denied, "Retry", "Cancel", ok, cancel);
    }

    /**
     * Tries the market: scheme first; when no activity handles it, startActivity throws, and the
     * web listing is opened instead. An exception from that second startActivity reaches the
     * caller.
     */
    public void openAppStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Below Marshmallow it does nothing, since permissions are granted at install time there;
     * otherwise it asks for the single permission with the caller's code.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(Activity activity, String permission, int requestCode) {
        if (MediaUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissionRequests = new ArrayList<String>();
            permissionRequests.add(permission);
            ActivityCompat.requestPermissions(activity, permissionRequests.toArray(new String[permissionRequests.size()]), requestCode);
        }
    }

    /**
     * The null check runs on the caller's thread, but the dialog is built later on the handler's
     * thread. Because setCancelable(false) is set, super.onBackPressed does not dismiss it, yet
     * listener.onTrigger still fires on each back press.
     */
    public void showLoadingDialog(final Activity activity, final SimpleListener listener) {
        if (activity == null) {
            return;
        }
        postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(activity, R.style.MyAlertDialogStyle) {
                        @Override
                        public void onBackPressed() {
                            super.onBackPressed();
                            if (listener != null)
                                listener.onTrigger();
                        }
                    };
                    SpannableString ss = new SpannableString(activity.getString(R.string.pc_message_loading));
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath);
                    // A relative size of 1 leaves the text size unchanged; the typeface span
                    // applies the font to the whole message.
                    ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new CustomTypefaceSpan("", typeface), 0, ss.length(), 0);
                    loadingDialog.setMessage(ss);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Same market-then-web fallback as the Activity overload; shareFile calls this one when no app
     * can take the share.
     */
    public void openAppStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * context must be an Activity, as it is cast for both the dialog and the request. Retry asks
     * again for the same permission with the given code; Cancel finishes the activity only when
     * finish is true.
     */
    public void showPermissionRationale(final Context context, final String permission, final int requestCode, final boolean finish) {
        showPermissionDeniedDialog((Activity) context, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestPermission((Activity) context, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (finish) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Shares the file through ACTION_SEND with a file URI, the subject and text extras, and a MIME
     * type looked up from the extension. Any exception is logged and the method returns quietly.
     */
    public void shareFile(Context context, String filePath, String subject, String text) {
        try {
            File sharedFile = new File(filePath);
            String extension = sharedFile.getName();
            // The extension is the text after the last dot; with no dot lastIndexOf gives -1, so
            // the whole name is used: photo.jpg gives jpg, photo gives photo. An unknown extension
            // makes mimeType null.
            extension = extension.substring(extension.lastIndexOf(".") + 1);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // When no activity accepts the send intent, this app's own store page is opened
            // instead of the chooser.
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.pc_title_share_file)));
            } else {
                this.openAppStore(context, context.getPackageName());
            }
        } catch (Exception e) {
            Logger.logErrorTagged("", "shareImageAndText error = " + e.toString());
        }
    }

    /**
     * context must be an Activity. Settings opens this app's settings screen through
     * MediaUtils.openAppSettings; Cancel finishes the activity only when finish is true.
     */
    public void showSettingsPrompt(final Context context, final boolean finish) {
        this.showSettingsDialog((Activity) context, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MediaUtils.openAppSettings(context, context.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (finish) {
                    ((Activity) context).finish();
                }

            }
        });
    }

    /**
     * Shrinks the view to 90% on press and restores it on every other path. The listener fires
     * only from onRelease, a release inside the bounds.
     */
    public void applyScaleTouch(final View view, final TouchListener listener) {
        this.setTouchListener(view, new GestureListener() {
            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            public void onDown(View v, MotionEvent event) {
                this.setScale(0.9F);
            }

            public void onLeave(View v, MotionEvent event) {
                this.setScale(1.0F);
            }

            // setTouchListener also sends moves inside the bounds here, so any move after the
            // press restores full size before the release.
            public void onMove(View v, MotionEvent event) {
                this.setScale(1.0F);
            }

            public void onRelease(View v, MotionEvent event) {
                this.setScale(1.0F);
                if (listener != null) {
                    listener.onTouch(v, event);
                }

            }
        });
    }

    // Dispatches touches: press -> onDown, leaving the view's bounds -> onLeave,
    // release inside -> onRelease, anything else -> onMove.
    public void setTouchListener(final View view, final GestureListener listener) {
        // Replaces any earlier touch listener on the view. Before the first press rect is null, so
        // no event counts as leaving.
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;

            public boolean onTouch(View v, MotionEvent event) {
                if (listener == null) {
                    return false;
                } else {
                    // The bounds check runs before the ACTION_UP check, so a release outside
                    // the view goes to onLeave, not onRelease.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        this.rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        listener.onDown(v, event);
                        // Returning true on the press makes the view receive the rest of the
                        // gesture.
                        return true;
                    } else if (this.rect != null && !this.rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        listener.onLeave(v, event);
                        return false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onRelease(v, event);
                        return true;
                    } else {
                        listener.onMove(v, event);
                        return true;
                    }
                }
            }
        });
    }

    /**
     * Posted through the handler, so the task is created and started on the handler's thread.
     * THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of waiting behind them
     * on the serial executor. loaderListener, when given, receives the started task.
     */
    public void runBackgroundTask(final TaskCallback callback, final LoaderListener loaderListener) {
        this.postToHandler(new ActionListener() {
            public void onStart() {
                final LoaderTask loaderTask = new LoaderTask();
                // callback must be non-null. onDone runs first, in the background, and gets whether
                // the task completed; onStart then runs on the UI thread.
                loaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ProgressTask(null) {
                    public void doInBackground() {
                        super.doInBackground();
                        callback.onDone(!loaderTask.isCancelled());
                    }

                    public void onResult(boolean complete) {
                        super.onResult(complete);
                    }

                    public void onPostExecute() {
                        super.onPostExecute();
                        callback.onStart();
                    }

                    public void onEnd() {
                        super.onEnd();
                    }
                });
                if (loaderListener != null) {
                    loaderListener.onLoaded(loaderTask);
                }

            }
        });
    }

    /**
     * Uses the looper of the thread that constructs AppHelper, which is the first caller of
     * getInstance; every postToHandler action runs on that thread.
     */
    final Handler handler = new Handler(new MessageCallback());

    // Runs the action on the thread of the handler.
    public void postToHandler(ActionListener listener) {
        // what is 0 and obj carries the listener; MessageCallback casts obj back and calls
        // onStart.
        this.handler.sendMessage(this.handler.obtainMessage(0, listener));
    }

    /**
     * Unlike postToHandler, a new Handler bound to the calling thread's looper is used, so the
     * action runs on the caller's thread after delay milliseconds; the caller's thread must have a
     * Looper.
     */
    public void postDelayed(final ActionListener listener, int delay) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                listener.onStart();
            }
        }, delay);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermissions(Activity activity, List<String> permissions) {
        if (MediaUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissionRequests = new ArrayList<String>();
            // checkPermission adds each permission that is not granted yet to permissionRequests.
            for (int i = 0; i < permissions.size(); i++) {
                this.checkPermission(activity, permissionRequests, permissions.get(i));
            }
            if (permissionRequests.size() > 0) {
                ActivityCompat.requestPermissions(activity, permissionRequests.toArray(new String[permissionRequests.size()]), requestCode);
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission(Activity activity, List<String> permissionRequests, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionRequests.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when any network that getAllNetworkInfo reports with type name WIFI or MOBILE
     * is connected; other types are not counted. Any exception, such as a null manager, is printed
     * and yields false.
     */
    public boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            boolean haveConnectedWifi = false;
            boolean haveConnectedMobile = false;
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
            return haveConnectedWifi || haveConnectedMobile;
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        return false;
    }

    /**
     * context must be an Activity. Returns true at once when the permission is held; otherwise it
     * starts a request under permissionCode and returns false, so the caller continues from the
     * permission result.
     */
    public boolean ensurePermission(Context context, int permissionCode, String permission) {
        Activity activity = (Activity) context;
        if (hasPermission(activity, permission)) {
            return true;
        }
        requestPermission(activity, permission, permissionCode);
        return false;
    }

    /**
     * Posted like the show calls, so a hide issued right after a show runs after the dialog is
     * built and dismisses it.
     */
    public void hideLoading() {
        postToHandler(new DismissLoadingTask());
    }

    /**
     * Builds a horizontal progress dialog with the default theme on the handler's thread; once
     * hideDownloadDialog clears the field, the next call builds a fresh one.
     */
    public void showDownloadDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                if (downloadDialog == null) {
                    downloadDialog = new ProgressDialog(activity);
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadDialog.setMessage(activity.getString(R.string.pc_message_download));
                    downloadDialog.setCancelable(false);
                    downloadDialog.show();
                }
            }
        });
    }

    /**
     * Same as showPermissionDeniedDialog but with the settings message and a Settings label;
     * showSettingsPrompt supplies the listeners.
     */
    public void showSettingsDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        DialogHelper.showDialog(activity, R.string.pc_message_permission_denied_remember, "Settings", "Cancel", ok, cancel);
    }

    /**
     * Like showLoadingDialog but with the caller's message and no back-press hook. It shares
     * loadingDialog, so while another loading dialog is up this message is not shown.
     */
    public void showLoadingWithMessage(final Activity activity, final String message) {
        if (activity == null) {
            return;
        }
        postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    SpannableString ss = new SpannableString(message);
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath);
                    ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new CustomTypefaceSpan("", typeface), 0, ss.length(), 0);
                    loadingDialog = new ProgressDialog(activity, R.style.MyAlertDialogStyle);
                    loadingDialog.setMessage(ss);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * onMove does nothing, so the view stays at 90% while the finger moves inside the bounds. It
     * resets only on leaving or on release.
     */
    public void applyScaleTouchSimple(final View view, final TouchListener listener) {
        this.setTouchListener(view, new GestureListener() {
            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            public void onDown(View v, MotionEvent event) {
                this.setScale(0.9F);
            }

            public void onLeave(View v, MotionEvent event) {
                this.setScale(1.0F);
            }

            public void onMove(View v, MotionEvent event) {
            }

            public void onRelease(View v, MotionEvent event) {
                this.setScale(1.0F);
                if (listener != null) {
                    listener.onTouch(v, event);
                }
            }
        });
    }

    public void hideDownloadDialog() {
        postToHandler(new ActionListener() {
            @Override
            public void onStart() {
                // The field is cleared only when the dialog is showing; a dialog that exists but
                // is not showing keeps its reference, and showDownloadDialog keeps skipping.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }
        });
    }

    /**
     * Every message sent to handler must carry an ActionListener in obj; returning true marks it
     * handled.
     */
    class MessageCallback implements Handler.Callback {
        public boolean handleMessage(Message message) {
            ((ActionListener) message.obj).onStart();
            return true;
        }
    }

    /**
     * Inner rather than static, so it reads and clears the enclosing AppHelper's loadingDialog.
     */
    class DismissLoadingTask implements ActionListener {
        DismissLoadingTask() {
        }

        public void onStart() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * onMove runs for moves inside the bounds too. Right after a press it restores alpha and clears
     * both flags.
     */
    public void applyAlphaTouch(final View view, final TouchListener listener) {
        this.setTouchListener(view, new GestureListener() {
            boolean pressed = false;
            boolean moved = false;

            private void setAlpha(float alpha) {
                view.setAlpha(alpha);
            }

            public void onDown(View v, MotionEvent event) {
                pressed = true;
                this.setAlpha(0.7F);
            }

            public void onLeave(View v, MotionEvent event) {
                moved = true;
                this.setAlpha(1.0F);
            }

            // The flags outlive a gesture: a release leaves moved true, so in the next gesture the
            // first in-bounds move skips the restore and the view stays at 0.7 until it leaves or
            // is released.
            public void onMove(View v, MotionEvent event) {
                if (!moved && pressed) {
                    this.setAlpha(1.0F);
                }
                pressed = false;
                moved = false;
            }

            public void onRelease(View v, MotionEvent event) {
                moved = true;
                this.setAlpha(1.0F);
                if (listener != null) {
                    listener.onTouch(v, event);
                }

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(Activity activity, String permission) {
        return (MediaUtils.getSdkVersion() < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED));
    }
}
