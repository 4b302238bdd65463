/*
 * Carries one error report as plain strings: device and user details, the exception text, the
 * request and response involved, an SDK version, a source and a tag. @Keep stops Android code
 * shrinking from removing or renaming the class, which matters because a reflective serializer
 * would use the capitalised field names as keys.
 */
package com.lorveza.bot.Models;

import androidx.annotation.Keep;

@Keep
public class ReportModel {

    private String DeviceDetails;
    private String Exception;
    private String Request;
    private String Response;
    private String SDKVersion;
    private String Source;
    private String Tag;
    private String UserDetails;

    public String getDeviceDetails() {
        return DeviceDetails;
    }

    public String getException() {
        return Exception;
    }

    public String getRequest() {
        return Request;
    }

    public String getResponse() {
        return Response;
    }

    public String getSDKVersion() {
        return SDKVersion;
    }

    public String getSource() {
        return Source;
    }

    public String getTag() {
        return Tag;
    }

    public String getUserDetails() {
        return UserDetails;
    }

    /**
     * Each parameter has the same name as its field, so the this. prefix is what makes the setter
     * assign the field instead of the parameter to itself.
     */
    public void setDeviceDetails(String DeviceDetails) {
        this.DeviceDetails = DeviceDetails;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public void setRequest(String Request) {
        this.Request = Request;
    }

    public void setResponse(String Response) {
        this.Response = Response;
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setUserDetails(String UserDetails) {
        this.UserDetails = UserDetails;
    }
}
