/*
 * Base for upload use cases that holds the API, user info, progress overlay and router services,
 * and leaves handling of an upload result to subclasses.
 */
package app.dorrinor

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse

abstract class UploadDocUseCase(
    val apiServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val activityIndicator: ProgressOverlay,
    val router: MainRouter
) : ViewModelDispatcher(){
     abstract fun onUploadResult(
        fileUploadDocModel: FileUploadDocModel,
        uploadDocResponse: UploadDocResponse
    )
}
