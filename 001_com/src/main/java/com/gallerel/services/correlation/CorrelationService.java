package com.gallerel.services.correlation;

/**
 * A service that stores correlation data in DB tables
 * Correlation values are stored for a given correlation,
 * This allows you to uss multiple correlational data stores per instance
 * You must use the same correlation id for storing and retrieving data
 * Use the correlation config service to configure correlations
 * Be sure to delete correlatons when an adapter/channel is deleted
 */

public interface CorrelationService extends CorrelationConfigService, CorrelationRuntimeService{
}
