/*
 * Builds the JAXR life-cycle manager as a state-machine proxy. create puts the given registry
 * service into a fresh LifeCycleManagerUserObject. It then passes that object, the
 * LifeCycleManagerState interface class and the InactiveSingleton instance to
 * StateMachineProxyFactory, and casts the result to LifeCycleManagerState.
 */
package com.gallerel.uddi.v2.xml.registry.lifecyclemanager;

import com.gallerel.jdo.util.StateMachineProxyFactory;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state.InactiveSingleton;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.lang.reflect.InvocationTargetException;

import javax.xml.registry.JAXRException;

public class LifeCycleManagerProxyFactory {
    /**
     * The LifeCycleManagerState class, cached here; it stays null until the first create call
     * loads it and is reused after that.
     */
    static Class lifeCycleManagerStateClass;

    public static LifeCycleManagerState create(RegistryServiceInternal registryService)
        throws JAXRException {
        try {
            LifeCycleManagerUserObject userObject = new LifeCycleManagerUserObject();
            userObject.setRegistryServiceInternal(registryService);

            return (LifeCycleManagerState)StateMachineProxyFactory.getInstance(lifeCycleManagerStateClass == null ? (lifeCycleManagerStateClass = loadClass("com.gallerel.uddi.v2.xml.registry.lifecyclemanager.LifeCycleManagerState")) : lifeCycleManagerStateClass,
                                                                               userObject,
                                                                               InactiveSingleton.getInstance());
        } catch (NoSuchMethodException ex) {
            // Each of the four reflective failures from building the proxy is wrapped in a
            // JAXRException.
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
     * Looks up a class by name. A missing class becomes NoClassDefFoundError, which is an Error,
     * so the catch blocks in create skip it and it is not wrapped in JAXRException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
