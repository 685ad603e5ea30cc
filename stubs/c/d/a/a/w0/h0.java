// Stand-in for ExoPlayer's Util (shrunk name c.d.a.a.w0.h0): only getUserAgent is used.
package c.d.a.a.w0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class h0 {
    private h0() {
    }

    /** getUserAgent(context, applicationName): name/version (Linux;Android release) */
    public static String a(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
