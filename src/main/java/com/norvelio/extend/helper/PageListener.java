/*
 * Told the index of the newly selected page in a pager.
 */
package com.norvelio.extend.helper;

public interface PageListener
{

	public void onPageChanged(int index);

}
