/*
 * Builds JSON chat envelopes: a Message holds a list of Entry records, each holding a list of
 * Messaging records. Each Messaging record carries a sender, a recipient and one content shape: a
 * postback, a text or attachment MessageObject, or a referral. The static builders each assemble a
 * one-entry, one-messaging tree and serialize it with Gson, except generateMessageObject, which
 * returns the tree unserialized. Every builder that takes a Context also reads and writes tokens
 * in Options. It may also serialize, and then clear, the shared ProfileData singleton into a
 * Referral. Media_Send skips that step.
 */
package com.lorveza.bot.Models;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorveza.bot.ChartFragmentss.ChartDataModel;
import com.lorveza.bot.Others.Options;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep public class Message {
    @SerializedName("object")
    private String object;
    @SerializedName("entry")
    private List<Entry> entry;

    public Message(String object, List<Entry> entry) {
        this.object = object;
        this.entry = entry;
    }

    /**
     * Builds a postback-only message: Payload ends up in Messaging.postBack, not in a
     * MessageObject. The 8-argument Messaging constructor is passed null for message2 and
     * messaging_type, so Gson, which omits null fields by default, writes neither key.
     */
    public static String Card_Send(Context context, String senderID, String recipientID, long timestamp, String Payload,boolean send_profile){
        Referral referral=null;
        Sender sender =  new Sender(senderID);
        Recipient recipient =  new Recipient(recipientID);
        PostBack postBack = new PostBack(Payload);
        boolean getModel =false;
        Options options=new Options(context);
        String lastToken=options.getLastToken();
        String getToken=options.getUpdatedToken();
        // Forces the profile to be sent when a new, non-empty token has appeared. Example: last
        // "a", updated "b" stores "b" as last and sets send_profile; updated "" or equal to last
        // changes nothing. getUpdatedToken and getLastToken must not return null, since isEmpty
        // and equals are called on them directly.
        if (!getToken.isEmpty() && !lastToken.equals(getToken)){
            options.setLastToken(getToken);
            send_profile=true;
        }

        // Strictly more than one item is needed: a model holding a single item does not trigger
        // the referral on its own, two items do.
        if(ProfileData.getInstance().getModel().size()> 1){
            getModel=true;
        }else {
            getModel=false;
        }
        // getToken was read before UpdateToken runs, so the referral carries the token seen at the
        // start of this call; getRefiral also clears ProfileData's custom params after serializing
        // them.
        if(getModel||send_profile) {
            String Source=mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            referral = getRefiral(Source,Source,getToken);
            options.UpdateToken(Source);
        }

        List<Messaging> messaging =  new ArrayList<>();
        // No MessageObject is set here, so the serialized Messaging has no "message" key; the card
        // payload travels only under "postBack".
        messaging.add(new Messaging(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz~"), sender, recipient, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz}"), null, postBack, referral, null));
        List<Entry> entry =  new ArrayList<>();
        // The caller's timestamp goes into Entry.time as a number; Messaging.timestamp above is a
        // fixed string, not this value.
        entry.add(new Entry(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz|"), timestamp, messaging));
        Message message = new Message(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzs"), entry);
        // When neither condition above held, referral stays null and Gson leaves the "referral"
        // key out entirely.
        return new Gson().toJson(message);
    }
    /**
     * Same token and referral steps as Card_Send, but the content is a MessageObject with one
     * attachment holding a coordinates map built from lat and lng.
     */
    public static String Location_Send(Context context,String senderID,String recipientID, long timestamp,double lat,double lng,boolean send_profile){
        Referral referral=null;
        Sender sender =  new Sender(senderID);
        Recipient recipient =  new Recipient(recipientID);
        boolean getModel =false;
        Options options=new Options(context);
        String lastToken=options.getLastToken();
        String getToken=options.getUpdatedToken();
        if (!getToken.isEmpty() && !lastToken.equals(getToken)){
            options.setLastToken(getToken);
            send_profile=true;
        }


        if(ProfileData.getInstance().getModel().size()> 1){
            getModel=true;
        }else {
            getModel=false;
        }

        if(getModel||send_profile) {
            String Source=mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            referral = getRefiral(Source,Source,getToken);
            options.UpdateToken(Source);
        }
        // HashMap gives no key order, so the two coordinate entries may appear in either order in
        // the JSON.
        HashMap<String,Double> coordinates=new HashMap<>();
        coordinates.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwuy"),lat);
        coordinates.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f"),lng);
        Payload payload=new Payload(coordinates);
        List<Attachments> attachments=new ArrayList<>();
        // Payload(HashMap) fills only coordinates; the other Payload fields stay null and are
        // omitted on serialization.
        attachments.add(new Attachments(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|r"),payload));
        MessageObject message =  new MessageObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzr"), attachments);

        List<Messaging> messaging =  new ArrayList<>();
        // The 6-argument constructor puts the attachment under "message" and the (possibly null)
        // referral under "referral".
        messaging.add(new Messaging(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz~"), sender, recipient, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz}"), referral, message));
        List<Entry> entry =  new ArrayList<>();
        entry.add(new Entry(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz|"), timestamp, messaging));
        Message messageObj = new Message(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzs"), entry);
        return new Gson().toJson(messageObj);

    }

    /**
     * Needs no Context: it never reads Options or ProfileData, so no referral is attached and no
     * token is updated, whatever the profile state.
     */
    public static String Media_Send(String senderID,String recipientID, long timestamp,String Type,String Url){
        Sender sender =  new Sender(senderID);
        Recipient recipient =  new Recipient(recipientID);
        // Url fills only Payload.url; Type is copied as-is into the attachment's "type" key, with
        // no check of its value.
        Payload payload = new Payload(Url);
        List<Attachments> attachments=new ArrayList<>();
        attachments.add(new Attachments(Type,payload));
        MessageObject message =  new MessageObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzr"), attachments);
        List<Messaging> messaging =  new ArrayList<>();
        messaging.add(new Messaging(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz~"), sender, recipient, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz}"), null, message));
        List<Entry> entry =  new ArrayList<>();
        entry.add(new Entry(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz|"), timestamp, messaging));
        Message messageObj = new Message(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzs"), entry);
        return new Gson().toJson(messageObj);
    }
    /**
     * Text message builder; runs the same Options and ProfileData side effects as Card_Send before
     * serializing.
     */
    public static String generateJsonMessage(Context context,String senderID, String recipientID, String Msg, long timestamp, boolean send_profile){
        Referral referral=null;
        Sender sender =  new Sender(senderID);
        Recipient recipient =  new Recipient(recipientID);
        boolean getModel =false;
        Options options=new Options(context);
        String lastToken=options.getLastToken();
        String getToken=options.getUpdatedToken();
        if (!getToken.isEmpty() && !lastToken.equals(getToken)){
            options.setLastToken(getToken);
            send_profile=true;
        }
        if(ProfileData.getInstance().getModel().size()> 1){
            getModel=true;
        }else {
            getModel=false;
        }
        if(getModel||send_profile) {
            String Source=mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            referral = getRefiral(Source,Source,getToken);
            options.UpdateToken(Source);
        }
        // Only text is set; PostBack(null, null) has both fields null, so it serializes as an
        // empty object under "postback", while mid, quick_replies and messaging_type are omitted.
        MessageObject message =  new MessageObject(null, Msg, null,new PostBack(null,null),null);


        List<Messaging> messaging =  new ArrayList<>();
        messaging.add(new Messaging(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz~"), sender, recipient, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz}"), referral, message));
        List<Entry> entry =  new ArrayList<>();
        entry.add(new Entry(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz|"), timestamp, messaging));
        Message msgObj = new Message(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzs"), entry);
        Gson gson=new Gson();
        // Passing Message.class makes Gson serialize by the declared type rather than looking up
        // the runtime class.
        return gson.toJson(msgObj,Message.class);



    }
    /**
     * Same tree as generateJsonMessage, returned unserialized. It has the same side effects on
     * Options and ProfileData. Building both forms for one message runs the token check and the
     * referral step twice. The second run sees the token already stored as last and whatever
     * ProfileData holds after the first run cleared its custom params.
     */
    public static Message generateMessageObject(Context context,String senderID, String recipientID, String Msg, long timestamp, boolean send_profile){
        Referral referral=null;
        Sender sender =  new Sender(senderID);
        Recipient recipient =  new Recipient(recipientID);
        boolean getModel =false;
        Options options=new Options(context);
        String lastToken=options.getLastToken();
        String getToken=options.getUpdatedToken();
        if (!getToken.isEmpty() && !lastToken.equals(getToken)){
            options.setLastToken(getToken);
            send_profile=true;
        }
        if(ProfileData.getInstance().getModel().size()> 1){
            getModel=true;
        }else {
            getModel=false;
        }
        if(getModel||send_profile) {
            String Source=mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            referral = getRefiral(Source,Source,getToken);
            options.UpdateToken(Source);
        }
        MessageObject message =  new MessageObject(null, Msg, null,new PostBack(null,null),null);


        List<Messaging> messaging =  new ArrayList<>();
        messaging.add(new Messaging(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz~"), sender, recipient, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz}"), referral, message));
        List<Entry> entry =  new ArrayList<>();
        entry.add(new Entry(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpz|"), timestamp, messaging));
        Message msgObj = new Message(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fpzs"), entry);

        return msgObj;



    }



    public List<Entry> getEntry() {
        return entry;
    }
    public String getObject() {
        return object;
    }
    public void setEntry(List<Entry> entry) {
        this.entry = entry;
    }
    public void setObject(String object) {
        this.object = object;
    }
    /**
     * One batch of messaging records sharing a numeric time; every builder here puts exactly one
     * Messaging in it.
     */
    @Keep
    public static class Entry {
        @SerializedName("id")
        public String id;
        @SerializedName("time")
        public long time;
        @SerializedName("messaging")
        public List<Messaging> messaging;
        public Entry(String id, long time, List<Messaging> messaging) {
            this.id = id;
            this.time = time;
            this.messaging = messaging;
        }


    }
    /**
     * One sender-to-recipient event. Which fields are filled depends on the constructor used:
     * postBack and message2 come only from the 8-argument form, message only from the other two.
     */
    @Keep
    public static class Messaging {
        /**
         * Has no constructor parameter in this file; it is only filled through setCards_list or by
         * deserialization.
         */
        @SerializedName("cards_list")
        public  ArrayList<Cards_Data> cards_list;
        @SerializedName("Id")
        public String Id;
        @SerializedName("sender")
        public Sender sender;
        @SerializedName("recipient")
        public Recipient recipient;
        /**
         * Kept as a String, unlike Entry.time; the builders pass a constant here instead of the
         * caller's timestamp.
         */
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("messaging_type")
        public String messaging_type;
        /**
         * Serialized as "postBack", a different key from MessageObject's "postback".
         */
        @SerializedName("postBack")
        public PostBack postBack;
        @SerializedName("message")
        public MessageObject message;
        @SerializedName("message2")
        public String message2;
        @SerializedName("referral")
        public Referral referral;

        /**
         * Used for text, location and media messages: content goes under "message".
         */
        public Messaging(String id, Sender sender, Recipient recipient, String timestamp,Referral referral, MessageObject message) {
            Id = id;
            this.sender = sender;
            this.recipient = recipient;
            this.timestamp = timestamp;
            this.referral = referral;
            this.message = message;
        }

        /**
         * Leaves referral null, so Gson omits the "referral" key.
         */
        public Messaging(String id, Sender sender, Recipient recipient, String timestamp, MessageObject message) {
            Id = id;
            this.sender = sender;
            this.recipient = recipient;
            this.timestamp = timestamp;
            referral = referral;
            this.message = message;
        }

        /**
         * Used by Card_Send for postback content; message stays null.
         */
        public Messaging(String id, Sender sender, Recipient recipient, String timestamp, String message2, PostBack postBack, Referral referral, String messaging_type) {
            Id = id;
            this.sender = sender;
            this.recipient = recipient;
            this.timestamp = timestamp;
            this.message2 = message2;
            this.postBack = postBack;
            this.referral = referral;
            this.messaging_type = messaging_type;
        }

        public ArrayList<Cards_Data> getCards_list() {
            return cards_list;
        }

        public String getId() {
            return Id;
        }
        public MessageObject getMessage() {
            return message;
        }
        public String getMessage2() {
            return message2;
        }
        public String getMessaging_type() {
            return messaging_type;
        }

        public PostBack getPostBack() {
            return postBack;
        }

        public Recipient getRecipient() {
            return recipient;
        }

        public Referral getReferral() {
            return referral;
        }

        public Sender getSender() {
            return sender;
        }
        public String getTimestamp() {
            return timestamp;
        }

        public void setCards_list(ArrayList<Cards_Data> cards_list) {
            this.cards_list = cards_list;
        }

        public void setId(String id) {
            Id = id;
        }
        public void setMessage(MessageObject message) {
            this.message = message;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }

        public void setMessaging_type(String messaging_type) {
            this.messaging_type = messaging_type;
        }

        public void setPostBack(PostBack postBack) {
            this.postBack = postBack;
        }

        public void setRecipient(Recipient recipient) {
            this.recipient = recipient;
        }

        public void setReferral(Referral referral) {
            this.referral = referral;
        }

        public void setSender(Sender sender) {
            this.sender = sender;
        }


        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
    /**
     * Serializes as {"id": ...}; Recipient below has the same shape.
     */
    @Keep
    public static class Sender {
        @SerializedName("id")
        public String id;

        public Sender(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
    @Keep
    public static class Recipient {
        @SerializedName("id")
        public String id;

        public Recipient(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
    /**
     * Content of a text or attachment message; builders use one of two constructors, filling
     * either the text and postback fields or the attachments list.
     */
    @Keep
    public static class MessageObject {
        @SerializedName("mid")
        public String mid;
        @SerializedName("text")
        public String text;
        @SerializedName("postback")
        public PostBack postback;
        @SerializedName("quick_replies")
        public List<QuickReply> quick_replies;
        @SerializedName("messaging_type")
        public String messaging_type;
        @SerializedName("attachments")
        public List<Attachments> attachments;
        /**
         * Single-attachment field, separate from the attachments list; the builders here never set
         * it, so it only gets a value through setAttachment or deserialization.
         */
        @SerializedName("attachment")
        public Attachments attachment;
        @SerializedName("referral")
        public Referral referral;




        /**
         * The postBack parameter is stored in the lowercase "postback" field.
         */
        public MessageObject(String mid, String text, List<QuickReply> quick_replies, PostBack postBack, String messaging_type) {
            this.mid = mid;
            this.text = text;
            this.quick_replies = quick_replies;
            this.postback = postBack;
            this.messaging_type = messaging_type;


        }

        /**
         * Attachment form: text, postback and quick_replies stay null and are omitted on
         * serialization.
         */
        public MessageObject(String mid,List<Attachments> attachments) {
            this.mid = mid;
            this.attachments = attachments;
        }

        public Attachments getAttachment() {
            return attachment;
        }

        public List<Attachments> getAttachments() {
            return attachments;
        }

        public String getMessaging_type() {
            return messaging_type;
        }

        public String getMid() {
            return mid;
        }

        public PostBack getPostback() {
            return postback;
        }

        public List<QuickReply> getQuick_replies() {
            return quick_replies;
        }

        public Referral getReferral() {
            return referral;
        }
        public String getText() {
            return text;
        }

        public void setAttachment(Attachments attachment) {
            this.attachment = attachment;
        }

        public void setAttachments(List<Attachments> attachments) {
            this.attachments = attachments;
        }

        public void setMessaging_type(String messaging_type) {
            this.messaging_type = messaging_type;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPostback(PostBack postBack) {
            this.postback = postBack;
        }

        public void setQuick_replies(List<QuickReply> quick_replies) {
            this.quick_replies = quick_replies;
        }

        public void setReferral(Referral referral) {
            this.referral = referral;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    /**
     * Serializes with snake_case keys; all four values are passed in unchanged.
     */
    @Keep
    public static class QuickReply {
        @SerializedName("content_type")
        public String content_type;
        @SerializedName("title")
        public String title;
        @SerializedName("payload")
        public String payload;
        @SerializedName("image_url")
        public String image_url;

        public QuickReply(String content_type, String title, String payload, String image_url) {
            this.content_type = content_type;
            this.title = title;
            this.payload = payload;
            this.image_url = image_url;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getImage_url() {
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

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * One attachment: a type string plus its Payload; Location_Send and Media_Send each add
     * exactly one.
     */
    @Keep
    public static class Attachments{
        @SerializedName("type")
        public String type;
        @SerializedName("payload")
        public Payload payload;

        public Attachments(String type, Payload payload) {
            this.type = type;
            this.payload = payload;
        }

        public Payload getPayload() {
            return payload;
        }

        public String getType() {
            return type;
        }

        public void setPayload(Payload payload) {
            this.payload = payload;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    @Keep
    public static class Payload{
        public String payload;
        public String url;
        public String title;
        public String description;
        public String type;
        public List<String> xAxis;
        public List<ChartDataModel.EntriesBean> yEntries;
        public List<Float> yAxis;
        public List<String> xLabels;
        /**
         * Filled only for location attachments, as a map of the two coordinate keys to lat and
         * lng.
         */
        public HashMap<String,Double> coordinates;


        /**
         * Each constructor fills one content shape; all other fields stay null and are omitted by
         * Gson.
         */
        public Payload(HashMap<String, Double> coordinates) {
            this.coordinates = coordinates;
        }

        public Payload(String url) {
            this.url = url;
        }

        /**
         * Chart shape: note the parameter order puts yAxis before xAxis, while xLabels and
         * yEntries follow.
         */
        public Payload(String title, String description, String type, List<Float> yAxis, List<String> xAxis, List<String> xLabels, List<ChartDataModel.EntriesBean> yEntries) {
            this.title = title;
            this.description = description;
            this.type = type;
            this.yAxis = yAxis;
            this.xAxis = xAxis;
            this.xLabels = xLabels;
            this.yEntries = yEntries;


        }

        public HashMap<String, Double> getCoordinates() {
            return coordinates;
        }

        public String getDescription() {
            return description;
        }

        /**
         * payload has no constructor parameter; only setPayload or deserialization gives it a
         * value.
         */
        public String getPayload() {
            return payload;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getxAxis() {
            return xAxis;
        }

        public List<String> getxLabels() {
            return xLabels;
        }

        public List<Float> getyAxis() {
            return yAxis;
        }

        public List<ChartDataModel.EntriesBean> getyEntries() {
            return yEntries;
        }

        public void setCoordinates(HashMap<String, Double> coordinates) {
            this.coordinates = coordinates;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setxAxis(List<String> xAxis) {
            this.xAxis = xAxis;
        }

        public void setxLabels(List<String> xLabels) {
            this.xLabels = xLabels;
        }

        public void setyAxis(List<Float> yAxis) {
            this.yAxis = yAxis;
        }

        public void setyEntries(List<ChartDataModel.EntriesBean> yEntries) {
            this.yEntries = yEntries;
        }
    }
    /**
     * Has no explicit constructor and private fields; Gson still reads them by reflection. In this
     * file it is filled only by getRefiral.
     */
    @Keep
    public static class Referral{
        @SerializedName("ref")
        private String ref;
        @SerializedName("source")
        private String source;
        @SerializedName("type")
        private String type;




        public String getRef() {
            return ref;
        }

        public String getSource() {
            return source;
        }

        public String getType() {
            return type;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Builds a Referral whose ref is the JSON text of the ProfileData model. The token is added to
     * the model first, and the custom params are cleared after serialization.
     */
    private static Referral getRefiral(String source,String type,String AccesssToken) {
        Referral referral = new Referral();
        Gson gson = new Gson();

        // The token is added only when it is non-blank after trimming, so "  " is skipped. A null
        // token would throw here, because trim is called before the check.
        if(!AccesssToken.trim().isEmpty())ProfileData.getInstance().addItem(ProfileData.profileKeys.access_token,AccesssToken);

        // ref holds JSON as a string, so the outer serialization nests it as an escaped string
        // rather than an object.
        referral.setRef(gson.toJson(ProfileData.getInstance().getModel()));
        referral.setSource(source);
        referral.setType(type);
        // Must come after the toJson above; clearing first would drop the custom params from this
        // referral's ref.
        ProfileData.getInstance().ClearCustomParams();

        return referral;
    }
    /**
     * Postback content: payload always set by constructor, url only by deserialization since
     * neither constructor nor a setter assigns it.
     */
    @Keep
    public static class PostBack {
        @SerializedName("payload")
        public String payload;
        @SerializedName("url")
        public String url;
        /**
         * Here referral is a plain String, unlike Messaging's Referral object.
         */
        @SerializedName("referral")
        public String referral;

        public PostBack(String payload,String referral) {
            this.payload = payload;
            this.referral = referral;

        }

        /**
         * Leaves referral null, so only "payload" appears when Card_Send serializes it.
         */
        public PostBack(String payload) {
            this.payload = payload;


        }

        public String getPayload() {
            return payload;
        }

        public String getReferral() {
            return referral;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public void setReferral(String referral) {
            this.referral = referral;
        }
    }
}
