package com.gallerel.management.provider.common;

import java.util.List;

/**
 * Provider that resolves ids of the form "server/operation" to operation instances.
 */
public interface ARTOperationProvider extends ARTServerProvider {
    
    /**
     * Returns a List containing the Strings of identifier of available ArtOperationInstances.
     *
     */
    List listAllArtOperationInstances() throws ConfigurationException;
	
    /**
     * Returns the ArtOperationInstances matching the given name.
     *
     */
    ARTOperationInstance[] getArtOperationInstances(String urlPattern) throws ConfigurationException, ServerInstanceNotExist, OperationInstanceNotExist;
	
    /**
     * Returns the ArtOperationInstance matching the given names or if no match was found an Exception will be thrown.
     *
     */
    ARTOperationInstance getArtOperationInstance(String serverName, String operationName) throws ConfigurationException, ServerInstanceNotExist, OperationInstanceNotExist;
    
    
}
