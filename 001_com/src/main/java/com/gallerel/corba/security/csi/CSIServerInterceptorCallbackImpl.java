/*
 * Wraps another ServerRequestCallback and forwards read_inputs, write_outputs and complete to it
 * unchanged. It also holds CSI reply state in protected fields: whether to send a complete
 * establish context message or a NO_PERMISSION exception, the received context id, a ContextError
 * and a processed flag.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CSI.ContextError;
import org.omg.IOP.Codec;

public class CSIServerInterceptorCallbackImpl
    extends LocalObject
    implements ServerRequestCallback
{
    
    
    /**
     * send_exception is stored as m_send_no_permission, complete_est_context_id as
     * m_context_id_received, and ce_to_send_processed as m_sending_reply_processed.
     */
    public CSIServerInterceptorCallbackImpl(
                                    CSIPerORBState per_orb_state, 
                                    AuthenticationServicePolicy auth_policy,
                                    AttributeServicePolicy attr_policy,
                                    ServerRequestCallback callback,
                                    ServerRequestData request_data,                                    
                                    Codec codec,
                                    boolean send_complete_est_context,
                                    boolean send_exception,
                                    long complete_est_context_id,
				    ContextError ce_to_send,
		                    boolean ce_to_send_processed
                                    )
    {
        m_callback = callback;        
        m_codec = codec;
        
		m_send_complete_est_context = send_complete_est_context;
        m_send_no_permission = send_exception;
        m_context_id_received = complete_est_context_id;
		m_context_error_to_send = ce_to_send;
		m_sending_reply_processed = ce_to_send_processed;
    }

    /**
     * Each of the three methods forwards directly, so the wrapped callback sees exactly the same
     * sequence of calls as this object.
     */
    public void read_inputs(TargetContext tc)
    {
		m_callback.read_inputs(tc);
    }
    
    public void write_outputs(TargetContext tc)
    {        
        m_callback.write_outputs(tc);
    }

    public void complete()
    {
        m_callback.complete();
    }

    protected CSIPerORBState m_per_orb_state;
    protected boolean m_send_complete_est_context; 
    protected boolean m_send_no_permission;    
    protected long m_context_id_received;
    protected Codec m_codec;
    protected ContextError m_context_error_to_send;
	protected boolean m_sending_reply_processed;

    /**
     * Dereferenced by every forwarding method, so the callback given to the constructor must be
     * non-null.
     */
    private ServerRequestCallback m_callback;
}
