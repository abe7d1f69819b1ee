package com.gallerel.security.is2adapter.ldap;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.is2adapter.IS2AdapterException;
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

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import netscape.ldap.LDAPSSLSocketFactoryExt;

import org.apache.log4j.Category;

/** 
* The JSSESSLSocketFactory class implements the LDAPSSLSocketFactoryExt interface 
*/
public class JSSESSLSocketFactory implements LDAPSSLSocketFactoryExt {
    private static Category LOG = Category.getInstance(JSSESSLSocketFactory.class.getName());
   
    
    // using the SunX509 key manager type which uses sun's implementation
    // this is the format which JSSE key and trust managers use
    private static final String KEY_MANAGER_FACTORY_TYPE   = "SunX509";
    private static final String KEYSTORE_TYPE_PKCS12       = "PKCS12";
    private static final String SSL_PROTOCOL               = "SSL";
    private static final String CERTIFICATE_FACTORY_TYPE   = "X.509";
   
   
    private String caCertDir = null;
    private String clientCertFile = null;
    private String pkpassword = null;
   
    private KeyManagerFactory kmf;
    private KeyStore ks;
    private CertificateFactory cf;
    private SSLContext ctx;
    
    private KeyManager [] km = null;
    
    SSLSocket socket = null;
   
    static {
        try {
            // Registers the JSSE provider once per class load so that the com.sun.net.ssl
            // factories below can be found; a failure is only logged, and socket creation then
            // fails later in makeSocket.
            Security.addProvider(new Provider());
        } catch (Throwable t) {
            if (LOG.isDebugEnabled()) {
                t.printStackTrace();
            }
            Log4JUtils.error(LOG, "JSSEProviderError");
        }
    }

