/*
 * Menu controller with only the inherited caption, buttons and progress handling; binding reports
 * false for every element.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;

import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;

public class MenuSimpleController extends MenuBaseController
{
    public MenuSimpleController(View view, boolean checked) {
        super(view, checked);
    }

    public boolean bindElement(Element item) {
        return false;
    }

    @Override
    public boolean bind(ElementData item) {
        return bindElement((Element)item);
    }
}
