package com.lorveza.bot.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorveza.bot.ChatTestSupport;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Util.ChatEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void aPictureIsUploadedButTheServersAnswerGivesTheChatNoLink() throws Exception {
        ScreensSupport.freshSdk();
        File picture = File.createTempFile("receipt", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        List<String> links = new ArrayList<>();

        new RetrofitCall().uploadFile(ChatEnums.FileType.Image, picture.getPath(), "user-7", new Listeners.SetOnMediaUploadedListener() {
            @Override public void onMediaUploadFinish(File file, String type, String url) { links.add(url); }
            @Override public void onMediaUploadFail(String msg) { links.add("failed: " + msg); }
        });
        ScreensSupport.waitFor("the upload", () -> ChatTestSupport.SERVER.getMedia().containsKey(picture.getName()));
        assertArrayEquals(bytes, ChatTestSupport.SERVER.getMedia().get(picture.getName()));

        // RetrofitCall.java:1278: the answer's status is looked for under a hidden key; with none
        // of its keys found no listener method is called.
        ScreensSupport.idleFor(1000);
        assertEquals("[]", links.toString());
    }
}
