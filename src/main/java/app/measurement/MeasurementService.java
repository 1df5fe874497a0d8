/*
 * Binder interface of the measurement service, covering event logging, user and conditional
 * properties, default parameters, app registration and data reset. MeasurementServiceProxy
 * implements it by writing the arguments into a Parcel with one transaction code per method, and
 * MeasurementServiceStub reads those codes and calls these methods on the receiving side.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface MeasurementService extends IInterface {
    void setDefaultParameters(Bundle bundle, AppInfo appInfo);

    /**
     * The boolean crosses the binder as an int, 1 for true and 0 for false.
     */
    List getUserProperties(String str, String str2, boolean flag, AppInfo appInfo);

    List getConditionalUserProperties(String str, String str2, AppInfo appInfo);

    List getFilteredConditionalProperties(String str, String str2, String str3);

    byte[] getEventBytes(EventParcel event, String str);

    void logEvent(EventParcel event, AppInfo appInfo);

    void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo);

    void resetAnalyticsData(AppInfo appInfo);

    void logEventAt(long timestamp, String str, String str2, String str3);

    void registerApp(AppInfo appInfo);

    ArrayList getUserPropertyHistory(AppInfo appInfo, boolean flag);

    void setUserProperty(UserAttribute attribute, AppInfo appInfo);

    List getUserPropertiesForOrigin(String str, String str2, String str3, boolean flag);

    void startCollection(AppInfo appInfo);

    void clearAppData(AppInfo appInfo);

    String getAppInstanceId(AppInfo appInfo);
}
