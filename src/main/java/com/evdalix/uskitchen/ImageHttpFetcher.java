/*
 * Downloads a URL with a fresh HTTP client on each call and returns the body bytes. A non-200
 * status, a missing entity or any error gives null. The client's connections are shut down before
 * the method returns, in every case.
 */
package com.evdalix.uskitchen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ImageHttpFetcher {
    private static byte[] readStream(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer;
        int read;
        // Copies the stream in 4096-byte chunks until read returns -1 at the end of the stream.
        for(buffer = new byte[4096]; -1 != (read = input.read(buffer)); output.write(buffer, 0, read)) {
            ;
        }

        return output.toByteArray();
    }

    static byte[] fetch(String url) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);

        byte[] result;
        try {
            HttpResponse response = client.execute(request);
            // Any status other than 200 gives null without reading the body.
            if(response.getStatusLine().getStatusCode() != 200) {
                return null;
            }

            HttpEntity entity = response.getEntity();
            if(entity == null) {
                result = null;
                return result;
            }

            InputStream stream = null;

            byte[] data;
            try {
                stream = entity.getContent();
                data = readStream(stream);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                // A read failure returns null after the finally block closes the stream and
                // consumes the entity.
                data = null;
            } finally {
                if(stream != null) {
                    stream.close();
                }

                entity.consumeContent();
            }

            return data;
        } catch (Exception e) {
            result = null;
            // Aborting releases the request after a failed execute or close.
            request.abort();
        } finally {
            // Each call builds its own client, so it is shut down here rather than reused.
            client.getConnectionManager().shutdown();
        }

        return result;
    }
}
