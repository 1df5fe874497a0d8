package app.movein.callbacks;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel;
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel;
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse;
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel;
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType;
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel;
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem;
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData;
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel;

import java.io.Serializable;

/**
 * Static helpers over typed Bundle reads, package query flags and back-callback registration;
 * these platform calls exist only on newer SDK levels, so callers must check SDK_INT before using
 * them.
 */
public abstract class FetchBillingAction {

    /**
     * Each typed getter returns null when the key is absent or holds an object of another class,
     * so keys and classes must match what the sender stored.
     */
    public static Serializable getGroupBillInfoModel(Bundle bundle) {
        return bundle.getSerializable("groupBillInfoModel", GroupBillInfoModel.class);
    }

    public static Serializable getTncDownloadModel(Bundle bundle) {
        return bundle.getSerializable("tnc_download_model", TncDownloadModel.class);
    }

    public static Serializable getMyServicesCaDataItem(Bundle bundle) {
        return bundle.getSerializable("ASSOCIATION_MY_SERVICES_DATA_ITEM", MyServicesCaDataItem.class);
    }

    public static Serializable getSelectAccountType(Bundle bundle) {
        return bundle.getSerializable("type", SelectAccountType.class);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero requests no extra package info flags.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    /**
     * Unchecked cast: throws ClassCastException if obj does not implement OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * SERVICE_MODEL is read as IdentityStatusData; the sender must store that class under this
     * key.
     */
    public static Serializable getServiceModel(Bundle bundle) {
        return bundle.getSerializable("SERVICE_MODEL", IdentityStatusData.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // The priority is fixed here, so every caller registers at the same level.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * IDENTITY_MODEL is read as AddServiceModel; the sender must store that class under this key.
     */
    public static Serializable getIdentityModel(Bundle bundle) {
        return bundle.getSerializable("IDENTITY_MODEL", AddServiceModel.class);
    }

    public static Serializable getMoveInHistoryUpdateModel(Bundle bundle) {
        return bundle.getSerializable("MOVE_IN_UPDATE_HISTORY_MODEL", MoveInHistoryUpdateModel.class);
    }

    public static Serializable getIdentityStatusData(Bundle bundle) {
        return bundle.getSerializable("PARAM_IDENTITY_STATUS_DATA", IdentityStatusData.class);
    }

    public static Serializable getBillingSummaryCAModel(Bundle bundle) {
        return bundle.getSerializable("caModel", BillingSummaryCAModel.class);
    }

    public static Serializable getPayBillResultAPPResponse(Bundle bundle) {
        return bundle.getSerializable("payBillResultResponse", PayBillResultAPPResponse.class);
    }
}
