/*
 * Mirrors a nested envelope used to send media: an object type, then entries, each with an id, a
 * time and messaging items. Each messaging item carries a sender, a recipient, a timestamp and a
 * message whose attachments each have a type and a payload URL. There is one static class per
 * level of JSON nesting, so a request is built from the inside out, with each bean set on its
 * parent. No constructor or getter here creates a list or a child object, so every getter returns
 * null until its setter has run.
 */
package com.lorveza.bot.Models;

import java.util.List;

public class SendingMedia_Model {

    /**
     * object : user
     */

    private String object;

    private List<EntryBean> entry;

    public List<EntryBean> getEntry() {
        return entry;
    }

    public String getObject() {
        return object;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public static class EntryBean {
        private String id;
        /**
         * A primitive long, so an unset time reads as 0, while the String timestamp on each
         * messaging item stays null when it is not set.
         */
        private long time;

        private List<MessagingBean> messaging;

        public String getId() {
            return id;
        }

        public List<MessagingBean> getMessaging() {
            return messaging;
        }

        public long getTime() {
            return time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessaging(List<MessagingBean> messaging) {
            this.messaging = messaging;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public static class MessagingBean {
            /**
             * Capitalised unlike the id fields of the other beans, so a reflective serializer
             * writes this key as "Id". setId can assign it without this. only because the
             * parameter name differs in case.
             */
            private String Id;

            private SenderBean sender;
            /**
             * id : 93
             */

            private RecipientBean recipient;
            private String timestamp;

            private MessageBean message;

            public String getId() {
                return Id;
            }

            public MessageBean getMessage() {
                return message;
            }

            public RecipientBean getRecipient() {
                return recipient;
            }

            public SenderBean getSender() {
                return sender;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setId(String id) {
                Id = id;
            }

            public void setMessage(MessageBean message) {
                this.message = message;
            }

            public void setRecipient(RecipientBean recipient) {
                this.recipient = recipient;
            }

            public void setSender(SenderBean sender) {
                this.sender = sender;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            /**
             * SenderBean and RecipientBean both hold a single id but are distinct types, so one
             * cannot be passed where the other is expected.
             */
            public static class SenderBean {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class RecipientBean {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class MessageBean {
                private String mid;

                /**
                 * A list, so one message can carry several media items, and nothing here requires
                 * it to be non-empty.
                 */
                private List<AttachmentsBean> attachments;

                public List<AttachmentsBean> getAttachments() {
                    return attachments;
                }

                public String getMid() {
                    return mid;
                }

                public void setAttachments(List<AttachmentsBean> attachments) {
                    this.attachments = attachments;
                }

                public void setMid(String mid) {
                    this.mid = mid;
                }

                public static class AttachmentsBean {
                    /**
                     * Stored as given, with no check against a fixed set of allowed values.
                     */
                    private String type;

                    private PayloadBean payload;

                    public PayloadBean getPayload() {
                        return payload;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setPayload(PayloadBean payload) {
                        this.payload = payload;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public static class PayloadBean {
                        /**
                         * The model holds only a reference to the media, never its bytes.
                         */
                        private String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }
}
