/*
 * Builds the business query manager as a state-machine proxy. create wraps the registry service in
 * a user object and passes that, the state interface class and the inactive starting state to
 * StateMachineProxyFactory. Any reflection failure from that factory is rethrown wrapped in a
 * JAXRException.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.state.InactiveSingleton;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.lang.reflect.InvocationTargetException;

import javax.xml.registry.JAXRException;

public class BusinessQueryManagerProxyFactory {
    public static BusinessQueryManagerState create (RegistryServiceInternal registryServiceInternal)
	    throws JAXRException
    {
	try {
	    BusinessQueryManagerUserObject userObject = new BusinessQueryManagerUserObject();
	    userObject.setRegistryServiceInternal (registryServiceInternal);
	    // The state interface class is looked up on first use and cached in the static field. The
	    // proxy starts in the Inactive state, so its first query switches it to Active.
	    return (BusinessQueryManagerState) StateMachineProxyFactory.getInstance ((businessQueryManagerStateClass == null ? (businessQueryManagerStateClass = classForName("com.gallerel.uddi.v2.xml.registry.businessquerymanager.BusinessQueryManagerState")) : businessQueryManagerStateClass), userObject, InactiveSingleton.getInstance ());
	} catch (NoSuchMethodException e) {
	    throw new JAXRException (e);
	} catch (InstantiationException e) {
	    throw new JAXRException (e);
	} catch (IllegalAccessException e) {
	    throw new JAXRException (e);
	} catch (InvocationTargetException e) {
	    throw new JAXRException (e);
	}
    }
    static Class businessQueryManagerStateClass;

    static Class classForName (String className) {
	try {
	    return Class.forName (className);
	} 
	catch (java.lang.ClassNotFoundException e) {	    
	    // Turns the checked lookup failure into an unchecked error, so callers of classForName
	    // need not declare ClassNotFoundException.
	    throw new java.lang.NoClassDefFoundError (e.getMessage ());
	}
    }

}
