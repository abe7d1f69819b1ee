/*
 * Builds a business life-cycle manager as a state-machine proxy. It stores the given registry
 * service in a new BusinessLifeCycleManagerUserObject. It passes that object, the
 * BusinessLifeCycleManagerState interface and this package's Inactive singleton to
 * StateMachineProxyFactory. Any of the four reflective exceptions is wrapped in a JAXRException.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state.InactiveSingleton;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.lang.reflect.InvocationTargetException;

import javax.xml.registry.JAXRException;

/**
 * @stereotype factory
 */
public class BusinessLifeCycleManagerProxyFactory
{
    /**
     * @stereotype factory-method
     */
    public static BusinessLifeCycleManagerState create(RegistryServiceInternal registryService)
    	throws JAXRException
    {
	try
	{
	    BusinessLifeCycleManagerUserObject userObject =
		new BusinessLifeCycleManagerUserObject();
	    // There is no null check, so a null registry service is stored as is.
	    userObject.setRegistryServiceInternal(registryService);
	    return (BusinessLifeCycleManagerState)
		StateMachineProxyFactory.getInstance
		    (BusinessLifeCycleManagerState.class,
		     userObject,
		     InactiveSingleton.getInstance());
	}
	catch (NoSuchMethodException ex)
	{
	    throw new JAXRException(ex);
	}
	catch (InstantiationException ex)
	{
	    throw new JAXRException(ex);
	}
	catch (IllegalAccessException ex)
	{
	    throw new JAXRException(ex);
	}
	catch (InvocationTargetException ex)
	{
	    throw new JAXRException(ex);
	}
    }
}
