/*
 * Writes logcat messages under a tag built as "tag_module", but only while showLog is true. It can
 * also send Throwables to Firebase Crashlytics. Crashlytics reporting happens only in the
 * overloads that take a Context, when the "firebaseEnabled" default preference is true and a
 * throwable is given. It does not depend on showLog. The d and e families write identically, both
 * through Log.d.
 */
package a.b.iptvplayerbase.Utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CLog {

    /**
     * A static without an initializer, so it starts false and logcat output stays off until
     * something sets it.
     */
    private static boolean showLog;

    public static void d(String tag, String module, String log){
        if (showLog){
            // Tag example: tag "Player" and module "Epg" give "Player_Epg".
            Log.d(String.format("%s_%s", tag, module), log);
        }
    }

    public static void d(Context context, String tag, String module, String log, Throwable throwable){
        // Read from the default SharedPreferences on every call and defaulting to false, so
        // reporting stays off until that key is stored as true.
        boolean firebaseEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false);
        if (showLog){
            Log.d(String.format("%s_%s", tag, module), log, throwable);
        }
        if (throwable != null && firebaseEnabled){
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Writes through Log.d, the same as d, not Log.e.
     */
    public static void e(String tag, String module, String log){
        if (showLog){
            Log.d(String.format("%s_%s", tag, module), log);
        }
    }

    public static void e(Context context, String tag, String module, String log, Throwable throwable){
        boolean firebaseEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firebaseEnabled", false);
        if (showLog){
            Log.d(String.format("%s_%s", tag, module), log, throwable);
        }
        if (throwable != null && firebaseEnabled){
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Has no Context, so it never reports to Crashlytics whatever the preference says.
     */
    public static void e(String tag, String module, String log, Throwable throwable){
        if (showLog){
            Log.d(String.format("%s_%s", tag, module), log, throwable);
        }
    }

}
