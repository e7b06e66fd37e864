/*
 * Filled by Gson from a contact reply, or from a stored User's JSON, and marked @Parcel so it can
 * be passed in a Bundle. The nested avatar is an ImageBean, which is also @Parcel.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model for the contact list item; the keys match User's so a stored user reads back as a contact.
 */
@Parcel
public class ContactItem {

    @SerializedName("id")
    String mId;
    @SerializedName("name")
    String mName;
    @SerializedName("avatar")
    ImageBean mAvatar;
    @SerializedName("phone")
    String mPhone;
    @SerializedName("email")
    String mEmail;
    @SerializedName("location")
    String mLocation;
    @SerializedName("description")
    String mDescription;
    /**
     * LinkedIn and Twitter profile urls as raw strings, null when the key is absent.
     */
    @SerializedName("url_ln")
    String mUrlLn;
    @SerializedName("url_tw")
    String mUrlTw;

    /**
     * Parceler rebuilds the object through this no-argument constructor and then sets the fields.
     */
    public ContactItem() {
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public ImageBean getAvatar() {
        return mAvatar;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrlLn() {
        return mUrlLn;
    }

    public String getUrlTw() {
        return mUrlTw;
    }
}
