/*
 * Base for upload requests carrying a user id, a group id and an array of files.
 * createUploadRequest puts every file into one FileArrayBody on a RequestBuilder made from the
 * given string and wraps it in an UploadRequest.
 */
package media;

import java.io.File;
import java.util.concurrent.ExecutorService;

import apinetwork.FileArrayBody;
import apinetwork.RequestExecutors;
import apinetwork.UploadRequest;

import apirequest.ApiRequestBase;

public abstract class FileUploadRequest extends ApiRequestBase {
    public long userId;
    public File[] files;
    public long groupId;

    @Override // apirequest.ApiRequestBase
    public final UploadRequest createUploadRequest(String str) {
        File[] fileArr = this.files;
        ExecutorService executorService = RequestExecutors.executor;
        RequestExecutors.RequestBuilder requestBuilder = new RequestExecutors.RequestBuilder(str);
        // The files array is handed to FileArrayBody as is, so it must be set before this is
        // called.
        requestBuilder.body = new FileArrayBody(fileArr);
        return new UploadRequest(requestBuilder);
    }
}
