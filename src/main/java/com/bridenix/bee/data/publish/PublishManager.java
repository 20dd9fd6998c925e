/*
 * Keeps two accumulating publish lists, services and needs, and fills them from web queries.
 * queryServices and queryNeeds each build a WebRequestTask with its own task name, a result parser
 * and the caller's refresh flag as the tag, then start it. When a task finishes, onFinish looks at
 * the task name and passes a successful CodedResult to collectServices or collectNeeds. These
 * clear the list first on refresh and then merge the new entries in.
 */
package com.bridenix.bee.data.publish;

import android.content.Context;

import com.bridenix.bee.data.AbstractDataSource;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.WebRequestTask;
import com.bridenix.bee.data.webxml.handler.NeedsListResult;
import com.bridenix.bee.data.webxml.handler.ServicesListResult;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;

/**
 * Routines to handle publish data model operations, and manage all publish data model
 * instances.
 * @see PublishPart
 */
public class PublishManager extends AbstractDataSource {
	
	/**
	 * These lists live as long as the manager and hold the results of every query collected so
	 * far.
	 */
	private final PublishRoot services =
		new PublishRoot();
	private final PublishRoot needs    =
		new PublishRoot();
	
	public PublishManager(Context context) {
		super(context);
	}
	
	@Override
	public String getTaskName() {
		return TASK;
	}
	
	public final PublishRoot getServices() {
		return services;
	}
	
	public final PublishRoot getNeeds() {
		return needs;
	}
	
	@Override
	public DataRequest getRequest() {
		return this;
	}

	/**
	 * {@inheritDoc AbstractDataSource#onFinish(DataRequest, int, DataResponse)}
	 */
	@Override
	public void onFinish(DataRequest request, int status, DataResponse object) {
		// Only status 0 with a CodedResult is collected; super.onFinish runs afterwards for every
		// status.
		if (0 == status &&
			(object instanceof CodedResult)) {
			
			final String taskName = request.getTaskName();
			if (TASK_QUERY_SERVICES.equals(taskName)) {
				// The tag set by queryServices carries the refresh flag back here.
				final boolean refresh = (Boolean) request.getTag();
				collectServices(refresh, (CodedResult) object);
			} else if (TASK_QUERY_NEEDS.equals(taskName)) {
				final boolean refresh = (Boolean) request.getTag();
				collectNeeds(refresh, (CodedResult) object);
			}
		}
		
		super.onFinish(request, status, object);
	}
	
	public void init() {
		
	}
	
	public void queryServices(
			final CQueryServicesParam param,
			final boolean      refresh,
			final DataListener    listener) {
		final String apiUrl = ApiUrls.publishInfoListUrl();
		final ServicesListResult parser = new ServicesListResult();
		
		final String localPath = null;
		final String remotePath = apiUrl;
		// A null param sends no query string.
		final String xmlParams = (param != null)? param.toQueryString() : null;
		
		// Create task and send request.
		final WebRequestTask task = new WebRequestTask(TASK_QUERY_SERVICES);
		if (task != null) {
			submit(task);
			// Tag, parser and listener are all set before execute starts the request.
			task.setTag(refresh);
			task.setParser(parser);
			task.addListener(listener);
			// The argument order is remote path, query string, then local path, which is always
			// null here.
			task.execute(new String[] {remotePath, xmlParams, localPath});
		}
	}
	
	public void queryNeeds(CQueryNeedsParam param, 
			boolean refresh, DataListener listener) {
		final String apiUrl = ApiUrls.demandHallUrl();

		final NeedsListResult parser = new NeedsListResult();
		
		final String localPath  = null;
		final String remotePath = apiUrl;
				
		final String xmlParams  = (param != null)? param.toQueryString() : null;
		
		// Create task and send request
		final WebRequestTask task = new WebRequestTask(TASK_QUERY_NEEDS);
		if (task != null) {
			submit(task);
			task.setTag(refresh);
			
			task.setParser(parser);
			task.addListener(listener);
			task.execute(new String[] {remotePath, xmlParams, localPath});
		}
	}
	
	/**
	 * Adds the queried services; the list is cleared first when
	 * <tt>refresh</tt> is set.
	 */
	protected boolean collectServices(boolean refresh, CodedResult doc) {
		boolean success = false;
		if (doc != null) {
			// doc.getData is treated as a PublishRoot; on refresh the old services are cleared,
			// otherwise new ones are appended.
			final PublishRoot rs = (PublishRoot) doc.getData();
			if (refresh) {
				services.clear();
			}
			// Success is mergeFrom's result, which is false when the data is null.
			success = services.mergeFrom(rs);
		}
		return success;
	}
	
	/**
	 * Adds the queried needs; the list is cleared first when
	 * <tt>refresh</tt> is set.
	 */
	protected boolean collectNeeds(boolean refresh, CodedResult doc) {
		boolean success = false;
		if (doc != null) {
			final PublishRoot rs = (PublishRoot) doc.getData();
			if (refresh) {
				needs.clear();
			}
			success = needs.mergeFrom(rs);
		}
		return success;
	}
	
	private static final String TASK_QUERY_SERVICES =
		"com.bridenix.bee.task.query.SERVICES";
	
	private static final String TASK_QUERY_NEEDS    =
		"com.bridenix.bee.task.query.NEEDS";
	
	private static final String TASK = 
		"com.bridenix.bee.task.publish.MANAGER";
}
