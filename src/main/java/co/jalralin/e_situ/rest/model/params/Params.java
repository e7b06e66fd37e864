/*
 * Generic request envelope: an id, sent as id, and a payload of any type, sent as params. The
 * one-argument constructor uses id 0.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

public class Params<T> {

    @SerializedName("id")
    private int mId;

    @SerializedName("params")
    private T mParams;

    public Params(int id, T params) {
        mId = id;
        mParams = params;
    }

    public Params(T params) {
        mId = 0;
        mParams = params;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setParams(T params) {
        mParams = params;
    }
}
