package com.fenrevan.mename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app at MainActivity and plays the Dart side's five channel calls, printing each
 * answer. The method names are the code's own strings, passed through its string helper.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private static String s(String value) {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n(value);
    }

    private static Object call(MainActivity activity, String method, Object arguments) {
        List<Object> answers = new ArrayList<>();
        activity.methodChannel.invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add(result); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        Object answer = answers.isEmpty() ? "no answer" : answers.get(0);
        System.out.println("MainActivity " + method + " -> " + answer);
        return answer;
    }

    @Test
    public void theStartedActivityAnswersTheFourChecksAndOpensTheChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity, TelnenorSecurity.mActivityContext);

        // The signature check asks for its digest under a hidden name (MainActivity.java:67) that
        // the JDK doesn't know, so it answers false for any signer; the app was not installed from
        // a store, the package is built debuggable and Robolectric's build fields are no emulator's.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(false, call(activity, s("}~rx\u007f"), null));
        assertEquals(false, call(activity, s("}~rx~"), null));
        assertEquals(true, call(activity, s("}~rx}"), null));
        assertEquals(false, call(activity, s("}~rx|"), null));

        Map<String, Object> user = new HashMap<>();
        user.put(s("y|zz"), "42");
        user.put(s("}~rxr"), "en");
        user.put(s("}~ry{"), "Ada");
        assertEquals(null, call(activity, s("}~rxs"), user));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatBotMainActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** A method this host doesn't handle is answered as such, so the Dart side's call completes. */
    @Test
    public void aCallOfAnUnknownMethodIsAnsweredNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("notImplemented", call(activity, "getBatteryLevel", null));
    }

    /** configureLorveza reads the language with equals; the host answers the throw as an error. */
    @Test
    public void anOpenChatCallWithoutItsLanguageIsAnsweredAsAnError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> user = new HashMap<>();
        user.put(s("y|zz"), "42");
        assertEquals("error error", call(activity, s("}~rxs"), user));
    }

    @Test
    public void theOverlayCoversTheContentOnlyWhilePaused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        assertTrue(activity.loadingOverlay.isShown());
        activity.onResume();
        assertEquals(android.view.View.GONE, activity.loadingOverlay.getVisibility());
    }
}
