package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.jcrypto.JSSLCipherSuite;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Creates SSLServerSocket instances from static default support objects kept here. These are
 * separate from SSLServerSocket's own defaults.
 */
public class SSLServerSocketFactory{
    private JSupport client;
    private JSupport server;

    //Default support objects, set through setDefaultSupport()
    private static JSupport defaultClient;
    private static JSupport defaultServer;

    /**
     * The order of this table is the order getSupportedCipherSuites returns.
     */
    public final static CipherSuite[] cipherSuites_All = {
	JSSLCipherSuite.RSA_with_RC4_128_SHA,
	JSSLCipherSuite.RSA_with_RC4_128_MD5,
	JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA,
	JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA,
	JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA,
	JSSLCipherSuite.ADH_with_RC4_128_MD5,
	JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA,
	JSSLCipherSuite.RSA_with_DES_CBC_SHA,
	JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA,
	JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA,
	JSSLCipherSuite.ADH_with_DES_CBC_SHA,
	JSSLCipherSuite.RSA_Export_with_RC4_40_MD5,
	JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5,
	JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA,
	JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA,
	JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA,
	JSSLCipherSuite.ADH_Export_with_RC4_40_MD5,
	JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA,
	JSSLCipherSuite.RSA_with_Null_MD5,
	JSSLCipherSuite.RSA_with_Null_SHA
    };

    protected SSLServerSocketFactory(){
    }

    /**
     *	Constructor SSLServerSocketFactory also sets the given support
     *  objects as the default support.
     *	@param	client default client support
     *	@param	server default server support
     */
    protected SSLServerSocketFactory(JSupport client, JSupport server){
	this.client = client;
	this.server = server;
	// Every factory created this way overwrites the class-wide defaults, so the last one created
	// decides what createServerSocket uses.
	SSLServerSocketFactory.setDefaultSupport(server,client);
    }

	/**
     *	Returns a server socket, using the default support objects.
     *
     * @param	port to listen on.  0 means anyport..
     */
    public ServerSocket createServerSocket(int port) throws IOException{
        // Uses the static defaults, not this instance's fields, with a backlog of 50. Throws
        // IllegalStateException when no default server is set.
        return new SSLServerSocket(port, getDefaultClient(), getDefaultServer());

    }

    /**
     * Creates an server socket on a given port.
     * <P>
     * <code>port</code> 0 means anyport.
     *
     * @param port the port to listen to
     * @param backlog how many connections are queued
     * @return the <code>ServerSocket</code>
  */
    public ServerSocket createServerSocket(int port, int backlog) throws IOException{

        return new SSLServerSocket(port, backlog, getDefaultClient(), getDefaultServer());
    }

    /**
   * Creates a server socket.
   * <P>
   * <code>port</code> 0 means anyport.
   *
   * @param port the port to listen to
   * @param backlog how many connections are queued
   * @param laddr the address to listen to.
   * @return the <code>ServerSocket</code>
   */
    public ServerSocket createServerSocket(int port, int backlog, InetAddress laddr) throws IOException{
        return new SSLServerSocket(port, backlog, laddr, getDefaultClient(), getDefaultServer());
    }

    /**
     * Returns the default SSL server socket factory.
     *
     * @return a factory using the default support, if one was set, else throws an exception..
     *
     */
    public static SSLServerSocketFactory getDefault(){
         // Fails only when both defaults are null. With only a client default, createServerSocket
         // throws later.
         if ((defaultServer == null) && (defaultClient == null)) {
            throw new IllegalStateException("No default support configured.");
         }
	    // The new factory writes these same defaults back through its constructor.
	    return new SSLServerSocketFactory(defaultClient, defaultServer);
    }

    /**
     * Returns the names of the cipher suites configured in the
     * server support object.
	 *
     * @return default cipher suites
     *
     */
    public String[] getDefaultCipherSuites(){
        // The instance's server is set only by the two-argument constructor, so a factory built
        // with no arguments always throws here.
        if(server == null || server.getCipherSuites() == null){
          throw new IllegalStateException("SSLServerSocketFactory::getDefaultCipherSuites()--> either support object is not configured or CipherSuites is not configured in the support object");
        }

	CipherSuite cipherSuites[] = server.getCipherSuites();
   	String[] ciphers     = new String[cipherSuites.length];


   	for (int i=0; i<cipherSuites.length; i++) {
		ciphers[i] = cipherSuites[i].toString();
	}

	return ciphers;


    }

    /**
     * Returns the default client
     *
     */
    protected static JSupport getDefaultClient(){
        // May return null. A missing client default is allowed.
        return defaultClient;

    }

    /**
     * Returns the default server
     *
     */
    protected static JSupport getDefaultServer(){
        if(defaultServer == null){
            throw new IllegalStateException("Default Server support not specified");
        }
        return defaultServer;

    }

        /**
     * Returns the server support object
     *
     */
    protected JSupport getServerSupport(){
    	return server;
    }

    /**
     *
     * Returns the names of the ciphersuites that could be enabled for use
     * on an SSL socket, including those with no encryption at all.
     *
     */
    public static String[] getSupportedCipherSuites(){
        // A fresh array is returned on each call, so changing it leaves cipherSuites_All
        // untouched.
        CipherSuite[] cipherSuites  = cipherSuites_All;
	String[]      ciphers        = new String[ cipherSuites.length ];

	for (int i=0; i < cipherSuites.length; i++)
	    ciphers[i] = cipherSuites[i].toString();
	return ciphers;
    }

    /**
     * Sets the default client and server support objects for the SSLServerSocket
     * If a client or server support object is passed a null value, then it means
     * that a specific value does not need to be set. For instance if only the client
     * support object needs to be set, and not the server, then the call would be setDefaultSupport(null, client)
     * @param server default server support object
     * @param client default client support object
    */
    public static void setDefaultSupport(JSupport server, JSupport client){
    	// The client default is always replaced, even by null. A null server leaves the previous
    	// server default in place.
    	SSLServerSocketFactory.defaultClient = client;
    	if(server != null){
    	    SSLServerSocketFactory.defaultServer = server;
    	}
    }
}
