/*
 * RxJava mapping function whose apply result comes from one of eleven static mappers, selected by
 * kind. The stored Function1 and the incoming value are passed through, and the mapper's return
 * value becomes the output. Kind 0 goes to UploadFileView, 1 to ClpPickerScreen, 2 to
 * SelectAccountScreen, 3 to ActivityLogUtils, 4–5 to BannerViewModel and 6–9 to CaptchaViewModel.
 */
package com.belvavex.clp_revamp.modules.common.components;

import com.belvavex.clp_revamp.modules.common.screen.ClpPickerScreen;
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen;
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils;
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel;
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel;
import com.belvavex.clp_revamp.modules.common.viewmodels.SelectAccountViewModel;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {

    public final int kind;
    public final Function1 function;

    public MappingFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return UploadFileView.mapToObservableSource(function, p0);
            case 1:
                return ClpPickerScreen.mapToPickerResult(function, p0);
            case 2:
                return SelectAccountScreen.applyAccountMapper(function, p0);
            case 3:
                // ActivityLogUtils is reached through Companion, its Kotlin companion object,
                // which is where this mapper is declared.
                return ActivityLogUtils.Companion.applyX523Response(function, p0);
            case 4:
                return BannerViewModel.mapToObservableSource(function, p0);
            case 5:
                return BannerViewModel.mapToBannerResponse(function, p0);
            case 6:
                return CaptchaViewModel.flatMapCaptchaToken(function, p0);
            case 7:
                return CaptchaViewModel.applyCaptchaResponse(function, p0);
            case 8:
                return CaptchaViewModel.flatMapGoogleCaptchaKey(function, p0);
            case 9:
                return CaptchaViewModel.flatMapHCaptchaKey(function, p0);
        }

        // Every other kind, negatives included, lands here; kind 10, for instance, maps through
        // SelectAccountViewModel.mapToObservable.
        return SelectAccountViewModel.mapToObservable(function, p0);
    }
}
