package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.LogUtils;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import netscape.ldap.LDAPSSLSocketFactoryExt;

import org.apache.log4j.Category;

/**
 * This class is implementation of LDAPSSLSocketFactoryExt. It is used in SDK 
 * for creating SSL Socket for LDAP connection when JSSE is used.
 */
public class JSSESSLSocketFactory implements LDAPSSLSocketFactoryExt {

    /**
     * Cached Class object for this type; it is filled on first use by the static logger
     * initialiser below.
     */
    static Class jssesSSLSocketFactoryClass;
    private static Category LOG = Category.getInstance(
        (jssesSSLSocketFactoryClass == null ? jssesSSLSocketFactoryClass = loadClass("com.gallerel.security.is2adapter.ldap.JSSESSLSocketFactory") : jssesSSLSocketFactoryClass).getName());
    private static final String KEY_MANAGER_FACTORY_TYPE = "SunX509";
    private static final String KEYSTORE_TYPE_PKCS12 = "PKCS12";
    private static final String SSL_PROTOCOL = "SSL";
    private static final String CERTIFICATE_FACTORY_TYPE = "X.509";


    private String caCertDir = null;
    private String clientCertFile = null;
    private String pkpassword = null;
    private KeyManagerFactory kmf;
    private KeyStore ks;
    private CertificateFactory cf;
    private SSLContext ctx;
    private KeyManager[] km = null;
    SSLSocket socket = null;

    static {
        // Registers the JSSE provider.
        try {
            // Registers the Sun JSSE provider once per class load. Any failure is only logged, so
            // the class still loads and the error shows up later when makeSocket asks for the
            // algorithms.
            Security.addProvider(Security.getProvider("SunJSSE"));
        } catch (Throwable t) {
            // The stack trace is logged only at debug level; the short message key is always
            // logged.
            if (LOG.isDebugEnabled()) { LogUtils.error(LOG, t.getMessage(), t); }
            LogUtils.error(LOG, "JSSEProviderError");
        }
    }

