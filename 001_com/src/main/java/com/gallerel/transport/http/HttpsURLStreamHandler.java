package com.gallerel.transport.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens HttpsURLConnections with the CA certificates and client credential set on it.
 */
public class HttpsURLStreamHandler extends URLStreamHandler
{
    private byte[][] _caCerts;
    private byte[][] _chain;
    private Object _privateKey;
    private byte[] _credential;
    private String _passwd;

    public void setCACertificates(byte[][] certs)
    {
        _caCerts = certs;
    }

    public void setCertificateChain(byte[][] certs)
    {
        _chain = certs;
    }

    public void setPrivateKey(Object pk)
    {
        _privateKey = pk;
    }

    /** @param credential a PKCS#12 credential, opened with passwd */
    public void setClientCredential(byte[] credential, String passwd)
    {
        _credential = credential;
        _passwd = passwd;
    }

    /**
     * Each connection gets a new TLS context built from the settings as they are at this call.
     */
    public URLConnection openConnection(URL url) throws IOException
    {
        try {
            return new HttpsURLConnection(url, HttpsClient.createContext(_caCerts, _chain, _privateKey, _credential, _passwd));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            IOException io = new IOException("HTTPS setup failed: " + e.getMessage());
            io.initCause(e);
            throw io;
        }
    }

    protected int getDefaultPort()
    {
        return 443;
    }
}
