/*
 * Builds server sockets whose TLS behaviour comes from one JSSLServerSupport, built at
 * construction and shared by every socket this factory creates. The constructor seeds a SHA1PRNG
 * generator and stores the per-ORB state. It then fills the support object from the listener
 * settings: first the shared setup in JSSLSocketFactory.populateJSSLSupport, then
 * client-authentication and session-cache choices. The port-based create methods wrap the support
 * in TLSServerSocket, whose accept wraps each connection in TLSSocket. The no-argument create
 * method instead builds a class looked up by name through reflection.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.JSSLServerSocket;
import com.elvinex.jssl.JSSLServerSupport;
import com.elvinex.jssl.JSSLSession;
import com.elvinex.jssl.JSSLSessionCache;
import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.JSSLSupport;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettingsHelper;
import com.gallerel.corba.atli2.tls.PerORBStateImpl;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLServerSocketFactory;

/**
 * Implementation of javax.net.ssl.SSLServerSocketFactory using the
 * Baltimore JSSL library
 */
public final class JSSLServerSocketFactory extends SSLServerSocketFactory
{
    public JSSLServerSocketFactory(PerORBStateImpl per_orb_state, Settings listener_settings)
    {
        this.m_support = new TLSServerSupport();
        try
        {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            // The generator is seeded with 20 bytes from getSeed. If either step throws, the trace
            // is printed, setSecureRandom is skipped and construction still completes.
            random.setSeed(SecureRandom.getSeed(20));
            this.m_support.setSecureRandom(random);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Must be assigned before populateJSSLServerSupport runs, because that method reads this
        // field rather than its parameter when sizing the session cache.
        this.m_per_orb_state = per_orb_state;
        populateJSSLServerSupport(this.m_per_orb_state, this.m_support, listener_settings);
    }

    public ServerSocket createServerSocket() throws IOException
    {
        ServerSocket socket = null;
        try
        {
            // A missing socket class, a missing constructor taking JSSLServerSupport, or an
            // exception inside that constructor is caught and yields null. The
            // NoClassDefFoundError that loadClass can throw is an Error, so it is not caught here.
            Class cls = Class.forName("com.gallerel.corba.atli2.tls.keytool.IONAJSSLServerSocket");
            // The JSSLServerSupport class object is loaded on first use and kept in the static
            // field for later calls.
            Constructor constructor = cls.getConstructor(new Class[] { JSSLServerSocketFactory.jsslServerSupportClass == null ? (JSSLServerSocketFactory.jsslServerSupportClass = JSSLServerSocketFactory.loadClass("com.elvinex.jssl.JSSLServerSupport")) : JSSLServerSocketFactory.jsslServerSupportClass});
            Object args[] = { m_support };
            socket = (ServerSocket) constructor.newInstance(args);
        }
        catch (Exception _ex)
        {
            socket = null;
        }
        return socket;
    }

    /**
     * Each port-based overload passes the same m_support, so every socket shares its identities,
     * ciphers and session cache.
     */
    public ServerSocket createServerSocket(int port) throws IOException
    {
        return new TLSServerSocket(port, this.m_support);
    }

    public ServerSocket createServerSocket(int port, int backlog) throws IOException
    {
        return new TLSServerSocket(port, backlog, this.m_support);
    }

    public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddress)
            throws IOException
    {
        return new TLSServerSocket(port, backlog, bindAddress, this.m_support);
    }

    /**
     * Cipher suites are set from the listener settings in populateJSSLSupport, not reported by
     * this factory; both queries throw UnsupportedOperationException.
     */
    public String[] getDefaultCipherSuites()
    {
        throw new UnsupportedOperationException();
    }

    public String[] getSupportedCipherSuites()
    {
        throw new UnsupportedOperationException();
    }

