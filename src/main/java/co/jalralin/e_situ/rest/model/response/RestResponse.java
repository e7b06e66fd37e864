/*
 * Wraps a reply with its numeric id and a Result; getMessage, isSucessful and getData read through
 * that Result.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class RestResponse<T> {

    @SerializedName("result")
    private Result<T> mResult;

    @SerializedName("id")
    private Integer mId;

    public Result<T> getResult() {
        return mResult;
    }

    public Integer getId() {
        return mId;
    }

    public String getMessage() {
        return mResult.getMessage();
    }

    /**
     * Only status exactly 1 means success, so 0 or any other value is failure; all three helpers
     * need a non-null result.
     */
    public boolean isSucessful() {
        return mResult.getStatus() == 1;
    }

    public BaseResponse<T> getData() {
        return mResult.getData();
    }

}
