/*
 * Client-side binder proxy for the remote tag manager service. Each method fills a Parcel obtained
 * from e() and sends it through M0 with its own transaction code: 101 for sendEvent, 102 for
 * clearState, 2 for loadContainer and 3 for refresh. The order of the writes must match the order
 * in which the service reads them.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.F_2;

public final class TagManagerServiceProxy extends F_2 implements TagManagerServiceInterface {

    public TagManagerServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface that these transactions are sent to.
        super(iBinder, "com.google.android.gms.tagmanager.internal.ITagManagerService", 5);
    }

    @Override
    public final void sendEvent(String name, Bundle bundle, String extra, long timestamp, boolean flag) {
        Parcel parcel = this.e();
        parcel.writeString(name);
        // The bundle is written between the name and the extra string, in the same position the
        // remote side reads it.
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeString(extra);
        parcel.writeLong(timestamp);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(flag ? 1 : 0);
        this.M0(parcel, 101);
    }

    @Override
    public final void clearState() {
        this.M0(this.e(), 102);
    }

    @Override
    public final void loadContainer(String id, String name, String value, EeusViewModelHost journeysHubRepository) {
        Parcel parcel = this.e();
        parcel.writeString(id);
        parcel.writeString(name);
        // The third argument is never sent; null is written in its place
        parcel.writeString(null);
        // The callback is passed as a binder so the service can call back into this process.
        ParcelUtils.writeStrongInterface(parcel, journeysHubRepository);
        this.M0(parcel, 2);
    }

    @Override
    public final void refresh() {
        this.M0(this.e(), 3);
    }
}
