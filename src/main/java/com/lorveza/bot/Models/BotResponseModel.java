/*
 * Holds one outgoing bot reply as a tree of plain beans. The top level carries the message, a
 * messaging type string and a recipient. The message carries text, quick replies, untyped metadata
 * and an attachment. The attachment nests a payload that holds template settings, a list of
 * elements and an inner payload with a single url, and each element holds its own buttons. Nearly
 * every member is an unvalidated get/set pair that stays null until set; the exceptions are a few
 * element and button members that fill in a fixed default string.
 */
package com.lorveza.bot.Models;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class BotResponseModel {

    /**
     * Field names are snake_case rather than Java style. Any tool that maps this class by field or
     * accessor name sees exactly these spellings, so renaming them changes that mapping.
     */
    private MessageBean message;
    private String messaging_type;
    private RecipientBean recipient;

    public MessageBean getMessage() {
        return message;
    }

    public String getMessaging_type() {
        return messaging_type;
    }

    public RecipientBean getRecipient() {
        return recipient;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public void setMessaging_type(String messaging_type) {
        this.messaging_type = messaging_type;
    }

    public void setRecipient(RecipientBean recipient) {
        this.recipient = recipient;
    }

    /**
     * Nothing here requires text, quick replies or an attachment to be set, or limits the message
     * to one of them.
     */
    public static class MessageBean {

        private AttachmentBean attachment;
        /**
         * Typed as Object, so any value can be stored and no conversion is done.
         */
        private Object metadata;
        /**
         * Lists are stored and returned by reference, not copied, so editing a returned list edits
         * the message.
         */
        private List<QuickRepliesBean> quick_replies;
        private String text;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public Object getMetadata() {
            return metadata;
        }

        public List<QuickRepliesBean> getQuick_replies() {
            return quick_replies;
        }

        public String getText() {
            return text;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }

        public void setMetadata(Object metadata) {
            this.metadata = metadata;
        }

        public void setQuick_replies(List<QuickRepliesBean> quick_replies) {
            this.quick_replies = quick_replies;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * A single quick-reply option with a title, a payload string, a content type and an
         * untyped image value.
         */
        public static class QuickRepliesBean {

            private String content_type;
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

        /**
         * type is a free string naming the attachment kind; payload holds the nested template
         * data.
         */
        public static class AttachmentBean {

            private PayloadBeanX payload;
            private String type;

            public PayloadBeanX getPayload() {
                return payload;
            }

            public String getType() {
                return type;
            }

            public void setPayload(PayloadBeanX payload) {
                this.payload = payload;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Distinct from the inner PayloadBean, which this class holds in its payload field and
             * which carries only a url.
             */
            public static class PayloadBeanX {
                private List<ElementsBean> elements;
                private String image_aspect_ratio;
                private PayloadBean payload;
                /**
                 * A primitive boolean, so it reads false until set and can never be null, unlike
                 * the other fields here.
                 */
                private boolean sharable;
                private String template_type;

                public List<ElementsBean> getElements() {
                    return elements;
                }

                public String getImage_aspect_ratio() {
                    return image_aspect_ratio;
                }

                public PayloadBean getPayload() {
                    return payload;
                }

                public String getTemplate_type() {
                    return template_type;
                }

                public boolean isSharable() {
                    return sharable;
                }

                public void setElements(List<ElementsBean> elements) {
                    this.elements = elements;
                }

                public void setImage_aspect_ratio(String image_aspect_ratio) {
                    this.image_aspect_ratio = image_aspect_ratio;
                }

                public void setPayload(PayloadBean payload) {
                    this.payload = payload;
                }

                public void setSharable(boolean sharable) {
                    this.sharable = sharable;
                }

                public void setTemplate_type(String template_type) {
                    this.template_type = template_type;
                }

                /**
                 * One template element with a title, subtitle, image, an untyped default action
                 * and its own button list.
                 */
                public static class ElementsBean {

                    private List<ButtonsBean> buttons;
                    private Object default_action;
                    private String image_url;
                    private String subtitle;
                    private String title;

                    /**
                     * Replaces a null image_url with the string jj31cirka1m2dt9ddacrrgcc5n returns
                     * for a fixed argument and stores it, so reading this getter changes the
                     * field. Later reads return the stored value until setImage_url runs again.
                     */
                    public String getImage_url() {
                        if (image_url == null) image_url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                        return image_url;
                    }
                    /**
                     * Applies the same lazy default, with the same fixed argument, as
                     * getImage_url. getTitle has no such default and can return null.
                     */
                    public String getSubtitle() {
                        if (subtitle == null) subtitle = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                        return subtitle;
                    }

                    public List<ButtonsBean> getButtons() {
                        return buttons;
                    }

                    public Object getDefault_action() {
                        return default_action;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setButtons(List<ButtonsBean> buttons) {
                        this.buttons = buttons;
                    }

                    public void setDefault_action(Object default_action) {
                        this.default_action = default_action;
                    }

                    public void setImage_url(String image_url) {
                        this.image_url = image_url;
                    }

                    public void setSubtitle(String subtitle) {
                        this.subtitle = subtitle;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    /**
                     * A button on an element. The constructor gives type, url, title and payload a
                     * shared starting value, so all four are non-null before any setter runs.
                     */
                    public static class ButtonsBean {
                        private String type;
                        private String url;
                        private String title;
                        private String payload;
                        private Object webview_height_ratio;
                        public ButtonsBean(){
                            // The chained assignment calls jj31cirka1m2dt9ddacrrgcc5n once and
                            // stores that one String in all four fields. webview_height_ratio is
                            // left null.
                            type=url=title=payload=mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                        }

                        /**
                         * Only url falls back to the default again after construction.
                         * setUrl(null) followed by getUrl yields the default string, whereas after
                         * setTitle(null), setType(null) or setPayload(null) those getters return
                         * null.
                         */
                        public String getUrl() {
                            if (url == null) url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                            return url;
                        }

                        public String getPayload() {
                            return payload;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public String getType() {
                            return type;
                        }

                        public Object getWebview_height_ratio() {
                            return webview_height_ratio;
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

                        public void setWebview_height_ratio(Object webview_height_ratio) {
                            this.webview_height_ratio = webview_height_ratio;
                        }
                    }
                }
                /**
                 * Holds only a url, with no default, so getUrl returns null until setUrl runs.
                 */
                public static class PayloadBean {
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

    /**
     * Identifies the receiver by an id string, which is null until set.
     */
    public static class RecipientBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
