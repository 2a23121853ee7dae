// Stand-in for the live SDK's PolyvApplication: the Application the app extends; counts its creation.
package com.easefun.polyvsdk.live;

import android.app.Application;

public class PolyvApplication extends Application {
    public static int created;

    @Override
    public void onCreate() {
        super.onCreate();
        created++;
    }
}
