/*
 * Holds a token and its expiry time, mapped by Gson from the JSON fields named in the annotations.
 * The setters allow one to be built in code.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("token")
    private String token;

    /**
     * A JSON response without this field leaves it at 0.
     */
    @SerializedName("expireTime")
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
