package com.gallerel.util;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class FTPClientTest
{
    @Test
    public void multiLineBannerIsReadToItsEndBeforeTheLogin() throws Exception
    {
        // Port 0 lets the system choose a free port; the client is pointed at the port actually
        // bound.
        final ServerSocket server = new ServerSocket(0);
        Thread t = new Thread()
        {
            public void run()
            {
                try {
                    Socket s = server.accept();
                    OutputStream out = s.getOutputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // The reply runs over three lines: "220-" lines continue it and "220 " ends
                    // it. The client must read all three before sending its login, or it would
                    // take a banner line as the login's answer.
                    out.write("220-Welcome\r\n220-Second line\r\n220 Ready\r\n".getBytes());
                    out.flush();
                    // The first command is read, then refused with 530.
                    in.readLine();
                    out.write("530 Login incorrect\r\n".getBytes());
                    out.flush();
                    in.readLine();
                    s.close();
                } catch (IOException e) {
                }
            }
        };
        // A daemon thread cannot keep the JVM alive if the client never connects.
        t.setDaemon(true);
        t.start();
        try {
            // The 530 answer must make connect throw IOException.
            new FTPClient("127.0.0.1", server.getLocalPort(), "user", "pw").connect();
            fail("a rejected login was accepted");
        } catch (IOException expected) {
        } finally {
            server.close();
        }
    }
}
