/*
 * Wraps a socket as the raw byte transport that JSSL reads and writes records through, and closes
 * the plain socket without going through the SSL-level close.
 */
package com.elvinex.jssl;

import com.elvinex.jssl.impl.JRecordLayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class SocketRecordLayer implements JRecordLayer {
  
  JSSLSocket jsocket;
  InputStream in;
  OutputStream out;
  
  SocketRecordLayer(Socket socket)
    throws IOException {
    // A JSSLSocket's public streams go through its JSSL object, which JSSLSocket.init assigns only
    // after this constructor returns.
    if (socket instanceof JSSLSocket) {
      // bypass the SSL streams and use the plain socket ones
      jsocket = (JSSLSocket)socket;
      in = jsocket.getInputStream_();
      out = jsocket.getOutputStream_();
    } else {
      in = socket.getInputStream();
      out = socket.getOutputStream();
    }
  }
  
  public void close()
    throws IOException {
    if (jsocket != null) {
      jsocket.superClose();
    } else {
      out.close();
    }
  }

  public int read(byte[] b, int off, int len)
    throws IOException {
    return in.read(b,off,len);
  }
  
  public int write(byte[] b, int off, int len)
    throws IOException {
    out.write(b,off,len);
    // Returns len as given, because OutputStream.write either writes every byte or throws.
    return len;
  }

}
