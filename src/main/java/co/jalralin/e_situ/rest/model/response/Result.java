package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" part of a reply: status 1 for success, the server message and the data container.
 */
public class Result<T> {

    @SerializedName("status")
    private int mStatus;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private BaseResponse<T> mData;

    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public BaseResponse<T> getData() {
        return mData;
    }
}
