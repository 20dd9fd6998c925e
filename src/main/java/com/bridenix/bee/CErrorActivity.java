package com.bridenix.bee;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Class CErrorActivity.
 * <p>
 * Class for displaying error page.
 * </p>
 */
public class CErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows the static error layout; intent extras are not read.
        setContentView(R.layout.activity_error);
    }
}
