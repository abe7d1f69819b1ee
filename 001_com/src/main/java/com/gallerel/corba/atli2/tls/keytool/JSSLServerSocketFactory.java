/*
 * Builds server sockets whose TLS behaviour comes from one server support object, which the
 * constructor configures once from listener settings and per-ORB state. The constructor first
 * applies the shared protocol, identity, CA and cipher setup from
 * JSSLSocketFactory.populateJSSLSupport. It then adds a client-authentication mode and a server
 * session cache. All sockets this factory creates share that support, so they share its cache and
 * trust material. Each accepted connection is handed back wrapped in a TLSSocket.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLServerSocket;
import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.jcrypto.JSSLServerSupport;
import com.elvinex.jssl.jcrypto.JSSLSessionCache;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettingsHelper;
import com.gallerel.corba.atli2.tls.PerORBStateImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLServerSocketFactory;

public final class JSSLServerSocketFactory extends SSLServerSocketFactory
{
    public JSSLServerSocketFactory(PerORBStateImpl per_orb_state, Settings settings)
    {
        m_support = new TLSServerSupport();
        // This field must be assigned before populateJSSLServerSupport runs, because that method
        // reads the cache validity and size from the field rather than from its parameter. If the
        // two lines were swapped, it would fail with a NullPointerException.
        m_per_orb_state = per_orb_state;
        populateJSSLServerSupport(m_per_orb_state, m_support, settings);
    }

    public ServerSocket createServerSocket(int port) throws IOException
    {
        return new TLSServerSocket(port, m_support);
    }

    public ServerSocket createServerSocket(int port, int backlog)
        throws IOException
    {
        return new TLSServerSocket(port, backlog, m_support);
    }

    public ServerSocket createServerSocket(int port, int backlog,
                                        InetAddress ifAddress)
        throws IOException
    {
        return new TLSServerSocket(port, backlog, ifAddress, m_support);
    }

    public String[] getDefaultCipherSuites()
    {
        throw new UnsupportedOperationException();
    }

    public String[] getSupportedCipherSuites()
    {
        throw new UnsupportedOperationException();
    }

    private JSSLServerSocketFactory()
    {
    }

    private void populateJSSLServerSupport(PerORBStateImpl per_orb_state,
                                           JSSLServerSupport support,
                                           Settings settings)
    {
        TLSListenerSettings impl_settings = TLSListenerSettingsHelper.narrow(settings);

        JSSLSocketFactory.populateJSSLSupport
                     (per_orb_state, support, impl_settings);

        // Values 0, 1 and 2 are passed on unchanged. Any other value skips the call and leaves the
        // support's existing client-authentication setting in place.
        switch (impl_settings.client_auth())
        {
            case 0:
                support.setClientAuthentication(0);
                break;

            case 1:
                support.setClientAuthentication(1);
                break;

            case 2:
                support.setClientAuthentication(2);
                break;
        }

        JSSLSessionCache cache = new JSSLSessionCache();

        // Only modes 1 and 4 size the server cache from per-ORB state; for example, a validity of
        // 300 seconds becomes a 300000 ms timeout. Every other mode still installs a cache, but
        // with zero timeout and zero capacity.
        if ((impl_settings.session_cache_mode() == 1) ||
            (impl_settings.session_cache_mode() == 4))
        {
            // convert seconds to millisecs
            cache.setTimeout(m_per_orb_state.cache_validity() *  1000);
            cache.setCapacity(m_per_orb_state.cache_size());
        }
        else
        {
            cache.setTimeout(0);
            cache.setCapacity(0);
        }

        support.setSessionCache(cache);
    }

    private JSSLServerSupport m_support;
    private PerORBStateImpl m_per_orb_state;

    /**
     * Its three overrides only call the superclass, so caching behaves exactly as in
     * JSSLServerSupport.
     */
    private static final class TLSServerSupport extends JSSLServerSupport
    {
        TLSServerSupport()
        {
        }

        public void cacheSession(Object obj, SSLSession session)
            throws SSLException
        {
            super.cacheSession(obj, session);
        }

        public SSLSession getCachedSession(Object obj)
            throws SSLException
        {
            return super.getCachedSession(obj);
        }

        public void uncacheSession(Object obj)
            throws SSLException
        {
            super.uncacheSession(obj);
        }
    }

    private static final class TLSServerSocket extends JSSLServerSocket
    {
        TLSServerSocket(int port, JSupport support) throws IOException
        {
            super(port, support);
            super.setDebugging(sm_debug_sockets);
        }

        TLSServerSocket(int port, int connectionBacklog, JSupport support)
            throws IOException
        {
            super(port, connectionBacklog, support);
            super.setDebugging(sm_debug_sockets);
        }

        TLSServerSocket(int port, int connectionBacklog,
                        InetAddress useLocalAddress, JSupport support)
            throws IOException
        {
            super(port, connectionBacklog, useLocalAddress, support);
            super.setDebugging(sm_debug_sockets);
        }

        public Socket accept()
            throws IOException
        {
            // The cast relies on the superclass returning a JSSLSocket. The caller receives the
            // TLSSocket wrapper, not the raw socket.
            return new TLSSocket((JSSLSocket)super.accept());
        }

        private static boolean sm_debug_sockets = false;

        static {
            // Boolean.getBoolean is true only when the property is set to "true", ignoring case.
            // It is read once at class load, so later changes do not affect new server sockets.
            sm_debug_sockets =
                Boolean.getBoolean("com.gallerel.corba.tls.debugServerSockets");
        };
    }
}
