/*
 * Expandable list holder for favorites. For tips type 1 it shows a favorites-specific prompt in
 * place of the base tip, and it leaves every other tip type to the base class.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.ExpandableListHolder;

public class FavoritesStatusView extends ExpandableListHolder  {
    public FavoritesStatusView(View pageView, int expandableListId,
            FavoritesListAdapter adpt) {
        super(pageView, expandableListId, adpt);
    }

    @Override
    public void showTipsType(int tipsType) {
        // tips type 1: there are no favorites to show
        if(1 == tipsType) {
            setTipsValues(R.string.prompt_tips_favorites_null, 0);
        }
        else {
            super.showTipsType(tipsType);
        }
    }
}
