/*
 * Per-ORB state built by the plugin for each ORB. Its constructor creates an IS2AuthorizationImpl,
 * which reads configuration and loads the action-role mappings, and registers it under the
 * IS2Authorization initial reference name so the ORB can resolve it. Any configuration or
 * registration failure is logged and surfaces as a CORBA INITIALIZE exception, which stops ORB
 * setup.
 */
package com.gallerel.corba.security.authorization;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.security.msgs.IS2SecurityDomainMessages;
import com.gallerel.corba.security.msgs.ORBMessageLog;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class IS2AuthorizationPerORBState extends LocalObject 
									implements PerORBState {
	
    protected ORB orb;
    protected Configuration configuration;
    private ORBMessageLog messageLog;
    
    public IS2AuthorizationPerORBState(ORB anOrb) {
        super();
        orb = anOrb;
    	messageLog = new ORBMessageLog(orb);
    	try {
    	        IS2AuthorizationImpl is2Authorization = new IS2AuthorizationImpl(orb);
    		registerInitialReference(IS2Authorization.INITIAL_REFERENCE_NAME, is2Authorization);
	}
	catch (ProductException exc) {
            messageLog.logException(IS2SecurityDomainMessages.ERROR_REGISTERING_IS2_AUTHORIZATION, (short) 32, exc);
	    // The ProductException is only logged; INITIALIZE carries no cause.
	    throw new org.omg.CORBA.INITIALIZE();
    	}
    }

    protected org.omg.CORBA.ORB getORB() {
        return orb;
    }
    
    protected ORBImpl getORBImpl() {
        return ((ORBImpl) getORB());
    }
    
    /**
     * This state takes part in no invocation, and the lifecycle callbacks below do nothing.
     */
    public boolean in_invocation_context() {
        return false;
    }
    
    public void shutdown_client() {
    }
    
    public void init_complete() {
    }
    
    public void shutdown_server() {
    }
    
    public void shutdown_complete() {
    }
    
    protected void registerInitialReference(String aName, org.omg.CORBA.Object anObj) {
	        try {
			getORBImpl().it_register_initial_reference(aName, anObj, true);
		}
		catch (Exception exc) {
			messageLog.logException(IS2SecurityDomainMessages.EX_WHILE_CONFIGURING_IS2_AUTHORIZATION, (short) 32, exc);
			throw new org.omg.CORBA.INITIALIZE();
		}
    }
}
