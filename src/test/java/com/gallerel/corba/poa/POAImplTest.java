package com.gallerel.corba.poa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.AdapterActivator;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

/**
 * An adapter activator that fails in find_POA does not leave the POA manager counting a request,
 * and a request held while its object deactivates is served by a new incarnation.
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

    static class CountingActivator extends LocalObject implements ServantActivator
    {
        int incarnations;

        public Servant incarnate(byte[] oid, POA adapter)
        {
            incarnations++;
            return new Servant() {
                public String[] _all_interfaces(POA poa, byte[] id) { return new String[0]; }
            };
        }

        public void etherealize(byte[] oid, POA adapter, Servant servant, boolean cleanup,
                                boolean remaining)
        {
        }
    }

    @Test
    public void heldRequestIsServedByNewIncarnation() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            POAImpl root = (POAImpl) POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            ObjectActivator handler = new ObjectActivator(root,
                new DeactivationPolicyImpl(ObjectDeactivationPolicyValue.HOLD));
            CountingActivator activator = new CountingActivator();
            handler.set_servant_manager(activator);
            byte[] oid = "held".getBytes();
            RequestTarget first = handler.predispatch(oid, "op");
            synchronized (root.global_monitor()) {
                handler.deactivate_object(oid);
            }
            RequestTarget[] held = new RequestTarget[1];
            Thread request = new Thread(() -> {
                try {
                    held[0] = handler.predispatch(oid, "op");
                } catch (Exception e) {
                }
            });
            request.setDaemon(true);
            request.start();
            while (request.isAlive() && request.getState() != Thread.State.WAITING) {
                Thread.sleep(10);
            }
            handler.postresponse(first);
            request.join(2000);
            assertEquals(2, activator.incarnations);
            assertNotNull(held[0].servant());
        } finally {
            orb.shutdown(false);
        }
    }
}
