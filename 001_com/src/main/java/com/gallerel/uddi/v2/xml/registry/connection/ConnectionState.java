package com.gallerel.uddi.v2.xml.registry.connection;

import com.gallerel.jdo.util.State;

/** 
 * Interface for the connection's state objects.
 */
public interface ConnectionState extends ConnectionInternal, State {
} // ConnectionState
