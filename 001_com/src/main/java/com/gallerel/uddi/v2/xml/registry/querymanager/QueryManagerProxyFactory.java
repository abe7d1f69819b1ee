/*
 * Builds the JAXR query manager as a state-machine proxy. create stores the registry service in a
 * new QueryManagerUserObject. It then calls StateMachineProxyFactory with the QueryManagerState
 * class, that object and the InactiveSingleton from the businessquerymanager state package, and
 * returns the result cast to QueryManagerState.
 */
package com.gallerel.uddi.v2.xml.registry.querymanager;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.state.InactiveSingleton;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.lang.reflect.InvocationTargetException;

import javax.xml.registry.JAXRException;

public class QueryManagerProxyFactory {
    /**
     * The QueryManagerState class; it is loaded on the first create call and reused on later
     * calls.
     */
    static Class queryManagerStateClass;
    public static QueryManagerState create(RegistryServiceInternal registryService)
            throws JAXRException {

        try {
            QueryManagerUserObject userObject = new QueryManagerUserObject();
            userObject.setRegistryServiceInternal(registryService);
            
            return (QueryManagerState)StateMachineProxyFactory.getInstance(queryManagerStateClass == null ? (queryManagerStateClass = loadClass("com.gallerel.uddi.v2.xml.registry.querymanager.QueryManagerState")) : queryManagerStateClass,
                                                                           userObject, InactiveSingleton.getInstance());
        } catch (NoSuchMethodException ex) {
            // NoSuchMethod, Instantiation, IllegalAccess and InvocationTarget failures are each
            // rethrown as a JAXRException with the original cause.
            throw new JAXRException(ex);
        } catch (InstantiationException ex) {
            throw new JAXRException(ex);
        } catch (IllegalAccessException ex) {
            throw new JAXRException(ex);
        } catch (InvocationTargetException ex) {
            throw new JAXRException(ex);
        }
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError; create does not catch that error, so
     * it reaches callers unwrapped.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
