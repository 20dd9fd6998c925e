/*
 * Runs one cached HTTP POST as a background data task. doInBackground hands the url, form body and
 * cache path to requestWithCache. requestWithCache serves the cache file unless its result failed
 * or is older than the newest server timestamp seen so far; in that case it calls request. request
 * sends the body with the shared cookie, writes the reply to the cache file when a path is given,
 * parses it, and stores any new cookie. Exceptions in the request become CodedResult objects
 * rather than being thrown.
 */
package com.bridenix.bee.data.webxml;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.element.XmlFiles;
import com.norvelio.lib.system.CMCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebRequestTask extends CookieHttpTask{

	public WebRequestTask(String key){
		super(key);
	} 
    
    /**
     * Highest response timestamp seen by any task, shared across instances; cached files older
     * than this are refetched.
     */
    private static long lastUpdateTime = 0L;
    
    /**
     * Advances only on a strictly newer time: with a stored value of 100, passing 100 returns
     * false, while 120 stores 120 and returns true.
     */
    public final static boolean tryUpdateTime(long time){
    	if(time > lastUpdateTime){
    		lastUpdateTime = time;
    		return true;
    	}
    	return false;
    }
    
    protected DataResponse request(String url, String param, String filepath) {

    	DataResponse response = null;
    	
    	HttpURLConnection urlConn = null;  
        OutputStream out = null;
        InputStream input = null;
        try {
        	
            URL url2 = new URL(url);
            CMCLog.logInfo("start web request....\r\n key=%s \r\n url=%s",getTaskName(), url2.toString());
            
            urlConn = (HttpURLConnection) url2.openConnection();
            
            // Both timeouts are in milliseconds: 5 s for reads and 10 s to connect.
            urlConn.setReadTimeout(5000);
            urlConn.setConnectTimeout(10000);

            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setRequestMethod("POST");
            urlConn.setUseCaches(false);
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConn.setRequestProperty("Charset", "UTF-8");
            
            // Request properties cannot be set once the connection is open, so the cookie has to
            // be added before connect().
            sendCookie(urlConn);

            urlConn.connect();
            
            // A null param sends no body, but the request still uses POST.
            if (param != null) {
                out = urlConn.getOutputStream();
                if (out != null) {
                    out.write(param.getBytes("UTF-8"));
                    out.flush();
                    out.close();
                    CMCLog.logInfo("send param \"%s\"", param);
                }
            }

            input = urlConn.getInputStream();
            // With a path, the reply is written to disk first and then parsed from the file, so
            // the same file serves as the cache that requestWithCache checks next time.
            if (filepath != null) {
                saveStreamToFile(input, filepath);
                response = parseFile2(filepath);
            } else {
                response = parseStream2(input);
            }
            input.close();
            // Runs only after the body has been read; a failed request leaves the stored cookie as
            // it was.
            receiveCookie(urlConn);
            urlConn.disconnect();

        } catch (ConnectException e) {
        	e.printStackTrace();
        	CMCLog.logInfo("web request err! msg=%s", e.getMessage());
        	response = new CodedResult(-4,e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            CMCLog.logInfo("web request err! msg=%s",e.getMessage());
            response = new CodedResult(-5,e.getMessage());
		} finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(urlConn != null){
            	urlConn.disconnect();
            }
        }
        
        return response;

    }

    /**
     * Expects exactly three entries: url, form body and cache path. Fewer entries throw an index
     * exception, and a null path skips the cache entirely.
     */
    protected DataResponse requestWithCache(String... params) {
    	
    	String url = params[0];
    	String param = params[1];
    	String filepath = params[2];
    	
    	//首先从本地获取数据
		DataResponse rlt = null;
		if(filepath != null && FileCache.fileExists(filepath)){
			rlt = parseFile2(filepath);
			// Only a successful cached result (code 0) can be reused; any other code goes straight
			// to the network without invalidating the file.
			if(rlt != null && rlt.getCode() == 0){
				long updatetime = rlt != null ? rlt.getTimestamp() : 0L;
				// A cached timestamp of 100 against lastUpdateTime 120 invalidates the file and
				// refetches it, while 120 or more is returned as is.
				if(updatetime >= lastUpdateTime){
					return rlt;
				}
				XmlFiles.invalidCache(filepath);
			}
		}
		//如果本地取不到,或超过时间,那就从网络上更新
    	rlt = request(url, param, filepath);
		if(rlt != null){
			// A newer timestamp here makes older cache files stale for every later task.
			tryUpdateTime(rlt.getTimestamp());
		}
    	
    	return rlt;
    }
    
        
    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream; an IOException is rethrown
     * unchecked.
     */
    protected void copyStream(InputStream source, OutputStream dest){
		try{
			byte[] buff = new byte[1024];
			int nRead;
			do{
				nRead=source.read(buff);
				if(nRead>0){dest.write(buff,0,nRead);}
			}while (nRead>0);
		}catch(IOException e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
    
    protected void saveStreamToFile(InputStream source, String filepath){
		try{
			File df = new File(filepath);
			FileOutputStream dest = new FileOutputStream(df);
			copyStream(source, dest);
			dest.close();
		}catch(Exception e){
			e.printStackTrace();
			// Removes the partly written file so a broken cache is never parsed later, then
			// rethrows.
			new File(filepath).delete();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Overridable hook that, by default, uses the inherited stream parser.
	 */
	protected DataResponse parseStream2(InputStream input){
		return parseStream(input);
	}
	
	/**
	 * Overridable hook that, by default, uses the inherited file parser.
	 */
	protected DataResponse parseFile2(String filepath){
		return parseFile(filepath);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast only works if the runtime array really is a String[], so the task must be
		// started with String arguments.
		return requestWithCache((String[]) params);
	}



}
