package com.dallatra.visacardpayments.data;

/**
 * The payment server's Retrofit interface.
 */
public interface ApiService {
}
