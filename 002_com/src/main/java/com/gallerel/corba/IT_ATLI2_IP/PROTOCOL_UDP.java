/*
 * Holds the ProtocolType octet 1 under the name PROTOCOL_UDP.
 */
package com.gallerel.corba.IT_ATLI2_IP;

public interface PROTOCOL_UDP {

    byte value = 1;

};
