/*
 * Upload request for wall photos whose files come from a File, an ImageAttachment or an array of
 * attachments, saved to temporary files up front. createGroupRequest builds a request holding
 * group_id only when one is set. createSaveRequest wraps a JSON object as a saveWallPhoto request
 * typed to PhotoSaveResponse and adds user_id and group_id params only when they are nonzero.
 */
package media;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.query.JsonHelper;
import app.query.QueryUtils;

import apimethods.ApiRequestBuilder;

import apirequest.ApiRequest;
import apirequest.JsonBody;

import apiresponse.PhotoSaveResponse;

public class SaveWallPhotoRequest extends FileUploadRequest {
    public SaveWallPhotoRequest(File file, long userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
        this.files = new File[]{file};
    }

    public SaveWallPhotoRequest(ImageAttachment imageAttachment, long userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
        // The temp file is written here in the constructor; if createTempFile fails,
        // writeToTempFile returns null and that null is stored.
        this.files = new File[]{imageAttachment.writeToTempFile()};
    }

    public SaveWallPhotoRequest(ImageAttachment[] attachments, long userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
        this.files = new File[attachments.length];
        // One temp file per attachment in the same order; an empty array yields no files.
        for (int i2 = 0; i2 < attachments.length; i2++) {
            this.files[i2] = attachments[i2].writeToTempFile();
        }
    }

    @Override // apirequest.ApiRequestBase
    public final ApiRequest createGroupRequest() {
        // A groupId of 0 means no group, and the builder gets null params instead.
        if (this.groupId != 0) {
            return new ApiRequestBuilder().fromParams(QueryUtils.paramsOf("group_id", this.groupId));
        }
        return new ApiRequestBuilder().fromParams(null);
    }

    @Override // apirequest.ApiRequestBase
    public final ApiRequest createSaveRequest(JSONObject jSONObject) {
        ApiRequest request;
        try {
            ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder();
            request = apiRequestBuilder.createRequest("saveWallPhoto", new JsonBody(JsonHelper.fromJson(jSONObject)), PhotoSaveResponse.class);
        } catch (JSONException e) {
            // A JSONException while converting the object makes the method return null instead of
            // a request.
            return null;
        }
        // Example: userId 0 and groupId 5 add only group_id 5 to the params.
        if (this.userId != 0) {
            request.params.putAll(QueryUtils.paramsOf("user_id", this.userId));
        }
        if (this.groupId != 0) {
            request.params.putAll(QueryUtils.paramsOf("group_id", this.groupId));
        }
        return request;
    }
}
