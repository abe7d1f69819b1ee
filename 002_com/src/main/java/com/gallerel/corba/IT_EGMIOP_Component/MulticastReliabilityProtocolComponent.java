/*
 * Component subtype whose only added member returns a protocol id as a char array.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface MulticastReliabilityProtocolComponent extends com.gallerel.corba.IT_IOR.Component {
    public char[] protocol_id(); 
}
