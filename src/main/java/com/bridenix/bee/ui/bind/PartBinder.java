/*
 * Contract for binding one element to a view and reporting success.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;

import com.bridenix.bee.data.part.ElementData;

public interface PartBinder
{
    boolean bind(ElementData element);

    View getView();
}
