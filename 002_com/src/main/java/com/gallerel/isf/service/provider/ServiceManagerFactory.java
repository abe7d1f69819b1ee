package com.gallerel.isf.service.provider;

import com.gallerel.isf.service.ServiceManager;
import com.gallerel.isf.types.NotFound;

import java.util.Map;

/**
 * The <code>ServiceManagerFactory</code> interface is a stand-alone factory
 * mechanism for the <code>ServiceManager</code> object. It allows different
 * implementations of the <code>ServiceManager</code> object to be loaded
 * depending on configuration.
 *
 **/
public interface ServiceManagerFactory
{
    /**
     * Use the provided properties to initialize an instance of a
     * ServiceManager.
     *
     * This method will cause a new ServiceManager instance to be created
     * using the properties provided. If an instance of a ServiceManager
     * with the specified name already exists this method will cause an
     * InitFailure to be thrown.
     *
     * @param name The name of the service manager instance.
     * @param props A <code>Map</code> of properties to be
     *               passed to the service manager during its
     *               construction.
     * @return The <code>ServiceManager</code> instance that was initialized.
     **/
    public ServiceManager createServiceManager(String name, Map props);

    /**
     * Use the provided configuration to find a ServiceManager of the
     * specified name.
     *
     * This method will cause a an existing ServiceManager instance to be 
     * returned using the name provided. If an instance of a ServiceManager
     * with the specified name does not exist this method will cause
     * a NotFound exception to be thrown.
     *
     * @param name A <code>String</code> naming the service manager
     *               instance to find.
     * @return The <code>ServiceManager</code> instance that was found.
     **/
    public ServiceManager resolveServiceManager(String name)
        throws NotFound;

    /**
     * Remove the specified ServiceManager from the list of available
     * ServiceManager instances.
     *
     * @param mgr A <code>ServiceManager</code>
     *                    instance to be destroyed.
     **/
    public void removeServiceManager(ServiceManager mgr)
        throws NotFound;

    /**
     * Returns the ErrorManager for this ServiceManager.
     **/
    public ErrorManager getErrorManager();

}
