package com.lorveza.bot.VoiceExperience;

import com.lorveza.bot.HttpRequests.HandlingResponse;

/**
 * Tells what one bot response holds, so a screen can show or speak it: plain text, text with
 * quick replies, a media attachment, or a template of cards (a carousel, or a menu when the first
 * card's title says so).
 */
public class FilterResult {

    public enum ResponseType {text, text_choice, audio, image, video, carousel, menu}

    public ResponseType filter(HandlingResponse response) {
        HandlingResponse.MessageBean message = response.getMessage();
        if (message == null)
            return ResponseType.text;

        HandlingResponse.MessageBean.AttachmentBean attachment = message.getAttachment();
        if (attachment != null && attachment.getType() != null) {
            switch (attachment.getType()) {
                case "audio":
                    return ResponseType.audio;
                case "image":
                    return ResponseType.image;
                case "video":
                    return ResponseType.video;
                case "template":
                    if (attachment.getPayload() != null && attachment.getPayload().getElements() != null
                            && !attachment.getPayload().getElements().isEmpty()) {
                        HandlingResponse.MessageBean.AttachmentBean.PayloadBean.ElementsBean first =
                                attachment.getPayload().getElements().get(0);
                        // getTitle sets the card type from the title's prefix.
                        first.getTitle();
                        return first.getCardType();
                    }
                    return ResponseType.carousel;
            }
        }

        if (message.getQuick_replies() != null && !message.getQuick_replies().isEmpty())
            return ResponseType.text_choice;

        return ResponseType.text;
    }
}
