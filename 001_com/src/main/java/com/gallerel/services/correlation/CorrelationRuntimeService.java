package com.gallerel.services.correlation;

import com.gallerel.adapter.XmlDocument;

import java.util.Vector;

/**
 * A service that stores correlation data in DB tables
 * Correlation values are stored for a given correlation,
 * This allows you to use multiple correlational data stores per instance
 * You must use the same correlation id for storing and retrieving data
 */

public interface CorrelationRuntimeService{

    /**
     * store correlation data in a vector
     **/
    public void insertCorrValues( String corrName, Vector params, String instanceID) throws CorrelationException;

    /**
     * store correlation data
     **/
    public void insertCorrValues( String corrName, XmlDocument doc, String instanceID) throws CorrelationException;

    /**
     * returns Correlation data for given corrName (correlation name) and vector of params
     **/
    public String getCorrResult( String corrName, Vector params) throws CorrelationException;

   /**
    * returns Correlation data for given corrName (correlation name) and document
    **/
    public String getCorrResult( String corrName, XmlDocument doc) throws CorrelationException;

}
