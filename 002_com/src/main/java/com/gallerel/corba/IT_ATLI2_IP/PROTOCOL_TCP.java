/*
 * Holds the ProtocolType octet 2 under the name PROTOCOL_TCP.
 */
package com.gallerel.corba.IT_ATLI2_IP;

public interface PROTOCOL_TCP {

    byte value = 2;

};
