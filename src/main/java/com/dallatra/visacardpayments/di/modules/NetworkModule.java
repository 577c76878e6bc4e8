/*
 * None of these methods caches anything; each call builds new objects.
 */
package com.dallatra.visacardpayments.di.modules;

import com.google.gson.Gson;

import com.dallatra.visacardpayments.data.ApiService;

import retrofit2.Retrofit;

/**
 * Provides the payment server's Retrofit, its ApiService and the Gson shared by the module.
 */
public class NetworkModule {
    public static final String BASE_URL = "http://localhost:8090/";

    public Retrofit providesRetrofit() {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so keep one if BASE_URL
        // changes.
        return new Retrofit.Builder().baseUrl(BASE_URL).build();
    }

    public ApiService providesApiService() {
        // Builds a further Retrofit here, so this service is never tied to one returned by
        // providesRetrofit.
        return providesRetrofit().create(ApiService.class);
    }

    public Gson gson() {
        return new Gson();
    }
}
