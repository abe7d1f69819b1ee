/*
 * Wraps a connected TCP socket so its streams run through a JSSL engine, which is built lazily on
 * the first stream request, getSession or startHandshake. Configuration calls such as client mode,
 * client authentication, cipher suites and session creation only record state in fields. init
 * later picks the client or server support by clientMode, pushes the recorded suites and
 * authentication level into it, and creates the JSSL over a SocketRecordLayer that uses the
 * socket's raw streams. From then on, close and the stream getters go through the JSSL instead of
 * the plain socket.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.SessionID;
import com.elvinex.jssl.jcrypto.JSSLCipherSuite;
import com.elvinex.jssl.jcrypto.JSSLClientSupport;
import com.elvinex.jssl.jcrypto.JSSLServerSupport;
import com.elvinex.jssl.jcrypto.JSSLSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

 public class SSLSocket extends Socket {
  /**
   * Null until init runs, and close and the stream getters use that to choose between the raw
   * socket and the SSL layer.
   */
  JSSL ssl;
  private JSupport client, server;
/**
 * Set only by setDefaultSupport and kept apart from the SSLSocketFactory defaults, so setting one
 * pair does not change the other.
 */
private static JSupport defaultClient, defaultServer;
     private JSSLSupport support;
  /**
   * Recorded by setNeedClientAuth and applied as level 2 or 0 on the server support at init and at
   * startHandshake; getNeedClientAuth reads 2 as true and 0 as false.
   */
  private boolean authSet;
  private boolean clientMode = true;
  boolean isServer;
  private boolean enableSessionCreation;
  /**
   * Becomes true once setEnabledCipherSuites runs. Until then getEnabledCipherSuites throws and
   * init leaves the support's own suites in place.
   */
  private boolean newCipherSuite = false;
  CipherSuite[] enabledCipherSuites;
  private Vector listeners = new Vector();
 /**
  * Maps upper-case suite names to JSSLCipherSuite constants and is filled by the static block at
  * the end of the class.
  */
 final static Hashtable suites = new Hashtable();
  

     /**
      * Builds a server-side instance without connecting. isServer makes init apply client
      * authentication, and clientMode false makes it pick the server support.
      */
     SSLSocket() {
  isServer = true;
  clientMode = false;
 }

 public SSLSocket(String host, int port) throws IOException 
 {
  // getDefaultClient throws IllegalStateException when no default client is set, so the public
  // constructors need setDefaultSupport to run first.
  this(host,port,getDefaultClient(),getDefaultServer());
 }
 
 protected SSLSocket(String host, int port, JSupport client, JSupport server) throws IOException 
 {
  // The host name is resolved here. A null local address with port 0 lets Socket bind to any local
  // address and a system-chosen port.
  this(InetAddress.getByName(host),port,null,0,client,server);
 }

 public SSLSocket(InetAddress host, int port) throws IOException 
 {
  this(host,port,getDefaultClient(),getDefaultServer());
 }
 
 protected SSLSocket(InetAddress host, int port, JSupport client, JSupport server) throws IOException 
 {
  this(host,port,null,0,client,server);
 }
 
 public SSLSocket(String host, int port, InetAddress clientAddress, int clientPort) throws IOException 
 {
  this(host,port,clientAddress,clientPort,getDefaultClient(),getDefaultServer());
 }
 
 protected SSLSocket(String host, int port, InetAddress clientAddress, int clientPort, JSupport client, JSupport server) throws IOException 
 {
  this(InetAddress.getByName(host),port,clientAddress,clientPort,client,server);
 }

 public SSLSocket(InetAddress host, int port, InetAddress clientAddress, int clientPort) throws IOException 
 {
  this(host,port,clientAddress,clientPort,getDefaultClient(),getDefaultServer());
 }
 
 protected SSLSocket(InetAddress host, int port, InetAddress clientAddress, int clientPort, JSupport client, JSupport server) throws IOException 
 {
  // super connects first, so the support check below runs only after the connection is made.
  super(host,port,clientAddress,clientPort);
   // One of the two supports may be null, but not both.
   if(client==null && server==null)
   throw new IllegalStateException("Neither Client nor Server Support object configured");
  this.client = client;
  this.server = server;
 }

 public void addHandshakeCompletedListener(HandshakeCompletedListener listener)
 {
  listeners.addElement(listener);
 }
 
