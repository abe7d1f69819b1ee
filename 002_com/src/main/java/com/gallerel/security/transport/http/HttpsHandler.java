/*
 * Sends requests over HTTPS, or over plain HTTP when a URL opens a plain connection, by building
 * an SSL context for each connection and passing the connection to the inherited postMessage.
 * initialize reads certificate, keystore and protocol settings from the properties and a password
 * manager, then setupKeyStore fills the trust managers tm and key managers km, either from one
 * keystore file or from CA certificate files plus an optional PKCS12 client file. send and
 * tryBackupURLs both read tm, km, sslProtocol and verifier, so initialize must finish before
 * either is called. When the primary URL fails, the backup URLs parsed by the parent are tried in
 * list order.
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
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.SSLSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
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
import java.util.ListIterator;
import java.util.Properties;

import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.Category;

/**
 * This class is for HTTPS handler. 
 */
public class HttpsHandler extends HttpHandler
{
    // Https related constant
    protected static final String KEY_MANAGER_FACTORY_TYPE = "SunX509";
    /**
     * Type used for the in-memory keystore that holds the client credential read from
     * clientCertFile.
     */
    protected static final String KEYSTORE_TYPE_PKCS12 = "PKCS12";
    /**
     * Default for sslProtocol when the sslProtocol property is absent; it is passed to
     * SSLContext.getInstance for every connection.
     */
    protected static final String SSL_PROTOCOL = "SSL";
    protected static final String CERTIFICATE_FACTORY_TYPE = "X.509";
    /**
     * Appended to the java.protocol.handler.pkgs system property by the static block below.
     */
    protected static final String PROTOCOL_HANDLER_PKGS = "com.sun.net.ssl.internal.www.protocol";

    // Log
	private static Category LOG = Category.getInstance(HttpsHandler.class.getName());
    
    // Resource bundle keys for messages
	private static String MSG_VERIFIER_CLASS_NOT_LOADED = "verifierClassNotLoaded";

    // Internal data
    protected String caCertDir = null;
    /**
     * Path of a PKCS12 file holding the client key; read only when no keystore file name is
     * configured.
     */
    protected String clientCertFile = null;
    /**
     * When true and no verifier class is named, connections get the Verifier below, which accepts
     * every host name.
     */
    protected boolean ignoreHostNameVerifier = false;
    protected String keyManagerFactoryType = null;
    protected String sslProtocol = null;
    protected String hostnameVerifierClassName = null;
    /**
     * Stays null when no class is named and ignoreHostNameVerifier is false, or when loading the
     * named class fails; connections then keep their default verifier.
     */
    protected HostnameVerifier verifier = null;

    /**
     * Runs once when the class loads, before any handler exists; LOG is declared above it, so it
     * is already set if the error branch logs.
     */
    static 
    {
	try 
	{
	    //  Install the JSSE Provider    
	    Security.addProvider(Security.getProvider("SunJSSE"));
	    String key = "java.protocol.handler.pkgs";
	    // An existing value is kept and extended with a "|" separator, so packages set elsewhere
	    // still take part.
	    String prototol = System.getProperty(key);
	    if(prototol == null) 
	    {
		System.setProperty(key,PROTOCOL_HANDLER_PKGS);
	    } 
	    else 
	    {
		prototol = prototol + "|" + PROTOCOL_HANDLER_PKGS;
		System.setProperty(key,prototol);
	    }	    
	} 
	catch(Throwable t)
	{
	    // Any failure, including a NullPointerException when no SunJSSE provider is installed, is
	    // logged and class loading continues.
	    LogUtils.error(LOG, "Could not load JSSE provider");
	}
    }

    // Security variables
    protected static SecureRandom securerandom = null;
    /**
     * Left null when setupKeyStore takes neither branch that assigns it; SSLContext.init then
     * receives null trust managers.
     */
    private TrustManager tm[];
    /**
     * Stays null when no keystore file is set and no client credential is read, so connections
     * then present no key from this handler.
     */
    private KeyManager km[] = null; 	    
    
    static 
    {
	// One generator is shared by all handlers; setupKeyStore synchronizes on it and send passes it
	// to every SSLContext.init.
	securerandom = new SecureRandom();
    }    
 
    /** 
    * Constructor for HttpsHandler should be used when
    * properties have not yet been loaded
    */
    public HttpsHandler() {
    }

