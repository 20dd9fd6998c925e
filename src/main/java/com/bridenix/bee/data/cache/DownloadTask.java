/*
 * Background task that copies a remote http(s) resource into a local file and reports to a
 * CacheListener. execute takes the source URL, then the target path. doInBackground skips the
 * network when the target already exists; otherwise it streams the response body into the file.
 * The listener must be set before execute and hears state 0 on start, then state 2 with code 0 and
 * the path on success, code -1 on failure, or code 1 with no path on cancel.
 */
package com.bridenix.bee.data.cache;

import android.os.AsyncTask;

import com.norvelio.lib.system.CMCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//
// http, https:// scheme 자원을 file:// 형태로 cache.
//
public class DownloadTask extends AsyncTask<String, Integer, String> {

	private CacheListener	 listener = null;

	public DownloadTask() {
}

	/**
	 * Returns path only once the whole body has been written, else null; a null or empty path
	 * skips the fetch.
	 */
	private String download(String url, String path) {

		if (path == null || path.equals(""))
			return null;
		
		String resPath = null;

		try {
			// fetch from remote.
			URL sourceUrl = new URL(url);
			CMCLog.logInfo("start cache....\r\n url=%s", url);
			
			HttpURLConnection connection = (HttpURLConnection) sourceUrl.openConnection();

			// The connection must open within 6000 ms.
			connection.setConnectTimeout(6000);
			connection.setDoInput(true);
			connection.setUseCaches(false);					//캐쉬를 사용하지 않는다.

			InputStream input = connection.getInputStream();

			File file = new File(path);

			FileOutputStream cache = new FileOutputStream(file);

			byte data[] = new byte[1024];
			
			int count;

			// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
			// bytes is written as soon as it is read.
			do {
				
				//다운로드
				count = input.read(data);
	

				if (count > 0)
					cache.write(data, 0, count);
			}
			while (count > 0);

			input.close();
			cache.close();

			resPath = path;
		} catch (Exception exception) {
			// Any failure, such as a bad URL or an HTTP error, removes the partial file, so a
			// later fetch will not take it for a finished download.
			exception.printStackTrace();

			//예외 처리 작업
			deleteFile(path);
		}

		return resPath;
	}

	private void deleteFile(String path) {
		if (path != null) {
			try {
				File file = new File(path);
				if (file != null && file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * params[0] is the source URL and params[1] the target file path. An existing target counts as
	 * done, so a file already present is never downloaded again.
	 */
	protected String fetch(String... params) {
		String resPath = null;
		
		String sourceUrl = params[0];
		String targetPath = params[1];
		
		//이미 다운로드된 리스트인지 확인한다.
		if (FileCache.fileExists(targetPath) == false)	{
			String realpath = download(sourceUrl, targetPath);
			
			if (realpath != null)
				resPath = realpath;
		}
		else
			resPath = targetPath;

		return resPath;
	}

	public void setListener(CacheListener listener) {
		this.listener = listener;
	}

	protected void notifyFinished(String resPath) {
		
		if (listener != null) {
			//성공인지 여부
			int errorcode = (resPath != null) ? 0 : -1;
			
			// state 2: finished
			listener.onStateChanged(2, errorcode, resPath);
		}
	}

	/**
	 * Passes only the first value, as text, in the message slot.
	 */
	protected void notifyProgress(Integer... progress) {
		if (listener != null) {
			// state 1: downloading
			listener.onStateChanged(1, 0, String.valueOf(progress[0]));
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return fetch(params);
	}
	
	/**
	 * A cancelled task reports finished with error code 1 and no path.
	 */
	@Override
	protected void onCancelled() {
		if (listener != null)
			listener.onStateChanged(2, 1, null);
	}

	@Override
	protected void onPostExecute(String result) {
		notifyFinished(result);
	}

	@Override
	protected void onPreExecute() {
		// state 0: started
		if (listener != null)
			listener.onStateChanged(0, 0, null);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		notifyProgress(values);
	}
}
