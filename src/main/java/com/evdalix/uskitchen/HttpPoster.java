/*
 * Sends form fields as a multipart POST to a base URL plus a path and returns the response body as
 * text. Any failure gives null. One lazily built client is reused for every call.
 */
package com.evdalix.uskitchen;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class HttpPoster {
    /**
     * Built on the first post and kept for every later one.
     */
    private static DefaultHttpClient client = null;


    // The one client holds one connection, and the uploader, login and status threads all post:
    // one post at a time.
    static synchronized String post(String path, List pairs) {
        DefaultHttpClient httpClient;
        if (client == null) {
            BasicHttpParams params = new BasicHttpParams();
            // The connect and read timeouts are 300000 ms, five minutes each. TCP_NODELAY sends
            // small requests without waiting to batch them.
            HttpConnectionParams.setConnectionTimeout(params, 300000);
            HttpConnectionParams.setSoTimeout(params, 300000);
            HttpConnectionParams.setTcpNoDelay(params, true);
            client = new DefaultHttpClient(params);
        }

        httpClient = client;
        // The setting uskitchen.api.url points the calls at another server.
        HttpPost httpPost = new HttpPost(System.getProperty("uskitchen.api.url", "https://api.example/service") + path);
        Charset charset = Charset.forName("UTF-8");
        MultipartEntity entity = new MultipartEntity();
        String result = null;
        try {
            // A null list sends an empty multipart body.
            if (pairs != null) {
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    NameValuePair pair = (NameValuePair) iterator.next();
                    // Each pair becomes one UTF-8 text part named after the pair. A null value
                    // throws here and ends in the catch, so the call returns null.
                    entity.addPart(pair.getName(), new StringBody(pair.getValue().toString(), charset));
                }
            }
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity = response.getEntity();
            result = EntityUtils.toString(responseEntity);
        } catch (Exception e) {
            // Network and read errors are only logged, so callers must handle a null result.
            e.printStackTrace();
        }
        return result;
    }
}
