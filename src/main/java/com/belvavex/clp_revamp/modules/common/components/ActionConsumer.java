/*
 * RxJava consumer that routes each value it receives to one of fifteen static handlers spread over
 * the upload view, the picker and account screens, and the banner, captcha, feedback and account
 * view models. The int kind, fixed when the consumer is built, picks the handler. The stored
 * Function1 and the received value are passed to that handler unchanged, so kind and function must
 * be chosen together.
 */
package com.belvavex.clp_revamp.modules.common.components;

import com.belvavex.clp_revamp.modules.common.screen.ClpPickerScreen;
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen;
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel;
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel;
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel;
import com.belvavex.clp_revamp.modules.common.viewmodels.SelectAccountViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Consumer {

    /**
     * Kinds 0–3 go to UploadFileView, 4–5 to ClpPickerScreen, 6 to SelectAccountScreen, 7 to
     * BannerViewModel, 8–10 to CaptchaViewModel and 11–13 to FeedBackViewModel.
     */
    public final int kind;
    public final Function1 function;

    public ActionConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0: {
                UploadFileView.dispatchPermissionResult(function, p0);
                return;
            }
            case 1: {
                UploadFileView.acceptError(function, p0);
                return;
            }
            case 2: {
                UploadFileView.acceptResult(function, p0);
                return;
            }
            case 3: {
                UploadFileView.invokeCallback(function, p0);
                return;
            }
            case 4: {
                ClpPickerScreen.acceptPickerResult(function, p0);
                return;
            }
            case 5: {
                ClpPickerScreen.acceptPickerError(function, p0);
                return;
            }
            case 6: {
                SelectAccountScreen.consumeClickEvent(function, p0);
                return;
            }
            case 7: {
                BannerViewModel.invokeConsumer(function, p0);
                return;
            }
            case 8: {
                CaptchaViewModel.acceptCaptchaToken(function, p0);
                return;
            }
            case 9: {
                CaptchaViewModel.acceptBinding(function, p0);
                return;
            }
            case 10: {
                CaptchaViewModel.acceptHCaptchaKey(function, p0);
                return;
            }
            case 11: {
                FeedBackViewModel.acceptSubmitResult(function, p0);
                return;
            }
            case 12: {
                FeedBackViewModel.acceptThankYouAem(function, p0);
                return;
            }
            case 13: {
                FeedBackViewModel.acceptTemplateResult(function, p0);
                return;
            }
        }
        
        // Any kind outside 0–13, negative ones included, ends here; for example, kind 14 reaches
        // SelectAccountViewModel.invokeSubscriber.
        SelectAccountViewModel.invokeSubscriber(function, p0);
    }
}
