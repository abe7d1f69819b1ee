package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.security_level2.TLSConnectionContext;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;

/**
 * Server request interceptor that checks an incoming request against the
 * effective security policies and rejects it with NO_PERMISSION when the
 * connection it arrived on does not satisfy them.
 */
public class CheckerServerRequestInterceptor 
extends LocalObject
implements ServerRequestInterceptor {
	
    //
    //  Constants
    //
    public static final String INTERCEPTOR_NAME = "SecureMessageInterceptorChainChecker";
	
    //
    //  Instance data
    //                
    protected ServerRequestInterceptor m_nextInterceptor; 
    protected IIOPTLSPerORBState m_orb_state;    
        
    /**
     * Constructor
     */   
    public CheckerServerRequestInterceptor (IIOPTLSPerORBState orb_state, ServerRequestInterceptor nextInterceptor) {				
    	m_nextInterceptor = nextInterceptor;
    	m_orb_state = orb_state;
    }    

    /**
     * Get name
     * 
     * @return name
     */
    public String name() {
        return INTERCEPTOR_NAME;
    }
    
    //***************************************************************************** 
    // ServerRequestInterceptor methods
    //*****************************************************************************

    /**
     * {@inheritDoc}
     * <p>
     * Checks the connection the request arrived on against the effective
     * policies and streams a NO_PERMISSION exception back if they are not
     * satisfied; otherwise passes the request on to the next interceptor.
     */
	public void invoke(ServerRequestData request, ServerRequestCallback callback) 
	throws SystemException {

	    // A null request still goes through streamException, which calls request.set_exception, so
	    // this path throws a NullPointerException rather than returning BAD_PARAM.
	    if (request == null) {
	        streamException(new BAD_PARAM(1, CompletionStatus.COMPLETED_NO),
                    request, callback);
	        return;
	    }
	    
	    // Always allow _is_a
	    if (request.operation().equals("_is_a")) {
	        this.next_interceptor().invoke(request, callback);
	        return;
	    }
	    
	    // Always allow collocated requests
	    if (is_collocated_call(request) == true) {
	        this.next_interceptor().invoke(request, callback);
	        return;
	    }
	    
	    // No policies, nothing to check
	    EffectivePolicySet epolicies = request.policies();
	    if (epolicies == null) {
            this.next_interceptor().invoke(request, callback);
            return;	        
	    }
	    
	    // Any exception raised while checking is turned into NO_PERMISSION in the catch below, so
	    // a failed check rejects the request rather than letting it through.
	    try {
	        TLSConnectionContext tls_ctx = TLSConnectionContext.current_context(request.thread_context());
	        
	        // A request with no TLS context is passed on only if the effective policies include
	        // NoProtection; otherwise it is rejected before reaching the next interceptor.
	        if (tls_ctx == null) { // no TLS context: treated as an insecure connection
	            // An insecure connection is only acceptable if the policies
	            // support no protection.
	            AssociationOptions insecure = (m_orb_state.iiop_tls_policy_utility())
	                .supported_association_options(epolicies,true);
	            
	            if (insecure.NoProtection() == false) {
	                NO_PERMISSION ex = new NO_PERMISSION("Invalid insecure connection attempt", 
	                        1230244161, 
	                        CompletionStatus.COMPLETED_NO);
	                streamException(ex, request, callback);
	                return;
                }	            
	            
                next_interceptor().invoke(request, callback);
                return;
	        } else {
	            TLSConnection tls_connection = null;
	            tls_connection = tls_ctx.get_tls_connection();
	            if (tls_connection == null) {
	                // No TLS connection: only acceptable if the policies
	                // support no protection.
	                AssociationOptions insecure = (m_orb_state.iiop_tls_policy_utility())
	                .supported_association_options(epolicies,true);
	                
	                if (insecure.NoProtection() == false) {
	                    NO_PERMISSION ex = new NO_PERMISSION("Invalid insecure connection attempt", 
	                            1230244161, 
	                            CompletionStatus.COMPLETED_NO);
	                    streamException(ex, request, callback);
	                    return;
	                }                   
	            } else {
	                // The connection may have been accepted under another
	                // listener's policies; check they are compatible with ours.
	                if (tls_connection.cross_listener_policy_compatability_check_required()) {
    	                TLSConnectionSettings connection_settings = tls_connection.tls_settings();    
                        boolean bi_compat = (m_orb_state.iiop_tls_policy_utility())
                        .bidirectionalCompatiblePolicies(epolicies,
                                                         tls_connection,
                                                         connection_settings,
                                                         false,
                                                         true);
        	            
        	            if (bi_compat == false) {
        	                NO_PERMISSION ex = new NO_PERMISSION("Invalid insecure connection attempt", 
        	                        1230244161, 
        	                        CompletionStatus.COMPLETED_NO);
                            streamException(ex, request, callback);
        	                return;
                        }	                	                
	                }
	            }

                // This is reached both for a TLS connection that passed the checks and for a
                // missing TLS connection that the policies allow.
                next_interceptor().invoke(request, callback);
                return;                    	                
	        }    
	    } catch (Exception e) {		
	        NO_PERMISSION ex = new NO_PERMISSION("Invalid insecure connection attempt", 
	                1230244161, 
	                CompletionStatus.COMPLETED_NO);
            streamException(ex, request, callback);	        
		}			
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Forward to the next interceptor in the chain.
	 */
	public void locate(ServerLocateRequestData request, ServerRequestCallback callback) {
		m_nextInterceptor.locate(request, callback);
	}
	
	/**
	 * Get next interceptor in chain.
	 * 
	 * @return next interceptor
	 */
	public ServerRequestInterceptor next_interceptor() {
	    return m_nextInterceptor;
	}	
	
	/** 
	 * @return true iff request is collocated.
     */
    private boolean is_collocated_call(ServerRequestData request) {
        // Any failure to read the thread context counts as not collocated, so the request then
        // goes through the full policy check.
        boolean colocated = false;
                
        try {
            if (request.thread_context().colocated_caller() != null) {
                colocated = true;
            }
        } catch (Exception ex) {
            // treat as not collocated if the caller cannot be determined
            colocated = false;
        }    	
        return colocated;
    }
    
    /**
     * Replies to the client with the exception and finishes the request without calling the next
     * interceptor; the request is marked COMPLETED_NO because it never ran.
     */
    private void streamException(SystemException ex, ServerRequestData request, ServerRequestCallback callback) {
        SystemExceptionStreamable ex_streamable = new SystemExceptionStreamable(ex);
        
        Any exception_any = m_orb_state.orb().create_any();
        exception_any.insert_Streamable(ex_streamable);	        
        
        // The second argument makes the exception visible to the client.
        request.set_exception(exception_any, true/* client visible */);
        // Nothing is written as output; the exception set above is the whole reply.
        callback.write_outputs(null);
        callback.complete();        
    }
}
