package com.gallerel.imedic.lib;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The update check's choice of channel server (resources/constants.properties: primary
 * 127.0.0.1:22401, secondary 127.0.0.1:22402): the primary is down, the secondary answers.
 */
public class UpdateUtilsTest
{
    @Test
    public void fallsBackToSecondaryChannel() throws Exception
    {
        // Only the secondary port is served. Nothing listens on 22401, so the primary check fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 22402), 0);
        server.createContext("/channels/medic/versions.latest", exchange -> {
            byte[] body = "runtime 1.0\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("http://127.0.0.1:22402", UpdateUtils.getMedicChannelLocation());
        }
        finally {
            // Stopped in finally so port 22402 is free for later runs even when the assertion
            // fails.
            server.stop(0);
        }
    }
}
