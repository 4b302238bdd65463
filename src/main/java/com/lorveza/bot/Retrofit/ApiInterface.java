/*
 * Declares the HTTP endpoints the bot calls, built by Retrofit. Each method takes its target
 * through @Url, so callers build every address, and the client's base URL only resolves relative
 * ones. Most calls return the raw body as a String, which relies on the scalars converter
 * registered with the Retrofit instance. Typed results such as TokenModel and
 * List<PreChatFormModel> are parsed by Gson.
 */
package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Models.HelpPageModel;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Models.PreChatFormModel;
import com.lorveza.bot.Models.ReportModel;
import com.lorveza.bot.Models.TokenModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

public interface ApiInterface {

    @Headers("Content-Type: application/json")
    @POST
    Call<TokenModel> getAuthKey(@Url String url, @Body String body);

    /**
     * The caller passes Content-Type with each call instead of using a fixed annotation.
     */
    @POST
    Call<String> BotResponse(@Url String url, @Body Message message, @Header("Content-Type") String text);

    @GET
    Call<String> GetAccessToken(@Url String url);

    @GET
    Call<HelpPageModel> GetHelpPageData(@Url String url);

    @GET
    Call<String> GetFayvoLog(@Url String url);

    @GET
    Call<String> GetVideoCallUrl(@Url String url);

    @POST
    Call<String> PostFayvoLog(@Url String url);

    @POST
    Call<String> GetLastResponse(@Url String url);

    @GET
    Call<List<PreChatFormModel>> getPreChatForm(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> RequestToAction(@Url String url, @Field("ActionID") String actionID, @Field("Parameters") String parameters);

    @GET
    Call<String> GetRatingForm(@Url String url);


    /**
     * isSSML goes into the form body as the text true or false.
     */
    @FormUrlEncoded
    @POST
    Call<String> VoiceService(@Url String url, @Field("text") String text, @Field("voicename") String voicename,
                              @Field("clientid") String clientid, @Field("isSSML") boolean isSSML,
                              @Field("language") String language);

    @POST
    Call<String> sendReport(@Url String url, @Body ReportModel reportModel, @Header("Content-Type") String text);

    @GET
    Call<String> SendNotification(@Url String url);

    @POST
    Call<String> SentRatingForm(@Url String url, @Body String text, @Header("Content-Type") String text2);

    /**
     * The caller builds the single part, including its field name and file body.
     */
    @Multipart
    @POST
    Call<String> UploadAnImage(@Url String url, @Part MultipartBody.Part imageFile);


}