    private void populateJSSLServerSupport(PerORBStateImpl per_orb_state, JSSLServerSupport sjt, Settings tlslistenersettings)
    {
        // narrow converts the generic settings to listener settings. The shared client/server
        // setup runs first, and the settings below are applied on top of it.
        TLSListenerSettings listener_settings = TLSListenerSettingsHelper.narrow(tlslistenersettings);
        JSSLSocketFactory.populateJSSLSupport(per_orb_state, sjt, listener_settings);
        // Only 0, 1 and 2 are passed on. Any other value leaves the support's
        // client-authentication setting as it was.
        switch (listener_settings.client_auth())
        {
            case 0:
                sjt.setClientAuthentication(0);
                break;
    
            case 1:
                sjt.setClientAuthentication(1);
                break;
    
            case 2:
                sjt.setClientAuthentication(2);
                break;
    
        }
        /**
         * Set Session cache settings
         */
        JSSLSessionCache cache = new JSSLSessionCache();
        // Server-side caching is on for modes 1 and 4, while the client factory uses 2 and 4. For
        // example, cache_validity 300 gives setTimeout(300000). Any other mode installs a cache
        // with timeout and capacity 0.
        if (((listener_settings.session_cache_mode() == 1))
                || (listener_settings.session_cache_mode() == 4))
        {
            cache.setTimeout(m_per_orb_state.cache_validity() * 1000);
            cache.setCapacity(m_per_orb_state.cache_size());
        }
        else
        {
            cache.setTimeout(0);
            cache.setCapacity(0);
        }        
        sjt.setSessionCache(cache);
    }
    
    /**
     * Stores, fetches and removes sessions in the JSSLSessionCache held by the support object. It
     * therefore depends on setSessionCache having been called during setup, and it passes each key
     * object through unchanged.
     */
    private static final class TLSServerSupport extends JSSLServerSupport
    {
        TLSServerSupport()
        {
        }
        
        public void cacheSession(Object in, JSSLSession jsslsession) throws JSSLException
        {
            JSSLSessionCache cache = super.getSessionCache();
            cache.put(in, jsslsession);
            super.setSessionCache(cache);
        }
        
        public JSSLSession getCachedSession(Object in) throws JSSLException
        {
            JSSLSessionCache cache = super.getSessionCache();
            JSSLSession session = cache.get(in);
            return session;
        }
        
        public void uncacheSession(Object in) throws JSSLException
        {
            JSSLSessionCache cache = super.getSessionCache();
            cache.remove(in);
        }
    }
    
    /**
     * Each constructor hands the support object to the JSSL server socket and then applies the
     * class-wide debug flag.
     */
    private static final class TLSServerSocket extends JSSLServerSocket
    {
        TLSServerSocket(int port, int inLength, InetAddress localAddr, JSSLSupport support)
                throws IOException
        {
            super(port, inLength, localAddr, support);
            super.setDebugging(sm_debug_sockets);
        }
    
        TLSServerSocket(int port, int inLength, JSSLSupport support) throws IOException
        {
            super(port, inLength, support);
            super.setDebugging(sm_debug_sockets);
        }
    
        TLSServerSocket(int port, JSSLSupport support) throws IOException
        {
            super(port, support);
            super.setDebugging(sm_debug_sockets);
        }
    
        /**
         * The cast assumes the base accept returns a JSSLSocket; anything else throws
         * ClassCastException.
         */
        public java.net.Socket accept() throws IOException
        {
            Socket s = super.accept();
            return new TLSSocket((JSSLSocket) s);
        }
        private static boolean sm_debug_sockets = false;
        /**
         * Read once when the class loads. Boolean.getBoolean is true only when the property equals
         * "true", ignoring case, so later changes to the property have no effect.
         */
        static
        {
            sm_debug_sockets = Boolean.getBoolean("com.gallerel.corba.tls.debugServerSockets");
        }
    }

    private JSSLServerSocketFactory()
    {
    }

    private JSSLServerSupport m_support;
    private PerORBStateImpl m_per_orb_state;
    static Class jsslServerSupportClass = null;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error that the
     * Exception catch in createServerSocket does not intercept.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
