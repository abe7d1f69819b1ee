package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * Sets up the policy checker only for bindings that have effective policies; it takes its name
 * from the interceptor it creates.
 */
public class CheckerServerRequestInterceptorFactory 
extends LocalObject
implements ServerRequestInterceptorFactory {
        
    //
    //  Constants
    //
    public static final String INTERCEPTOR_FACTORY_NAME = 
        CheckerServerRequestInterceptor.INTERCEPTOR_NAME;
            
    //
    //  Instance data
    //
    protected IIOPTLSPerORBState m_perOrbState;     
    
    /**
     * Constructor
     *  
     * @param per_orb_state  for this ORB
     */ 
    public CheckerServerRequestInterceptorFactory(IIOPTLSPerORBState per_orb_state) {
        super();
        this.m_perOrbState = per_orb_state;
    }
    
    /**
     * For debugging
     * 
     * @see java.lang.Object#toString()
     * @return a readable representation of this object.
     */
    public String toString() {
        return "[CheckerServerRequestInterceptorFactory]";
    }

    /**
     * {@inheritDoc}
     */
    public String name() {
        return CheckerServerRequestInterceptor.INTERCEPTOR_NAME;
    }
        
     /**
      * {@inheritDoc}
      * <p>
      * Wraps the next interceptor in a checker when policies are present;
      * otherwise the next interceptor is returned unchanged.
      */
     public ServerRequestInterceptor get_interceptor(EffectivePolicySet policies, ServerRequestInterceptor nextInterceptor)
     {
         // The checker and the pass-through both rely on a next interceptor, so a null one is
         // refused at once.
         if (nextInterceptor == null) {
             throw new BAD_PARAM();
         }

         // With no policies the checker would only pass requests on, so it is left out of the
         // chain.
         if (policies != null) {
	         return new CheckerServerRequestInterceptor(this.m_perOrbState,nextInterceptor);
	     }
         return nextInterceptor;
     }

    /**
     * @return the per-ORB state
     */
    public IIOPTLSPerORBState per_orb_state() {
        return m_perOrbState;
    }
}
