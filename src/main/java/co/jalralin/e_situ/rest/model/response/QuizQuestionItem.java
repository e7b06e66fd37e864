/*
 * Gson fills this from one quiz question. mVariants holds the answer choices and stays null when
 * the key is missing from the reply.
 */
package co.jalralin.e_situ.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model for a quiz question; type is "rating", "select_one" or "select_multiple".
 */
public class QuizQuestionItem {

    @SerializedName("id")
    private String mId;
    @SerializedName("type")
    private String mType;
    @SerializedName("text")
    private String mText;
    @SerializedName("variants")
    private ArrayList<String> mVariants;

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<String> getVariants() {
        return mVariants;
    }
}
