/*
 * Picks a matching pair of open and close animations from a direction number and hands them to
 * AnimatedVisibility, which shows and hides the view with them. Calling setDirection again swaps
 * both animations at once.
 */
package com.norvelio.extend.helper.animation;

import android.view.View;

import com.norvelio.AnimRes;

public class MenuAnimatedVisibility extends AnimatedVisibility {

    /**
     * The view starts without animations, and the direction then loads them. An unknown direction
     * leaves none.
     */
    public MenuAnimatedVisibility(View view, int direction) {
        super(view);
        setDirection(direction);
    }

    // direction: 1 left, 2 right, 3 bottom, 4 top, 5 left-bottom, 6 right-bottom
    private int getOpenAnimationRes(int direction) {
        // An unknown direction returns 0. loadInAnimation treats 0 as no animation, so show then
        // changes visibility without animating.
        int res = 0;
        switch (direction) {
            case 1:
                res = AnimRes.ani_menu_left_open;
                break;
            case 2:
                res = AnimRes.ani_menu_right_open;
                break;
            case 3:
                res = AnimRes.ani_menu_bottom_open;
                break;
            case 4:
                res = AnimRes.ani_menu_top_open;
                break;
            case 5:
                res = AnimRes.ani_menu_left_bottom_open;
                break;
            case 6:
                res = AnimRes.ani_menu_right_bottom_open;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Uses the same direction numbers as the open table, so direction 3 pairs bottom open with
     * bottom close.
     */
    private int getCloseAnimationRes(int direction) {
        int res = 0;
        switch (direction) {
            case 1:
                res = AnimRes.ani_menu_left_close;
                break;
            case 2:
                res = AnimRes.ani_menu_right_close;
                break;
            case 3:
                res = AnimRes.ani_menu_bottom_close;
                break;
            case 4:
                res = AnimRes.ani_menu_top_close;
                break;
            case 5:
                res = AnimRes.ani_menu_left_bottom_close;
                break;
            case 6:
                res = AnimRes.ani_menu_right_bottom_close;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Reloads both animations together. For example, direction 7 clears both, since both tables
     * return 0 for it.
     */
    public void setDirection(int direction) {
        loadAnimations(getOpenAnimationRes(direction), getCloseAnimationRes(direction));
    }
}
