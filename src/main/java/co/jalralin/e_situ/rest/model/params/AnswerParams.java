/*
 * Carries one answer to a question, keyed question_id. The list constructor leaves rating at 0 and
 * the rating constructor leaves answers null, so each instance fills only one of them.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer params model.
 */

public class AnswerParams {

    @SerializedName("question_id")
    private String questionId;

    private List<String> answers;

    private int rating;

    public AnswerParams(String questionId, List<String> answers) {
        this.questionId = questionId;
        this.answers = answers;
    }

    public AnswerParams(String questionId, int rating) {
        this.questionId = questionId;
        this.rating = rating;
    }
}
