/*
 * Builds the answer to a rating survey: sender and recipient ids plus one entry per question,
 * holding the rating given, free text and the selected option. Callers add answers to the list
 * returned by getQuestions, and setQuestions replaces that list. Most question fields are boxed
 * and start as null, so a missing value is handled differently from getter to getter.
 */
package com.lorveza.bot.Models.RatingModels;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

public class RatingRequestModel {

    /**
     * questions : [{"id":1,"question":"how productive was this conversation?","type":0,"rating":5,"text":"","option":1,"options":["yes","no","maybe"]}]
     * recepient_id : 123456
     */

    private String recepient_id;
    private String sender_id;
    private List<QuestionsBean> questions;

    /**
     * Creates the list on demand, so a model whose questions were never set, or were set to null,
     * gets a new empty ArrayList. Later calls return that same list, so answers added to it stay
     * in the model.
     */
    public List<QuestionsBean> getQuestions() {
        if (questions == null) {
            questions = new ArrayList<>();
        }
        return questions;
    }

    public String getRecepient_id() {
        return recepient_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setRecepient_id(String recepient_id) {
        this.recepient_id = recepient_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public static class QuestionsBean {
        /**
         * id : 1
         * question : how productive was this conversation?
         * type : 0
         * rating : 5
         * option : 1
         * options : ["yes","no","maybe"]
         */

        private Integer id = null;
        private String question = null;
        private Integer type = null;
        /**
         * Starts as null rather than 0, so inside this class an unanswered question can still be
         * told apart from a rating of 0.
         */
        private Integer rating = null;
        private String text = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        private Integer option = null;
        private List<String> options = null;

        /**
         * Unboxes id, so this throws NullPointerException if setId was never called. getType
         * behaves the same way; getOption is null until a choice is stored.
         */
        public int getId() {
            return id;
        }

        public Integer getOption() {
            return option;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Turns a missing rating into 0, so a question built only with setId(1) and
         * setQuestion(...) reports 0 here, just like one rated 0.
         */
        public int getRating() {
            return rating == null ? 0 : rating;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Takes a primitive int, so once an option has been stored this class gives no way to set
         * it back to null.
         */
        public void setOption(int option) {
            this.option = option;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
