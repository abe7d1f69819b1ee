/*
 * Builds the registry service as a state-machine proxy. create makes a RegistryServiceUserObject
 * and gives it the connection, which also sets its debug flag. It passes that object, the
 * RegistryServiceState class and the InactiveSingleton instance to StateMachineProxyFactory, and
 * returns the proxy cast to RegistryServiceState.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;
import com.gallerel.uddi.v2.xml.registry.registryservice.state.InactiveSingleton;

import java.lang.reflect.InvocationTargetException;

import javax.xml.registry.JAXRException;

public class RegistryServiceProxyFactory {
    /**
     * The RegistryServiceState class; it stays null until the first create call and is cached for
     * later calls.
     */
    static Class registryServiceStateClass;
    public static RegistryServiceState create(ConnectionInternal connection) throws JAXRException {
        try {
            RegistryServiceUserObject userObject = new RegistryServiceUserObject();
            // This runs before the proxy is built, so any exception it throws reaches the caller
            // without being wrapped in JAXRException.
            userObject.setConnectionInternal(connection);

            return (RegistryServiceState)StateMachineProxyFactory.getInstance(registryServiceStateClass == null ? (registryServiceStateClass = loadClass("com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceState")) : registryServiceStateClass,
                                                                              userObject,
                                                                              InactiveSingleton.getInstance());
        } catch (NoSuchMethodException ex) {
            // Reflective failures from building the proxy become JAXRExceptions that keep the
            // cause.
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
     * A class that cannot be found becomes NoClassDefFoundError, which create lets through instead
     * of wrapping.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
