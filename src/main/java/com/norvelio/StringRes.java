/*
 * Re-exports string resource ids from the app's generated R class as constants, grouped by the
 * dialog or prompt that shows them: the upgrade check, the upgrade question, the upgrade download,
 * a prompt title, and the refresh and load-more states of a dynamic list.
 */
package com.norvelio;

public final class StringRes {
	
	/**
	 * Check dialog: a title plus success and error texts.
	 */
	public static final int dlg_upgrade_check_title = com.bridenix.bee.R.string.dlg_upgrade_check_title;
	public static final int dlg_upgrade_check_success = com.bridenix.bee.R.string.dlg_upgrade_check_success;
	public static final int dlg_upgrade_check_error = com.bridenix.bee.R.string.dlg_upgrade_check_error;

	/**
	 * Question dialog: title, message and the labels of its two buttons.
	 */
	public static final int dlg_upgrade_question_title = com.bridenix.bee.R.string.dlg_upgrade_question_title;
	public static final int dlg_upgrade_question_message = com.bridenix.bee.R.string.dlg_upgrade_question_message;
	public static final int dlg_upgrade_question_ok = com.bridenix.bee.R.string.dlg_upgrade_question_ok;
	public static final int dlg_upgrade_question_cancel = com.bridenix.bee.R.string.dlg_upgrade_question_cancel;

	/**
	 * Download dialog: a title and an error text.
	 */
	public static final int dlg_upgrade_download_title = com.bridenix.bee.R.string.dlg_upgrade_download_title;
	public static final int dlg_upgrade_download_error = com.bridenix.bee.R.string.dlg_upgrade_download_error;

	public static final int dlg_prompt_title = com.bridenix.bee.R.string.dlg_prompt_title;
	//prompt
	public static final int prompt_dynamiclist_refresh_normal = com.bridenix.bee.R.string.prompt_dynamiclist_refresh_normal;
	/**
	 * Refresh and load-more each have normal, start and progress texts, one for each stage.
	 */
	public static final int prompt_dynamiclist_refresh_start = com.bridenix.bee.R.string.prompt_dynamiclist_refresh_start;
	public static final int prompt_dynamiclist_refresh_progress = com.bridenix.bee.R.string.prompt_dynamiclist_refresh_progress;
	public static final int prompt_dynamiclist_more_normal = com.bridenix.bee.R.string.prompt_dynamiclist_more_normal;
	public static final int prompt_dynamiclist_more_start = com.bridenix.bee.R.string.prompt_dynamiclist_more_start;
	public static final int prompt_dynamiclist_more_progress = com.bridenix.bee.R.string.prompt_dynamiclist_more_progress;

	
}
