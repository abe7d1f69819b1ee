/*
 * Adapts a socket's plain byte streams to the JRecordLayer interface, which JSSL reads and writes
 * through.
 */
package com.elvinex.jssl.javax.net.ssl;

import com.elvinex.jssl.impl.JRecordLayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class SocketRecordLayer implements JRecordLayer
{
OutputStream out;
InputStream in;
SSLSocket sslSocket;

	SocketRecordLayer(Socket socket) throws IOException
	{
	 // For an SSLSocket the raw streams are taken, because its public getters would start init and
	 // return the SSL streams.
	 if(socket instanceof SSLSocket)
	 {
	  sslSocket = (SSLSocket)socket;
	  in = ((SSLSocket)socket).getInputStream_();
	  out =((SSLSocket)socket).getOutputStream_();
	 }
	 else
	 {
	 in = socket.getInputStream();
 	 out =socket.getOutputStream();
	}
}

	public void close() throws IOException
	{
	 // Closing a Socket's output stream also closes the socket.
	 out.close();
	}

	public int read(byte buffer[], int start, int len) throws IOException
	{ 
	return in.read(buffer,start,len);
	}

	public int write(byte buffer[], int start, int len) throws IOException
	{
		out.write(buffer,start,len);
		// OutputStream.write either writes every byte or throws, so len is returned as the count
		// written.
		return len;
	}
}