    /**
    * Creates an JSSESSLSocketFactory object given property settings.
    *
    * @param props  the Properties for this SSLSocketFactory 
    */
    public JSSESSLSocketFactory(Properties props) throws IS2AdapterException {
        caCertDir = props.getProperty(LdapAdapter.LDAP_ROOT_CERTIFICATE_DIR);
        clientCertFile = props.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE);
        pkpassword = props.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD);
        
        // A CA certificate location is required because every socket trusts only the certificates
        // loaded from it; the client certificate and its password stay optional.
        if (caCertDir == null ||  caCertDir.length() == 0) {
            Log4JUtils.info(LOG, "noCADir");
            throw new IS2AdapterException(this, "noCADir");
        }
    }       
    
    /**
    * Creates an JSSESSLSocketFactory object given server parameters.
    *
    * @param serverParam  the LDAPServerParam object holding certificate info. 
    */
    public JSSESSLSocketFactory(LDAPServerParam serverParam) throws IS2AdapterException {
        caCertDir = serverParam.getCACertDir();
        clientCertFile = serverParam.getClientCertFile();
        pkpassword = serverParam.getClientCertPassword();
        
        // Same rule as the Properties constructor: no CA file or directory means no trust store,
        // so construction is refused.
        if (caCertDir == null ||  caCertDir.length() == 0) {
            Log4JUtils.info(LOG, "noCADir");
            throw new IS2AdapterException(this, "noCADir");
        }
    }       

    /** 
    * Creates an JSSE SSLSocket.
    * 
    * @param host  the host for this SSLSocket connection.
    * @param port the port for this SSLSocket connection.  
    * @return  the JSSE SSLSocket, or null if it could not be created
    */
    public Socket makeSocket(String host, int port) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("host=" + host + ", port=" + port);
        }
 
        try {
            // The key manager factory and key store are rebuilt on every call, so changes to the
            // certificate files take effect on the next connection without recreating the factory.
            kmf = KeyManagerFactory.getInstance(KEY_MANAGER_FACTORY_TYPE);
            ks = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
            // Loading with null initialises an empty in-memory store, which must happen before any
            // certificate entries can be added.
            ks.load(null,null);
  
            cf = CertificateFactory.getInstance(CERTIFICATE_FACTORY_TYPE);
            
            byte [][] caCert = loadCACerts();

            if (caCert != null) {
                for (int i = 0; i < caCert.length; i++) {
                    ByteArrayInputStream inStream = new ByteArrayInputStream(caCert[i]);
                    X509Certificate cert = (X509Certificate)cf.generateCertificate(inStream);
                    LOG.debug("setting certificate in keystore: " + cert.getIssuerDN());
                    ks.setCertificateEntry (cert.getIssuerDN().toString() + "#" + i, cert);
                    inStream.close();
                }
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(    
                TrustManagerFactory.getDefaultAlgorithm()); 
            // The trust managers are built from the store while it still holds only the CA
            // certificates, before the variable is reused for the client credential.
            tmf.init(ks);  
            TrustManager[] tm = tmf.getTrustManagers(); 
	 
            byte [] clientCert = loadClientCredential();
            if (clientCert != null && clientCert.length > 0) {      
		    // A fresh PKCS12 store holds the client credential, so the key managers never see the
		    // CA entries and the trust managers never see the private key.
		    ks = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
		    ByteArrayInputStream kpinput = new ByteArrayInputStream(clientCert);
		    
                    // A missing password is treated as empty so that toCharArray does not fail;
                    // the same password unlocks both the PKCS12 file and its key.
                    if (pkpassword == null)
                        pkpassword = "";
                    ks.load(kpinput, pkpassword.toCharArray());
		    kmf.init(ks,pkpassword.toCharArray());
		    km = kmf.getKeyManagers();
	    }

            ctx = SSLContext.getInstance (SSL_PROTOCOL);
            // If no client credential was given, km stays null and the context sends no client
            // certificate; the last argument leaves the random source to the context's default.
            ctx.init(km,tm,null);
            socket = (SSLSocket)ctx.getSocketFactory().createSocket(host, port);
            // The server certificate must also match the host name that was connected to.
            SSLParameters sslParams = socket.getSSLParameters();
            sslParams.setEndpointIdentificationAlgorithm("LDAPS");
            socket.setSSLParameters(sslParams);
            // The handshake is forced here so certificate or protocol errors show up now and yield
            // null, not on the first LDAP read.
            socket.startHandshake();
            return socket;
        } catch(NoSuchAlgorithmException e) {
            Log4JUtils.error(LOG, "JSSEInitError", e);
        } catch(KeyStoreException kse) {
            Log4JUtils.error(LOG, "JSSEInitError", kse);
        } catch(KeyManagementException ke) {
            Log4JUtils.error(LOG, "JSSEInitError", ke);
        } catch(CertificateException ce) {
            Log4JUtils.error(LOG, "JSSEInitError", ce);
        } catch (UnrecoverableKeyException e) {
            Log4JUtils.error(LOG, "JSSEInitError", e);
        } catch (IOException e) {
            Log4JUtils.error(LOG, "JSSEInitError", e);
        } catch(Exception ex) {        
            Log4JUtils.error(LOG, "JSSEInitError", ex);            
        }
        return null;
    }
    
    public Object getCipherSuites() {
         // Reports the suites of the most recently made socket only, and null before the first
         // successful makeSocket.
         return (socket != null)? socket.getEnabledCipherSuites(): null;
    }
   
    /** 
    * Returns true if the server wants a client certificate,
    *         false if not or if the client authentication is not supported.
    * @return true if the server wants a client certificate.
    */
    public boolean isClientAuth() {
        return false;
    }
  
    /** 
    *
    * Load all CA certificates from caCertDir, which is either a single file or a directory.
    * 
    * @return byte[][] -- a collection of CA certificates 
    */
    private byte [][] loadCACerts() throws IOException {
        byte caList[][];
        File certDir = new File(caCertDir);

        // A plain file is taken as a single certificate; anything else is listed as a directory,
        // and every entry in it must parse as an X.509 certificate or the whole call fails.
        if (certDir.isFile()) {
            caList = new byte [1][];
            caList[0] = readFromFile(caCertDir);
        } else {
            // list() returns null when the path does not exist or is not a directory, so
            // names.length then throws a NullPointerException, which makeSocket logs.
            String names[] = certDir.list();
            caList = new byte [names.length][];
            for (int i=0; i<names.length; i++) {
                LOG.debug(caCertDir + File.separator + names[i]);
                caList[i] = readFromFile(caCertDir + File.separator + names[i]);
            }
        }
        return caList;
    }
   
    /** 
    * 
    * Load client credential certificate & private key from file. 
    * 
    * @return byte[] -- client certificate & private key
    */
    private byte [] loadClientCredential() throws IOException {        
        byte [] ret = null;
        
        if (clientCertFile != null && clientCertFile.length() != 0) {
            ret = readFromFile(clientCertFile);
        }

        return ret;
    }

    /** 
    * 
    * Reads a file content into a byte array. 
    * 
    * @param filename -- the name of the file.
    * @return byte[] -- file content 
    */
    private byte [] readFromFile(String filename) throws IOException {
        if (filename == null) {
            return null;
        }
        final int BLOCKSIZE=512;
        FileInputStream fis = new FileInputStream(filename);
       
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte buffer[] = new byte[BLOCKSIZE];

        int readSize = 0;
        // Reads in 512-byte blocks until end of stream; an empty file gives an empty array, which
        // makeSocket treats as having no client credential.
        while ((readSize = fis.read(buffer)) > 0) {
            baos.write(buffer, 0, readSize);
        }
        fis.close();
        return baos.toByteArray();
    }
}
