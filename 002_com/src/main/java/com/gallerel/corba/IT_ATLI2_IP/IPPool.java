package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Pool;

import org.omg.TimeBase.UtcT;

/**
 * An IP-specific pool whose create calls take a caller-supplied socket factory in addition to the
 * generic Pool arguments.
 */
public interface IPPool extends Pool {

    // 
    // This operation creates a connection for speaking to a server 
    // over IP transport, using the given socket factory.
    //
    Connection create_connection (
        SocketFactory socket_factory,
        ConnectionHandler handler,
        Address local_addr,
        Address remote_addr,
        ConnectionSettings settings,
        UtcT time_out
    ) throws Failure;


    // 
    // This operation creates a listener for accepting client
    // connections at the given address, using the given server
    // socket factory.
    //
    Listener create_listener (
        ServerSocketFactory sck_factory,
        ListenHandler handler,
        Address lsnr_addr,
        ListenerSettings settings
    ) throws Failure;


};
