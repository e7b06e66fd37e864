package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the note saved on an agenda event.
 */
public class EventNote {

    @SerializedName("text")
    private String mText;

    public String getText() {
        return mText;
    }
}
