package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.pki.server.adapters.PKIAdapter;
import com.gallerel.security.service.IS2Configuration;

import java.util.Properties;

import org.apache.log4j.Category;

/**
 * An implementation of the <code>PKIAdapterFactory</code> interface.
 *
 */
public class PKIAdapterFactoryImpl implements PKIAdapterFactory {
    
    /**
     * These fields hold the last request's values so the catch blocks can report them; concurrent
     * calls on one factory overwrite each other's values.
     */
    private String adapterClassName = null;
    private String adapterName = null;

    private static String base = "com.gallerel.security.pki";
    private static String defaultAdapter =
        "com.gallerel.security.pki.server.adapters.keystore.PKIKeyStoreAdapter";

    private static String MSG_ADAPTER_NOT_FOUND = "adapterNotFound";

    private static final Category LOG = Category.getInstance(PKIAdapterFactoryImpl.class.getName());


    /**
     * Reads the adapter name, then the class name under "com.gallerel.security.pki.<name>.classname";
     * if the name property is missing the key becomes "...pki.null.classname". Only instantiation
     * and access failures become PKIException; anything else, including failures from initialize,
     * propagates unchanged.
     */
    public PKIAdapter getAdapter(Properties props) throws PKIException {

        PKIAdapter myAdapter = null;
        try {
            /* get the name of the adapter */
            adapterName = props.getProperty(
                "com.gallerel.security.pki.adapter.name");

            /* get the class name */
            adapterClassName = props.getProperty(
                base + "." + adapterName + ".classname");

            /* create the correct adapter from the factory */
            Class adapterClass = null;
            // A missing or unloadable class, or a null class name, leaves as a RuntimeException
            // after logging, not as PKIException.
            try {
                adapterClass = Class.forName(adapterClassName);
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
                throw new RuntimeException(
                    "Could not load PKI adapter class: " + e.getMessage());
            }

            myAdapter = (PKIAdapter)adapterClass.newInstance();

            // Adapter properties are derived from the full set under the same base and adapter
            // name used to find the class.
            IS2Configuration config = new IS2Configuration(props);

            /* get the properties for the adapter */
            Properties adapterProps = config.getAdapterProperties(
                base,
                adapterName);

            /* initialize the adapter */
            myAdapter.initialize(adapterProps);
        } catch (java.lang.InstantiationException ex) {
            throw new PKIException(this,
                                   MSG_ADAPTER_NOT_FOUND,
                                   new Object[] { adapterName,
                                                  adapterClassName });
        } catch (java.lang.IllegalAccessException ex) {
            throw new PKIException(this,
                                   MSG_ADAPTER_NOT_FOUND,
                                   new Object[] { adapterName,
                                                  adapterClassName });
        } 
        return myAdapter;

    }
}
