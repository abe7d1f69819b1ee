package com.gallerel.imedic.engine;

/**
 * Base Interface of the classes that will be passed
 * to  <code>EngineLogger</code> interface methods.
 * A defined event type should implement this interface.
 * 
 */
public interface EngineLogEvent {

}
