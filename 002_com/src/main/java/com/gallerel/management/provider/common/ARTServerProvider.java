package com.gallerel.management.provider.common;

import java.util.List;

/**
 * Resolves server instance ids that are read from configuration.
 */
public interface ARTServerProvider {
    
    /**
     * Returns a List containing the Strings of identifier of available ArtServerInstances.
     *
     */
    List listAllArtServerInstances() throws ConfigurationException;
	
    /**
     * Returns the ArtServerInstances matching the given name.
     *
     */
    ARTServerInstance[] getArtServerInstances(String urlPattern) throws ConfigurationException, ServerInstanceNotExist;
	
    /**
     * Returns the ArtServerInstance matching the given name or if no match was found an Exception will be thrown.
     *
     */
    ARTServerInstance getArtServerInstance(String id) throws ConfigurationException, ServerInstanceNotExist;
}
