package com.gallerel.corba.atli_protocol.ip;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ConnectionAvailableCallback;
import com.gallerel.corba.atli_protocol.ConnectionManager;
import com.gallerel.corba.atli_protocol.ManagedConnection;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/**
 * A listener's accepting follows start_listening and stop_listening as connection permits arrive.
 */
public class TCPListenerTest
{
    /** Keeps the callbacks until the test hands out a permit. */
    static class Permits implements ConnectionManager
    {
        final LinkedList<ConnectionAvailableCallback> waiting = new LinkedList<ConnectionAvailableCallback>();

        public void connection_created(ManagedConnection connection) {}
        public void connection_permit_unused() {}
        public void connection_closed(ManagedConnection connection) {}
        public void connection_busy(ManagedConnection connection) {}
        public void connection_idle(ManagedConnection connection) {}
        /**
         * Queues each request. The listener gets a permit only when the test calls grant.
         */
        public void callback_when_connection_allowed(ConnectionAvailableCallback callback) { waiting.add(callback); }
        public boolean ok_to_connect_now() { return true; }

        /**
         * Hands out permits in request order until none are waiting, including any requested
         * during a callback.
         */
        void grant() { while (!waiting.isEmpty()) waiting.removeFirst().connection_allowed(); }
    }

    final Permits permits = new Permits();
    /** What the listener asked of the ATLI listener through accepting_enabled(boolean). */
    final List<Boolean> accepting = new ArrayList<Boolean>();

    TCPListener listener()
    {
        // Overrides the buffer size and hands out Permits as the server connection manager.
        PerORBState state = new PerORBState() {
            public int default_buffer_size_default() { return 4096; }
            public ConnectionManager server_connection_manager() { return permits; }
        };
        // The interceptor hooks return null, so no transport interceptor is built.
        TCPListener listener = new TCPListener(state, null, null) {
            protected Object create_transport_interceptor_key(IPAddress remote, EffectivePolicySet set) { return null; }
            protected TransportInterceptor create_transport_interceptor(Object key, EffectivePolicySet set,
                ConnectionSettings settings, TransportInterceptorManager manager) { return null; }
        };
        final IPAddress address = (IPAddress) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IPAddress.class }, (proxy, method, args) -> "127.0.0.1:0");
        listener.set_listener((Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Listener.class }, (proxy, method, args) -> {
                if (method.getName().equals("local_address")) return address;
                // Records only calls with an argument, i.e. the setter accepting_enabled(boolean),
                // not the getter.
                if (method.getName().equals("accepting_enabled") && args != null) accepting.add((Boolean) args[0]);
                return null;
            }));
        return listener;
    }

    @Test
    public void restartDuringDisableListensAgainOnNextPermit()
    {
        // start asks for a permit, the grant enables accepting, and true confirms it. stop then
        // disables, and start is called again before the disable is confirmed.
        TCPListener listener = listener();
        listener.start_listening();
        permits.grant();
        listener.accepting_state_changed(true);
        listener.stop_listening();
        listener.start_listening();
        // the disable completes after the restart was asked for
        listener.accepting_state_changed(false);
        // Drops the calls from the first cycle, so only what the second permit triggers is
        // checked: exactly one enable.
        accepting.clear();
        permits.grant();
        assertEquals("[true]", accepting.toString());
    }

    @Test
    public void stopBeforeFirstPermitKeepsAcceptingOff()
    {
        TCPListener listener = listener();
        listener.start_listening();
        // Stopped while the permit was still pending, so the late permit must not enable
        // accepting. The next start asks again, and its permit enables accepting once.
        listener.stop_listening();
        permits.grant();
        assertEquals("[]", accepting.toString());
        listener.start_listening();
        permits.grant();
        assertEquals("[true]", accepting.toString());
    }
}
