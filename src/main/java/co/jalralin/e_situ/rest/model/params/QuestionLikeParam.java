/*
 * Carries the id of the question for the like question call, serialized under the key question_id.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Param model for like question api.
 */

public class QuestionLikeParam {

    @SerializedName("question_id")
    private String questionId;

    public QuestionLikeParam(String questionId) {
        this.questionId = questionId;
    }
}
