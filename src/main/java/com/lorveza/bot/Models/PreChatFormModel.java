/*
 * Holds a pre-chat form definition parsed by Gson: an id, a recipient id and a list of field
 * descriptors, each with a title, a parameter name, a field type and whether it may be left empty.
 * The @SerializedName annotations bind each field to its JSON key, so the Java names can change
 * freely, but the annotation strings must match the JSON exactly, including the spelling
 * "recepient_id" and the capitalised "Data".
 */
package com.lorveza.bot.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreChatFormModel {

    /**
     * Data : [{"title":"Name","isOptional":false,"parameterName":"name","type":"text"},{"title":"Email","isOptional":false,"parameterName":"email","type":"email"},{"title":"Phone","isOptional":false,"parameterName":"phone","type":"number"}]
     */

    @SerializedName("_id")
    private String id;
    @SerializedName("recepient_id")
    private String recepientId;
    /**
     * The JSON key is capitalised here, so a payload that uses a lowercase "data" key leaves this
     * list null.
     */
    @SerializedName("Data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getRecepientId() {
        return recepientId;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecepientId(String recepientId) {
        this.recepientId = recepientId;
    }

    public static class Data {
        /**
         * title : Name
         * isOptional : false
         * parameterName : name
         * type : text
         */

        @SerializedName("isOptional")
        private Boolean isOptional;
        @SerializedName("parameterName")
        private String parameterName;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        /**
         * Returns a boxed Boolean, so it is null when the JSON omits isOptional, and using it
         * directly in an if condition would throw NullPointerException on unboxing.
         */
        public Boolean getIsOptional() {
            return isOptional;
        }

        public String getParameterName() {
            return parameterName;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setIsOptional(Boolean isOptional) {
            this.isOptional = isOptional;
        }

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
