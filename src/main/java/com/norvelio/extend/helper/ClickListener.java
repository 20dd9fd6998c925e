/*
 * Receives each clicked view with its registry and bound key.
 */
package com.norvelio.extend.helper;

import android.view.View;

public interface ClickListener
{

	public void onViewClicked(ViewRegistry reg, String key, View view);

}
