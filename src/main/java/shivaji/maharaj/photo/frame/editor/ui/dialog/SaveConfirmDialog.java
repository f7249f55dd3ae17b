/*
 * Builds, styles and shows, all from the constructor, a dialog asking whether to save the edited
 * photo, with cancel, discard and save buttons tied to the host PhotoEditorActivity. Cancel only
 * dismisses the dialog, discard calls the activity's goToMenu, and save calls its saveEditedPhoto.
 * A compact native ad is loaded into the dialog's ad layout as it is built. The activity is held
 * for the object's whole life, since every listener calls back into it.
 */
package shivaji.maharaj.photo.frame.editor.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import shivaji.util.AppHelper;
import shivaji.maharaj.photo.frame.editor.AppConfig;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.NativeAdHelper;
import shivaji.maharaj.photo.frame.editor.ui.activity.PhotoEditorActivity;

public class SaveConfirmDialog {
    private PhotoEditorActivity activity;
    private int themeResId = -1;
    private AlertDialog alertDialog;
    Dialog dialog;

    /**
     * The dialog is built and shown inside this call, so constructing the object is what puts it
     * on screen.
     */
    public SaveConfirmDialog(PhotoEditorActivity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
        createDialog();
    }

    private void createDialog() {
        if (themeResId != -1) {
            dialog = new Dialog(activity, R.style.ThemeWithCorners);

        } else {
            dialog = new Dialog(activity, R.style.ThemeWithCorners);
        }
        dialog.setContentView(R.layout.pf_dialog);
        dialog.setCancelable(true);
        // Edits the window's own layout params before the dialog is shown at the end of this
        // method, so the animation style applies when it first appears.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogAnimationTransition;
        LinearLayout layout_ads = (LinearLayout) this.dialog.findViewById(R.id.linear_ads);
        // The ad key comes from string resources and the ad fills the dialog's linear_ads layout.
        NativeAdHelper.loadCompactNativeAd(this.activity, this.activity.getResources().getString(R.string.KEY_FACEBOOK_NATIVE), layout_ads);

        TextView txtmsg = (TextView) dialog.findViewById(R.id.txtmsg);
        txtmsg.setText(activity.getResources().getString(R.string.pc_message_confirm_save));
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        Button btndiscard = (Button) dialog.findViewById(R.id.btndiscard);
        Button btnsave = (Button) dialog.findViewById(R.id.btnsave);

        AppHelper.applyPressEffect(activity, btncancel);
        AppHelper.applyPressEffect(activity, btndiscard);
        AppHelper.applyPressEffect(activity, btnsave);


        // Each call creates a fresh Typeface from the app's assets: the message uses one font path
        // and the three buttons share another.
        txtmsg.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontArconPath));
        btncancel.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        btndiscard.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));
        btnsave.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConfig.fontAclonicaPath));

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Discard leaves to the menu through the activity without saving the photo.
        btndiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goToMenu();
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveEditedPhoto();
            }
        });
        // Shown only after every view, font and listener is set, so the user never sees a
        // half-built dialog.
        dialog.show();
    }

    public void show() {
        if (alertDialog != null)
            alertDialog.show();
    }
}
