package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the selfie list item.
 */
public class SelfieItem {

    @SerializedName("image")
    private ImageBean mImage;

    public ImageBean getImage() {
        return mImage;
    }
}
