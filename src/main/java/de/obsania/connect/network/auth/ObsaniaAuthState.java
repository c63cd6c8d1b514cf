package de.obsania.connect.network.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens of the logged-in user as the identity host hands them out (an OAuth2 token response),
 * plus the moment the access token runs out. AuthStateManager stores it as JSON.
 */
public class ObsaniaAuthState {

    /**
     * Receives the result of a token request: SUCCESS or one of the ERROR_ codes.
     */
    public interface OnTokensRequestedCallback {
        void onTokensRequested(int returnCode);
    }

    public static final int SUCCESS = 0;
    /**
     * The identity host rejected mail and password (unknown mail, wrong password or unconfirmed mail).
     */
    public static final int ERROR_WRONG_CREDENTIALS = -1;
    /**
     * The refresh token was rejected; the user has to log in again.
     */
    public static final int ERROR_INVALID_REFRESH_TOKEN = -2;
    /**
     * No tokens are stored.
     */
    public static final int ERROR_NOT_LOGGED_IN = -4;
    /**
     * No connection, a server error or an unreadable answer.
     */
    public static final int ERROR_UNKNOWN = -5;

    /**
     * An access token is refreshed this long before it runs out.
     */
    private static final long EXPIRY_MARGIN_MILLIS = 60 * 1000L;

    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("token_type")
    private String mTokenType;
    @SerializedName("refresh_token")
    private String mRefreshToken;
    @SerializedName("expires_in")
    private long mExpiresIn;
    @SerializedName("expires_at")
    private long mExpiresAt;

    /**
     * Completes a freshly parsed token response: sets the expiry from expires_in and keeps the given
     * refresh token when the response brings none.
     */
    ObsaniaAuthState received(String previousRefreshToken) {
        mExpiresAt = System.currentTimeMillis() + mExpiresIn * 1000L;
        if (mRefreshToken == null) {
            mRefreshToken = previousRefreshToken;
        }
        return this;
    }

    boolean isValid() {
        return mAccessToken != null && !mAccessToken.isEmpty();
    }

    boolean needsRefresh() {
        return System.currentTimeMillis() >= mExpiresAt - EXPIRY_MARGIN_MILLIS;
    }

    String getRefreshToken() {
        return mRefreshToken;
    }

    /**
     * The value of the Authorization header, e.g. "Bearer abc".
     */
    String getCombinedToken() {
        return (mTokenType != null ? mTokenType : "Bearer") + " " + mAccessToken;
    }
}