private boolean cipherSuiteGet() {
  return newCipherSuite;
 }
 
 private void cipherSuiteSet(boolean b) {
  newCipherSuite = b;
 }

 public void close() throws IOException
 {
  // Before init there is no SSL layer, so the plain socket is closed. After init, closing goes
  // through JSSL.
  if(ssl == null)
   super.close();
  else
   ssl.close();
 }
 
 Object getCacheKey() throws IOException
 {
  // While session creation is off, which is the default, there is no cache key and JSSL receives
  // null.
  if(!enableSessionCreation)
   return null;
  else
  {
   byte[] address = getInetAddress().getAddress();
   // clients key the session on the peer port followed by the peer address
   if(!isServer)
   {
    // For peer port 443 and an IPv4 address, the key is 6 bytes: 0x01 and 0xBB (443 >> 8 and its
    // low byte), then the 4 address bytes.
    int port = getPort();
    byte addressAndPort[] = new byte[2 + address.length];
    addressAndPort[0] = (byte)(port>>8);
    addressAndPort[1] = (byte)(port);
    System.arraycopy(address,0,addressAndPort,2,address.length);
    address = addressAndPort;
   }
   // Servers key only on the peer address, with no port.
   return new SessionID(address);
  }
 }

 protected int getClientAuthentication()
 {
  return ssl.getClientAuthentication();
 }
 
 private static JSupport getDefaultClient()
  {
   if(defaultClient==null)
    throw new IllegalStateException("Default client support not specified");
   return defaultClient;
  }

 private static JSupport getDefaultServer()
 {
  return defaultServer;
 }
 
 public boolean getEnableSessionCreation() {
  return enableSessionCreation;
 }

 public String[] getEnabledCipherSuites() throws IllegalStateException {

 // Throws until setEnabledCipherSuites has been called, so the support's default suites are never
 // reported here.
 if(!cipherSuiteGet()) 
 throw new IllegalStateException("CipherSuites, if specified in the default Configuration ,will continue to exist.");
 
  CipherSuite ciphersuiteslocal[] = enabledCipherSuites;
  String namestring[] = new String[ciphersuiteslocal.length];
  
  for(int i = 0; i<ciphersuiteslocal.length; i++)
  namestring[i] = ciphersuiteslocal[i].toString();

  return namestring;
 }
 
 public InputStream getInputStream() throws IOException
 {
 // The first stream request builds the SSL layer through init.
 if(ssl == null)
  init();

  return ssl.getInputStream();
 }

 final InputStream getInputStream_() throws IOException
 {
  // Gives SocketRecordLayer the raw socket stream. The public getter would call init and return
  // the SSL stream instead.
  return super.getInputStream();
 } 

 public boolean getNeedClientAuth()
 {
  // Before init this reports the recorded flag. After init it reports the level actually set on
  // the SSL layer, and any level other than 0 or 2 reads as false.
  if(ssl == null)
   return authSet;
  switch(ssl.getClientAuthentication())
  {
   case 0:

    return false;
   case 2:

    return true;
  }
  return false;
 }

 public OutputStream getOutputStream() throws IOException
 {
 if(ssl == null)
  init();
  
  return ssl.getOutputStream();
 } 

 final OutputStream getOutputStream_() throws IOException
 {
  return super.getOutputStream();
 } 

 public SSLSession getSession() throws SSLException
 {
  try
  {
   // init does nothing once ssl exists, so this method can be called repeatedly.
   init();
   com.elvinex.jssl.impl.SSLSession session = ssl.getSSLSession();
   if(session==null)
    return null;
   return new SSLParams(session,ssl);
  }
  catch(com.elvinex.jssl.impl.SSLException ex)
  {
   // Both engine and I/O failures come out as this package's SSLException, keeping only the
   // message.
   throw new SSLException(ex.getMessage());
  }
  catch(IOException ioex)
  {
   throw new SSLException(ioex.getMessage());
  }
 }
 
 public String[] getSupportedCipherSuites() {
  // Lists every suite in SSLServerSocketFactory.cipherSuites_All, not just the enabled ones.
  CipherSuite ciphersuiteslocal[] = SSLServerSocketFactory.cipherSuites_All;
  String namestring[] = new String[ciphersuiteslocal.length];
  
  for(int i = 0; i<ciphersuiteslocal.length; i++)
  namestring[i] = ciphersuiteslocal[i].toString();

  return namestring;
 } 

 public boolean getUseClientMode() {
  return clientMode;
 }
 
 /**
  * Synchronized so that concurrent first uses create only one JSSL.
  */
 private synchronized void init() throws IOException
 {
  if(ssl==null )
   init(clientMode?client:server);
 }
 
 void init(com.elvinex.jssl.impl.JSupport support) throws IOException
 {

  // The support must be a JSSLSupport, or this cast throws ClassCastException.
  this.support = (JSSLSupport)support;
  
  // The suites are applied only if setEnabledCipherSuites ran before init.
  if(newCipherSuite)
  this.support.setCipherSuites(enabledCipherSuites);

  // The client-authentication level is set only on server-side sockets, and it needs a
  // JSSLServerSupport.
  if(isServer)
  {
   if(authSet)
   {
    (((JSSLServerSupport)support)).setClientAuthentication(2);
   }
   else
    (((JSSLServerSupport)support)).setClientAuthentication(0);

  }


  // The record layer reads and writes this socket's raw streams, and the cache key is the one
  // built by getCacheKey, or null.
  ssl = new JSSL(new SocketRecordLayer(this),this,getCacheKey(),this.support);
 }
  
 public void removeHandshakeCompletedListener(HandshakeCompletedListener listener)
 {
  listeners.removeElement(listener);
 }

 protected void setCipherSuites(CipherSuite[] suites) throws com.elvinex.jssl.impl.SSLException
 {
  // Goes through ssl, so this is valid only after init.
  ssl.setCipherSuites(suites);
 }
 
 public static void setDefaultSupport(JSupport client, JSupport server)
 {
  defaultClient = client;
  defaultServer = server;
 }

 public void setEnableSessionCreation(boolean flag) {
  enableSessionCreation = flag;
 }

 public void setEnabledCipherSuites(String[] suites) {

  // Each call replaces the array outright. Names are upper-cased, so lookup in the suites table
  // ignores case, and an unknown name leaves a null entry.
  CipherSuite[] enabledCipherSuites = new CipherSuite[suites.length];
  this.enabledCipherSuites = enabledCipherSuites;
  int i=0;
  for(i=0;i<enabledCipherSuites.length;i++) {
  enabledCipherSuites[i] = (CipherSuite)SSLSocket.suites.get(suites[i].toUpperCase());
  }
  
  cipherSuiteSet(true);
  
 }

 public void setNeedClientAuth(boolean flag)
 {
  this.authSet = flag;
 }
 
 public void setUseClientMode(boolean flag) {
  clientMode = flag;
 }

 public void startHandshake() throws IOException
 {
 // Builds the SSL layer if needed. When init has just run, the suites and authentication level
 // below are applied a second time.
 init();
 
 if(newCipherSuite)
 {
 // Servers push the suites into the live JSSL, while clients push them into the support object,
 // which must be a JSSLClientSupport.
 if(isServer)
 ssl.setCipherSuites(enabledCipherSuites);
 else
 {
 JSSLClientSupport support = (JSSLClientSupport)this.support;
 support.setCipherSuites(enabledCipherSuites);
 }
 }
 
 if(isServer)
  {
   if(authSet)
   {
    (((JSSLServerSupport)support)).setClientAuthentication(2);
   }
   else
    (((JSSLServerSupport)support)).setClientAuthentication(0);

  }
  
  // Starts a handshake on the JSSL using the settings just applied.
  ssl.renegotiate();
 }

 static
 { 

suites.put("RSA_WITH_RC4_128_SHA",JSSLCipherSuite.RSA_with_RC4_128_SHA);
suites.put("RSA_WITH_RC4_128_MD5",JSSLCipherSuite.RSA_with_RC4_128_MD5);
suites.put("RSA_WITH_3DES_EDE_CBC_SHA",JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA);
suites.put("RSA_WITH_DES_CBC_SHA",JSSLCipherSuite.RSA_with_DES_CBC_SHA);
suites.put("RSA_EXPORT_WITH_RC4_40_MD5",JSSLCipherSuite.RSA_Export_with_RC4_40_MD5);
suites.put("RSA_EXPORT_WITH_RC2_CBC_40_MD5",JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5);
suites.put("RSA_EXPORT_WITH_DES40_CBC_SHA",JSSLCipherSuite.RSA_Export_with_DES40_CBC_SHA);
suites.put("RSA_WITH_NULL_SHA",JSSLCipherSuite.RSA_with_Null_SHA);
suites.put("RSA_WITH_NULL_MD5",JSSLCipherSuite.RSA_with_Null_MD5);
suites.put("EDH_RSA_WITH_3DES_EDE_CBC_SHA",JSSLCipherSuite.EDH_RSA_with_3DES_EDE_CBC_SHA);
suites.put("EDH_RSA_WITH_DES_CBC_SHA",JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA);
suites.put("EDH_RSA_EXPORT_WITH_DES40_CBC_SHA",JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA);
suites.put("EDH_DSA_WITH_3DES_EDE_CBC_SHA",JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA);
suites.put("EDH_DSA_WITH_DES_CBC_SHA",JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA);
suites.put("EDH_DSA_EXPORT_WITH_DES40_CBC_SHA",JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA);
suites.put("ADH_WITH_RC4_128_MD5",JSSLCipherSuite.ADH_with_RC4_128_MD5);
suites.put("ADH_WITH_3DES_EDE_CBC_SHA",JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA);
suites.put("ADH_WITH_DES_CBC_SHA",JSSLCipherSuite.ADH_with_DES_CBC_SHA);
suites.put("ADH_EXPORT_WITH_RC4_40_MD5",JSSLCipherSuite.ADH_Export_with_RC4_40_MD5);
suites.put("ADH_EXPORT_WITH_DES40_CBC_SHA",JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA); 
suites.put("RSA_EXPORT1024_WITH_DES_CBC_SHA",JSSLCipherSuite.RSA_Export1024_with_DES_CBC_SHA);
suites.put("EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA",JSSLCipherSuite.EDH_DSA_Export1024_with_DES_CBC_SHA);
suites.put("RSA_EXPORT1024_WITH_RC4_56_SHA",JSSLCipherSuite.RSA_Export1024_with_RC4_56_SHA);
suites.put("EDH_DSA_EXPORT1024_WITH_RC4_56_SHA",JSSLCipherSuite.EDH_DSA_Export1024_with_RC4_56_SHA);
suites.put("EDH_DSA_WITH_RC4_128_SHA",JSSLCipherSuite.EDH_DSA_with_RC4_128_SHA);

}

}
