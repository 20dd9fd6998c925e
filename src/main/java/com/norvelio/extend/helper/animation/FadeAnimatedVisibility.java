/*
 * Fixes the in and out animations of AnimatedVisibility to a fading pair of animation resources.
 */
package com.norvelio.extend.helper.animation;

import android.view.View;

import com.norvelio.AnimRes;

public class FadeAnimatedVisibility extends AnimatedVisibility {
    public FadeAnimatedVisibility(View view) {
        super(view, AnimRes.ani_fading_in, AnimRes.ani_fading_out);
    }
}
