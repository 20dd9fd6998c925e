/*
 * Streams a URL into the file at savePath, creating its parent directory first. It posts the
 * content length at start, the running byte total after each read, and one finish code.
 */
package com.norvelio.component.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.norvelio.extend.task.CallbackThread;
import com.norvelio.lib.file.StoragePaths;

/**
 * Downloader, 下载文件
 *  结束代号: -1(失败), 0(读取完毕), 1(读取中断)
 */
public class Downloader extends CallbackThread {

	private boolean keepReading = true;
	private String savePath = null;
	private String url = null;

	public Downloader( final String url, final String path) {
		super();
		this.url = url;
		this.savePath = path;
	}

	public String getSavePath() {
		return savePath;
	}

	@Override
	public void run() {

		InputStream ins = null;
		FileOutputStream fous = null;
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.connect();
			// getContentLength returns -1 when the server does not send a length.
			int size = conn.getContentLength();
			
			ins = conn.getInputStream();
			final File file = new File(savePath);
			StoragePaths.ensureParentDirectory( savePath);
			fous = new FileOutputStream(file);
			int process = 0;
			int len = 0;
			byte[] buffer = new byte[1024];

			// 开始
			this.postStart(size);
			do {
				len = ins.read(buffer);

				process += len;
				this.postProgress( process);
				
				// read returns -1 at end of stream, which ends the loop here.
				if (len>0) {
					fous.write(buffer, 0, len);
				} else {
					break;
				}
			} while (keepReading);

			fous.close();
			ins.close();

			// 完成
			if ( len>0 ) {
				this.postFinish( 1);
			} else {
				this.postFinish( 0);
			}

			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 失败
		if (keepReading) {
			this.postFinish( -1);
		} else {
			// 终止
			this.postFinish( 1);
		}
	}

}
