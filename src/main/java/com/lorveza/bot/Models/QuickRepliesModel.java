/*
 * Holds a list of quick replies, each with a content type, an optional image, a payload and a
 * title. There are no @SerializedName annotations, so when it is filled reflectively, as Gson
 * does, the snake_case field names are themselves the JSON keys and cannot be renamed without
 * breaking the mapping.
 */
package com.lorveza.bot.Models;

import java.util.List;

public class QuickRepliesModel {
    private List<QuickRepliesBean> quick_replies;

    public List<QuickRepliesBean> getQuick_replies() {
        return quick_replies;
    }

    public void setQuick_replies(List<QuickRepliesBean> quick_replies) {
        this.quick_replies = quick_replies;
    }

    public static class QuickRepliesBean {
        /**
         * content_type : text
         * payload : TMP_Adopting_A_Dog
         * title : Adopting A Dog
         */

        private String content_type;
        /**
         * Typed as Object, so whatever JSON value arrives is kept in the form the parser builds,
         * and callers must check its runtime type before using it.
         */
        private Object image_url;
        private String payload;
        private String title;

        public String getContent_type() {
            return content_type;
        }

        public Object getImage_url() {
            return image_url;
        }

        public String getPayload() {
            return payload;
        }

        public String getTitle() {
            return title;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setImage_url(Object image_url) {
            this.image_url = image_url;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
