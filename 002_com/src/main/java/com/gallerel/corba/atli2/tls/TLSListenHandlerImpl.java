package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2_IP.TCPListener;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS_API_INT.SecurityPolicyChecker;
import com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettings;
import com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettingsHelper;

import java.net.ServerSocket;

import org.omg.CORBA.LocalObject;

/**
 * Delegates every listener callback to the wrapped handler and wraps each accepted connection in a
 * TLSConnectionHandlerImpl. The cross-listener policy check runs once, in the constructor, and
 * only for TLSIntListenerSettings.
 */
public class TLSListenHandlerImpl extends LocalObject implements ListenHandler
{

    /**
     * The 'real' listen handler.
     */
    private ListenHandler m_wrapped_handler;

    /**
     * Server socket that we're listening on.
     */
    private ServerSocket m_server_socket;

    /**
     * Per ORB state.
     */
    private PerORBStateImpl m_orb_state;

    /**
     * Listener settings.
     */
    private TLSListenerSettings m_tls_listener_settings;

    /**
     * JSSE methods.
     */
    private JSSEMethods m_jsse_methods;

    /**
     * The effective policy set for this listener.
     */
    public EffectivePolicySet m_pEffectivePolListnerPolicy = null;

    /**
     * Constructor.
     */
    public TLSListenHandlerImpl(
            ListenHandler wrapped_handler,
            TLSListenerSettings tls_listener_settings,
            PerORBStateImpl orb_state,
            JSSEMethods jsse_methods)
    {
        m_wrapped_handler = wrapped_handler;
        m_tls_listener_settings = tls_listener_settings;
        m_orb_state = orb_state;
        m_jsse_methods = jsse_methods;
        
        // Carry out cross-listener policy compatibility checks
        if(tls_listener_settings instanceof TLSIntListenerSettings)
            checkForCrossListenerPolicy(tls_listener_settings);
    }

    /**
     * Set the Listener.
     */
    public void set_listener(Listener listener)
    {
        m_wrapped_handler.set_listener(listener);
        // The wrapped handler gets the listener before the cast. If the listener is not a
        // TCPListener, a ClassCastException is thrown after delegation has already happened.
        m_server_socket = ((TCPListener) listener).server_socket();
    }

    /**
     * Connection accepted.
     *
     * @return A wrapped handler.
     */
    public ConnectionHandler connection_accepted(
            Address local_address,
            Address peer_address)
    {
        // A new TLS handler is created per accepted connection. It shares this listener's
        // settings, ORB state and JSSE methods rather than copying them.
        return new TLSConnectionHandlerImpl(
                m_wrapped_handler,
                m_tls_listener_settings,
                local_address,
                peer_address,
                m_orb_state,
                m_jsse_methods);
    }

    /**
     * Accepting state changed.
     */
    public void accepting_state_changed(boolean accepting_state)
    {
        m_wrapped_handler.accepting_state_changed(accepting_state);
    }

    /**
     * Listener failed.
     */
    public void failed(FailureData fd)
    {
        m_wrapped_handler.failed(fd);
    }

    /**
     * Listener closed.
     */
    public void closed()
    {
        m_wrapped_handler.closed();
    }

    /**
     * Do the cross listener compatibility check
     * 1.  Compare effective listener policies.
     * 2.  If they are not compatible, record the policy violation in the ORB state.
     * 
     * @param listener_settings - Required for getting policy_set & security policy checker
     *                                  
     * @return boolean - true if the check was skipped or a policy violation was found
     */
    public boolean checkForCrossListenerPolicy(TLSListenerSettings listener_settings)
    {
        // Skip the check if the ORB state says so
        if(m_orb_state.cross_listener_policy_compatability_check_required())
            return true;
        
        boolean bPolicyViolationFound = false;
        
        TLSIntListenerSettings lisSet =
            TLSIntListenerSettingsHelper.narrow(listener_settings);
        
        // If narrowing yields null, no policy set is stored and the ORB state is not touched.
        if ( lisSet == null )
            return false;
        
        // Stored in the public field before any later early return, so it keeps this listener's
        // policy set even when the check is abandoned below.
        m_pEffectivePolListnerPolicy = lisSet.policy_set();
        
        // Get the first policy set
        EffectivePolicySet pEffectivePolListnerPolicy =
            m_orb_state.setListenerEffectivePolicy(m_pEffectivePolListnerPolicy);
        
        // check policy settings & call for compatibility
        if(pEffectivePolListnerPolicy == null || m_pEffectivePolListnerPolicy == null)
            return false;
        
        // Carry out cross-listener policy compatibility checks if TLS
        SecurityPolicyChecker pSecurityPoiclyChecker = null;
        pSecurityPoiclyChecker = lisSet.SecurityPolicyChecker();
        
        if(pSecurityPoiclyChecker == null)
        	return false;

        // A false result from the checker means the two policy sets are incompatible. Only then is
        // the ORB state flagged, so a compatible result never clears a flag set by an earlier
        // listener.
        if(!pSecurityPoiclyChecker.checkListenerPolicies(
                    pEffectivePolListnerPolicy,
                    m_pEffectivePolListnerPolicy))
        {
            bPolicyViolationFound = true;
            m_orb_state.setCrossListnerPolicyCheck(bPolicyViolationFound);
        }
            
        return bPolicyViolationFound;
    }

    // Object Methods

    public String toString()
    {
        StringBuffer sbTemp = new StringBuffer("TLSListenHandlerImpl[");
        sbTemp.append("wrapped_handler=").append(m_wrapped_handler);
        sbTemp.append("]");
        return sbTemp.toString();
    }

}
