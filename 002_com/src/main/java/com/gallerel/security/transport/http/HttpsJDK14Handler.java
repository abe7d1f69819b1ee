/*
 * Sends requests over HTTPS, or plain HTTP when the URL yields such a connection, using SSL key
 * and trust material built once from configuration. initialize reads file paths, passwords and
 * algorithm names from the properties and picks a hostname verifier. It then calls setupKeyStore,
 * which fills the tm and km arrays either from one keystore file or from a CA certificate path
 * plus a PKCS12 client file. Each send, and each backup attempt in tryBackupURLs, builds a fresh
 * SSLContext from those arrays and the shared SecureRandom, sets it and the verifier on the
 * connection, and hands the request to postMessage. When the primary URL fails and the inherited
 * backup list is set, the backup URLs are tried in order until one answers.
 */
package com.gallerel.security.transport.http;

import com.gallerel.security.common.PasswordManagerFactory;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.Response;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.GenericResponse;
import com.gallerel.security.util.IS2Properties;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ListIterator;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Category;

public class HttpsJDK14Handler extends HttpHandler {

    /**
     * Default key manager algorithm, used when the keyManagerFactoryType property is absent.
     */
    protected static final String KEY_MANAGER_FACTORY_TYPE = "SunX509";
    /**
     * Default protocol name passed to SSLContext.getInstance when no sslProtocol property is
     * given.
     */
    protected static final String SSL_PROTOCOL = "SSL";
    /**
     * Format of the client credential file, read only when no keystore file is configured.
     */
    protected static final String KEYSTORE_TYPE_PKCS12 = "PKCS12";
    /**
     * Certificate type used to parse each file found under the CA certificate path.
     */
    protected static final String CERTIFICATE_FACTORY_TYPE = "X.509";
    /**
     * Shared by all instances: advanced once in setupKeyStore under a lock on itself, and passed
     * to every SSLContext.init in send and tryBackupURLs.
     */
    protected static SecureRandom securerandom = null;

    static {
        securerandom = new SecureRandom();
    }

    private static Category LOG = Category
            .getInstance(HttpsJDK14Handler.class.getName());
    /**
     * internal constants used for getting resources from the bundle.
     */
    private static String MSG_VERIFIER_CLASS_NOT_LOADED = "verifierClassNotLoaded";

    /**
     * Either a single certificate file or a directory whose entries are each read as a
     * certificate; used only when no keystore file is configured.
     */
    protected String caCertDir = null;
    protected String clientCertFile = null;
    /**
     * When true and no verifier class is named, the accept-all Verifier is installed.
     */
    protected boolean ignoreHostNameVerifier = false;
    protected String keyManagerFactoryType = null;
    protected String sslProtocol = null;
    protected String hostnameVerifierClassName = null;
    /**
     * Null leaves each connection with its default hostname verifier.
     */
    protected HostnameVerifier verifier = null;

    /**
     * Trust managers built by setupKeyStore from the keystore or from the CA certificates.
     */
    private TrustManager tm[];
    /**
     * Stays null when no client credential is loaded; SSLContext.init then falls back to the
     * installed provider's default key managers.
     */
    private KeyManager km[] = null;

    /**
     * Leaves every setting unset; initialize(Properties) supplies the settings and SSL material
     * that send relies on.
     */
    public HttpsJDK14Handler() {
    }

    public HttpsJDK14Handler(Properties props) throws TransportInitException {
        super(props);
        initialize(props);
    }

