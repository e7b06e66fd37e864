package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the signed in user (also a question author). It is stored as JSON and read back as
 * ContactItem, so the shared fields use the same keys as there.
 */
public class User {

    @SerializedName("id")
    private String mId;
    @SerializedName("token")
    private String mToken;
    @SerializedName("name")
    private String mName;
    @SerializedName("avatar")
    private ImageBean mAvatar;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("url_ln")
    private String mUrlLn;
    @SerializedName("url_tw")
    private String mUrlTw;

    public String getId() {
        return mId;
    }

    public String getToken() {
        return mToken;
    }

    public String getName() {
        return mName;
    }

    public ImageBean getAvatar() {
        return mAvatar;
    }
}
