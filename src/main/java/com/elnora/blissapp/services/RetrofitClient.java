package com.elnora.blissapp.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnora.blissapp.utils.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit instance for APIInterface. Relative paths ("appApi/...", "php/...") resolve
 * against Constants.BASE_URL; the paths that are full URLs keep their own host. Scalars come
 * first so String bodies stay raw text; every other type goes through Gson. Callbacks are posted
 * to the main thread, because the callers touch views from them.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
