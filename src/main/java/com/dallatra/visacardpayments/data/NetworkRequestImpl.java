/*
 * Keeps a Retrofit, an ApiService and a Gson, each given once at construction and held in final
 * fields.
 */
package com.dallatra.visacardpayments.data;

import com.google.gson.Gson;

import retrofit2.Retrofit;

public class NetworkRequestImpl {
    private final Retrofit retrofit;
    private final ApiService service;
    private final Gson gson;

    public NetworkRequestImpl(Retrofit retrofit, ApiService service, Gson gson) {
        this.retrofit = retrofit;
        this.service = service;
        this.gson = gson;
    }
}
