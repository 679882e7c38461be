/*
 * Apache HttpClient subclass that answers any authentication challenge with one set of
 * credentials. The one-argument constructor also sets a 15-second connect timeout. The
 * two-argument constructor registers an https scheme on the given port, using the default SSL
 * socket factory, before it adds the credentials.
 */
package com.evdalix.uskitchen;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

final class AuthHttpClient extends DefaultHttpClient
{
    AuthHttpClient(Credentials credentials)
    {
        addCredentials(credentials);
        HttpConnectionParams.setConnectionTimeout(getParams(), 15000);
    }

    AuthHttpClient(Credentials credentials, int port)
    {
        try
        {
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            Scheme scheme = new Scheme("https",socketFactory, port);
            getConnectionManager().getSchemeRegistry().register(scheme);
            addCredentials(credentials);
        }
        catch (Throwable thrown)
        {
            // sneakyThrow always throws, so this throw is never reached; it only shows that
            // control does not continue past the catch.
            throw sneakyThrow(thrown);
        }
    }

    private void addCredentials(Credentials credentials)
    {
        BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        // AuthScope.ANY matches every host, port and realm.
        credentialsProvider.setCredentials(AuthScope.ANY, credentials);
        setCredentialsProvider(credentialsProvider);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