    /**
     * Constructs this object using Properties.
     */
    public JSSESSLSocketFactory(Properties ps) throws IS2AdapterException {
        // Only the CA location is required. The client certificate file and its password may be
        // absent, and then no client key is presented.
        this.caCertDir = ps.getProperty(LdapAdapter.LDAP_ROOT_CERTIFICATE_DIR);
        this.clientCertFile = ps.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE);
        this.pkpassword = ps.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD);
        // An empty string counts as missing, because makeSocket has no other source of trust
        // anchors.
        if (caCertDir == null || caCertDir.length() == 0) {
            LogUtils.info(LOG, "noCADir");
            throw new IS2AdapterException(this,"noCADir");
        }
    }

    /**
     * Constructs this object using LDAPServerParam.
     */
    public JSSESSLSocketFactory(LDAPServerParam param) 
            throws IS2AdapterException {
        // Same rule as the Properties constructor: a CA location is mandatory and the client
        // credentials are optional.
        this.caCertDir = param.getCACertDir();
        this.clientCertFile = param.getClientCertFile();
        this.pkpassword = param.getClientCertPassword();
        if (caCertDir == null || caCertDir.length() == 0) {
            LogUtils.info(LOG, "noCADir");
            throw new IS2AdapterException(this,"noCADir");
        }
    }


	/* (non-Javadoc)
	 * @see netscape.ldap.LDAPSSLSocketFactoryExt#makeSocket(java.lang.String, int)
	 */
	public Socket makeSocket(String host, int port) {
		if(LOG.isDebugEnabled()){LOG.debug("host="+host+", port="+port);
        }
		
		// Every call rebuilds the key store, the trust managers and the SSL context, so changes to
		// the certificate files are picked up on the next connection.
		try{
	    kmf = KeyManagerFactory.getInstance(KEY_MANAGER_FACTORY_TYPE);
	    ks = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
        // Loading with a null stream and password creates an empty in-memory store, which load
        // requires before any entries can be added.
        ks.load(null,null);         //initialize an empty keystore for the trusted CA certificates
	    
	    //initialize certificate factory("X.509")    
	    cf = CertificateFactory.getInstance(CERTIFICATE_FACTORY_TYPE);
	    
	    // A file path gives one certificate; a directory gives one entry per file it lists. Every
	    // listed file must parse as X.509, or the whole call fails.
	    byte[][] caCerts = loadCACerts();
	    if(caCerts != null) {
	        for(int i=0;i<caCerts.length;i++) {
	            ByteArrayInputStream in2 = new ByteArrayInputStream(caCerts[i]);
	            X509Certificate caCert = (X509Certificate)cf.generateCertificate(in2);
	            LOG.debug("setting certificate in keystore: " 
	                         + caCert.getIssuerDN());
	            ks.setCertificateEntry(caCert.getIssuerDN().toString() + "#" + i, caCert);
                in2.close();
	        } 
	    }

	    // The trust managers are taken from the CA store before ks is reassigned to the client
	    // credential below; swapping these steps would make the client store the trust source.
	    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    tmf.init(ks);
	    TrustManager[] tms = tmf.getTrustManagers();

	    byte[] clientCredential = loadClientCredential();
	    // A missing or empty credential file leaves km as it was. It is null on the first call,
	    // and then the handshake runs without a client certificate.
	    if(clientCredential != null && clientCredential.length > 0){
		    ks = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
	        ByteArrayInputStream in3 = 
                new ByteArrayInputStream(clientCredential);		    
		    // A null password is treated as empty, so a PKCS#12 file with no password can still be
		    // opened.
		    if(pkpassword == null){
		        pkpassword = "";
		    }
		    ks.load(in3,pkpassword.toCharArray());
		    // The same password unlocks both the PKCS#12 container and the private key inside it.
		    kmf.init(ks, pkpassword.toCharArray());
		    km = kmf.getKeyManagers();
		}
	    
		ctx = SSLContext.getInstance(SSL_PROTOCOL);
		// A null SecureRandom makes the context use the provider's default source of randomness.
		ctx.init(km, tms, null);
		
		SSLSocketFactory sockFactory = ctx.getSocketFactory();
		
		socket = (SSLSocket)sockFactory.createSocket(host, port);
		// The server certificate must also match the host name that was connected to.
		SSLParameters sslParams = socket.getSSLParameters();
		sslParams.setEndpointIdentificationAlgorithm("LDAPS");
		socket.setSSLParameters(sslParams);
		// The handshake is forced here so certificate and trust errors surface inside this try
		// block instead of on the first LDAP read.
		socket.startHandshake();
		// The socket is also kept in a field so getCipherSuites can report on the most recent
		// connection.
		return socket;
		}
		catch(NoSuchAlgorithmException e){
		        LogUtils.error(LOG, "JSSEInitError",e);
		}
		catch(KeyStoreException e){
                LogUtils.error(LOG, "JSSEInitError",e);   
		}
		catch(KeyManagementException e){
		        LogUtils.error(LOG, "JSSEInitError",e);
		}
		catch(CertificateException e){
		        LogUtils.error(LOG, "JSSEInitError",e);
		}
		catch(UnrecoverableKeyException e){
		        LogUtils.error(LOG, "JSSEInitError",e);
		}
		catch(IOException e){
		        LogUtils.error(LOG, "JSSEInitError",e);
		}
	    catch(Exception e){
	            LogUtils.error(LOG, "JSSEInitError",e);
	    }
		// Any failure is only logged, and the caller receives null instead of an exception.
		return null;
	}
	
    /**
     * Gets a list of supported cipher suites.
     * @return the cipher suites as a Java Object or null if no connection exists.
     * @see netscape.ldap.LDAPSSLSocketFactoryExt#getCipherSuites()
     */
    public Object getCipherSuites() {
        // Before the first successful makeSocket this returns null. Afterwards it reflects only
        // the most recently created socket.
        if(socket != null) {
            return socket.getEnabledCipherSuites();
        }else{
            return null;
        }
    }

	/**
	 * Is client authentication enabled for this connection
	 * @return always false.
	 * @see netscape.ldap.LDAPSSLSocketFactoryExt#isClientAuth()
	 */
	public boolean isClientAuth() {
		// This is fixed at false even when makeSocket has presented a client certificate.
		return false;
	}
	
	
	/**
	 * Load the certificate of CA which has been trusted.
	 * @throws IOException
	 */
	private byte[][] loadCACerts() throws IOException {
		File caCertFile = new File(caCertDir);
		if (caCertFile.isFile()){
			byte[][] caCerts = new byte[1][];
			caCerts[0] = readFromFile(caCertDir);
			return caCerts;
		}
		else{
			// list() returns names relative to caCertDir, so each name is joined back onto the
			// directory path. Subdirectories are also listed and would fail when read as files.
			String[] caCertFiles = caCertFile.list();
			byte[][] caCerts = new byte[caCertFiles.length][];
			for (int i=0; i < caCertFiles.length; i++) {
				LOG.debug(caCertDir + File.separator + caCertFiles[i]);
				caCerts[i] = readFromFile(caCertDir + File.separator + caCertFiles[i]);
			}
			return caCerts;
		}

	}
	
	/**
	 * Load the client credential (PKCS#12) file, or return null if none is configured.
	 */
	private byte[] loadClientCredential() throws IOException{
		if (clientCertFile == null || clientCertFile.length() == 0){ return null;}
		return readFromFile(clientCertFile);
	}
	/**
	 * Read content of a file whose name is given by its pathname. If the name
	 * is null, the value null will be returned.
	 */
	private byte[] readFromFile(String fileName) throws IOException {
		if (fileName == null) { return null; }
		
		FileInputStream is = new FileInputStream(fileName);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		byte[] buffer = new byte[512];
		int count = 0;
		// read returns -1 at end of file. The loop stops on any value that is not positive and
		// copies only the bytes actually read into the output.
		while ( (count = is.read(buffer)) > 0) {
			bos.write(buffer, 0, count);
		}
		is.close();
		return bos.toByteArray();
	}


    /**
     * Loads the class for the given name
     * @param name class name
     * @return Class object
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            // A missing class is turned into an Error because it is used from static initialisers,
            // which cannot throw checked exceptions.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
