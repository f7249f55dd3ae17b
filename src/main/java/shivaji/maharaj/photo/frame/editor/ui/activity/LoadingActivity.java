/*
 * Runs the splash screen. It records the launch time, schedules a daily repeating alarm, then
 * waits 3000 ms when online or 800 ms when offline. After the wait it re-checks connectivity:
 * online it opens HomeActivity and finishes, offline it shows a toast and the connection panel,
 * whose reload button runs the same check again.
 */
package shivaji.maharaj.photo.frame.editor.ui.activity;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import shivaji.maharaj.photo.frame.editor.AppUtils;
import shivaji.maharaj.photo.frame.editor.R;
import shivaji.maharaj.photo.frame.editor.TimeoutHelper;
import shivaji.maharaj.photo.frame.editor.listener.ActionListener;
import shivaji.maharaj.photo.frame.editor.ui.display.ScreenSize;
import shivaji.util.AppHelper;
import shivaji.util.Logger;
import shivaji.util.MediaUtils;
import shivaji.util.Prefs;

public class LoadingActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these three fields through LoadingActivity_ViewBinding,
     * and they stay null before that call.
     */
    @BindView(R.id.btn_reload)
    ImageView btn_reload;
    @BindView(R.id.connection)
    RelativeLayout connection;
    @BindView(R.id.imgsplash)
    ImageView imgsplash;
    private TimeoutHelper helper;
    private Animation reloadAnimation;

    /**
     * Scales with integer division. On a 1080-pixel-wide display, 1080*613/720 = 919 and
     * 919*139/613 = 208, while a 720-pixel display gives 613 and then 139.
     */
    private void computeScale() {
        int wImg = MediaUtils.getDisplayMetrics().widthPixels * 613 / 720;
        wImg = wImg * 139 / 613;
    }

    /**
     * Checks connectivity at the moment of the call, not the value used to pick the delay. It
     * finishes the splash only on the online path.
     */
    private void checkConnectionAndProceed() {
        if (AppHelper.getInstance().isOnline(this)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
            this.connection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty, so the back key cannot leave the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pf_activity_loading);
        ButterKnife.bind(this);
        this.helper = TimeoutHelper.create();
        if (Logger.isEnabled()) {
            AppUtils.getKeyHash(this);
        }
        ScreenSize.measureScreen(this);
        computeScale();
        recordLaunchTime();
        // The online or offline state at creation only chooses the wait; checkConnectionAndProceed
        // tests it again once the wait ends.
        int duration = AppHelper.getInstance().isOnline(this) ? 3000 : 800;
        AppHelper.getInstance().postDelayed(new ActionListener() {
            @Override
            public void onStart() {
                // A splash destroyed meanwhile, e.g. recreated, goes no further.
                if (!LoadingActivity.this.isDestroyed()) {
                    LoadingActivity.this.checkConnectionAndProceed();
                }
            }
        }, duration);
        // The listener reads reloadAnimation, which is assigned further down. That is fine because
        // no click can be handled before onCreate returns.
        this.btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingActivity.this.btn_reload.startAnimation(LoadingActivity.this.reloadAnimation);
                LoadingActivity.this.checkConnectionAndProceed();
            }
        });
        this.reloadAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
    }

    /**
     * Runs on each creation of the splash. It overwrites LAST_OPEN_APP with the current epoch
     * milliseconds and schedules the alarm with a one-day interval.
     */
    public void recordLaunchTime() {
        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        AppUtils.scheduleRepeatingAlarm(this, AlarmManager.INTERVAL_DAY);
    }
}
