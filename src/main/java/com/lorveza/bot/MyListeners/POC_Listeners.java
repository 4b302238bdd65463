package com.lorveza.bot.MyListeners;

/**
 * Callbacks of the demo commands a bot text can carry (see GetHttp_Data): the chat screen shows a
 * map, recolours its background or plays a sound animation.
 */
public class POC_Listeners {

    public interface TextCheckerListener {
        void demoMap();

        void map();

        void redBackground();

        void greenBackground();

        void blueBackground();

        void mainBackground();

        void animateGif(String name, boolean isAudio);
    }
}