    /**
     * Any failure while building the key and trust managers surfaces here as
     * JSSEInitializeException, a TransportInitException.
     */
    public void initialize(Properties props) throws TransportInitException {
        super.initialize(props);

        if (props == null) {
            throw new IllegalArgumentException(
                    "Null properties during initializating HTTPS handler");
        }
        this.props = props;

        this.caCertDir = props
                .getProperty("com.gallerel.security.common.caCertDir");

        this.clientCertFile = props
                .getProperty("com.gallerel.security.common.clientCertFileName");

        // The password manager is asked first; the plain property is read only when it returns
        // null.
        String clientCertPasswordString = PasswordManagerFactory.getInstance().getManager().getPasswordAsString(
                "com.gallerel.security.common.clientCertPassword");
        LogUtils.debug(LOG,
                "Client certificate password is retrieved from PasswordManager");
        if (clientCertPasswordString == null) {
            clientCertPasswordString = props.getProperty("com.gallerel.security.common.clientCertPassword");
        }

        // A missing password stays null rather than becoming an empty array.
        char[] clientCertPassword = null;
        if (clientCertPasswordString != null) {
            clientCertPassword = clientCertPasswordString.toCharArray();
        }

        this.ignoreHostNameVerifier = IS2Properties.getBoolean(props,
                "com.gallerel.security.common.ignoreHostNameVerifier",
                false);

        String keyStoreFileName = props.getProperty("com.gallerel.security.common.keyStoreFileName");
        String keyStoreType = props.getProperty("com.gallerel.security.common.keyStoreType");

        String keyStorePasswordString = PasswordManagerFactory.getInstance().getManager().getPasswordAsString("com.gallerel.security.common.keyStorePassword");
        LogUtils.debug(LOG,
                "Keystore password is retrieved from PasswordManager");
        char[] keyStorePassword = null;
        if (keyStorePasswordString == null) {
            keyStorePasswordString = props.getProperty("com.gallerel.security.common.keyStorePassword");
        }
        if (keyStorePasswordString != null) {
            keyStorePassword = keyStorePasswordString.toCharArray();
        }

        // These three keys use the shorter com.gallerel.common prefix, unlike the other keys read
        // here.
        this.keyManagerFactoryType = IS2Properties.getStringProperty(props, "com.gallerel.common.keyManagerFactoryType", KEY_MANAGER_FACTORY_TYPE);
        this.sslProtocol = IS2Properties.getStringProperty(props, "com.gallerel.common.sslProtocol", SSL_PROTOCOL);
        this.hostnameVerifierClassName = IS2Properties.getStringProperty(props, "com.gallerel.common.hostnameVerifierClassName", null);

        // A named class takes precedence over the ignore flag: if both are set and the class
        // cannot be loaded, loadHostnameVerifier returns null and the default verifier stays in
        // place.
        if (this.hostnameVerifierClassName != null) {
            this.verifier = loadHostnameVerifier(this.hostnameVerifierClassName);
        } else if (this.ignoreHostNameVerifier) {
            this.verifier = new Verifier();
        }

        LogUtils.debug(LOG, "CA Cert Directory: " + caCertDir);
        LogUtils.debug(LOG, "Client Cert File: " + clientCertFile);
        LogUtils.debug(LOG, "ignoreHostNameVerifier: "
                + ignoreHostNameVerifier);
        LogUtils.debug(LOG, "KeyStore File Name: " + keyStoreFileName);
        LogUtils.debug(LOG, "KeyStore Type: " + keyStoreType);
        LogUtils.debug(LOG, "KeyManagerFactory Type: "
                + keyManagerFactoryType);
        LogUtils.debug(LOG, "SSL Protocol: " + sslProtocol);
        LogUtils.debug(LOG, "Hostname Verifier Class: " + hostnameVerifierClassName);

        // Runs last because setupKeyStore reads keyManagerFactoryType, caCertDir and
        // clientCertFile, all set above.
        setupKeyStore(keyStoreFileName, keyStoreType, keyStorePassword, clientCertPassword);
    }

