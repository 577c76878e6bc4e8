/*
 * The component is built once in onCreate, before any activity or fragment runs. RavePayActivity
 * and the fragments cast their Application to this class to reach it, and the app's final line
 * injects the Application itself.
 */
package com.dallatra.visacardpayments;

import android.app.Application;

import com.dallatra.visacardpayments.di.components.AppComponent;
import com.dallatra.visacardpayments.di.components.DaggerAppComponent;
import com.dallatra.visacardpayments.di.modules.AndroidModule;
import com.dallatra.visacardpayments.di.modules.NetworkModule;

/**
 * The app's Application: builds the payment module's object graph on start and hands it out.
 */
public class RaveApp extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both modules are supplied here, and AndroidModule receives this Application instance.
        appComponent = DaggerAppComponent.builder()
                .androidModule(new AndroidModule(this))
                .networkModule(new NetworkModule())
                .build();
        appComponent.inject(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
