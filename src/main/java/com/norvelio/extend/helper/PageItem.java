/*
 * A page that supplies its view and data and handles intents.
 */
package com.norvelio.extend.helper;

import android.content.Intent;
import android.view.View;

public interface PageItem extends PageListener
{

	public View getView();

	public Object getData();

	public void handleIntent(Intent intent);

}
