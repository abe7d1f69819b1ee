package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.jcrypto.JSSLSupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * ServerSocket whose accept returns SSLSockets. Cipher suites, session creation and client-auth
 * settings made here are applied to each socket when it is accepted.
 */
public class SSLServerSocket extends ServerSocket {

	JSupport 		client;
	JSupport 		server;
    JSupport 		support;
	CipherSuite[]		enabledCipherSuites;

	SSLSocket     	socket;

	private boolean        clientMode = false;
	private boolean        newCipherSuite = false;
	private boolean        enableSessionCreation = true;
    private boolean                authSet;

	private static JSupport  defaultServer;
	private static JSupport  defaultClient;

	boolean	debugging;

	/**
	 * Constructor creates a SSL server socket bound to the given port,
	 * using the default support objects.
	 * @param   port TCP port to listen on. 0 implies any port.
	 */
	public SSLServerSocket(int port) throws IOException{
		// Defaults come from this class's static fields, which are separate from
		// SSLServerSocketFactory's. With no default server set, this throws IllegalStateException.
		this(port, getDefaultClient(), getDefaultServer());
	}

	/**
	 * Constructor creates a SSL server socket bound to the given port,
	 * using the default support objects.
	 * @param   port TCP port to listen on. 0 implies any port.
	 * @param 	backlog Set backlog of connections
	 */
	public SSLServerSocket(int port, int backlog) throws IOException{
		this(port, backlog, getDefaultClient(), getDefaultServer());
	}

	/**
	 * Constructor creates a SSLServer socket bound to the given port
	 *
	 * @param 	port TCP port on which to listen. 0 means anyport.
	 * @param 	backlog Set backlog of connections
	 * @param	client The client support object assoicated with the socket.
	 * @param	server The server support object assoicated with the socket.
	 *
	 */
	protected SSLServerSocket(int port, int backlog, JSupport client, JSupport server)  throws IOException{
		this(port, backlog, null, client, server);
	}

	/**
	 * Constructor creates a SSL server socket bound to the given port and
	 * local address, using the default support objects.
	 * @param   port TCP port to listen on. 0 implies any port.
	 * @param 	backlog Set backlog of connections
	 * @param	laddr Local address on which to bind.
	 */
	public SSLServerSocket(int port, int backlog, InetAddress laddr) throws IOException{
		this(port, backlog, laddr, getDefaultClient(), getDefaultServer());
	}

	/**
     * Constructor creates a SSLServer socket bound to the given port and local address.
     *
     * @param 	port TCP port on which to listen. 0 means anyport.
     * @param 	backlog Set backlog of connections
     * @param	laddr	Local address on which to bind.
     * @param	client client support object
     * @param	server server support object.
     *
     */

    protected SSLServerSocket(int port, int backlog, InetAddress laddr, JSupport client, JSupport server) throws IOException {
    	super(port, backlog, laddr);
	// if both client and server support objects are null, then we
	// throw an exception stating no default support exists.
	if( (client == null) && (server == null)){
	    throw new IllegalStateException("No default support configured.");
	}else{
	    this.client = client;
	    this.server = server;
	}
    }

    protected SSLServerSocket(int port, JSupport client, JSupport server)  throws IOException{
	    // A backlog of 50 is used for constructors that take none.
	    this(port, 50, null, client, server);
    }

    /**
      * Accept a new SSL connection from the client. This method blocks till
      * the client connects. A new SSLSocket object is created and inited
      * with the client or server support object, depending on the client mode.
     *
     * @return the accepted SSLSocket
     */
    public Socket accept() throws IOException {

	SSLSocket socket = new SSLSocket();

	// Blocks until a client connects and attaches the connection to the SSLSocket. The SSL
	// settings below are applied only afterwards.
	implAccept(socket);

	// Either the cipher suites are set in the support object or through
	// setEnabledCipherSuites() of this SSLServerSocket
	JSSLSupport support = null;

	//get the support object
	if(clientMode)
		support  = (JSSLSupport)client;
	else
		support  = (JSSLSupport)server;

   	// The suites are set on the support object itself, not on the socket.
   	if(newCipherSuite) //newCipherSuite is set when setEnabledCipherSuites() is called
	    support.setCipherSuites(enabledCipherSuites);

	socket.setEnableSessionCreation(enableSessionCreation);
        if(authSet)
            socket.setNeedClientAuth(true);
        else
            socket.setNeedClientAuth(false);

	socket.init(support);

	// Remembers the most recently accepted socket, which getNeedClientAuth reports on.
	this.socket = socket;
	return socket;
    }

     private void cipherSuiteSet(boolean flag){
 	newCipherSuite = flag;
     }

    /**
     * Gets the default support for the client supplied
     *
     * @return Support object for a client.
     */
    private static JSupport getDefaultClient(){
        // May return null. Unlike the server default, a missing client default is not rejected
        // here.
        return defaultClient;

    }

