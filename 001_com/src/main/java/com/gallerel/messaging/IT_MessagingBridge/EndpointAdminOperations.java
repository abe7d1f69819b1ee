package com.gallerel.messaging.IT_MessagingBridge;

/**
 * Operations of the IDL interface EndpointAdmin, as the stub and skeleton carry them.
 */
public interface EndpointAdminOperations {
  java.lang.String name();

  short[ ] supported_types();

  /**
   * The type argument is a short code; supported_types() lists the shorts this admin reports.
   */
  com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint create_sink_endpoint(java.lang.String bridge_name, short type, java.lang.String name) throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint,com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists;

  com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint create_source_endpoint(java.lang.String bridge_name, short type, java.lang.String name) throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint,com.gallerel.messaging.IT_MessagingBridge.BridgeNameAlreadyExists;

  /**
   * Lookup is by bridge name, and a name with no endpoint raises BridgeNameNotFound.
   */
  com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint get_sink_endpoint(java.lang.String bridge_name) throws com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound;

  com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint get_source_endpoint(java.lang.String bridge_name) throws com.gallerel.messaging.IT_MessagingBridge.BridgeNameNotFound;

  /**
   * Only names come back; pass one to get_sink_endpoint to obtain the object.
   */
  java.lang.String[ ] get_all_sink_endpoints();

  /**
   * Names here are the ones get_source_endpoint accepts.
   */
  java.lang.String[ ] get_all_source_endpoints();
}
