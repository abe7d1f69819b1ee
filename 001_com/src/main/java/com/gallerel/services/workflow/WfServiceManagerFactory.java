package com.gallerel.services.workflow;

import com.gallerel.services.ServiceManager;
import com.gallerel.util.AppProperties;

/**
 * This is the factory that is used to create WfServiceManagers and
 * obtain static and singleton-like access to them.  
 *
 * This is just a convience class that has sematics that match the
 * Service Manager
 *
 * @see com.gallerel.services.ServiceManager
 * @see WfServiceManager
 */
public class WfServiceManagerFactory {



/**
 * Creates a new workflow service manager for the given setup
 * Properties.
 */
public static WfServiceManager createManager(AppProperties props)
    throws InstantiationException {

    // ServiceManager.create must return an object that implements WfServiceManager.
    return ServiceManager.create(props);
}


    /**
     * Returns a static instance of the workflow service manager.
     */
    public static WfServiceManager getInstance()
    	throws InstantiationException {
        
        // Returns the same shared ServiceManager instance as ServiceManager.instance().
        return ServiceManager.instance();
    }


}