    public Response send(String strURL, Request request)
            throws TransportException {

        try {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Sending request through HTTPS to " + strURL);
            }

            URL URLObject = new URL(strURL);
            URLConnection connection = URLObject.openConnection();

            // Check whether we will use a HTTPS url connection or a normal URL
            // Connection
            if (connection instanceof HttpsURLConnection) {
                LogUtils.debug(LOG, "HttpsURLConnection object returned");
                HttpsURLConnection urlHttpsConnection = (HttpsURLConnection) connection;

                // A new context is built for every call from the tm and km arrays filled during
                // initialize.
                SSLContext ctx = SSLContext.getInstance(this.sslProtocol);
                ctx.init(this.km, tm, securerandom);
                SSLSocketFactory factory = ctx.getSocketFactory();
                urlHttpsConnection.setSSLSocketFactory(factory);

                if (this.verifier != null) {
                    urlHttpsConnection.setHostnameVerifier(this.verifier);
                }

                return postMessage(urlHttpsConnection, request);
            } else if (connection instanceof HttpURLConnection) {
                LogUtils.debug(LOG, "HttpURLConnection object returned.....");
                HttpURLConnection urlHttpConnection = (HttpURLConnection) connection;
                return postMessage(urlHttpConnection, request);
            }
        } catch (NoSuchAlgorithmException nsae) {
            if (LOG.isInfoEnabled()) {
                LOG.info(nsae);
            }
            // With no backup list the failure is rethrown, wrapped as JSSEException for the two
            // SSL setup errors; otherwise the request goes to the backup URLs instead.
            if (super.list == null) {
                throw new JSSEException(nsae.getMessage());
            } else {
                return tryBackupURLs(request);
            }
        } catch (KeyManagementException kme) {
            if (LOG.isInfoEnabled()) {
                LOG.info(kme);
            }

            if (super.list == null) {
                throw new JSSEException(kme.getMessage());
            } else {
                return tryBackupURLs(request);
            }
        } catch (TransportException te) {
            // Transport errors from postMessage keep their own type when rethrown.
            if (super.list == null) {
                throw te;
            } else {
                return tryBackupURLs(request);
            }
        } catch (IOException ioe) {
            // Covers malformed URLs as well as connection and I/O failures, since
            // MalformedURLException is an IOException.
            if (super.list == null) {
                LogUtils.info(LOG, "sendFailed", ioe);
                throw new TransportException(this, "sendFailed",
                        new Object[] { ioe.getMessage() }, ioe);
            } else {
                return tryBackupURLs(request);
            }
        }

