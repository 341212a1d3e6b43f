package com.melrolio.watch;

import android.app.Application;

import app.util.AppUtils;

/** The application: hands itself to the app's classes that need it. */
public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.application = this;
    }
}