    /**
     * Constructor that initializes the HTTPS handler based upon the
     * content of an input properties object.
     * 
     * @param props map of properties used to initialized the internal state
     * of the handler.
     * @exception TransportInitException if an exception is thrown during initialization
     */ 
	public HttpsHandler(Properties props) throws TransportInitException
	{
	    super(props);
	    // The field initializers of this class run after super(props) returns and reset values the
	    // super constructor's call to initialize already set (km, caCertDir and others), so
	    // initialize runs again here to set them back.
	    initialize(props);
	}

    /**
     * This method is for initializing HTTPS handler. 
     *
     * @param props property set for initialization
     * @exception TransportInitException Thrown when initialization fails
     */
	public void initialize(Properties props) throws TransportInitException
	{
	    // The parent stores props and parses the backup URL list; with null props it does nothing,
	    // and the check below then throws.
	    super.initialize(props);

	    if (props == null)
		throw new IllegalArgumentException("Null properties during initializating HTTPS handler");
	    

	    this.props = props;

	    caCertDir = props.getProperty("com.gallerel.security.common.caCertDir");

	    clientCertFile = props.getProperty("com.gallerel.security.common.clientCertFileName");

	    // The password manager is asked first; the plain property below is used only when it
	    // returns null.
	    String clientCertPasswd = 
		PasswordManagerFactory.getInstance().getManager().
		getPasswordAsString("com.gallerel.security.common.clientCertPassword");

	    LogUtils.debug(LOG, "Client certificate password is retrieved from PasswordManager");
		
	    if (clientCertPasswd == null)
	    {
		clientCertPasswd = props.getProperty("com.gallerel.security.common.clientCertPassword");
	    }

	    // Stays null when no client password is found, and is then passed as null to the PKCS12
	    // load.
	    char[] cpassword=null;
	    if (clientCertPasswd != null)
	    {
		cpassword = clientCertPasswd.toCharArray();
	    }

	    
	    ignoreHostNameVerifier = 
		IS2Properties.getBoolean(props, "com.gallerel.security.common.ignoreHostNameVerifier", false);

	    String keystoreFileName = props.getProperty("com.gallerel.security.common.keyStoreFileName");

	    String keystoreType = props.getProperty("com.gallerel.security.common.keyStoreType");

	    String keyPasswd = 
		PasswordManagerFactory.getInstance().getManager().
		getPasswordAsString("com.gallerel.security.common.keyStorePassword");

	    LogUtils.debug(LOG, "Keystore password is retrieved from PasswordManager");

	    char[] password = null;
	    if (keyPasswd == null)
	    {
		keyPasswd = props.getProperty("com.gallerel.security.common.keyStorePassword");
	    }
	    if (keyPasswd != null)
	    {
		password = keyPasswd.toCharArray();
	    }
	    
	    // New properties for supporting Sun's JSSE
	    keyManagerFactoryType = IS2Properties.getStringProperty(props,
		"com.gallerel.common.keyManagerFactoryType", KEY_MANAGER_FACTORY_TYPE);
	    sslProtocol = IS2Properties.getStringProperty(props, 
		"com.gallerel.common.sslProtocol", SSL_PROTOCOL);
	    hostnameVerifierClassName = IS2Properties.getStringProperty(props,
		"com.gallerel.common.hostnameVerifierClassName", null);
	    // A named verifier class takes precedence; ignoreHostNameVerifier is consulted only when
	    // no class is named, even if loading the named class fails.
	    if(hostnameVerifierClassName != null) 
	    {
		verifier = loadHostnameVerifier(hostnameVerifierClassName);
	    } 
	    else if (ignoreHostNameVerifier)
	    {
		verifier = new Verifier();
	    }


	    LogUtils.debug(LOG, "CA Cert Directory: " + caCertDir);
	    LogUtils.debug(LOG, "Client Cert File: " + clientCertFile);
	    LogUtils.debug(LOG, "ignoreHostNameVerifier: " + ignoreHostNameVerifier);
	    LogUtils.debug(LOG, "KeyStore File Name: " + keystoreFileName);
	    LogUtils.debug(LOG, "KeyStore Type: " + keystoreType);

	    LogUtils.debug(LOG, "KeyManagerFactory Type: " + keyManagerFactoryType);
	    LogUtils.debug(LOG, "SSL Protocol: " + sslProtocol);
	    LogUtils.debug(LOG, "Hostname Verifier Class: " + hostnameVerifierClassName);

	    // Runs last, after keyManagerFactoryType is set, because setupKeyStore asks
	    // KeyManagerFactory for that type.
	    setupKeyStore(keystoreFileName,keystoreType,password,cpassword);

	}

