package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

/**
 * Creates the activator interceptor only for the root servlet context, so that unknown first path
 * segments there can trigger deployment.
 */
public class WebAppActivatorServerRequestInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory {

    // Constructors
    //--------------------------------------------------------------------------
    
    public WebAppActivatorServerRequestInterceptorFactory(WebAppActivatorPerORBState webPerORBState) {
        m_perOrbState = webPerORBState;
    }

    // org.omg.CORBA.Object methods
    //--------------------------------------------------------------------------

    public String toString() {
        return "[WebAppActivatorServerRequestInterceptorFactory]";
    }
    
    
    // ServerRequestInterceptorFactory methods
    //--------------------------------------------------------------------------
    
    /**
     This method returns the name of the factory.  The factory should return
      the same name as the interceptor it creates.
    **/
    public String name() {
        return "it_web_app_activator";
    }
    
    /**
     This method creates the activator interceptor for the root ("") servlet
      context and passes the supplied interceptor through for any other context.
    **/
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet factoryPolicies, 
                                                    ServerRequestInterceptor            nextInterceptor) {
        
        // Without a next interceptor there is no chain to forward to or return.
        if (nextInterceptor == null) {
            throw new BAD_PARAM();
        }

        // 1230266221 is the servlet context policy type
        ServletContextPolicy policy = (ServletContextPolicy)factoryPolicies.get_policy(1230266221);
        // A missing policy, or one with no context root, is treated as a configuration error
        // rather than passed through.
        if( (policy != null) && 
             (policy.servlet_context_root()  != null)) {
            if("".equals(policy.servlet_context_root())) { 
                return new WebAppActivatorServerRequestInterceptor(per_orb_state(), nextInterceptor);
            } else {
                // For a non-root context the supplied interceptor is returned unchanged, so no
                // activator is placed in that chain.
                return nextInterceptor;
            }
        } else {
            throw new INV_POLICY(ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
        }
    }
    
    /**
     Accessor for the per_orb_state.
    **/
    public WebAppActivatorPerORBState per_orb_state() {
        return m_perOrbState;
    }
    
  
    // Instance variables
    //--------------------------------------------------------------------------
    
    protected WebAppActivatorPerORBState    m_perOrbState;
}
