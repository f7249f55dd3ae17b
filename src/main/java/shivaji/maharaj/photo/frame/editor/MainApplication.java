/*
 * Application entry point. It installs multidex before anything else loads, then on create turns
 * logging off and gives the application context to the toast and preference helpers.
 */
package shivaji.maharaj.photo.frame.editor;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import shivaji.util.Logger;
import shivaji.util.Prefs;
import shivaji.util.Toaster;

public class MainApplication extends Application{
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can load before onCreate and
        // before any other component starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setEnabled(false);
        Logger.logInfo("RUN", "GlobalApplication");

        Toaster.setContext(getApplicationContext());
        Prefs.init(getApplicationContext());
    }
}
