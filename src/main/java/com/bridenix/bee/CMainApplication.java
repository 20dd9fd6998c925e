/*
 * Application subclass whose onCreate only runs the platform's default startup and adds no setup
 * of its own.
 */
package com.bridenix.bee;

import android.app.Application;

/**
 * Main application.
 */
public class CMainApplication
    extends Application
{

    /**
     * create application.
     */
    @Override
    public void onCreate() {
        super.onCreate();
   }
}
