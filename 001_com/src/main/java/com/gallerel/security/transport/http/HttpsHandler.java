package com.gallerel.security.transport.http;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.PasswordManagerFactory;
import com.gallerel.security.transport.Request;
import com.gallerel.security.transport.Response;
import com.gallerel.security.transport.TransportException;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;
import com.sun.net.ssl.HostnameVerifier;
import com.sun.net.ssl.HttpsURLConnection;
import com.sun.net.ssl.KeyManager;
import com.sun.net.ssl.KeyManagerFactory;
import com.sun.net.ssl.SSLContext;
import com.sun.net.ssl.TrustManager;
import com.sun.net.ssl.TrustManagerFactory;
import com.sun.net.ssl.internal.ssl.Provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * HttpsHandler extends HttpHandler.
 * Provides HTTPS support for a handler.
 */
public class HttpsHandler
    extends HttpHandler
{

    // Logger object.
    private static Category LOG = 
        Category.getInstance(HttpsHandler.class.getName());

    // KeyManagerFactory type.
    private static final String KEY_MANAGER_FACTORY_TYPE = "SunX509";

    // Keystore type.
    private static final String KEYSTORE_TYPE_PKCS12 = "PKCS12";

    // SSL protocol.
    private static final String SSL_PROTOCOL = "SSL";

    // Certificate Factory Type.
    private static final String CERTIFICATE_FACTORY_TYPE = "X.509";

    private String caCertDir = null;

    private String clientCertFile = null;

    private char[] pkpassword = null;

    private boolean ignoreHostNameVerifier = false;


    /**
     * This registers the JSSE provider and appends the com.sun.net.ssl protocol handler package to
     * java.protocol.handler.pkgs. Existing entries are kept, joined with '|', the separator that
     * property uses.
     */
    static
    {
        try
        {

            // Initialize the JSSE provider.
            Provider jsseprovider = new Provider();
            
            // Add the JSSE provider.
            Security.addProvider(jsseprovider);
            
            String pkg = System.getProperty("java.protocol.handler.pkgs");
            
            if (pkg == null)
            {
                // Add the system property for the URLStreamProtocolHandler.
                System.setProperty("java.protocol.handler.pkgs",
                                   "com.sun.net.ssl.internal.www.protocol");
            }
            else
            {
                System.setProperty("java.protocol.handler.pkgs",
                                   pkg+"|com.sun.net.ssl.internal.www.protocol");
            }
        }
        catch (Throwable error)
        {
            // Any failure is only printed, and the class still loads.
            System.err.println("Could not load JSSE provider");
        }
    }

    // TrustManager array and KeyManager array defined at class level.
    private TrustManager tm[];
    /**
     * This stays null unless a non-empty client certificate file is configured, in which case
     * SSLContext.init receives null key managers.
     */
    private KeyManager km[] = null;

    // SecureRandom instance kept at class level.
    private static SecureRandom securerandom = null;

    /**
     * One SecureRandom is shared by all instances. setupKeyStore synchronizes on it before use.
     */
    static
    {
        // Initialize the SecureRandom.
        securerandom = new SecureRandom();
    }

    /**
     * Constructor for HttpsHandler. Initializes the HTTPS support
     * for a transport. Sets up the trust and key managers.
     *
     * @param props Properties to be initialized for HTTPSTransport;
     * @exception Throws JSSEInitializeException if any errors are encountered.
     */
    public HttpsHandler(Properties props)
        throws JSSEInitializeException
    {
        super(props);

        // caCertDir may name a single certificate file or a directory of them. If it is unset, new
        // File(null) in loadCACerts throws, and construction fails with JSSEInitializeException.
        caCertDir = props.getProperty("com.gallerel.security.common.caCertDir");
        clientCertFile = props.getProperty("com.gallerel.security.common.clientCertFileName");

        PasswordManagerFactory factory = PasswordManagerFactory.getInstance();
        String pkcs12password =
            factory.getManager().getPasswordAsString("com.gallerel.security.common.clientCertPassword");
        LogUtils.debug(LOG, "Client certificate password got from PasswordManager:"
                + (pkcs12password != null ? "****" : null));
            
        // The password manager's value takes precedence, and the property is only a fallback.
        if( pkcs12password == null )
        {
            pkcs12password = props.getProperty("com.gallerel.security.common.clientCertPassword");
        }
            
        // Without any password, pkpassword stays null and the PKCS12 client store is loaded with a
        // null password.
        if( pkcs12password != null )
        {
            pkpassword = pkcs12password.toCharArray();
        }            
        String ignore = "com.gallerel.security.common.ignoreHostNameVerifier";
        ignoreHostNameVerifier = IS2Properties.getBoolean(props, ignore, false);
        
        LogUtils.debug(LOG, "CA Cert Directory: " + caCertDir);
        LogUtils.debug(LOG, "Client Cert File: " + clientCertFile);
        LogUtils.debug(LOG, "Password: " + (pkcs12password != null ? "****" : null));
        LogUtils.debug(LOG, "ignoreHostNameVerifier: "+
                ignoreHostNameVerifier);
       // Certificate and file errors therefore surface when the handler is created, not on the
       // first send.
       setupKeyStore();
    }


    /**
     * Send implementation for the Handler abstract method.
     * Creates an URL from the given text. Opens an HTTPS
     * connection to this URL and sends the request. 
     * Returns back a Response object.
     *
     * @param urltext URL as a string to be used for sending 
     *                the request.
     * @param requestobj Request object which needs to be transmitted.
     * @return Response Response object containing the status and
     *                  response from the server.
     * @exception Throws TransportException.
     */
    public Response send(String urltext, Request requestobj)
        throws TransportException
    {
        // A fresh SSLContext is built on each call from the managers prepared by the constructor.
        // A ClassCastException from the connection cast is not among the caught types and
        // propagates unchanged.
        try
        {
 
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Sending request through HTTPS to "+urltext);
            }

            // Create an SSLContext with SSL protocol.
            SSLContext sslcontext = SSLContext.getInstance(SSL_PROTOCOL);

            // Initialize the SSLContext.
            sslcontext.init(km, tm, securerandom);

            // Create the URL object.
            URL url = new URL(urltext);

            // Establish an HTTPS URL connection.
            HttpsURLConnection connection = 
                (HttpsURLConnection)url.openConnection();

            // The socket factory must be set before postMessage calls connect.
            connection.setSSLSocketFactory(sslcontext.getSocketFactory());

            if (ignoreHostNameVerifier)
            {
                connection.setHostnameVerifier(new Verifier());   
            }

            // Post the message.
            return postMessage(connection, requestobj);
        }
        catch (NoSuchAlgorithmException e)
        {
            // SSL setup errors become JSSEInitializeException carrying only the message, while
            // IOExceptions keep their cause. Both are TransportExceptions to callers.
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (KeyManagementException e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (IOException reqfailed)
        {
            // Log an information level message.
            Log4JUtils.info(LOG, MSG_SEND_FAILED, reqfailed);

            // Throw a transport exception
           throw new TransportException(this, MSG_SEND_FAILED, 
                                        reqfailed);
        }

    }    
    
    /**
    * Builds the trust managers from the CA certificates in the
    * configured file or directory, and the key managers from
    * the client certificate file if one is configured.
    *
    * @exception JSSEInitializeException on error.
    */
    void setupKeyStore()
        throws JSSEInitializeException
    {
        KeyStore keystore = null;
        CertificateFactory certFact = null;
        KeyManagerFactory kmf = null;
        try
        {
            // Draw a value so the SecureRandom gets seeded now.
            synchronized(securerandom)
            {
                securerandom.nextInt();
            }
            // Get a key manager.
            kmf = KeyManagerFactory.getInstance(KEY_MANAGER_FACTORY_TYPE);

            // Get a key store.
            keystore = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);

            // Initialize the keystore using null for the data.
            keystore.load(null, null);

            // Instantiate a certificate factory.
            certFact = CertificateFactory.getInstance(CERTIFICATE_FACTORY_TYPE);

            // Iterate over any CA certificates provided.
            byte[][] caCerts = loadCACerts();

            if ( caCerts != null )
            {
                // Each entry's alias is the issuer DN plus "#" and the index, for example
                // "CN=Root#0". Two certificates with the same issuer therefore still get separate
                // entries. generateCertificate takes one certificate per file.
                for (int j=0; j < caCerts.length; j++)
                {
                    // Create a byte array input stream.
                    ByteArrayInputStream bais = new ByteArrayInputStream(caCerts[j]);

                    // Initialize the X509Certificate with an encoded string.
                    X509Certificate caCert =
                        (X509Certificate)certFact.generateCertificate(bais);

                    // Set the certificate entry.
                    keystore.setCertificateEntry(caCert.getIssuerDN().toString() + "#" + j, caCert);
                    // Close the ByteArrayInputStream.
                    bais.close();
                }
            }

            // Initialize the TrustManagerFactory.
            TrustManagerFactory tmf = 
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Initialize the trustmanagerfactory.
            tmf.init(keystore);

            // Get the TrustManager objects.
            tm = tmf.getTrustManagers();

            // Load the client's certificate for mutual
            // client/server authentication.

            byte[] clientCert = loadClientCredential();

            if( clientCert != null )
            {
                // An empty client certificate file counts as no client certificate. The same
                // password unlocks both the PKCS12 store and its private key.
                if (clientCert.length > 0)
                {
                    // Get a keystore instance.
                    keystore = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);

                    // Encoded string.
                    ByteArrayInputStream bais = new ByteArrayInputStream(clientCert);

                    // Initialize the keystore with the string.
                    keystore.load(bais, pkpassword);

                    // Initialize the factory.
                    kmf.init(keystore, pkpassword);

                    // Get the KeyManager array.
                    km = kmf.getKeyManagers();

                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // Every failure, including runtime exceptions caught by the final clause, becomes
            // JSSEInitializeException with only the message. The original exception is not
            // attached as a cause.
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (KeyStoreException e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (CertificateException e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (UnrecoverableKeyException e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (IOException e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
        catch (Exception e)
        {
            if( LOG.isInfoEnabled() )
                {
                    LOG.info(e);
                }
                throw new JSSEInitializeException(e.getMessage());
        }
    }

    /**
     * Load CA certificates in the local store.
     *
     * @return byte[][] Returns an array of bytes of CA cert.
     */
    private byte[][] loadCACerts()
        throws IOException
    {
        // Make a File object.
        File capath = new File(caCertDir);

        // A path that is neither a file nor a directory makes list() return null, and the length
        // access then throws. setupKeyStore reports this as JSSEInitializeException.
        if (capath.isFile())
        {
            byte[][] results = new byte[1][];
            results[0] = readFromFile(caCertDir);
            return results;
        }
        else
        {
            // Get the items in the directory.
            String[] list = capath.list();
            // Every directory entry is read, so a subdirectory or a non-certificate file makes
            // setup fail. File.list guarantees no order, so alias indexes may differ between runs.
            byte[][] results = new byte[list.length][];

            for (int i=0; i < list.length; i++)
            {
                results[i] = readFromFile(caCertDir+File.separator+list[i]);
            }
            return results;
        }
    }

    /**
     * Load the client certificate in the local keystore.
     *
     * @return byte[] Returns an array of bytes of client cert.
     */
    private byte[] loadClientCredential()
        throws IOException
    {
        // An empty file name is treated the same as an unset one.
        if ((clientCertFile != null) && 
            (clientCertFile.length() != 0))
            {
                return readFromFile(clientCertFile);
            }
        return null;
    }

    /**
     * Read the clientcert/cacert from file in to memory.
     *
     * @return Returns the byte[] holding the file's contents.
     */
    private byte[] readFromFile(String filename)
        throws IOException
    {

        // A null name yields null rather than an exception.
        if (filename == null)
        {
            return null;
        }

        // Open a FileInputStream.

        FileInputStream fins = new FileInputStream(filename);

        // Use a byte output stream to store the data.

        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        // Create a byte array.

        byte[] temp = new byte[512];

        // The file is read in 512-byte chunks. For example, a 1300-byte file typically takes reads
        // of 512, 512 and 276 bytes before -1 ends the loop.
        int len = 0;

        // Read the cert.

        while ((len = fins.read(temp)) > 0)
        {
            // Write onto the output.

            bout.write(temp, 0, len);
        }

        // Close the input stream.

        fins.close();

        // Returns a byte array.

        return bout.toByteArray();
    }

    /**
     * Verifier: class implementing the HostnameVerifier interface provided by the SUN 
     * class library.
     */
    class Verifier
        implements HostnameVerifier
    {
        public boolean verify(String host, String session)
        {
            // Accepts any host name.
            return true;
        }
    }
}
