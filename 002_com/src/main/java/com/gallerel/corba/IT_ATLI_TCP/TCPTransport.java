package com.gallerel.corba.IT_ATLI_TCP;

import com.gallerel.corba.IT_ATLI.IOError;
import com.gallerel.corba.IT_ATLI.IOErrorData;
import com.gallerel.corba.IT_ATLI.TimeoutExc;
import org.omg.TimeBase.UtcT;

/**
 * The TCP transport: name and address conversions, connections and listeners.
 */
public interface TCPTransport extends org.omg.CORBA.LocalInterface
{
    /**
     * A transport may run over IPv4 or IPv6, so canonic addresses are raw byte arrays rather than
     * fixed-size values.
     */
    String name();

    boolean is_ipv6();

    String canonic_to_dotted(byte[] canonic);

    byte[] dotted_to_canonic(String dotted);

    /**
     * One address may map to several names, and one name to several addresses. Both lookups give
     * up with TimeoutExc once timeout passes.
     */
    String[] canonic_to_name(byte[] canonic, UtcT timeout)
        throws DomainNotFound, TimeoutExc;

    byte[][] name_to_canonic(String name, UtcT timeout)
        throws DomainNotFound, InvalidAddress, TimeoutExc;

    String port_to_service(short port)
        throws ServiceNotFound;

    short service_to_port(String service)
        throws ServiceNotFound;

    /**
     * Ports are Java shorts, so a port above 32767 arrives here as a negative value.
     */
    TCPConnection create_connection(byte[] client_addr, short client_port, byte[] server_addr, short server_port, UtcT timeout)
        throws IOError, TimeoutExc;

    TCPListener create_listener(byte[] address, short port)
        throws IOError;

    String get_printable_error(IOErrorData error_data);
} // interface TCPTransport
