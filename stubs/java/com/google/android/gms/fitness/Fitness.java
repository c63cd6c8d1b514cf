// Stand-in for Google Fit (com.google.android.gms:play-services-fitness): keeps what the app inserts in memory; only what the app calls.
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Entry points of the Fitness APIs. What is inserted through HistoryApi or a SessionsClient is
 * kept in memory of this process (getInsertedDataSets, getInsertedSessions) instead of being sent
 * to Google.
 */
public final class Fitness {

    private static final List<DataSet> sDataSets = new ArrayList<>();
    private static final List<Session> sSessions = new ArrayList<>();

    /**
     * The History API for GoogleApiClient.Builder.addApi. Its client does nothing of its own: a
     * GoogleApiClient holding it stays connecting, which is enough for HistoryApi below.
     */
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks,
                                              OnConnectionFailedListener listener) {
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (proxy, method, args) -> {
                                Class<?> type = method.getReturnType();
                                switch (method.getName()) {
                                    case "equals":
                                        return proxy == args[0];
                                    case "hashCode":
                                        return System.identityHashCode(proxy);
                                    case "toString":
                                        return "Fitness.HISTORY_API client";
                                    default:
                                        break;
                                }
                                if (type == boolean.class) {
                                    return false;
                                } else if (type == int.class) {
                                    return 0;
                                } else if (type == Set.class) {
                                    return Collections.emptySet();
                                } else if (type == Feature[].class) {
                                    return new Feature[0];
                                } else if (type == String.class) {
                                    return "";
                                }
                                return null;
                            });
                }
            }, new Api.ClientKey<>());

    /** Keeps the data set; the result is a success at once. */
    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
            synchronized (sDataSets) {
                sDataSets.add(dataSet);
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private Fitness() {
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("account");
        }
        return new SessionsClient();
    }

    static void store(SessionInsertRequest request) {
        synchronized (sDataSets) {
            sSessions.add(request.getSession());
            sDataSets.addAll(request.getDataSets());
        }
    }

    /** Data sets inserted so far in this process, oldest first. */
    public static List<DataSet> getInsertedDataSets() {
        synchronized (sDataSets) {
            return new ArrayList<>(sDataSets);
        }
    }

    /** Sessions inserted so far in this process, oldest first. */
    public static List<Session> getInsertedSessions() {
        synchronized (sDataSets) {
            return new ArrayList<>(sSessions);
        }
    }

    /** Forgets everything inserted. */
    public static void clearInserted() {
        synchronized (sDataSets) {
            sDataSets.clear();
            sSessions.clear();
        }
    }
}
