package com.lorveza.bot.Others;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.Models.ReportModel;
import com.lorveza.bot.Retrofit.RetrofitCall;
import com.lorveza.bot.Theme.Theme;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's log. Every entry goes to logcat; when the theme enables logging, the entries written
 * with a tag (one per server exchange) are also sent to the logging service as a ReportModel.
 */
public class LorvezaLogs {

    private static final String TAG = "Lorveza";
    static final String SDK_VERSION = "1.0";

    /** What went wrong with a server exchange: a short text for the user and a longer one for the log. */
    public enum LoggingMessages {
        GENERAL("Something went wrong, please try again."),
        MAPPING("The answer could not be read."),
        AUTHORIZATION("You are not authorized, please sign in again."),
        EMPTY("No answer was received."),
        TIMEOUT("The server took too long to answer.");

        private final String message;

        LoggingMessages(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getMessage(int code, String logPath) {
            return message + " (" + code + (logPath == null || logPath.isEmpty() ? "" : ", " + logPath) + ")";
        }

        public String getDescription(int code, String logPath) {
            return name() + ": " + message + " HTTP " + code + " log " + logPath;
        }

        public String getDescription(String exception, String stackTrace, int code, String logPath) {
            return getDescription(code, logPath) + " " + exception + " " + stackTrace;
        }
    }

    /** The exchange an entry belongs to; the _ERROR forms mark failed ones. */
    public enum LoggingTags {
        MESSAGING, MESSAGING_ERROR,
        VOICE, VOICE_ERROR,
        VIDEO, VIDEO_ERROR,
        UPLOAD, UPLOAD_ERROR,
        UPDATE_TOKEN, UPDATE_TOKEN_ERROR,
        HELP_PAGE, HELP_PAGE_ERROR,
        PRE_CHAT_FORM, PRE_CHAT_FORM_ERROR,
        RATING_QUESTIONS, RATING_QUESTIONS_ERROR,
        RATING_SUBMIT, RATING_SUBMIT_ERROR
    }

    public static void errorLog(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * Logs one server exchange: its description, the request as built by buildRequestBody and the
     * response text.
     */
    public static void errorLog(String description, LoggingTags tag, String request, String response) {
        if (tag.name().endsWith("_ERROR"))
            Log.e(TAG, tag + " " + description + "\n" + request + "\n" + response);
        else
            Log.i(TAG, tag + " " + description);

        if (!Theme.getInstance().getThemeModel().isEnableLogging())
            return;
        ReportModel report = new ReportModel();
        report.setTag(tag.name());
        report.setException(description);
        report.setRequest(request);
        report.setResponse(response);
        report.setSDKVersion(SDK_VERSION);
        report.setSource("Android");
        report.setDeviceDetails(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        report.setUserDetails(new Gson().toJson(ProfileData.getInstance().getModel()));
        new RetrofitCall().sendReport(report);
    }

    public static void infoLog(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debugLog(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** The request as it is logged and reported: url, method, authorization header and body. */
    public static String buildRequestBody(String url, String method, String header, String body) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("url", url);
        request.put("method", method);
        request.put("header", header);
        request.put("body", body);
        return new Gson().toJson(request);
    }

    /** The user's text for an unexpected error while reading an answer. */
    public static String generateGeneralPopup(String message, int code, String logPath) {
        return LoggingMessages.GENERAL.getMessage(code, logPath);
    }

    public static String generateGeneralLog(String message, int code, String logPath) {
        return LoggingMessages.GENERAL.getDescription(code, logPath) + " " + message;
    }
}
