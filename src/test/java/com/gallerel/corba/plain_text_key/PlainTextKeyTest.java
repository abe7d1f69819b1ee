package com.gallerel.corba.plain_text_key;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.art.artimpl.RemoteCallTest;
import com.gallerel.corba.locator.LocatorTest;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * An ORB on demos.plain_text_key registers an object under the key "Adder"; another ORB reaches
 * it by a corbaloc URL that names that key.
 */
public class PlainTextKeyTest
{
    @Test
    public void corbalocWithPlainTextKeyReachesObject() throws Exception
    {
        ORB server = ORB.init(new String[] { "-ORBname", "demos.plain_text_key" }, null);
        ORB client = null;
        try {
            POA root = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            org.omg.CORBA.Object adder = root.servant_to_reference(new RemoteCallTest.Adder());
            ForwarderHelper.narrow(server.resolve_initial_references("IT_PlainTextKeyForwarder"))
                .add_plain_text_key("Adder", adder);
            Thread thread = new Thread(server::run);
            thread.setDaemon(true);
            thread.start();

            client = ORB.init(new String[0], null);
            int port = LocatorTest.iiopPort(client, server.object_to_string(adder));
            assertEquals(42, LocatorTest.add(client, "corbaloc:iiop:1.2@127.0.0.1:" + port + "/Adder", 20, 22));
        } finally {
            if (client != null) {
                client.shutdown(true);
            }
            server.shutdown(false);
        }
    }
}
