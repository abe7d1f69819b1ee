/*
 * Builds Connection objects as state-machine proxies. create reads the connection properties into
 * a ConnectionUserObject. It then hands StateMachineProxyFactory the ConnectionState interface,
 * that user object and the Inactive state class, and casts the result to ConnectionState. The two
 * Class objects are loaded by name once and kept in static fields.
 */
package com.gallerel.uddi.v2.xml.registry.connection;

import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.xml.registry.JAXRException;

/**
 * Factory for ConnectionState proxy objects.
 */
public class ConnectionProxyFactory {

    /**
     * Filled on the first create call and reused afterwards; null means the class has not been
     * loaded yet.
     */
    static Class connectionStateClass = null;
    static Class inactiveClass = null;

    public static ConnectionState create(Properties properties) throws JAXRException {
        try {
            ConnectionUserObject connectionUserObject = new ConnectionUserObject(properties);
            // A missing or invalid property makes the ConnectionUserObject constructor throw
            // JAXRException before any proxy is built, and that exception passes through uncaught.
            return (ConnectionState)StateMachineProxyFactory.getInstance(
                connectionStateClass == null
                    ? connectionStateClass = loadClass("com.gallerel.uddi.v2.xml.registry.connection.ConnectionState")
                    : connectionStateClass,
                connectionUserObject,
                inactiveClass == null
                    ? inactiveClass = loadClass("com.gallerel.uddi.v2.xml.registry.connection.state.Inactive")
                    : inactiveClass
            );
        }
        catch(NoSuchMethodException ex) {
            // Each reflection failure from the proxy factory is wrapped in a JAXRException, so
            // callers see one exception type.
            throw new JAXRException(ex);
        } 
        catch(InstantiationException ex) {
            throw new JAXRException(ex);
        } 
        catch (IllegalAccessException ex) {
            throw new JAXRException(ex);
        } 
		catch (InvocationTargetException ex) {
			throw new JAXRException(ex);
		}
    } // create

    /**
     * Load a class by name with Class.forName, turning a
     * ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.class.forName(className);
        }
        catch(ClassNotFoundException CNFE) {
            // NoClassDefFoundError is an Error, so it escapes the catch blocks in create
            // unwrapped.
            throw new NoClassDefFoundError(CNFE.getMessage());
        }
    } // loadClass
    
} // ConnectionProxyFactory
