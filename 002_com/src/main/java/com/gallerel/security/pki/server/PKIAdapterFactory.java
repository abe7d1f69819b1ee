package com.gallerel.security.pki.server;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.pki.server.adapters.PKIAdapter;

import java.util.Properties;

/**
 * <code>PKIAdapterFactory</code> interface, this is used by the
 * <code>PKIService</code> to get a <code>PKIAdapter</code> for the configured
 * back-end.
 *
 */
public interface PKIAdapterFactory {

    /**
     * Get adapter method.
     *
     * @param props <code>java.util.Properties</code> configuration properties
     * @return <code>PKIAdapter</code> configured for back-end
     */
    PKIAdapter getAdapter(Properties props) throws PKIException;


}