    /**
     * Gets the default support for the server supplied
     *
     * @return Support object for a server.
     */
    private static JSupport getDefaultServer(){
        if(defaultServer == null){
            throw new IllegalStateException("Default Server support not specified");
        }
        return defaultServer;

    }

    /**
     * Returns true if new SSL sessions may be established by this
     * socket.
     */
    public boolean getEnableSessionCreation(){
	return enableSessionCreation;

    }

    /**
     * Returns the names of the cipher suites which are currently enabled
     * for use by this socket.
     *
     * A socket's list of enabled cipher suites is determined by a default
     * support object, or set individually using the setEnabledCipherSuites
     * method. Only suites set through setEnabledCipherSuites() can be returned here.
     *
     * @return an array of cipher suite names
     */
    public String[] getEnabledCipherSuites(){
	    // Only suites set through setEnabledCipherSuites are known. Otherwise this throws instead
	    // of reading the support object.
	    if(newCipherSuite){
	        CipherSuite[] cipherSuites  = enabledCipherSuites;
	        String[]      ciphers        = new String[cipherSuites.length];


	        for (int i=0; i<cipherSuites.length; i++) {
		    // Relies on every name given to setEnabledCipherSuites having been found in
		    // SSLSocket.suites.
		    ciphers[i] = cipherSuites[i].toString();
	         }
 	        return ciphers;
	     }else{
 	             //it means this will only be changed possibly through a new support object.
 	             throw new IllegalStateException("CipherSuites, if specified in the default support ,will continue to exist.");
     }
    }

    /**
     * Returns true if client authentication will be performed by the
     * last accepted socket.
     */
    public boolean getNeedClientAuth(){
	// Before any accept, this reports the setNeedClientAuth flag. Afterwards it reports the last
	// accepted socket.
	if(socket == null){
	    return authSet;
	}
	int authenticationType = socket.getClientAuthentication();
	// Only authentication type 2 counts as required. A value of 0 or any other value gives false.
	if(authenticationType == 2){
	    return true;
	}else if(authenticationType == 0){
	    return false;
    }else{
	    return false;
    }
    }

    /**
     * Returns the cipher suites supported by this socket.
     *
     */
    public String[] getSupportedCipherSuites() {
	// Lists the factory's fixed suite table, not the suites of any support object.
	CipherSuite cipherSuites[] = SSLServerSocketFactory.cipherSuites_All;
        String[] ciphers     = new String[cipherSuites.length];

        for (int i=0; i<cipherSuites.length; i++) {
            ciphers[i] = cipherSuites[i].toString();

    }
	return ciphers;
    }

    /**
     * Sets the default server and client support objects used by
     * the constructors that take no support objects.
     */
     public static void setDefaultSupport(JSupport server, JSupport client){
         // Sets only this class's defaults, and a null server overwrites the previous one. Note
         // that the server argument comes first.
         defaultClient = client;
         defaultServer = server;
     }

    /**
     * Returns true if accepted sockets are inited with the client
     * support object instead of the server support object.
     */
    public boolean getUseClientMode() {
        return clientMode;
    }

    /**
     * Controls whether new SSL sessions may be established by this
     * socket.
     *
     */
    public void setEnableSessionCreation(boolean flag){
	this.enableSessionCreation = flag;
	}


    /**
     * Sets the cipher suites which are enabled for use by this socket.
     *
     *  @param	suites names of all the cipher suites to enable
     *
     *	@see	SSLServerSocketFactory#getSupportedCipherSuites
     */
    public void setEnabledCipherSuites(String[] suites){
	   	// Names are matched upper-cased against SSLSocket.suites. A null array throws
	   	// NullPointerException.
	   	int size = suites.length;
		enabledCipherSuites =new CipherSuite[size];

		for (int i=0; i<size; i++){
	    	enabledCipherSuites[i]  = (CipherSuite)SSLSocket.suites.get(suites[i].toUpperCase());
		}
		// The suites take effect only at the next accept, when they are pushed into the support
		// object.
		cipherSuiteSet(true);
     }

    /**
     * Controls whether client authentication must be performed by sockets
     * accepted from this server socket.
     */
    public void setNeedClientAuth(boolean flag){
        // Read only in accept, so sockets that were already accepted keep their setting.
        this.authSet = flag;
     }

    /**
     * Controls whether accepted sockets are inited with the client
     * support object instead of the server support object.
     *
     */
    public void setUseClientMode(boolean mode){
	// When true, accept gives new sockets the client support object.
	this.clientMode = mode;
    }

    /**
     * Called if a print is issued of this instance
     * @return String This overrides the toString method
     */
    public String toString(){
        String oldToString = super.toString();
            // Drops the closing ']' of ServerSocket's text so that the support field can be
            // appended inside the brackets.
            oldToString = oldToString.substring(0, (oldToString.length() - 1));
        return "JSSL"+oldToString+",support="+support+"]";
     }

}
