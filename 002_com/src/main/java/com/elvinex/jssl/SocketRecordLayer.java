/*
 * Adapts a socket's streams to the RecordLayer interface, passing reads and writes straight
 * through. For a JSSLSocket it uses getInputStream_ and getOutputStream_, and it closes the socket
 * through superClose instead of through the output stream.
 */
package com.elvinex.jssl;

import com.elvinex.jssl.interfaces.RecordLayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class 
SocketRecordLayer
    implements RecordLayer
{
    JSSLSocket jsocket;
    InputStream in;
    OutputStream out;

    SocketRecordLayer(Socket socket)
        throws IOException
    {
        if (socket instanceof JSSLSocket) {
            jsocket = (JSSLSocket)socket;
            in = jsocket.getInputStream_();
            out = jsocket.getOutputStream_();
        } else {
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }
    }

    public int 
    read(byte[] buff, int off, int nbytes)
        throws IOException
    {
        // Returns whatever the stream returns: the count read, which may be fewer than nbytes, or
        // -1 at end of stream.
        return in.read(buff,off,nbytes);
    }

    public int
    write(byte[] buff, int off, int length)
        throws IOException
    {
        // OutputStream.write either writes all the bytes or throws, so the full length is
        // reported.
        out.write(buff,off,length);
        return length;
    }

    public void 
    close()
        throws IOException
    {
        if (jsocket!=null)
            jsocket.superClose();
        else
            out.close();
    }
}
