/*
 * Builds the PKI adapter that the given properties select and returns it ready for use. The
 * property "com.gallerel.security.pki.adapter.name" gives a name, and
 * "com.gallerel.security.pki.<name>.classname" gives the class to load by reflection. That class
 * is created with its no-argument constructor and initialized with the adapter-specific properties
 * that IS2Configuration extracts for that name under the base prefix. The name and class name are
 * kept in instance fields, so calls that run at the same time on one factory share them.
 */
package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.pki.server.adapters.PKIAdapter;
import com.gallerel.security.service.IS2Configuration;

import java.util.Properties;

/**
 * Implementation of a PKI Adapter factory.
 */
public class PKIAdapterFactoryImpl implements PKIAdapterFactory
{
    private String adapterClassName = null;
    private String adapterName = null;

    private static String base  = "com.gallerel.security.pki";
    private static String defaultAdapter =
        "com.gallerel.security.pki.server.adapters.keystore.PKIKeyStoreAdapter";
    private static String MSG_ADAPTER_NOT_FOUND =
        "adapterNotFound";

    /**
     * Obtains an instance of the configured PKI Adapter.
     *
     * @param pkiProperties       Application domain specific parameters
     *                            for the PKI adapters
     *
     * @return An initialized PKI Adapter
     *
     *
     * @throws PKIException       A problem occurred that prevents the return
     *                            an adapter
     */
    public PKIAdapter getAdapter(Properties pkiProperties)
                throws PKIException
    {
        try {

            Class adapterClass = null;
            // If the name property is missing, adapterName is null and the class-name key becomes
            // "com.gallerel.security.pki.null.classname". For example, the name "keystore" gives
            // the key "com.gallerel.security.pki.keystore.classname".
            adapterName = pkiProperties.getProperty("com.gallerel.security.pki.adapter.name");
            adapterClassName =
                    pkiProperties.getProperty("com.gallerel.security.pki." +
                                    adapterName + ".classname");
            try {
                // A missing class name passes null here, which throws NullPointerException. Like
                // any load failure, it is rethrown as an unchecked RuntimeException rather than a
                // PKIException.
                adapterClass = Class.forName(adapterClassName);
            } catch (Exception cnfe) {
                cnfe.printStackTrace();
                throw new RuntimeException("Could not load PKI adapter class: " +
                                    cnfe.getMessage());
            }
            // This requires an accessible no-argument constructor. A class that does not implement
            // PKIAdapter fails the cast with an uncaught ClassCastException.
            PKIAdapter adapter = (PKIAdapter) adapterClass.newInstance();
            IS2Configuration config = new IS2Configuration(pkiProperties);
            Properties adapterProps = config.getAdapterProperties(base, adapterName);
            adapter.initialize(adapterProps);
            return adapter;
        } catch (InstantiationException ie) {
                    // Both reflection failures report the same message key, with the adapter name
                    // and class name as arguments.
                    throw new PKIException(this, MSG_ADAPTER_NOT_FOUND,
                                            new Object[] { adapterName , adapterClassName});
        } catch (IllegalAccessException iae) {
                    throw new PKIException(this, MSG_ADAPTER_NOT_FOUND,
                                            new Object[] { adapterName , adapterClassName});
        }
    }
}
