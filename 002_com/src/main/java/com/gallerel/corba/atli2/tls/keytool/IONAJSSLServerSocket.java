package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.JSSLSupport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** 
 *  ServerSocket that wraps each accepted connection in a JSSL socket.
 * 
 */
public final class IONAJSSLServerSocket  extends ServerSocket
{
    private JSSLSupport m_support;
    

    /**
     * Create the ServerSocket using the given JSSL support.
     * 
     */
    public IONAJSSLServerSocket(JSSLSupport support)
        throws IOException
    {
        m_support = support;
    } // end of ServerSocket Constructor


    public Socket accept() throws IOException
    {
        // Waits on this server socket, then wraps the plain connection in a JSSL socket that uses
        // the support given to the constructor.
        Socket socket = super.accept();
        JSSLSocket jssl_socket = new JSSLSocket(socket, m_support);
        // Callers get a TLSSocket that wraps the JSSL socket, not the raw socket.
        return new TLSSocket(jssl_socket);
    } // end of accept


} // end of IONAJSSLServerSocket Class
