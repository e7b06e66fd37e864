package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Image urls: a preview and the full size image.
 */
@Parcel
public class ImageBean {

    @SerializedName("preview")
    String mPreview;

    @SerializedName("full")
    String mFull;

    public String getPreview() {
        return mPreview;
    }

    public String getFull() {
        return mFull;
    }
}
