/*
 * Client-side proxy for the measurement service over an IBinder, tagged with the interface
 * descriptor given to F_2. Each method writes its arguments into a data Parcel in a fixed order
 * and sends it with a transaction code through O0 when nothing is returned, or through N0 when a
 * reply is read back. Methods with a result build it from the reply and then recycle it. Codes and
 * argument order must match the cases in MeasurementServiceStub, or the receiving side reads the
 * wrong fields.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.F_2;
import com.google.android.gms.internal.measurement.H_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends F_2 implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

	@Override
	public final void setDefaultParameters(Bundle bundle, AppInfo appInfo) {
		// Code 19 matches the stub case that reads a Bundle and then an AppInfo.
		Parcel data = L0();
		H_2.c(data, bundle);
		H_2.c(data, appInfo);
		O0(data, 19);
	}

	@Override
	public final List getUserProperties(String str, String str2, boolean flag, AppInfo appInfo) {
		Parcel data = L0();
		data.writeString(str);
		data.writeString(str2);
        ClassLoader classLoader = H_2.a;
		// Sent as 1 or 0; the stub reads any non-zero value as true.
		data.writeInt(flag ? 1 : 0);
		H_2.c(data, appInfo);
		// Code 14; the reply holds a typed list decoded with UserAttribute.CREATOR.
		Parcel reply = N0(data, 14);
		ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
		// The list is fully built before the reply is recycled, so it no longer depends on that
		// Parcel.
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final List getConditionalUserProperties(String str, String str2, AppInfo appInfo) {
		Parcel data = L0();
		data.writeString(str);
		data.writeString(str2);
		H_2.c(data, appInfo);
		Parcel reply = N0(data, 16);
		ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final List getFilteredConditionalProperties(String str, String str2, String str3) {
		Parcel data = L0();
		data.writeString(null);
		data.writeString(str2);
		data.writeString(str3);
		Parcel reply = N0(data, 17);
		ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final byte[] getEventBytes(EventParcel event, String str) {
		Parcel data = L0();
		H_2.c(data, event);
		data.writeString(str);
		// Code 9; the reply carries a raw byte array, returned as is.
		Parcel reply = N0(data, 9);
		byte[] createByteArray = reply.createByteArray();
		reply.recycle();
		return createByteArray;
	}

	@Override
	public final void logEvent(EventParcel event, AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, event);
		H_2.c(data, appInfo);
		// Code 1, the stub case that decodes an EventParcel and then an AppInfo.
		O0(data, 1);
	}

	@Override
	public final void setConditionalUserProperty(ConditionalUserProperty property, AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, property);
		H_2.c(data, appInfo);
		O0(data, 12);
	}

	@Override
	public final void resetAnalyticsData(AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		// Code 20, matching the stub case that calls resetAnalyticsData.
		O0(data, 20);
	}

	@Override
	public final void logEventAt(long timestamp, String str, String str2, String str3) {
		Parcel data = L0();
		// Code 10 writes a long and then three strings, the order in which the stub reads them.
		data.writeLong(timestamp);
		data.writeString(str);
		data.writeString(str2);
		data.writeString(str3);
		O0(data, 10);
	}

	@Override
	public final void registerApp(AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		O0(data, 6);
	}

	@Override
	public final ArrayList getUserPropertyHistory(AppInfo appInfo, boolean flag) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		data.writeInt(flag ? 1 : 0);
		// Code 7 writes the AppInfo before the flag, matching the stub's read order.
		Parcel reply = N0(data, 7);
		ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final void setUserProperty(UserAttribute attribute, AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, attribute);
		H_2.c(data, appInfo);
		O0(data, 2);
	}

	@Override
	public final List getUserPropertiesForOrigin(String str, String str2, String str3, boolean flag) {
		Parcel data = L0();
		data.writeString(null);
		data.writeString(str2);
		data.writeString(str3);
        ClassLoader classLoader = H_2.a;
		data.writeInt(flag ? 1 : 0);
		// Code 15 sends three strings and the flag, with no AppInfo.
		Parcel reply = N0(data, 15);
		ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final void startCollection(AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		O0(data, 4);
	}

	@Override
	public final void clearAppData(AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		O0(data, 18);
	}

	@Override
	public final String getAppInstanceId(AppInfo appInfo) {
		Parcel data = L0();
		H_2.c(data, appInfo);
		// Code 11; the reply carries a single string, the app instance id.
		Parcel reply = N0(data, 11);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}
}
