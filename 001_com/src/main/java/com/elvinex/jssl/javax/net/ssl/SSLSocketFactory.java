/*
 * Creates SSLSocket connections from client and server support objects held in static defaults.
 * The two-argument constructor stores its pair on the instance and also as the new static
 * defaults. createSocket always passes the static defaults, while getDefaultCipherSuites reads the
 * instance's client support.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JSupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

 public class SSLSocketFactory
{
 private JSupport client,server;
 private static JSupport defaultClient,defaultServer;

 protected SSLSocketFactory() {}

 protected SSLSocketFactory(JSupport client, JSupport server) {

  this.client = client;
  this.server = server;

  // Each such construction overwrites the static defaults that every createSocket call uses.
  SSLSocketFactory.setDefaultSupport(client,server);
 }

 public Socket createSocket(String host, int port) throws IOException
 {
  // Throws IllegalStateException through getDefaultClient when no default client is set, even if a
  // server default exists.
  return new SSLSocket(host,port,getDefaultClient(),getDefaultServer());
 }

 public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException
 {
  return new SSLSocket(host,port,clientHost,clientPort,getDefaultClient(),getDefaultServer());
 }

 public Socket createSocket(InetAddress host, int port) throws IOException, UnknownHostException
 {
  return new SSLSocket(host,port,getDefaultClient(),getDefaultServer());
 }

 public Socket createSocket(InetAddress host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException
 {
  return new SSLSocket(host,port,clientHost,clientPort,getDefaultClient(),getDefaultServer());
 }

 protected JSupport getClientSupport() {
  return client;
 }

 public static SSLSocketFactory getDefault() {
  // Rejects only the case where both defaults are null. A factory with only a server default is
  // returned, but its createSocket calls then throw.
  if((defaultClient == null) && (defaultServer == null)) {
   throw new IllegalStateException("No default support configured.");
  }
  SSLSocketFactory temp = new SSLSocketFactory(defaultClient,defaultServer);
  return temp;
 }

 public String[] getDefaultCipherSuites() {
  // Needs a client support with a non-null suite list. The no-argument constructor leaves client
  // null, so for such a factory this always throws.
  if((client == null) || (client.getCipherSuites()==null)) {
   throw new IllegalStateException("SSLSocketFactory::getDefaultCipherSuites()--> either support object is not configured or CipherSuites is not configured in the support object");
  }
  CipherSuite ciphersuites[] = client.getCipherSuites();
  int persistlen = ciphersuites.length;
  String ciphersuitestring[] = new String[persistlen];

  for(int i=0; i<ciphersuites.length; i++) {
   ciphersuitestring[i] = ciphersuites[i].toString();
  }

  return ciphersuitestring;
 }

 protected static JSupport getDefaultClient() {
  if(defaultClient==null) {
    throw new IllegalStateException("Default client support not specified");
  }
  return defaultClient;
 }

 protected static JSupport getDefaultServer() {
  return defaultServer;
 }

 public String[] getSupportedCipherSuites() {
  CipherSuite ciphersuiteslocal[] = SSLServerSocketFactory.cipherSuites_All;
  String namestring[] = new String[ciphersuiteslocal.length];

  for(int i = 0; i<ciphersuiteslocal.length; i++)
  namestring[i] = ciphersuiteslocal[i].toString();

  return namestring;
 }


 public static void setDefaultSupport(JSupport def_client, JSupport def_server)
 {
  // These defaults are separate from SSLSocket.setDefaultSupport, because SSLSocket's public
  // constructors read that class's own defaults.
  defaultClient = def_client;
  defaultServer = def_server;
 }
}