	/**
	 * Send a request to the specified URL. This function handles a request 
     * that has an unknown destination type. If sending to @a urlString fails,
     * backup URLs will be used if present. 
	 *
	 * @param urlString URL of destination
	 * @param request A request to be sent
	 * @return Generic response received from destination
	 * @throws TransportException thrown when an exception occurs during the processing
	 * of the send request 
	 */ 
	public Response send(String urlString, Request request) throws TransportException
	{
	    GenericResponse response = null;
	    HttpsURLConnection urlc = null;
      	HttpURLConnection urlc2 = null;	
	    try 
	    {
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Sending request through HTTPS to " + urlString);
            }

	        URL url = new URL(urlString);
	        // The concrete connection class follows the URL scheme, so an http URL reaches the
	        // second branch and is posted without any SSL setup.
	        URLConnection urlc_temp = url.openConnection();
	        if (urlc_temp instanceof HttpsURLConnection)
	        {
	            LogUtils.debug(LOG, "HttpsURLConnection object returned");
	            urlc = (HttpsURLConnection)urlc_temp;
		    
                // A new context is built for each request from the tm and km arrays fixed at
                // initialization.
                SSLContext ctx = SSLContext.getInstance(sslProtocol);
		    
                ctx.init(km, tm, securerandom);

                SSLSocketFactory sf = ctx.getSocketFactory();

                urlc.setSSLSocketFactory(sf);

                if (verifier != null) 
                {
                    urlc.setHostnameVerifier(verifier);
                }

	    	    response = postMessage(urlc, request);
            }
        else if(urlc_temp instanceof HttpURLConnection)
        {
          LogUtils.debug(LOG, "HttpURLConnection object returned.....");
          urlc2 = (HttpURLConnection)urlc_temp;

          response = postMessage(urlc2, request);
        }
        else
        {
          // A URL that opens a non-HTTP connection produces a null response, with no exception and
          // no backup attempt.
          response = null;
        }	
		
	    } 
	    catch (NoSuchAlgorithmException nsae) 
        {
           if (LOG.isInfoEnabled())
           {
               LOG.info(nsae);
           }

            // NoSuchAlgorithmException here comes from SSLContext.getInstance when sslProtocol is
            // not supported.
            if (list != null && list.size() != 0)
            {
                response = tryBackupURLs(request); 
            }
            else 
            {
                throw new JSSEException(nsae.getMessage());
           }
	    } 
	    catch(KeyManagementException kme)
	    {
            if (LOG.isInfoEnabled())
            {
                LOG.info(kme);
            }

            if (list != null && list.size() != 0)
            {
                response = tryBackupURLs(request); 
            }
            else 
            {
                throw new JSSEException(kme.getMessage());
            }
	    }
		catch (TransportException te)
		{
			// Unlike the other handlers, an empty but non-null list still goes to tryBackupURLs,
			// which then throws with the text "No backup URL specified".
			if(list == null)
			{
				throw te;
			}
			else
			{
			    response = tryBackupURLs(request);
			}
		}
	    catch (IOException io)
	    {
	    	// MalformedURLException is an IOException, so a bad primary URL also falls through to
	    	// the backups.
	    	if(list != null && list.size() != 0)
	    	{
	    	    response = tryBackupURLs(request);
	    	}
	    	else
	    	{
                LogUtils.info(LOG,MSG_SEND_FAILED,io);
                throw new TransportException(this, MSG_SEND_FAILED, new Object[]{urlString, io.getMessage()}, io);
	    	}	    	
	    }

