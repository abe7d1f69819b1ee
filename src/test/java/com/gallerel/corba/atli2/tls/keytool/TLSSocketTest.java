package com.gallerel.corba.atli2.tls.keytool;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class TLSSocketTest
{
    @Test
    public void bindToPortInUseThrowsTheBindError() throws Exception
    {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Holds a loopback port so the bind below has to fail.
        ServerSocket in_use = new ServerSocket(0, 1, loopback);
        TLSSocket socket = new TLSSocket(new Socket(), null);
        try {
            // The bind error must come out as an IOException rather than being swallowed.
            socket.bind(new InetSocketAddress(loopback, in_use.getLocalPort()));
            fail("bound to a port in use");
        } catch (IOException expected) {
        } finally {
            in_use.close();
        }
    }

    @Test
    public void closeAfterFailedConnectClosesTheRawSocket() throws Exception
    {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Takes a free port and closes it, so a connect to it is refused while nothing reopens it.
        ServerSocket closed = new ServerSocket(0, 1, loopback);
        int port = closed.getLocalPort();
        closed.close();
        Socket raw = new Socket();
        TLSSocket socket = new TLSSocket(raw, null);
        try {
            socket.connect(new InetSocketAddress(loopback, port), 1000);
            fail("connected to a closed port");
        } catch (IOException expected) {
        }
        // close after a failed connect must still close the raw socket the TLSSocket wraps.
        socket.close();
        assertTrue(raw.isClosed());
    }
}
