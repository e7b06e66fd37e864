package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Base response model that contains containers for error messages and response payload.
 */
public class BaseResponse<T> {

    /**
     * Filled from the error key; either list or items may be null depending on the reply.
     */
    @SerializedName("error")
    protected List<co.jalralin.e_situ.rest.model.Error> mErrors;

    @SerializedName("items")
    protected T mItems;

    public List<co.jalralin.e_situ.rest.model.Error> getErrors() {
        return mErrors;
    }

    public T getItems() {
        return mItems;
    }
}
