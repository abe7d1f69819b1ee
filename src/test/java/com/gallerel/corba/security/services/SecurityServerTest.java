package com.gallerel.corba.security.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.ServerPOA;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.Response;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The security server (started through Main and its class loading environment) and the login
 * server on the shipped domain: their ORBs load the IIOP/TLS plug-in, whose licence check
 * refuses them (no licence is installed), so each exits with 1. The IIOP transport handler
 * sends an authentication request to a security server object.
 */
public class SecurityServerTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void securityServerStopsAtTheLicenceCheck() throws Exception
    {
        String out = run(Main.class.getName(), "prepare");
        assertTrue(out, out.contains("No license available (for iiop_tls)"));
    }

    @Test
    public void loginServerStopsAtTheLicenceCheck() throws Exception
    {
        String out = run(LoginServer.class.getName(), "run");
        assertTrue(out, out.contains("No license available (for iiop_tls)"));
    }

    /** The project's ORB, answering no event log among its initial references once started. */
    public static class NoEventLogORB extends ORBImpl
    {
        boolean started;

        public org.omg.CORBA.Object resolve_initial_references(String id) throws InvalidName
        {
            if (started && id.equals("IT_EventLog"))
                throw new InvalidName(id);
            return super.resolve_initial_references(id);
        }
    }

    @Test
    public void transportHandlerAuthenticatesWithoutAnEventLog() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", NoEventLogORB.class.getName());
        ORB orb = ORB.init(new String[0], props);
        try
        {
            POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            ServerPOA server = new ServerPOA() {
                public boolean authenticate(String userid, StringHolder password) {
                    password.value = "token for " + userid;
                    return true;
                }
                public boolean authorize(String server, String operation) { return false; }
                public Admin get_admin() { return null; }
                public void logout(String ticket) {}
            };
            String ior = orb.object_to_string(root.servant_to_reference(server));
            ((NoEventLogORB) orb).started = true;
            IIOPTransportHandler handler = new IIOPTransportHandler(new Properties(), orb);
            Response response = handler.send(ior, new Request() {
                public HashMap getParameters() { return new HashMap(); }
                public String getContent() { return "alice"; }
            });
            assertEquals("token for alice", new String(response.getContent().readAllBytes()));
        }
        finally
        {
            orb.destroy();
        }
    }

    private String run(String main, String command) throws Exception
    {
        File log = new File(dir.getRoot(), "server.log");
        Process p = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), main, command)
            .directory(dir.getRoot())
            .redirectErrorStream(true)
            .redirectOutput(log)
            .start();
        assertTrue("server did not end", p.waitFor(60, TimeUnit.SECONDS));
        String out = Files.readString(log.toPath());
        assertEquals(out, 1, p.exitValue());
        return out;
    }
}
