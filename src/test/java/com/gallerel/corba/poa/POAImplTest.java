package com.gallerel.corba.poa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.AdapterActivator;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * An adapter activator that fails in find_POA does not leave the POA manager counting a request.
 */
public class POAImplTest
{
    static class FailingActivator extends LocalObject implements AdapterActivator
    {
        public boolean unknown_adapter(POA parent, String name)
        {
            throw new TRANSIENT();
        }
    }

    @Test
    public void failedAdapterActivatorDoesNotBlockDeactivate() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            root.the_activator(new FailingActivator());
            try {
                root.find_POA("missing", true);
                fail("find_POA returned");
            } catch (TRANSIENT expected) {
            }

            Thread deactivate = new Thread(() -> {
                try {
                    root.the_POAManager().deactivate(false, true);
                } catch (Exception e) {
                }
            });
            deactivate.setDaemon(true);
            deactivate.start();
            deactivate.join(2000);
            assertFalse("deactivate waits for the failed activator call", deactivate.isAlive());
        } finally {
            orb.shutdown(false);
        }
    }
}
