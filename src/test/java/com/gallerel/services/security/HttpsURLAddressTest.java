package com.gallerel.services.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A trading partner's HTTPS address posts to a server its CA certificates trust, and to no other. */
public class HttpsURLAddressTest
{
    private HttpsServer server;

    @Before
    public void startServer() throws Exception
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/https/server.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 22711), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/doc", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] reply = ("got " + new String(body, "UTF-8")).getBytes("UTF-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    private static String post(HttpsURLAddress addr) throws IOException
    {
        URLConnection c = addr.getConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("order-1".getBytes("UTF-8"));
        }
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(got);
        }
        return got.toString("UTF-8");
    }

    @Test
    public void postsOnlyToATrustedServer() throws Exception
    {
        byte[] ca = Files.readAllBytes(Paths.get(getClass().getResource("/https/server.cer").toURI()));
        HttpsURLAddress addr = new HttpsURLAddress(new URL("https://127.0.0.1:22711/doc"));
        addr.setCACerts(new byte[][] { ca });
        assertEquals("got order-1", post(addr));

        try {
            post(new HttpsURLAddress(new URL("https://127.0.0.1:22711/doc")));
            fail("an untrusted server certificate must be refused");
        } catch (IOException expected) {
        }
    }
}
