package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

/**
 * This class provides access to the TLS specific credentials information.
 */
public class TLSConnectionContext 
{
    private X509Cert []     m_cert_chain;
    private ThreadContext   m_thread_context;
    private String          m_cipher_suite;
    private int             m_key_size;
    private TLSConnection   m_tls_connection;

    /**
     * This is shared by all instances and stores one current context per ThreadContext.
     */
    private static ThreadContextData sm_top = new ThreadContextData();

    /**
     * Constructor.
     *
     * @param   tls_connection - the required TLSConnection object
     * @param   thread_context - the required ThreadContext enumeration object
     */
    public TLSConnectionContext(TLSConnection tls_connection,
                                ThreadContext thread_context)
    {
        // Get peer certificate chain; left unset if it is not available.
        //
        try 
        {
            // On Failure, m_cert_chain stays null, so get_x509_cert_chain can return null.
            m_cert_chain = tls_connection.get_peer_x509_cert_chain_object().cert_chain();
        }
        catch(Failure e)
        {
        }
        
        // Now initialise all the member variables before we publish "this"
        // as the sm_top element below.
        //
        m_thread_context = thread_context;
        m_tls_connection = tls_connection;
        // Registration comes last so that no reader of sm_top sees a partly set-up object.
        sm_top.set (m_thread_context, this);
    }

    /**
     * Constructor.
     *
     * @param   x509 - the X509Cert array object
     * @param   cipher_suite - the cipher suite used by the TLS connection
     * @param   key_size - the key size used by the TLS connection
     * @param   thread_context - the ThreadContext enumeration object
     * @param   tls_connection - the TLSConnection object
     */
    public TLSConnectionContext(X509Cert []     x509, 
                                String          cipher_suite,
                                int             key_size,
                                ThreadContext   thread_context,
                                TLSConnection   tls_connection)
    {
      // Unlike the other constructor, this one does not register itself in sm_top, so
      // current_context will not find it unless it is set elsewhere.
      m_cert_chain      = x509;
      m_thread_context  = thread_context;
      m_cipher_suite    = cipher_suite;
      m_key_size        = key_size;
      m_tls_connection  = tls_connection;
    }

    /**
     * Get the X509Cert array.
     *
     * @return the X509Cert array
     */
    protected X509Cert [] get_x509_cert_chain() { return m_cert_chain; }

    /**
     * Get the cipher suite used by the TLS connection.
     *
     * @return the cipher suite
     */
    protected String get_cipher_suite() { return m_cipher_suite; }

    /**
     * Get the key size used by the TLS connection. 
     *
     * @return the key size
     */
    protected int get_key_size() { return m_key_size; }

    /**
     * Get the TLSConnection object.
     *
     * @return the TLSConnection object
     */
    public TLSConnection get_tls_connection() {return m_tls_connection;}

    /**
     * Clear all TLS credentials from the current ThreadContext object.
     */
    protected void clear()
    {  
        // Only the entry for this object's ThreadContext is cleared, whatever context is stored
        // there at that moment.
        sm_top.set (m_thread_context, null);
    }

    /**
     * Get the current TLSConnectionContext attached to the ORB. 
     *
     * @param   orb - the ORB object for which the TLSConnectionContext is
     *                required.
     * @return  the TLSConnectionContext object attached to the ORB.
     */
    protected static TLSConnectionContext current_context (ORB orb)
    {
        return (TLSConnectionContext)sm_top.get (orb);
    }

    /**
     * Get the current TLSConnectionContext stored in the ThreadContext. 
     *
     * @param   thread_context - the thread context for this object
     * @return  the TLSConnectionContext object attached to the ThreadContext
     */
    public static TLSConnectionContext current_context(ThreadContext thread_context)
    {
        return (TLSConnectionContext)sm_top.get (thread_context);
    }
}
