/*
 * Holds a rating survey: a recipient id, an id and a list of questions, each with a question id,
 * question text and a type. The field names are the JSON keys, including "_id", "recepient_id" and
 * the capitalised "QuestionID", so renaming a field changes which key it maps to.
 */
package com.lorveza.bot.Models.RatingModels;

import java.util.List;

public class RatingModel {

    private String recepient_id;
    private List<QuestionsBean> questions;

    private String _id;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public String getRecepient_id() {
        return recepient_id;
    }

    public String get_id() {
        return _id;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setRecepient_id(String recepient_id) {
        this.recepient_id = recepient_id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public static class QuestionsBean {

        private String QuestionID;
        private String question;
        /**
         * Kept as a String here, while RatingRequestModel.QuestionsBean keeps its type as an
         * Integer, so moving a value between the two needs a conversion.
         */
        private String type;

        public String getQuestion() {
            return question;
        }

        public String getQuestionID() {
            return QuestionID;
        }

        public String getType() {
            return type;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionID(String QuestionID) {
            this.QuestionID = QuestionID;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
