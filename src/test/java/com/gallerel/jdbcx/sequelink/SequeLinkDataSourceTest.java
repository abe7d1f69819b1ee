package com.gallerel.jdbcx.sequelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.SQLException;

import javax.naming.Reference;

import org.junit.Test;

public class SequeLinkDataSourceTest {

    @Test
    public void referenceRoundTripAndXAConnectionWithoutServer() throws Exception {
        int port;
        // Binds a free port and closes it at once, so nothing listens there and any connection to
        // it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File log = File.createTempFile("spyds", ".log");
        log.deleteOnExit();
        SequeLinkDataSource ds = new SequeLinkDataSource();
        ds.setServerName("127.0.0.1");
        ds.setPortNumber(port);
        ds.setUser("app");
        ds.setDBUser("dbuser");
        ds.setSpyAttributes("log=(file)" + log.getPath());

        // The rebuilt data source must keep server name, port and DB user through Reference and
        // factory.
        Reference ref = ds.getReference();
        SequeLinkDataSource back = (SequeLinkDataSource)
            new SequeLinkDataSourceFactory().getObjectInstance(ref, null, null, null);
        assertEquals("127.0.0.1", back.getServerName());
        assertEquals(port, back.getPortNumber());
        assertEquals("dbuser", back.getDBUser());

        try {
            // Nothing listens on the port, so this must fail with "refused", and the spy log must
            // still record the call.
            back.getXAConnection();
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("refused"));
        }
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("DataSource.getXAConnection()"));
    }
}
