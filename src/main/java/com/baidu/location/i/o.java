/*
 * Runs one HTTPS POST on its own thread and hands the result back to the owner f. The owner
 * supplies the URL in h_3 and the request body: its string n sent as text/xml when a is true, or
 * its map k_3 sent as a form when a is false. On a 200 reply the decoded body goes into j_3 and
 * a(true) is called. On any other status, or any exception inside the request, j_3 is cleared and
 * a(false) is called. The connection is disconnected whenever it was opened.
 */
package com.baidu.location.i;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

class o extends Thread {

    /**
     * The owner whose fields hold the URL, request data and response; this background thread
     * writes h_3 and j_3 on it.
     */
    final f b_3;
    /**
     * Chooses the mode: true posts n as XML to the URL from i.d(), false posts k_3 as a form to a
     * fixed endpoint.
     */
    final boolean a;

    o(f owner, boolean useXml) {
        this.b_3 = owner;
        this.a = useXml;
    }

    @Override
    public void run() {
        HttpsURLConnection connection = null;

        this.b_3.h_3 = i.d();
        this.b_3.a();
        f.access$1100(this.b_3);

        // In form mode h_3 is replaced only after a() and access$1100 have already run with the
        // i.d() value in place.
        if (!this.a) {
            this.b_3.h_3 = "https://loc.map.baidu.com/sdk.php";
        }

        try {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer params = new StringBuffer();
                    URL url = new URL(this.b_3.h_3);
                    connection = (HttpsURLConnection) url.openConnection();

                    // Redirects are not followed, so a 3xx reply counts as a non-200 status and
                    // leads to a(false).
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
            connection.setConnectTimeout(b.b);
            connection.setReadTimeout(b.c);
                    connection.setRequestMethod("POST");
                    if (a) {
                        connection.setRequestProperty("Content-Type", "text/xml");
                    } else {
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=utf-8");
                    }
            // Requesting gzip means the reply may arrive compressed; the Content-Encoding check
            // below unwraps it.
            connection.setRequestProperty("Accept-Encoding", "gzip");


            connection.connect();

                    if (this.a) {
                        byte[] bs = this.b_3.n.getBytes();

                        connection
                                .getOutputStream()
                        .write(bs, 0, bs.length);
                    } else {
                        Iterator iter = this.b_3.k_3
                                .entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();

                            // Each entry becomes key=value followed by '&', in the map's iteration
                            // order; a non-String key throws ClassCastException, which the catch
                            // turns into a(false). For example {a=1, b=2} gives "a=1&b=2&" before
                            // the trim.
                            params.append((String) entry.getKey()).append("=")
                        .append(entry.getValue()).append("&");
                        }
                        // Drops the trailing '&'; an empty map sends an empty body.
                        if (params.length() > 0)
                            params.deleteCharAt(params.length() - 1);
                        connection.getOutputStream().write(
                                params.toString().getBytes());

                    }

                    // Closing the output stream ends the request body before getResponseCode reads
                    // the reply.
                    connection.getOutputStream().flush();
                    connection.getOutputStream().close();

            // Only exactly 200 counts as success, so other 2xx codes such as 204 take the failure
            // branch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        InputStream httpInputStream = connection.getInputStream();
                        String encode = connection.getContentEncoding();
                        if (encode != null && encode.contains("gzip")) {
                    httpInputStream = new GZIPInputStream(new BufferedInputStream(
                                    httpInputStream));
                        }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Reads 1024-byte chunks until end of stream, so the whole body is kept in
                        // memory.
                        while ((len = httpInputStream.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        httpInputStream.close();
                        baos.close();
                // Always decoded as UTF-8, whatever charset the reply declares.
                stringBuffer.append(new String(baos.toByteArray(), "utf-8"));
                        this.b_3.j_3 = stringBuffer.toString();
                        // j_3 is set before the callback so a(true) can read the body.
                        this.b_3.a(true);
                    } else {
                        this.b_3.j_3 = null;
                        this.b_3.a(false);
                    }

        } catch (Exception e) {
                    // Bad URLs, timeouts, I/O errors and cast failures all end here with the same
                    // outcome as a non-200 reply.
                    e.printStackTrace();
                    Log.i(b.a, "https NetworkCommunicationException!");
                    this.b_3.j_3 = null;
                    this.b_3.a(false);
        } finally {
                    // connection is still null when the failure came before openConnection
                    // returned.
                    if (connection != null) {
                        connection.disconnect();
                    }
        }
    }
}
