/*
 * Decides for each binding whether to insert a redirector by reading the binding's servlet context
 * policy. The root context "" gets a new RedirectorServerRequestInterceptor that wraps the next
 * interceptor, and any other context gets the next interceptor back unchanged, so redirects apply
 * only in the root context.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

public class RedirectorServerRequestInterceptorFactory extends LocalObject implements ServerRequestInterceptorFactory
{
    protected RedirectorPerORBState m_perOrbState;

    public RedirectorServerRequestInterceptorFactory(RedirectorPerORBState perOrbState)
    {
        m_perOrbState = perOrbState;
    }
    
    public String toString()
    {
        return "[RedirectorServerRequestInterceptorFactory]";
    }
    
	public String name()
	{
	    return "it_web_redirector";
	}

    /**
     * Method called by the interceptor manager to query for a suitable interceptor.
     * Only the root context gets a redirector; otherwise <code>nextinterceptor</code> is returned.
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policies, ServerRequestInterceptor nextinterceptor)
    {
        // A null next interceptor is rejected with BAD_PARAM, because the redirector forwards
        // every unmatched request to it.
        if (nextinterceptor == null)
        {
            throw new BAD_PARAM();
        }
        
        // servlet context policy type
        ServletContextPolicy contextPolicy = (ServletContextPolicy)policies.get_policy(1230266221);
        // A missing servlet context policy or a null context root is reported as INV_POLICY.
        if ((contextPolicy == null) || (contextPolicy.servlet_context_root() == null))
        {
            throw new INV_POLICY(ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
        }        
        if ("".equals(contextPolicy.servlet_context_root()))
        {
            // Each call builds a new interceptor, but all of them share this factory's per-ORB
            // state and therefore one redirect map.
            return new RedirectorServerRequestInterceptor(per_orb_state(), nextinterceptor);
        }
        else
        {
            return nextinterceptor;
        }
    }

    public RedirectorPerORBState per_orb_state()
    {
        return m_perOrbState;
    }
}
