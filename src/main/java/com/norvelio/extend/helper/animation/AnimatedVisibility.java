/*
 * Wraps a view reached through ViewHost and switches it between visible and hidden, optionally
 * playing an in or out Animation loaded from resource ids through getContext2. show and hide act
 * only when the visibility really changes, and they return whether it changed. Each sets the final
 * visibility right after starting the animation, not when the animation ends. The two animations
 * are shared fields, so durations and start offsets set on them carry over to later calls until
 * they are reloaded.
 */
package com.norvelio.extend.helper.animation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvelio.extend.helper.ViewHost;

public class AnimatedVisibility extends ViewHost {

    /**
     * Either field stays null when no resource id was given or loading failed. Every method then
     * falls back to plain visibility changes and zero durations.
     */
    private Animation inAnimation = null, outAnimation = null;

    /**
     * Only VISIBLE counts as shown. INVISIBLE, GONE and a missing view all read as hidden.
     */
    public boolean isVisible() {
        View view = this.getView();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            return true;
        }

        return false;
    }

    public AnimatedVisibility(View view) {
        super(view);
    }

    /**
     * A resource id of zero or less leaves that side without an animation.
     */
    public AnimatedVisibility(View view, int in_anim, int out_anim) {
        this(view);
        loadAnimations(in_anim, out_anim);
    }

    /**
     * Has no effect while no in animation is loaded.
     */
    public void setInDuration(long duration) {
        if (inAnimation != null) {
            inAnimation.setDuration(duration);
        }
    }

    public boolean show(boolean useAnim) {
        return this.show(useAnim, 0);
    }

    /**
     * Returns false without touching the view if the view is missing or already visible. The
     * offset is written into the shared in animation, and show(useAnim) passes 0 to reset it.
     */
    public boolean show(boolean useAnim, long startOffset) {
        View view = this.getView();
        if (view != null && !this.isVisible()) {
            if (useAnim && inAnimation != null) {
                inAnimation.setStartOffset(startOffset);
                view.startAnimation(inAnimation);
            }
            view.setVisibility(View.VISIBLE);
            return true;
        }

        return false;
    }

    public boolean hide(boolean useAnim) {
        return hide(useAnim, 0);
    }

    public boolean hide(boolean useAnim, long startOffset) {
        return hide(useAnim, startOffset, false);
    }

    /**
     * remove chooses GONE, which gives up layout space, over INVISIBLE, which keeps it. Inside the
     * branch the view is non-null, because isVisible already returned false for a missing view.
     */
    public boolean hide(boolean useAnim, long startOffset, boolean remove) {
        if (this.isVisible()) {
            View view = this.getView();

            if (useAnim && outAnimation != null) {
                outAnimation.setStartOffset(startOffset);
                view.startAnimation(outAnimation);
            }

            view.setVisibility(remove ? View.GONE : View.INVISIBLE);
            return true;
        }

        return false;
    }

    /**
     * Each load clears its field first, so a failed load never leaves the previous animation in
     * place.
     */
    public final void loadAnimations(int in, int out) {
        this.loadInAnimation(in);
        this.loadOutAnimation(out);
    }

    /**
     * An id of zero or less, a null context or a missing resource all leave no in animation.
     * Exceptions are printed and swallowed.
     */
    public void loadInAnimation(int anim) {
        Context context;
        inAnimation = null;
        try {
            context = this.getContext2();
            if (context != null && anim > 0) {
                inAnimation = AnimationUtils.loadAnimation(context, anim);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same rules as loadInAnimation, but for the out animation.
     */
    public void loadOutAnimation(int anim) {
        Context context;
        outAnimation = null;
        try {
            context = this.getContext2();
            if (context != null && anim > 0) {
                outAnimation = AnimationUtils.loadAnimation(context, anim);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOutDuration(long duration) {
        if (outAnimation != null) {
            outAnimation.setDuration(duration);
        }
    }

    /**
     * Returns 0 when no animation is loaded, for example after the one-argument constructor.
     */
    public long getInDuration() {
        return inAnimation != null ? inAnimation.getDuration() : 0;
    }

    public long getOutDuration() {
        return outAnimation != null ? outAnimation.getDuration() : 0;
    }
}
