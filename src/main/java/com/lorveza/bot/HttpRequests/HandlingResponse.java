/*
 * Holds the data of one bot reply: a messaging type, a recipient id, and a message that carries
 * text, metadata, an optional template attachment and optional quick replies. Nested static
 * classes follow that structure: MessageBean holds AttachmentBean and QuickRepliesBean, the
 * attachment's PayloadBean holds a list of ElementsBean cards, and each card holds ButtonsBean
 * entries. Nearly every member gets or sets one field, and the only logic is in
 * ElementsBean.getTitle, which parses a prefix from the title and records the card type as a side
 * effect. String fields start either from the value of
 * mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n or as null, and list and bean fields start
 * null.
 */
package com.lorveza.bot.HttpRequests;

import com.lorveza.bot.VoiceExperience.FilterResult;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

/**
 * Getters hand back the stored references, so a list returned from any of these classes can be
 * changed by the caller, and the change shows up in this object.
 */
public class HandlingResponse {
    private String messaging_type = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    /**
     * recipient and message stay null until their setters run, so code reading getMessage or
     * getRecipient must check for null before going further into the object.
     */
    private RecipientBean recipient;
    private MessageBean message;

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
     * Carries only the recipient id, which starts as null.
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

    public static class MessageBean {
        /**
         * text and metadata start from the same call as the other initialised string fields, while
         * attachment and quick_replies start null.
         */
        private String text = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        private String metadata = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        private AttachmentBean attachment;
        /**
         * This list is null, not empty, when no quick replies were set, so code that iterates over
         * it must check for null first.
         */
        private List<QuickRepliesBean> quick_replies;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public String getMetadata() {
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

        public void setMetadata(String metadata) {
            this.metadata = metadata;
        }

        public void setQuick_replies(List<QuickRepliesBean> quick_replies) {
            this.quick_replies = quick_replies;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Holds one suggested reply; all four fields start from the jj31cirka1m2dt9ddacrrgcc5n
         * value instead of null and keep it until a setter replaces it.
         */
        public static class QuickRepliesBean {
            private String content_type = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            private String title = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            private String payload = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            private String image_url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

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
         * type starts null, and payload stays null until setPayload runs, so an attachment can
         * exist without a payload.
         */
        public static class AttachmentBean {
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

            /**
             * In this template payload, url, template_type and image_aspect_ratio start from the
             * jj31cirka1m2dt9ddacrrgcc5n value, sharable defaults to false, and elements stays
             * null until it is set.
             */
            public static class PayloadBean {
                private String url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                private String template_type = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                private String image_aspect_ratio = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                private boolean sharable;
                private List<ElementsBean> elements;

                public List<ElementsBean> getElements() {
                    return elements;
                }

                public String getImage_aspect_ratio() {
                    return image_aspect_ratio;
                }

                public String getTemplate_type() {
                    return template_type;
                }

                public String getUrl() {
                    return url;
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

                public void setSharable(boolean sharable) {
                    this.sharable = sharable;
                }

                public void setTemplate_type(String template_type) {
                    this.template_type = template_type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Holds one card of a template; its kind is not stored as received but derived
                 * from the title prefix each time getTitle runs.
                 */
                public static class ElementsBean {
                    /**
                     * Defaults to carousel, so getCardType reports carousel until getTitle has
                     * been called at least once; read the title before the card type.
                     */
                    private FilterResult.ResponseType cardType = FilterResult.ResponseType.carousel;
                    private String title = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                    private String image_url = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                    private String subtitle = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                    private String default_action = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                    private List<ButtonsBean> buttons;

                    /**
                     * Parses the title on every call and updates cardType as a side effect; title
                     * must be non-null, because contains is called on it directly and a null set
                     * through setTitle throws NullPointerException.
                     */
                    public String getTitle() {
                        if (title.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"))) {
                            // Limit -1 keeps empty parts, so a title that ends in the separator
                            // gives an empty data[1]; for example, the tag followed by the
                            // separator and "Offers" returns "Offers", and any further separated
                            // part is dropped.
                            String[] data = title.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"), -1);
                            // Only a first part equal to this tag marks the card as a menu; any
                            // other prefix, including an empty one, leaves it a carousel.
                            if (data[0].equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~~"))) {
                                setCardType(FilterResult.ResponseType.menu);
                            } else {
                                setCardType(FilterResult.ResponseType.carousel);
                            }
                            // Returns the text after the first separator, not the stored title,
                            // which keeps its prefix for later calls.
                            return data[1];
                        } else {
                            // A title without the separator is returned unchanged and always gives
                            // a carousel.
                            setCardType(FilterResult.ResponseType.carousel);
                        }
                        return title;
                    }

                    public List<ButtonsBean> getButtons() {
                        return buttons;
                    }

                    public FilterResult.ResponseType getCardType() {
                        return cardType;
                    }

                    public String getDefault_action() {
                        return default_action;
                    }

                    public String getImage_url() {
                        return image_url;
                    }

                    public String getSubtitle() {
                        return subtitle;
                    }

                    public void setButtons(List<ButtonsBean> buttons) {
                        this.buttons = buttons;
                    }

                    /**
                     * The setter is public, so a caller can override the type, but the next
                     * getTitle call works it out from the title again.
                     */
                    public void setCardType(FilterResult.ResponseType cardType) {
                        this.cardType = cardType;
                    }

                    public void setDefault_action(String default_action) {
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
                     * All five fields start null, unlike most string fields in this model, so each
                     * getter can return null until its setter runs.
                     */
                    public static class ButtonsBean {
                        private String type;
                        private String title;
                        private String payload;
                        private String url;
                        private String webview_height_ratio;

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

                        public String getWebview_height_ratio() {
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

                        public void setWebview_height_ratio(String webview_height_ratio) {
                            this.webview_height_ratio = webview_height_ratio;
                        }
                    }
                }
            }
        }
    }
}
