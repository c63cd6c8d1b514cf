package de.obsania.connect.network.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.network.HTTPConstants;
import de.obsania.connect.network.retrofit.ServiceFactory;
import de.obsania.connect.utils.SimpleTask;
import de.renvivex.mvplib.async.AsyncOperation;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static de.obsania.connect.network.auth.ObsaniaAuthState.ERROR_INVALID_REFRESH_TOKEN;
import static de.obsania.connect.network.auth.ObsaniaAuthState.ERROR_NOT_LOGGED_IN;
import static de.obsania.connect.network.auth.ObsaniaAuthState.ERROR_UNKNOWN;
import static de.obsania.connect.network.auth.ObsaniaAuthState.ERROR_WRONG_CREDENTIALS;
import static de.obsania.connect.network.auth.ObsaniaAuthState.SUCCESS;

/**
 * Logs the user in at the identity host (password grant), keeps the tokens in SharedPreferences,
 * refreshes the access token when it runs out and runs requests only with a valid token.
 */
public class AuthStateManager {

    private static final String TAG = "AuthStateManager";

    /**
     * The identity host of AccountApiFactory; ServiceFactory.getBaseUrl applies the override.
     */
    private static final String IDENTITY_URL = "https://identity.vendor.example/";
    private static final String TOKEN_PATH = "connect/token";
    private static final String PREFS_NAME = "auth.state";
    private static final String KEY_STATE = "state";
    private static final int TIMEOUT_SECONDS = 100;

    private static AuthStateManager sInstance;

    private final Gson mGson = new Gson();
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    private AuthStateManager() {
    }

    public static synchronized AuthStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new AuthStateManager();
        }
        return sInstance;
    }

    /**
     * Requests tokens for mail and password in the background. The callback gets, on the main
     * thread, SUCCESS, ERROR_WRONG_CREDENTIALS or ERROR_UNKNOWN.
     */
    public void login(String mail, String password, ObsaniaAuthState.OnTokensRequestedCallback callback) {
        Context context = ObsaniaApplication.getContext();
        FormBody form = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", mail != null ? mail : "")
                .add("password", password != null ? password : "")
                .build();
        new TokenTask(() -> requestTokens(context, form, null, ERROR_WRONG_CREDENTIALS), callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs the task once a valid access token is there. Without tokens, or when the refresh fails,
     * the task is dropped.
     */
    public void doAuthenticated(SimpleTask task) {
        authenticate(null, result -> {
            if (result == SUCCESS) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Log.d(TAG, "doAuthenticated: task dropped, result " + result);
            }
        });
    }

    /**
     * Executes the operation once a valid access token is there. Otherwise the callback (may be
     * null) gets ERROR_NOT_LOGGED_IN, ERROR_INVALID_REFRESH_TOKEN or ERROR_UNKNOWN.
     *
     * @param context context whose preferences hold the tokens; null for the application's
     */
    public <T> void doAuthenticated(Context context, AsyncOperation<T> operation,
                                    ObsaniaAuthState.OnTokensRequestedCallback callback) {
        authenticate(context, result -> {
            if (result == SUCCESS) {
                operation.execute();
            } else if (callback != null) {
                callback.onTokensRequested(result);
            }
        });
    }

    /**
     * The Authorization header value of the stored access token, or "" when logged out.
     */
    public String getCombinedToken() {
        ObsaniaAuthState state = getState(null);
        return state != null ? state.getCombinedToken() : "";
    }

    /**
     * Forgets the stored tokens (logout).
     */
    public void clear() {
        Context context = ObsaniaApplication.getContext();
        if (context != null) {
            getPreferences(context).edit().remove(KEY_STATE).apply();
        }
    }

    /**
     * Calls next at once with SUCCESS or ERROR_NOT_LOGGED_IN, or after a refresh in the background.
     */
    private void authenticate(Context context, ObsaniaAuthState.OnTokensRequestedCallback next) {
        ObsaniaAuthState state = getState(context);
        if (state == null) {
            next.onTokensRequested(ERROR_NOT_LOGGED_IN);
        } else if (!state.needsRefresh()) {
            next.onTokensRequested(SUCCESS);
        } else {
            new TokenTask(() -> refresh(context), next).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * One refresh at a time, so parallel requests do not refresh twice.
     */
    private synchronized int refresh(Context context) throws IOException {
        ObsaniaAuthState state = getState(context);
        if (state == null) {
            return ERROR_NOT_LOGGED_IN;
        }
        if (!state.needsRefresh()) {
            return SUCCESS;
        }
        if (state.getRefreshToken() == null) {
            clear();
            return ERROR_INVALID_REFRESH_TOKEN;
        }
        FormBody form = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", state.getRefreshToken())
                .build();
        int result = requestTokens(context, form, state.getRefreshToken(), ERROR_INVALID_REFRESH_TOKEN);
        if (result == ERROR_INVALID_REFRESH_TOKEN) {
            clear();
        }
        return result;
    }

    /**
     * Posts the form to the token endpoint and stores the tokens it answers with. A 400 or 401
     * gives rejectedCode, any other failure ERROR_UNKNOWN.
     */
    private int requestTokens(Context context, FormBody form, String previousRefreshToken, int rejectedCode)
            throws IOException {
        Request request = new Request.Builder()
                .url(ServiceFactory.getBaseUrl(IDENTITY_URL) + TOKEN_PATH)
                .post(form)
                .build();
        try (Response response = mClient.newCall(request).execute()) {
            if (response.code() == HTTPConstants.HTTP_BAD_REQUEST || response.code() == HTTPConstants.HTTP_UNAUTHORIZED) {
                return rejectedCode;
            }
            if (!response.isSuccessful() || response.body() == null) {
                return ERROR_UNKNOWN;
            }
            ObsaniaAuthState state = mGson.fromJson(response.body().string(), ObsaniaAuthState.class);
            if (state == null || !state.isValid()) {
                return ERROR_UNKNOWN;
            }
            getPreferences(context).edit()
                    .putString(KEY_STATE, mGson.toJson(state.received(previousRefreshToken)))
                    .commit();
            return SUCCESS;
        }
    }

    private ObsaniaAuthState getState(Context context) {
        if (context == null && ObsaniaApplication.getContext() == null) {
            return null;
        }
        String json = getPreferences(context).getString(KEY_STATE, null);
        try {
            ObsaniaAuthState state = json != null ? mGson.fromJson(json, ObsaniaAuthState.class) : null;
            return state != null && state.isValid() ? state : null;
        } catch (RuntimeException e) {
            Log.w(TAG, "getState: stored tokens unreadable", e);
            return null;
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        Context base = context != null ? context : ObsaniaApplication.getContext();
        return base.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Runs a token request off the main thread and hands its result to the callback on it.
     */
    private static class TokenTask extends AsyncTask<Void, Void, Integer> {

        private final Callable<Integer> mRequest;
        private final ObsaniaAuthState.OnTokensRequestedCallback mCallback;

        TokenTask(Callable<Integer> request, ObsaniaAuthState.OnTokensRequestedCallback callback) {
            mRequest = request;
            mCallback = callback;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                return mRequest.call();
            } catch (Exception e) {
                Log.w(TAG, "token request failed", e);
                return ERROR_UNKNOWN;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (mCallback != null) {
                mCallback.onTokensRequested(result);
            }
        }
    }
}
