package com.gallerel.sequelink.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Interface representing the communication end point on one side of the
 * communication line.
 * <P>
 * It wraps the InputStream and OutputStream of the connection under one
 * interface.
 *
 * @see com.gallerel.sequelink.net.EndPointGenerator
 * @see com.gallerel.sequelink.net.SocketEndPoint
 */
public interface EndPoint
{
    /**
     * Closes this end-point and releases any system resources
     *  associated with it.
     *
     * @exception  NetworkException  if an I/O error occurs when closing
     *							   this EndPoint.
     */
    public void close() throws NetworkException;

    /**
     * Returns the address of the endpoint this end-point is connected to,
     * or null if it is unconnected.
     * @return  an <code>InetAddress</code> represents the address of the
     *		  endpoint to which this end-point is connected,
     * 		  or <code>null</code> if the end-point is unconnected.
     */
    public InetAddress getInetAddress();

    /**
     * Returns an InputStream for this end-point.
     * @return  the InputStream to read from this end-point.
     * @exception  NetworkException  If an I/O error occurs when creating the
     *               input stream.
     */
    public InputStream getInputStream() throws NetworkException;

    /**
     * Gets the local address to which the endpoint is bound, or null if the
     * endpoint is unbound.
     *
     * @return An InetAddress containing the local address to which the
     *		 endpoint is bound, or <code>null</code> if the endpoint is
     *		 unbound.
     */
    public InetAddress getLocalAddress();

    /**
     * Returns the local port to which this endpoint is bound, or -1 if the
     * socket is closed.
     * @return  the port number to which this end-point is bound,
     *		  or <code>-1</code> if the end-point is closed.
     */
    public int getLocalPort();

    /**
     * Returns an OutputStream for this end-point.
     * @return  the OutputStream to write to this end-point.
     * @exception  NetworkException  If an I/O error occurs when creating the
     *               output stream.
     */
    public OutputStream getOutputStream() throws NetworkException;

    /**
     * Returns the port this end-point is connected to, or -1 if it is
     * unconnected.
     * @return  the port number to which this end-point is connected,
     *		  or <code>-1</code> if the end-point is unconnected.
     */
    public int getPort();

    /**
     * Sets an OutputStream to be used for debug output of the protocol
     * traffic.
     *
     * @param out An OutputStream class instance
     * @exception NetworkException if the debug stream cannot be set.
     * @see #close
     */
    public void setDebugStream(OutputStream out)
        throws NetworkException;

    /**
     * Set this end-point's timeout value.
     * <P>
     * With this option set to a non-zero timeout, a read() call on the
     * InputStream associated with this end-point will block for only this
     * amount of time. A timeout of zero is interpreted as an infinite
     * timeout.
     *
     * @param  timeout the specified timeout, in milliseconds.
     * @exception NetworkException if there is an error in the underlying
     *		    protocol, such as an TCP error.
     */
    public void setTimeout(
        int timeout)
            throws NetworkException;
}
