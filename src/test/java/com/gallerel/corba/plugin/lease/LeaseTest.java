package com.gallerel.corba.plugin.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import com.gallerel.corba.IT_Leasing.LeaseCallbackHelper;
import com.gallerel.corba.IT_Leasing.LeaseCallbackPOA;
import com.gallerel.corba.IT_Leasing.ServerLeaseAgent;
import com.gallerel.corba.IT_Leasing.ServerLeaseAgentHelper;
import com.gallerel.corba.art.artimpl.RemoteCallTest;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.locator.LocatorTest;
import com.gallerel.corba.naming.NameService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A server on demos.lease advertises its lease callback in the Naming Service; a client on
 * demos.lease that calls one of the server's objects first acquires a lease from that callback.
 */
public class LeaseTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The server's lease callback: hands out lease ids made by the server's lease agent. */
    static class Callback extends LeaseCallbackPOA
    {
        final List<String> acquired = Collections.synchronizedList(new ArrayList<String>());
        ServerLeaseAgent agent;

        public String acquire_lease()
        {
            String id = agent.manufacture_lease_id();
            agent.lease_acquired(id);
            acquired.add(id);
            return id;
        }

        public void renew_lease(String lease_id)
        {
        }

        public void lease_released(String lease_id)
        {
            agent.lease_released(lease_id);
        }

        public void lease_expired(String lease_id)
        {
        }
    }

    @Test
    public void clientAcquiresLeaseOnFirstCall() throws Exception
    {
        // the shipped domain with the Naming Service's well-known port moved into this test's range
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes()).replace("2809", "21320");
        }
        Files.writeString(new File(dir.getRoot(), "lease.cfg").toPath(), domain);
        String dom = dir.getRoot().getPath();

        Properties naming_id = new Properties();
        naming_id.setProperty("ORBid", "lease_test_naming");
        NameService naming = new NameService(new String[] { "-ORBconfig_domains_dir", dom,
            "-ORBdomain_name", "lease", "-ORBname", "iona_services.naming" }, naming_id);
        Thread naming_thread = new Thread(naming);
        naming_thread.setDaemon(true);
        naming_thread.start();

        String[] lease_args = { "-ORBconfig_domains_dir", dom, "-ORBdomain_name", "lease", "-ORBname", "demos.lease" };
        ORB server = ORB.init(lease_args, null);
        ORB client = null;
        try {
            POA root = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            Callback callback = new Callback();
            callback.agent = ServerLeaseAgentHelper.narrow(server.resolve_initial_references("IT_ServerLeaseAgent"));
            callback.agent.advertise_lease(LeaseCallbackHelper.narrow(root.servant_to_reference(callback)));
            String ior = server.object_to_string(root.servant_to_reference(new RemoteCallTest.Adder()));
            Thread server_thread = new Thread(server::run);
            server_thread.setDaemon(true);
            server_thread.start();

            client = ORB.init(lease_args, null);
            assertEquals(42, LocatorTest.add(client, ior, 20, 22));
            assertEquals(callback.acquired.toString(), 1, callback.acquired.size());
        } finally {
            if (client != null) {
                client.shutdown(true);
            }
            server.shutdown(false);
        }
    }

    /** A request carrying a lease leaves no lease context behind on the thread that served it. */
    @Test
    public void leaseContextEndsWithRequest() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            OutStreamImpl out = new OutStreamImpl(orb, true);
            out.write_string("lease-1");
            ServiceContext[] contexts = { new ServiceContext(1230266179, out.octets()) };
            ThreadContextImpl thread_context = new ThreadContextImpl(orb, false);
            ServerRequestData request = (ServerRequestData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ServerRequestData.class },
                (proxy, method, args) -> method.getName().equals("request_contexts") ? contexts : thread_context);
            ServerRequestInterceptor next = (ServerRequestInterceptor) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { ServerRequestInterceptor.class }, (proxy, method, args) -> null);
            new LeaseServerInterceptor(next, new LeasePerORBState(orb)).invoke(request, null);
            assertNull(LeaseRequestContext.current_context(orb));
        } finally {
            orb.shutdown(false);
        }
    }
}
