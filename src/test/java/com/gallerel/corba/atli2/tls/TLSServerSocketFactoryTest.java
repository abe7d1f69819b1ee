package com.gallerel.corba.atli2.tls;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;

import org.junit.Test;

public class TLSServerSocketFactoryTest
{
    @Test
    public void defaultFactoryMakesTLSServerSockets() throws Exception
    {
        ServerSocket socket = TLSServerSocketFactory.getDefault()
            .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            assertTrue(socket.toString(), socket instanceof SSLServerSocket);
        } finally {
            socket.close();
        }
    }
}