        // Reached only when the URL opens a connection that is neither HTTPS nor HTTP, for example
        // a file: URL.
        return null;
    }

    /**
     * Tries each backup URL in list order and returns the first response; each failed attempt is
     * logged and its URL and message are appended to errMsg before moving on. Example: failing
     * URLs u1 and u2 leave errMsg as ":: u1: m1" and ":: u2: m2", each ending in a newline,
     * carried in the final sendFailed exception.
     */
    protected GenericResponse tryBackupURLs(Request request) throws TransportException {
        String backupUrl = null;
        ListIterator iterator =
                super.list.listIterator();
        String errMsg = null;
        while (iterator.hasNext()) {
            try {
                backupUrl = (String) iterator.next();
                LogUtils.debug(LOG, "Using backup URL: " + backupUrl);
                URLConnection urlConnection = new URL(backupUrl).openConnection();

                // A URL whose connection is neither kind is skipped without adding anything to
                // errMsg.
                if (urlConnection instanceof HttpsURLConnection) {
                    HttpsURLConnection urlHttpsConnection = (HttpsURLConnection) urlConnection;

                    SSLContext ctx = SSLContext.getInstance(this.sslProtocol);
                    ctx.init(this.km, tm, securerandom);
                    SSLSocketFactory factory = ctx.getSocketFactory();
                    urlHttpsConnection.setSSLSocketFactory(factory);

                    if (this.verifier != null) {
                        urlHttpsConnection.setHostnameVerifier(this.verifier);
                    }
                    return postMessage(urlHttpsConnection, request);
                } else if (urlConnection instanceof HttpURLConnection) {
                    HttpURLConnection urlHttpConnection = (HttpURLConnection) urlConnection;
                    return postMessage(urlHttpConnection, request);
                }
            } catch (Exception e) {
                LogUtils.debug(LOG, "Connecting to backup URL failed: " + e.getMessage());
                errMsg = (errMsg == null ? "" : errMsg) + ":: " + backupUrl + ": " + e.getMessage() + (char) 10;
                continue;
            }
        }
        // Stays null when the list is empty or every entry was skipped as neither HTTP nor HTTPS.
        if (errMsg == null) {
            errMsg = "unknown reason";
        }
        throw new TransportException(this, "sendFailed", new Object[]{
                    "all backup URLs", errMsg});
    }

    /**
     * Sets up the trust and key managers, either from the given keystore file
     * or from the CA certificate directory and the client certificate file.
     *
     * @param keyStoreFileName the keystore file, or null to use the CA certificates
     * @param keyStoreType the keystore type, or null for the default type
     * @param keyStorePassword the keystore password
     * @param clientCertPassword the client certificate password
     */
    private void setupKeyStore(String keyStoreFileName, String keyStoreType,
                               char[] keyStorePassword, char[] clientCertPassword)
    throws JSSEInitializeException {

        KeyStore keyStore = null;
        KeyManagerFactory keyManagerFactory = null;
        KeyStore caCertStore = null;
        TrustManagerFactory caCertFactory = null;

        try {
            // Draws one value from the shared generator so that it seeds itself here, during
            // initialization; the lock guards it against other instances.
            synchronized (securerandom) {
                securerandom.nextInt();
            }

            // A configured keystore file takes precedence; the CA directory and client file are
            // then not read.
            if (keyStoreFileName != null) {
                LogUtils.debug(LOG, "Loading Keystore: " + keyStoreFileName);
                // KeyStore.getDefaultType reads the keystore.type security property.
                if (keyStoreType == null) {
                    keyStoreType = KeyStore.getDefaultType();
                    LogUtils.debug(LOG,
                            "keystore type is not specified. Using default key store type: "
                            + keyStoreType);
                }

                // gets a keystore instance of the specific type
                keyStore = KeyStore.getInstance(keyStoreType);
                // gets a key manager factory instance of the specific type
                keyManagerFactory = KeyManagerFactory
                        .getInstance(keyManagerFactoryType);
                // loads the keystore

                keyStore.load(new FileInputStream(keyStoreFileName),
                        keyStorePassword);

                // The same keystore serves as the trust source here and as the key source below,
                // both unlocked with keyStorePassword.
                caCertFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                caCertFactory.init(keyStore);
                this.tm = caCertFactory.getTrustManagers();

                // initializes the key manager factory
                keyManagerFactory.init(keyStore, keyStorePassword);
                this.km = keyManagerFactory.getKeyManagers();

            } else {

                keyManagerFactory = KeyManagerFactory
                        .getInstance(keyManagerFactoryType);

                // gets a keystore instance of JKS type
                caCertStore = KeyStore.getInstance("jks");
                // Loading with null creates an empty store; setCertificateEntry throws
                // KeyStoreException on a store that was never loaded.
                caCertStore.load(null, null);

                // Construct CA Cert Store Object.

                CertificateFactory certFac = CertificateFactory
                        .getInstance(CERTIFICATE_FACTORY_TYPE);

                // Each element holds the raw bytes of one certificate file.
                byte[][] caCertBytes = loadCACerts();
                if (caCertBytes != null) {
                    for (int i = 0; i < caCertBytes.length; i++) {
                        ByteArrayInputStream caCertStream = new ByteArrayInputStream(
                                caCertBytes[i]);
                        X509Certificate caCert = (X509Certificate) certFac
                                                 .generateCertificate(caCertStream);
                        // setCertificateEntry replaces an entry with an existing alias, so the
                        // index suffix keeps two certificates from the same issuer apart; e.g. the
                        // third file, issued by CN=Root, gets the alias CN=Root#2.
                        caCertStore.setCertificateEntry(caCert.getIssuerDN()
                                                        .toString() + "#" + i, caCert);
                        caCertStream.close();
                    }
                }
                // Get a TrustManagerFactory of the default algorithm.
                caCertFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

                // Initialize the TrustManagerFactory to use the specified KeyStore as a source of certificate authorities (CAs).
                caCertFactory.init(caCertStore);
                this.tm = caCertFactory.getTrustManagers();

                // Construct Client Cert Store Object.
                byte[] clientCredentialBytes = loadClientCredential();
                // No client file, or an empty one, leaves km null.
                if (clientCredentialBytes != null
                    && clientCredentialBytes.length > 0) {
                    keyStore = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
                    // The same clientCertPassword unlocks both the PKCS12 file and the key inside
                    // it.
                    keyStore
                    .load(new ByteArrayInputStream(clientCredentialBytes),
                          clientCertPassword);
                    keyManagerFactory.init(keyStore, clientCertPassword);
                    this.km = keyManagerFactory.getKeyManagers();
                }

            }

        } catch (NoSuchAlgorithmException nsae) {
            // Every failure is logged at info level and rethrown as JSSEInitializeException
            // carrying only the message; the last catch also converts runtime exceptions.
            if (LOG.isInfoEnabled()) {
                LOG.info(nsae);
            }
            throw new JSSEInitializeException(nsae.getMessage());
        } catch (KeyStoreException kse) {
            if (LOG.isInfoEnabled()) {
                LOG.info(kse);
            }
            throw new JSSEInitializeException(kse.getMessage());
        } catch (CertificateException ce) {
            if (LOG.isInfoEnabled()) {
                LOG.info(ce);
            }
            throw new JSSEInitializeException(ce.getMessage());
        } catch (UnrecoverableKeyException ke) {
            if (LOG.isInfoEnabled()) {
                LOG.info(ke);
            }
            throw new JSSEInitializeException(ke.getMessage());
        } catch (IOException ioe) {
            if (LOG.isInfoEnabled()) {
                LOG.info(ioe);
            }
            throw new JSSEInitializeException(ioe.getMessage());
        } catch (Exception e) {
            if (LOG.isInfoEnabled()) {
                LOG.info(e);
            }
            throw new JSSEInitializeException(e.getMessage());
        }
    }

    /**
     * Treats caCertDir as one certificate if it names a file; otherwise reads each name File.list
     * returns, so a directory holding a.pem and b.pem yields a two-element array.
     */
    private byte[][] loadCACerts() throws IOException {
        File caCertFolder = new File(caCertDir);
        if (caCertFolder.isFile()) {
            byte[][] caCerts = new byte[1][];
            caCerts[0] = readFromFile(caCertDir);
            return caCerts;
        } else {
            String[] sFileNames = caCertFolder.list();
            byte[][] caCerts = new byte[sFileNames.length][];
            for (int i = 0; i < sFileNames.length; i++) {
                caCerts[i] = readFromFile(caCertDir + File.separator
                                          + sFileNames[i]);
            }
            return caCerts;
        }
    }

    /**
     * A null or empty clientCertFile yields null, which setupKeyStore treats as no client
     * credential.
     */
    private byte[] loadClientCredential() throws IOException {
        if (null == this.clientCertFile || this.clientCertFile.length() == 0) {
            return null;
        }
        return readFromFile(this.clientCertFile);
    }

    /**
     * Copies the whole file in 512-byte chunks; a null name returns null.
     */
    private byte[] readFromFile(String fileName) throws IOException {
        if (fileName == null) {
            return null;
        }

        FileInputStream fis = new FileInputStream(fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] content = new byte[512];
        int read = 0;
        while ((read = fis.read(content)) > 0) {
            baos.write(content, 0, read);
        }
        fis.close();

        return baos.toByteArray();
    }

    /**
     * Loads and instantiates the named hostname verifier class.
     *
     * @param className the verifier class name
     * @return the verifier, or null if it cannot be loaded
     */
    private HostnameVerifier loadHostnameVerifier(String className) {
        HostnameVerifier retValue = null;
        Class verifier;
        try {
            // A lookup failure, a null class or an instantiation failure is each logged as a
            // warning and yields null, leaving verifier unset in initialize.
            verifier = SecurityUtil.classForName(className, this);
        } catch (ClassNotFoundException e) {
            LogUtils.warn(LOG, MSG_VERIFIER_CLASS_NOT_LOADED,
                          new Object[]{className}, e);
            return retValue;
        }

        if (verifier == null) {
            LogUtils.warn(LOG, MSG_VERIFIER_CLASS_NOT_LOADED,
                          new Object[]{className});
            return retValue;
        }

        try {
            // A class that does not implement HostnameVerifier causes a ClassCastException, which
            // is not caught here and propagates out of initialize.
            retValue = (HostnameVerifier) verifier.newInstance();
        }
        // if cannot load the factory for some reason warn the user
        catch (InstantiationException e) {
            LogUtils.warn(LOG, MSG_VERIFIER_CLASS_NOT_LOADED,
                          new Object[]{className}, e);
        } catch (IllegalAccessException e) {
            LogUtils.warn(LOG, MSG_VERIFIER_CLASS_NOT_LOADED,
                          new Object[]{className}, e);
        }
        return retValue;
    }

    /**
     * Accepts every host name without looking at the session; it is installed only when
     * ignoreHostNameVerifier is true and no verifier class is named.
     */
    class Verifier implements HostnameVerifier {

        public boolean verify(String hostName, SSLSession session) {
            return true;
        }
    }
}
