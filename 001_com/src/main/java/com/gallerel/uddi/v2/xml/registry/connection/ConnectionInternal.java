package com.gallerel.uddi.v2.xml.registry.connection;

import java.util.Properties;

import javax.xml.registry.Connection;

/** 
 * The internal interface that Connection and its implementations will
 * support.
 */
public interface ConnectionInternal extends Connection {

    /**
     * Read-only configuration view. The state classes answer these calls from the shared user
     * object, so they work in every state.
     */
    String getQueryManagerURLString();
    String getLifeCycleManagerURLString();
    String getWSDLPath();
    /**
     * In practice this comes from javax.xml.registry.uddi.maxRows, and the user object never
     * stores a negative value.
     */
    Integer getMaxRows();

    Properties getProperties();
    
} // ConnectionInternal
