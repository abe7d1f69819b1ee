package com.gallerel.services.correlation;

import java.util.Hashtable;

/**
 * A service that adjusts Correlation configuration.
 * You can associate one or more params to a correlation
 * Message Flows do not have meta-information of their params,
 * only Adapters and Channels have this information.
 * Be sure to delete params when an adapter/channel is deleted
 */

public interface CorrelationConfigService{

    /**
     * Create a store configuration for correlation data
     **/
    public void insertCorrConfig( String corrName, String sourceName, String sourceType, String targetName, String targetType, String description) throws CorrelationServiceException;

    /**
     * Update a store configuration for correlation data
     **/
    public void updateCorrConfig( String corrName, String sourceName, String sourceType, String targetName, String targetType, String description) throws CorrelationServiceException;

    /**
     * Remove a store configuration for correlation data
     **/
    public void removeCorrConfig( String sourceName, String source_type, String targetName, String targetType) throws CorrelationServiceException;

    /**
     * Remove a store configuration for correlation data for all targets
     **/
    public void removeCorrConfigAll( String sourceName, String source_type) throws CorrelationServiceException;

    /**
     * add a param to a correlation configuration
     **/
     public void addCorrParam( String corrName, String sourceName, String sourceType, String targetName, String targetType, String paramID) throws CorrelationServiceException;

    /**
     * list all params that we are configured for
     **/
    public Hashtable getCorrParams( String corrName, String sourceName) throws CorrelationServiceException;

    /**
     * list all params that we are configured for
     **/
    public Hashtable getCorrParams( String corrName, String sourceName, String sourceType, String targetType) throws CorrelationServiceException;
 }
