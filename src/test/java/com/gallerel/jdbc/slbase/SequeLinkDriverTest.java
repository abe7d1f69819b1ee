package com.gallerel.jdbc.slbase;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.jdbc.sequelink.SequeLinkConnection;
import com.gallerel.jdbc.sequelink.SequeLinkDriver;

import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

public class SequeLinkDriverTest {

    @Test
    public void driverRegistersAndConnectionFailsWithoutServer() throws Exception {
        Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver");
        int port;
        // A port taken and freed at once, so it is most likely unused and the connection fails.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String url = "jdbc:sequelink://127.0.0.1:" + port;
        // getDriver returning SequeLinkDriver shows the driver accepts this URL.
        assertTrue(DriverManager.getDriver(url) instanceof SequeLinkDriver);
        try {
            DriverManager.getConnection(url, "user", "secret");
            fail();
        } catch (SQLException e) {
            // the network session comes first: nothing listens on the port
            assertTrue(e.getMessage(), e.getMessage().length() > 0);
        }
    }

    @Test
    public void urlWithoutPortTakesAPropertyValueWithAColon() throws Exception {
        Class.forName("com.gallerel.jdbc.sequelink.SequeLinkDriver");
        try {
            // No port is given, so the colon inside the property value must not be read as a port
            // separator.
            DriverManager.getConnection("jdbc:sequelink://127.0.0.1;applicationName=a:b", "user", "secret");
            fail();
        } catch (SQLException e) {
            // the driver takes the URL and goes on to the network session
            assertTrue(e.getMessage(), !e.getMessage().contains("No suitable driver"));
        }
    }

    @Test
    public void expiredEvaluationRefusesTheConnection() throws Exception {
        // the test resource connectjdbc.properties holds an evaluation period that has ended
        SequeLinkConnection c = new SequeLinkConnection();
        // Only the exceptions field is set; that is enough for the licence check to raise its
        // error.
        c.exceptions = new BaseExceptions("SequeLink");
        try {
            BaseLicenseUtility.isLocked(c);
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("evaluation period of this driver has expired"));
        }
    }
}
