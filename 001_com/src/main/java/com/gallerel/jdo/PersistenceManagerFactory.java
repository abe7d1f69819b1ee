/*
 * Static entry point that passes the properties to PersistenceManagerFactoryProxyFactory and
 * returns the JDO factory it builds.
 */
package com.gallerel.jdo;

import com.gallerel.jdo.pmf.PersistenceManagerFactoryProxyFactory;

import java.util.Properties;

public class PersistenceManagerFactory {

    public static javax.jdo.PersistenceManagerFactory getPersistenceManagerFactory(Properties props) {
        return PersistenceManagerFactoryProxyFactory.getInstance(props);
    }
}
