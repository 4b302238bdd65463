/*
 * Builds the outgoing JSON string for one user message. prepareJSON picks a builder by
 * ChatEnums.MessageType. Each builder reads an access token and a recipient id from the same
 * private SharedPreferences file. When the stored id is blank, it falls back to the English
 * recipient from Options. It then stamps the current time and returns whatever the matching static
 * Message factory produces. The builders share nothing but the Context given to the constructor.
 */
package com.lorveza.bot.HttpRequests;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Util.ChatEnums;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class ConvertMessage {

    /**
     * Used to open the preferences file and also passed as an argument to the Message factories,
     * except Media_Send, which takes no Context.
     */
    private Context activity;

    public ConvertMessage(Context activity){
        this.activity = activity;
    }


        /**
         * Text, card and location pass message_txt and isSeries on. Media passes message_txt with
         * payLoad and ignores isSeries. Any enum value not listed falls through the switch to the
         * fixed fallback string below.
         */
        public String prepareJSON(String message_txt , String payLoad , ChatEnums.MessageType action , boolean isSeries){
          switch (action) {
              case text:
                  return SendText(message_txt , isSeries);
              case card:
                  return SendCard(message_txt , isSeries);
              case location:
                  return SendLocation(message_txt , isSeries);
              case media:
                  return SendMedia(message_txt , payLoad);
          }
          return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
      }

    public String SendText(String message , boolean isSeries){
            // Both values come from one preferences file. The third argument is what getString
            // returns when the key has never been stored.
            String access_token = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~|"),mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

            String recipient_id = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~s"),mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

            // A blank or whitespace-only id counts as missing. The fallback takes the English
            // recipient from Options and sets English as the conversation language. This method
            // does not store the fallback id itself, so the step repeats on each call while the
            // stored id stays blank.
            if(recipient_id.trim().isEmpty()){
                Options.languages lang = Options.languages.english;
                recipient_id = new Options(activity).getRecipientId(lang);
                new Options(activity).setConversationLanguage(lang);
            }
            // Taken when the JSON is built, in milliseconds since the epoch.
            long timestamp = System.currentTimeMillis();

            // Only the message text is trimmed, so "  hi " is sent as "hi"; the token and
            // recipient id go through unchanged.
            return Message.generateJsonMessage(activity,access_token,recipient_id,message.trim(),timestamp,isSeries);

        }

    /**
     * Same preference lookup and blank-recipient fallback as SendText. card_payload is passed
     * untouched to Message.Card_Send.
     */
    public String SendCard(String card_payload , boolean isSeries){
        String access_token = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        String recipient_id = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~s"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        if(recipient_id.trim().isEmpty()){
            Options.languages lang = Options.languages.english;
            recipient_id = new Options(activity).getRecipientId(lang);
            new Options(activity).setConversationLanguage(lang);
        }
        long timestamp = System.currentTimeMillis();

        return Message.Card_Send(activity,access_token,recipient_id,timestamp,card_payload,isSeries);
    }

    /**
     * loc_payload must split into at least two parts that Double.valueOf accepts; otherwise this
     * method throws.
     */
    public String SendLocation(String loc_payload, boolean isSeries){
        String access_token = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        String recipient_id = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~s"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        if(recipient_id.trim().isEmpty()){
            Options.languages lang = Options.languages.english;
            recipient_id = new Options(activity).getRecipientId(lang);
            new Options(activity).setConversationLanguage(lang);
        }
        long timestamp = System.currentTimeMillis();

        // The payload is split twice with the same separator, and parts 0 and 1 are passed in that
        // order. A payload that splits into "12.5" and "7.25" sends 12.5 then 7.25. Fewer than two
        // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        return Message.Location_Send(activity, access_token, recipient_id, timestamp, Double.valueOf(loc_payload.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"))[0]),Double.valueOf(loc_payload.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"))[1]),isSeries);
    }

       /**
        * location is prepareJSON's payLoad. Unlike the other builders, no Context or isSeries
        * reaches the factory.
        */
       public String SendMedia(String message ,String location){
        String access_token = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        String recipient_id = activity.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~}"), Context.MODE_PRIVATE).getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp~s"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));

        if(recipient_id.trim().isEmpty()){
            Options.languages lang = Options.languages.english;
            recipient_id = new Options(activity).getRecipientId(lang);
            new Options(activity).setConversationLanguage(lang);
        }
        long timestamp = System.currentTimeMillis();

        // Argument order differs from the other factories: location comes before message.
        return Message.Media_Send(access_token,recipient_id,timestamp,location,message);
    }


}
