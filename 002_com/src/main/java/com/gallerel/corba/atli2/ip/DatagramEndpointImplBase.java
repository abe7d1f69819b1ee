/*
 * Holds a DatagramSocket for a local CORBA object, exposing it within the package through socket()
 * and printing it in toString().
 */
package com.gallerel.corba.atli2.ip;

import java.net.DatagramSocket;

import org.omg.CORBA.LocalObject;

public class DatagramEndpointImplBase extends LocalObject {

    public DatagramEndpointImplBase(DatagramSocket socket)
    {
        m_socket = socket;
    }
	
    public String toString() 
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("DatagramEndpointImplBase[");
        stringbuffer.append("socket=");
        stringbuffer.append(m_socket);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    final DatagramSocket socket()
    {
        return m_socket;
    }

    /**
     * Final, so the constructor sets it once. A null socket is accepted and prints as "null".
     */
    protected final DatagramSocket m_socket;
}
