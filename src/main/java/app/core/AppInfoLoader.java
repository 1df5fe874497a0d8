/*
 * Fills this component's appInfo with the app's package name, installer package, label and
 * version, then lets the trigger handler's app name and version replace them when set. The package
 * lookup runs only while the AutoPayEvents instance has no cachedAppInfo; its result is stored
 * there under double-checked locking, so later calls on any loader that shares that instance reuse
 * it. Each call then copies the cached record into this loader's own appInfo before applying the
 * overrides.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.sort.AutoPayEvents;

public final class AppInfoLoader extends AnalyticsComponent {
    public final AppInfo appInfo = new AppInfo();

    public AppInfoLoader(FlatMapFunction2 flatMapFunction) {
        super(flatMapFunction);
    }

    @Override
    public final void populateAppInfo() {
        String appName;
        String versionName = null;
        AutoPayEvents autoPayEvents = getAutoPayEvents();
        // The outer check skips the lock once the cache is set; the inner check stops a thread
        // that waited on the lock from building the record a second time.
        if (autoPayEvents.cachedAppInfo == null) {
            synchronized (autoPayEvents) {
                if (autoPayEvents.cachedAppInfo == null) {
                    AppInfo info = new AppInfo();
                    PackageManager packageManager = autoPayEvents.context.getPackageManager();
                    String packageName = autoPayEvents.context.getPackageName();
                    info.appId = packageName;
                    info.installerId = packageManager.getInstallerPackageName(packageName);
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(autoPayEvents.context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            // An empty or null label falls back to the package name, so the app
                            // name is never left empty here.
                            String charSequence = TextUtils.isEmpty(applicationLabel) ? packageName : applicationLabel.toString();
                            versionName = packageInfo.versionName;
                            appName = charSequence;
                        } else {
                            appName = packageName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // With no package info the name is the package name and versionName stays
                        // null, so appVersion ends up null.
                        appName = packageName;
                        String valueOf = String.valueOf(appName);
                        Log.e("GAv4", valueOf.length() != 0 ? "Error retrieving package info: appName set to ".concat(valueOf) : new String("Error retrieving package info: appName set to "));
                    }
                    info.appName = appName;
                    info.appVersion = versionName;
                    // The record is stored only after all of its fields are set, so readers
                    // outside the lock see a complete record.
                    autoPayEvents.cachedAppInfo = info;
                }
            }
        }
        AppInfo cached = autoPayEvents.cachedAppInfo;
        cached.copyTo(this.appInfo);
        // The overrides below write to this.appInfo, not to the cached record, so they do not
        // reach other readers of the cache.
        WeChatTriggerHandler triggerHandler = flatMapFunction.triggerHandler;
        FlatMapFunction2.ensureInitialized(triggerHandler);
        triggerHandler.checkInitialized();
        // The handler's values win only when non-null; a null leaves the package-derived value in
        // place.
        if (triggerHandler.appName != null) {
            this.appInfo.appName = triggerHandler.appName;
        }
        triggerHandler.checkInitialized();
        if (triggerHandler.appVersion != null) {
            this.appInfo.appVersion = triggerHandler.appVersion;
        }
    }
}
