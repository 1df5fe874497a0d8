/*
 * Builds one of three API calls chosen by kind; each passes through applySchedulers and is
 * materialized into Notification values.
 */
package app.action

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import app.rx.applySchedulers

internal class ServiceCallFunction(private val presenter: HomePresenter, private val argument: String, private val kind: Int) : (Unit) -> Observable<*> {
    /**
     * Kind 0 closes the home-page prompt, 1 requests tracking encryption, and any other value,
     * such as 5, submits device info with the device token.
     */
    override fun invoke(triggerValue: Unit): Observable<*> = when(kind) {
        0 -> presenter.clpApi.closePrompt(Bodys.ClosePromptInfoRequest("HomePagePrompt", argument, "App")).applySchedulers().materialize()
        1 -> presenter.clpApi.aesEncrypt(Bodys.AesEncryptReq("tracking", argument)).applySchedulers().materialize()
        else -> presenter.clpApi.submitDeviceInfo(Bodys.DeviceInfoReq(presenter.accountCheck.deviceToken, "A", argument)).applySchedulers().materialize()
    }
}