        // Runtime exceptions from the connection setup are not caught and reach the caller
        // directly.
        return response;
	}
    
    /* Try backup URLs in case destination server's primary URL cannot 
     * be reached. Sending request is done by using the same way in send().
     *
     */
    protected GenericResponse tryBackupURLs(Request request)
	throws TransportException
    {
        HttpsURLConnection urlc = null;
        HttpURLConnection urlc2 = null; // see if it is http
        ListIterator iterator = list.listIterator();

        String backups = null;

        String url = null;

        // Each backup gets the same SSL setup as send; the first one whose post succeeds ends the
        // loop.
        while(iterator.hasNext())
        {
            try
            {
                url = (String)iterator.next();
                LogUtils.debug(LOG, "Using backup URL: " + url);
                URL url_new = new URL(url);
                URLConnection urlc_temp = 
                    url_new.openConnection();
        
                if (urlc_temp instanceof HttpsURLConnection)
                {
                    urlc = (HttpsURLConnection)urlc_temp;
            
                    SSLContext ctx = SSLContext.getInstance(sslProtocol);
            
                    ctx.init(km, tm, securerandom);
            
                    SSLSocketFactory sf = ctx.getSocketFactory();
            
                    urlc.setSSLSocketFactory(sf);

                    if (verifier != null) 
                    {
                        urlc.setHostnameVerifier(verifier);
                    }
            
                    return postMessage(urlc, request);
                }
                else if (urlc_temp instanceof HttpURLConnection)
                {
                    urlc2 = (HttpURLConnection)urlc_temp;
            
                    return postMessage(urlc2, request);
                }
            }
            catch (Throwable t)
            {
                LogUtils.error(LOG, "Connecting to backup URL failed: " + 
                               t.getMessage(), t);
                // Failures are collected one per line, so two failed URLs u1 and u2 give ":: u1:
                // m1\n:: u2: m2\n" in the final exception text.
                backups = (backups == null ? "" : backups) + ":: " + url + ": " + t.getMessage() + "\n";
                continue;
            }
        }

        // Still null when the list is empty or every backup opened a non-HTTP connection, since
        // neither case reaches the catch.
        if (backups==null)
        {
            backups = "No backup URL specified";
        }

        throw new TransportException(this, MSG_SEND_FAILED, 
                                     new Object[] {"all backup URLs", backups});
        
    }
        
	private void setupKeyStore(String keystoreFileName,
				   String keystoreType,
				   char[] password,
				   char[] cpassword)
	    throws JSSEInitializeException
	{
    	InputStream  fIn = null;
    	byte[] clientCert = null;
    	KeyManagerFactory kmf=null;
	    try 
	    {

			// Drawing one value makes the shared generator seed itself during initialization
			// rather than during the first handshake.
			synchronized(securerandom)
			{
		    	securerandom.nextInt();
			}

			// With a keystore file, one store serves as both trust store and key store, and the
			// keystore password unlocks both the store and its keys.
			if (keystoreFileName != null)
			{
                LogUtils.debug(LOG, "Loading Keystore: " + keystoreFileName);

		        if (keystoreType == null)
                {
                    // Falls back to the JVM default type when the keyStoreType property is absent.
                    keystoreType = KeyStore.getDefaultType();
                    LogUtils.debug(LOG, "keystore type is not specified. Using default key store type: " + keystoreType);
                }

			    // Initialize the key store of the configured type
				KeyStore ts = KeyStore.getInstance(keystoreType);
				kmf = KeyManagerFactory.getInstance(keyManagerFactoryType);

				// Open input stream to keystore file and load the keystore
				fIn = new FileInputStream(keystoreFileName);
				ts.load(fIn, password);
				
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(ts);
				tm = tmf.getTrustManagers();
				
				kmf.init(ts, password);
				km = kmf.getKeyManagers();
			}
			else
			{
				kmf = KeyManagerFactory.getInstance(keyManagerFactoryType);
				// Empty in-memory store that receives the CA certificates as trusted entries.
				KeyStore ksx = KeyStore.getInstance("jks");
				ksx.load(null,null);

                
                // Initialize a X.509 certificate factory
				CertificateFactory cf = CertificateFactory.getInstance(CERTIFICATE_FACTORY_TYPE);
				byte[][] cacerts = loadCACerts();
				if (cacerts != null)
				{
				    for (int i=0; i<cacerts.length; i++)
				    {
                    	ByteArrayInputStream bis = new ByteArrayInputStream(cacerts[i]);
					    X509Certificate cert2 = (X509Certificate)cf.generateCertificate(bis);
					    // The index suffix keeps aliases distinct when two certificates share an
					    // issuer, e.g. the third file gets alias "<issuer DN>#2".
					    ksx.setCertificateEntry(cert2.getIssuerDN().toString() + "#" + i,cert2);
                    	bis.close();
					}
				}
				
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(ksx);
				tm = tmf.getTrustManagers();
				
				// Client certificate (empty if client certificate is not required) 
				clientCert = loadClientCredential();
      		    
                // A missing or empty client file leaves km unassigned, so only the trust managers
                // are set in this branch.
                if (clientCert!= null && clientCert.length > 0)
				{
					KeyStore ksx2 = KeyStore.getInstance(KEYSTORE_TYPE_PKCS12);
					// The client file is parsed as PKCS12, and the same client password opens the
					// store and recovers its key.
					ksx2.load(new ByteArrayInputStream(clientCert),cpassword);
					kmf.init(ksx2,cpassword);
					km = kmf.getKeyManagers(); 
				}
			}
	    } 
	    catch (NoSuchAlgorithmException nsae1) 
	    {
	        if (LOG.isInfoEnabled())
	        {
	            LOG.info(nsae1);
	        }

	        throw new JSSEInitializeException(nsae1.getMessage());
	    } 
	    catch (KeyStoreException kse) 
	    {
	        if (LOG.isInfoEnabled())
	        {
	            LOG.info(kse);
	        }

	        throw new JSSEInitializeException(kse.getMessage());
	    } 
	    catch (CertificateException ce) 
	    {
	        if (LOG.isInfoEnabled())
	        {
	            LOG.info(ce);
	        }

	        throw new JSSEInitializeException(ce.getMessage());
	    }
	    catch (UnrecoverableKeyException ue)
	    {
	        if (LOG.isInfoEnabled())
	        {
	            LOG.info(ue);
	        }

	        throw new JSSEInitializeException(ue.getMessage());
	    }
	    catch(IOException ioe)
	    {
	    	if (LOG.isInfoEnabled())
	    	{
	    		LOG.info(ioe);
	    	}
	    	throw new JSSEInitializeException(ioe.getMessage());
	    }
	    catch(Exception e)
	    {
	    	if (LOG.isInfoEnabled())
	    	{
	    		LOG.info(e);
	    	}
	    	// Covers the rest, such as a NullPointerException from loadCACerts when caCertDir is
	    	// null or names no existing path.
	    	throw new JSSEInitializeException(e.getMessage());
	    }
	    
		
	}
    
    /**
     * Treats caCertDir as a single certificate file when it is a regular file, otherwise as a
     * directory whose every entry is read as one certificate.
     */
    private byte[][] loadCACerts() throws IOException
    {
    	File caCert = new File(caCertDir);
    	if(caCert.isFile())
    	{
    		byte[][] certs = new byte[1][];
    		certs[0] = readFromFile(caCertDir);
    		return certs;
    	}
    	// File.list returns entries in no set order, so the array index used for aliases depends
    	// on that order.
    	String[] certList = caCert.list();
    	byte[][] certs = new byte[certList.length][];
    	for(int i=0; i<certList.length; i++)
    	{
    		certs[i] = readFromFile(caCertDir+File.separator+certList[i]);
    	}
    	return certs;
    }
    
    /**
     * Returns null rather than an empty array when no client file is configured.
     */
    private byte[] loadClientCredential() throws IOException
    {
    	byte[] output = null;
    	if(clientCertFile != null && clientCertFile.length() != 0)
    	{
    		output = readFromFile(clientCertFile);
    	}
    	return output;
    }
    
    private byte[] readFromFile(String fileName) throws IOException
    {
    	if (fileName==null)
		{
			return null;
		}
		FileInputStream fis = new FileInputStream(fileName);
		ByteArrayOutputStream bais = new ByteArrayOutputStream();
		// Reads in 512-byte chunks until read returns -1 at end of file, so files of any size are
		// copied whole.
		byte[] buf = new byte[512];
		int len = 0;
		while((len = fis.read(buf)) > 0) 
		{
			bais.write(buf,0,len);
		}
		fis.close();
		byte[] data = bais.toByteArray();
		return data;
    }

    /**
     * Create object of the class name supplied.
     */
    private HostnameVerifier loadHostnameVerifier(String className) {
    	
		Class <?> verifierClass = null;
		try {
		    verifierClass = SecurityUtil.classForName(className,this);
		} catch(ClassNotFoundException ex) {
    	    LogUtils.warn(LOG,MSG_VERIFIER_CLASS_NOT_LOADED,new Object[] {className},ex);
	    	return null;
		}
		if(verifierClass == null) {
            LogUtils.warn(LOG,MSG_VERIFIER_CLASS_NOT_LOADED,new Object[] {className});
   	    	return null;
    	}
	
		try {
    	    // Requires a public no-argument constructor; otherwise InstantiationException or
    	    // IllegalAccessException is logged and null returned.
    	    return (HostnameVerifier)verifierClass.newInstance();
		} catch(InstantiationException e) {
			LogUtils.warn(LOG,MSG_VERIFIER_CLASS_NOT_LOADED,new Object[] {className},e);
	    	return null;    					
		} catch(IllegalAccessException e1) {
			LogUtils.warn(LOG,MSG_VERIFIER_CLASS_NOT_LOADED,new Object[] {className},e1);
	    	return null;    					
		}
	}
	
 /**
  * Inner class used only when ignoreHostNameVerifier is set and no verifier class is named; verify
  * returns true for every host name and session.
  */
 class Verifier implements HostnameVerifier
	{
   		public boolean verify(String urlHostName, SSLSession session)
		{
			return true;
		}
  	}
}
