/*
 * Builds exception mapping interceptors for the server request chain from an effective policy set.
 * A missing next interceptor is reported and raises BAD_PARAM, and with no policy set the factory
 * leaves itself out by returning next. Otherwise the servlet context policy, if present, gives the
 * context root, and a present policy with a null root raises INV_POLICY. The new interceptor is
 * bound to that root's error page map from the per-ORB manager.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

public class ExceptionMappingServerRequestInterceptorFactory
	extends LocalObject
	implements ServerRequestInterceptorFactory
{
	protected ExceptionMappingPerORBState m_perOrbState;
	
	public ExceptionMappingServerRequestInterceptorFactory (ExceptionMappingPerORBState perOrbState)
	{
		m_perOrbState = perOrbState;
	}
	
    /**
     * This string names the factory in the INTERCEPTOR_NOT_FOUND message.
     */
    public String toString()
    {
		return "[ExceptionMappingPerORBState]";
    }
    
    public String name()
    {
    	return ExceptionMappingPlugIn.PLUGIN_NAME;
    }
    
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policy_set, ServerRequestInterceptor next)
    {
    	if (next == null) {
            String err = ServletMessages.INTERCEPTOR_NOT_FOUND.getLocalMessage(new String[] {toString()});
		    per_orb_state().report_message(50, (short) 32, err);
		    throw new BAD_PARAM(err);
        }
    	 
    	if(policy_set == null) {
    		// These messages are built and reported only when is_reported allows their level.
    		if(per_orb_state().is_reported((short)1)) {
				per_orb_state().report_message(
                    203,  // message_id
                    (short)1,         //  message_level
                    ServletMessages.NOT_USING_EXCEPTION_MAPPING_INTERCEPTOR.getLocalMessage());
			}	
			// Return the next interceptor
			return next;
	      }
    	 
    	// servlet context policy type
    	ServletContextPolicy con_pol = (ServletContextPolicy)policy_set.get_policy(1230266221);
    	// Stays null when the policy set has no context policy. getErrorPageMap then uses null as
    	// the key, which HashMap allows, so all such interceptors share one map.
    	String context_name = null;
    	
    	if(con_pol != null){
    		context_name = con_pol.servlet_context_root();
    		if(context_name == null){
    			per_orb_state().report_message(57, //message_id
                        (short)32, //message_level
                        ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
    			throw new INV_POLICY(ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
    		}
    	}
    	
    	if(per_orb_state().is_reported((short)1)) {
			per_orb_state().report_message(
                    203,  // message_id
                    (short)1,         //  message_level
                    ServletMessages.USING_EXCEPTION_MAPPING_INTERCEPTOR.getLocalMessage(new String[]{context_name}));
			}	
    	
        return new ExceptionMappingServerRequestInterceptor(
         	m_perOrbState, 
         	next,
         	m_perOrbState.getExceptionMappingManager().getErrorPageMap(context_name));
    }
    
    public ExceptionMappingPerORBState per_orb_state()
    {
    	return m_perOrbState;
    }
	
}
