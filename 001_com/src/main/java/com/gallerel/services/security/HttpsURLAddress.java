package com.gallerel.services.security;

import com.gallerel.common.util.Debug;
import com.gallerel.security.Certificate;
import com.gallerel.system.transport.URLAddress;
import com.gallerel.transport.http.HttpURLStreamHandler;
import com.gallerel.transport.http.HttpsClient;
import com.gallerel.transport.http.HttpsURLConnection;
import com.gallerel.transport.http.HttpsURLStreamHandler;
import com.gallerel.transport.http.HttpsURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import javax.mail.internet.AddressException;

/**
 * This class provides support for loading an HTTPS URL connection.
 */
public class HttpsURLAddress extends URLAddress
{

    /**
     * Read once when the class loads; later changes to the debug setting do not affect this class.
     */
    private static boolean _debug = Debug.getSysDebugValue("com.gallerel.security");
    
    /**
     * Shared by every instance; it is the factory handed to URL.setURLStreamHandlerFactory when
     * the class loads.
     */
    static HttpsURLStreamHandlerFactory factory = null;

    private byte[][] caCerts = null;
    private byte[][] caCertChain = null;
    private Object privateKey = null;
    private byte[] clientCert = null;
    private String pkPasswd = null;

    static boolean initialized = false;
    static {
        // The JVM allows URL.setURLStreamHandlerFactory to succeed only once; a second call
        // throws, which the catch below swallows.
        if (factory == null) {
            synchronized(HttpsURLAddress.class) {
                if (factory == null) {
                    factory = new HttpsURLStreamHandlerFactory();
                    try {
                        // If another factory was already installed, this throws and the failure is
                        // printed only when debugging is on, leaving the factory field set but
                        // unregistered.
                        java.net.URL.setURLStreamHandlerFactory(factory);
                    } catch (Throwable ex) {
                        if (_debug)
                            ex.printStackTrace();
                    }
                }

            } // synchronized
        }
            
    } // {}    


    /**
     *  Used to initialize HTTP properties to be used by all HTTPS calls.
     *  @see com.gallerel.transport.http.HttpURLStreamHandler#initialize(java.util.Properties)
     * @param props
     */
    static public void initialize ( Properties props ) {

        // Double-checked flag: the first caller's properties win and later calls with different
        // properties are ignored.
        if ( !initialized ) {
            synchronized( HttpsURLAddress.class ) {
                if ( !initialized ) {
                    // The HTTP handler is initialized before the HTTPS client, with the same
                    // properties object.
                    HttpURLStreamHandler.initialize ( props );
                    HttpsClient.initialize( props );
                    initialized = true;
                }
            }
        }
    }
     
     
    public HttpsURLAddress(String address) throws AddressException {
        super(address);
    }

    public HttpsURLAddress(URL url) {
        super(url);
    }

    // this needs to be implemented in an overiding address class this is just to allow
    // the java bean utilities to access the property
    public void setCACerts(byte[][] certs ) {
      caCerts = certs;
    }

    // this needs to be implemented in an overiding address class this is just to allow
    // the java bean utilities to access the property
    public void setCertChain(byte[][] certs ) {
      caCertChain = certs;
    }
    
    // this needs to be implemented in an overiding address class this is just to allow
    // the java bean utilities to access the property
    public void setPrivateKey(byte[] pkbytes, String pass) {
    }

    /**
     * Stored as-is and passed to the handler unchanged in getConnection.
     */
    public void setPrivateKey(Object pk){
      privateKey = pk;
    }

    public byte[] getClientCredential() {
      return clientCert;
    }

    /**
     * cert must not be null; the encoded bytes are copied into clientCert at call time.
     */
    public void setClientCredential(Certificate cert) {
        clientCert = cert.getEncoded();
    }
    
    /**
     * The password is kept with the encoded certificate and passed with it when a connection is
     * opened.
     */
    public void setClientCredential(Certificate cert, String passwd) {
        clientCert = cert.getEncoded();
        pkPasswd = passwd;
    }
    


    /**
     * A new handler is built on every call, so credentials set after a connection is opened apply
     * only to later connections.
     */
    public URLConnection getConnection() throws java.io.IOException {
        // do we need to create a new handler for each call to getConnection
        // if we do then this should be added to a cache and findable so it can be reused
        // otherwise is is not possible to expose statistics
        // right now for trading partner resources statistics will not be accessible

        HttpsURLStreamHandler handler = new HttpsURLStreamHandler();
        try {
           // Each credential is applied only when set, so unset ones leave the handler defaults in
           // place.
           if ( caCerts != null )
            handler.setCACertificates(caCerts);

           if ( caCertChain != null )
            handler.setCertificateChain(caCertChain);

           if ( privateKey != null )
            handler.setPrivateKey( privateKey );

           // pkPasswd may be null if the single-argument setClientCredential was used.
           if ( clientCert != null )
            handler.setClientCredential(clientCert, pkPasswd);
        }
        catch(Exception ex) {
            throw (IOException) new IOException(ex.toString()).initCause(ex);
        }
        
        // The cast assumes the handler always returns an HttpsURLConnection; any other type would
        // raise ClassCastException.
        HttpsURLConnection call =
            (HttpsURLConnection)handler.openConnection(_address);
        
        return call;
    }
   
}
