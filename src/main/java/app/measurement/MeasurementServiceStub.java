/*
 * Receiving side of the measurement service: e takes a transaction code, reads the arguments from
 * the incoming Parcel in the order the proxy writes them, calls the matching MeasurementService
 * method, and writes writeNoException plus any result into the reply. Codes 5 and 13 have no
 * interface method; they cast this to MeasurementServiceImpl, check their input and the caller,
 * and schedule a task instead of answering with a result. Unknown codes return false and every
 * handled code returns true.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.H_2;

import java.util.ArrayList;
import java.util.List;

import app.common.Preconditions;
import app.coroutines.TaskRunner;
import app.tasks.ScheduledEventTask;

public abstract class MeasurementServiceStub extends G_2 implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Dispatches one incoming call by code; codes 3 and 8 have no case and fall to default like
     * any other unmatched value.
     */
    @Override
    public final boolean e(int code, Parcel parcel, Parcel parcel2) {
        ArrayList arrayList;
        switch (code) {
            case 1: {
                EventParcel event = (EventParcel) H_2.a(parcel, EventParcel.CREATOR);
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                logEvent(event, appInfo);
                // In every case writeNoException comes first, ahead of any result written to the
                // reply.
                parcel2.writeNoException();
                break;
            }
            case 2: {
                UserAttribute attribute = (UserAttribute) H_2.a(parcel, UserAttribute.CREATOR);
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                setUserProperty(attribute, appInfo);
                parcel2.writeNoException();
                break;
            }
            case 4: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                startCollection(appInfo);
                parcel2.writeNoException();
                break;
            }
            case 5: {
                EventParcel event = (EventParcel) H_2.a(parcel, EventParcel.CREATOR);
                // The app id is read, and the second string is read and discarded so the Parcel
                // position stays aligned with what was written.
                String appId = parcel.readString();
                parcel.readString();
                H_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // These checks run before the caller check and before any task is built.
                Preconditions.checkNotNull(event);
                Preconditions.checkNotEmpty(appId);
                service.checkCaller(appId, true);
                // The reply is written right after scheduling; nothing in this case waits for the
                // task's outcome.
                service.schedule(new ScheduledEventTask(service, event, appId, 15));
                parcel2.writeNoException();
                break;
            }
            case 6: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                registerApp(appInfo);
                parcel2.writeNoException();
                break;
            }
            case 7: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                // Any non-zero int decodes as true, matching the 1 or 0 the proxy writes.
                boolean flag = parcel.readInt() != 0;
                H_2.b(parcel);
                arrayList = getUserPropertyHistory(appInfo, flag);
                parcel2.writeNoException();
                // Written with writeTypedList, which the proxy reads back with
                // createTypedArrayList.
                parcel2.writeTypedList(arrayList);
                break;
            }
            case 9: {
                EventParcel event = (EventParcel) H_2.a(parcel, EventParcel.CREATOR);
                String str = parcel.readString();
                H_2.b(parcel);
                byte[] eventBytes = getEventBytes(event, str);
                parcel2.writeNoException();
                // The byte array from getEventBytes follows the no-exception marker in the reply.
                parcel2.writeByteArray(eventBytes);
                break;
            }
            case 10: {
                // Reads a long and then three strings, mirroring the proxy's logEventAt writes.
                long timestamp = parcel.readLong();
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                H_2.b(parcel);
                logEventAt(timestamp, str, str2, str3);
                parcel2.writeNoException();
                break;
            }
            case 11: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                String appInstanceId = getAppInstanceId(appInfo);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceId);
                break;
            }
            case 12: {
                ConditionalUserProperty property = (ConditionalUserProperty) H_2.a(parcel, ConditionalUserProperty.CREATOR);
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                setConditionalUserProperty(property, appInfo);
                parcel2.writeNoException();
                break;
            }
            case 13: {
                ConditionalUserProperty property = (ConditionalUserProperty) H_2.a(parcel, ConditionalUserProperty.CREATOR);
                H_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Preconditions.checkNotNull(property);
                // The property, its value and a non-empty appId are all checked before the caller
                // check runs.
                Preconditions.checkNotNull(property.value);
                Preconditions.checkNotEmpty(property.appId);
                service.checkCaller(property.appId, true);
                // The task receives a new ConditionalUserProperty built from the decoded one, not
                // the decoded object itself.
                ConditionalUserProperty copy = new ConditionalUserProperty(property);
                // Unlike case 5, this schedules a TaskRunner; the reply is still written without
                // waiting for it.
                service.schedule(new TaskRunner(service, copy, 25, false));
                parcel2.writeNoException();
                break;
            }
            case 14: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                ClassLoader classLoader = H_2.a;
                // Here the flag precedes the AppInfo, which is the order the proxy writes for code
                // 14.
                boolean flag = parcel.readInt() != 0;
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                List userProperties = getUserProperties(str, str2, flag, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(userProperties);
                break;
            }
            case 15: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                ClassLoader classLoader = H_2.a;
                // Code 15 reads only three strings and the flag, with no AppInfo.
                boolean flag = parcel.readInt() != 0;
                H_2.b(parcel);
                List userPropertiesForOrigin = getUserPropertiesForOrigin(str, str2, str3, flag);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesForOrigin);
                break;
            }
            case 16: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                List conditionalUserProperties = getConditionalUserProperties(str, str2, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserProperties);
                break;
            }
            case 17: {
                String str = parcel.readString();
                String str2 = parcel.readString();
                String str3 = parcel.readString();
                H_2.b(parcel);
                // Like code 15, code 17 carries three strings and no AppInfo.
                List filteredConditionalProperties = getFilteredConditionalProperties(str, str2, str3);
                parcel2.writeNoException();
                parcel2.writeTypedList(filteredConditionalProperties);
                break;
            }
            case 18: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                clearAppData(appInfo);
                parcel2.writeNoException();
                break;
            }
            case 19: {
                // The Bundle is decoded with Bundle.CREATOR before the AppInfo, the order the
                // proxy writes them.
                Bundle bundle = (Bundle) H_2.a(parcel, Bundle.CREATOR);
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                setDefaultParameters(bundle, appInfo);
                parcel2.writeNoException();
                break;
            }
            case 20: {
                AppInfo appInfo = (AppInfo) H_2.a(parcel, AppInfo.CREATOR);
                H_2.b(parcel);
                resetAnalyticsData(appInfo);
                parcel2.writeNoException();
                break;
            }
            default:
                // For an unknown code no arguments are read and nothing is written to the reply.
                return false;
        }
        return true;
    }
}
