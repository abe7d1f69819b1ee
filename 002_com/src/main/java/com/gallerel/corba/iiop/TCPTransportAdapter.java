/*
 * Gives the IIOP layer a TransportAdapter backed by one TCPTransport, fixed at construction. The
 * two overloads that take an EffectivePolicySet discard it and call their policy-free versions, so
 * policies never affect the TCP connections or listeners made here. Every other call passes its
 * arguments and result through unchanged, and checked exceptions from the transport reach the
 * caller as they are.
 */
package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI.IOError;
import com.gallerel.corba.IT_ATLI.IOErrorData;
import com.gallerel.corba.IT_ATLI.TimeoutExc;
import com.gallerel.corba.IT_ATLI_TCP.DomainNotFound;
import com.gallerel.corba.IT_ATLI_TCP.InvalidAddress;
import com.gallerel.corba.IT_ATLI_TCP.ServiceNotFound;
import com.gallerel.corba.IT_ATLI_TCP.TCPConnection;
import com.gallerel.corba.IT_ATLI_TCP.TCPListener;
import com.gallerel.corba.IT_ATLI_TCP.TCPTransport;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

//
// Adapts a TCPTransport to the TransportAdapter interface by
// delegating each call to the wrapped transport.
//
class TCPTransportAdapter extends LocalObject implements TransportAdapter
{

    /**
     * The transport is stored without a null check, so a null argument only shows up when the
     * first delegated call fails.
     */
    TCPTransportAdapter(TCPTransport tcp_transport) {
        m_tcp_transport = tcp_transport;
    }

	

    public String canonic_to_dotted(byte[] canonic) {
        return m_tcp_transport.canonic_to_dotted(canonic);
    }

	

    public String[] canonic_to_name(byte[] canonic, UtcT timeout)
        throws DomainNotFound, TimeoutExc
    {
        return m_tcp_transport.canonic_to_name(canonic,timeout);
    }

	

    /**
     * The policies argument is ignored, so this behaves exactly like the five-argument overload
     * below.
     */
    public TCPConnection create_connection(EffectivePolicySet policies,
                                           byte[] client_addr, 
                                           short client_port,
                                           byte[] server_addr, 
                                           short server_port,
                                           UtcT timeout) 
        throws IOError,TimeoutExc
    {
        return create_connection(client_addr,client_port,
                                 server_addr,server_port,timeout);
    }

	

    public TCPConnection create_connection(byte[] client_addr, 
                                           short client_port,
                                           byte[] server_addr, 
                                           short server_port,
                                           UtcT timeout) 
        throws IOError,TimeoutExc
    {
        return m_tcp_transport.create_connection(client_addr,client_port,
                                                 server_addr,server_port,timeout);
    }

	

    /**
     * Because policies are dropped, a listener made here is the same as one from the two-argument
     * overload. The endpoint manager relies on both: it calls this one first and the other when
     * retrying candidate ports.
     */
    public TCPListener create_listener(EffectivePolicySet policies,
                                       byte[] address, short port) 
        throws IOError
    {
        return create_listener(address,port);
    }

	

    public TCPListener create_listener(byte[] address, short port)
        throws IOError
    {
        return m_tcp_transport.create_listener(address,port);
    }

	

    public byte[] dotted_to_canonic(String dotted) {
        return m_tcp_transport.dotted_to_canonic(dotted);
    }

    public String get_printable_error(IOErrorData error_data) {
        return m_tcp_transport.get_printable_error(error_data);
    }

	

    /**
     * The answer comes from the wrapped transport, so this adapter has no say in whether addresses
     * are treated as IPv6.
     */
    public boolean is_ipv6() {
        return m_tcp_transport.is_ipv6();
    }

	

    public String name() {
        return m_tcp_transport.name();
    }

	

    public byte[][] name_to_canonic(String name, UtcT timeout) 
        throws DomainNotFound, InvalidAddress, TimeoutExc
    {
        return m_tcp_transport.name_to_canonic(name,timeout);
    }

	

    public String port_to_service(short port) throws ServiceNotFound {
        return m_tcp_transport.port_to_service(port);
    }

	

    public short service_to_port(String service) throws ServiceNotFound {
        return m_tcp_transport.service_to_port(service);
    }

	

    /**
     * Assigned once in the constructor and never reassigned, and every adapter method reads it.
     */
    private TCPTransport m_tcp_transport;

}
