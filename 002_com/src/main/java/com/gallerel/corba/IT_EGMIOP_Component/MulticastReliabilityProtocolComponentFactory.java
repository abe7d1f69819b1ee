/*
 * Component factory whose one added method creates a MulticastReliabilityProtocolComponent from a
 * char array protocol id.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface MulticastReliabilityProtocolComponentFactory extends com.gallerel.corba.IT_IOR.ComponentFactory {
    public com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponent get_multicast_reliability_protocol_component (char[] protocol_id);
}
