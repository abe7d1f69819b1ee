/*
 * Holds the ProtocolType octet 0 under the name PROTOCOL_UNSPECIFIED.
 */
package com.gallerel.corba.IT_ATLI2_IP;

public interface PROTOCOL_UNSPECIFIED {

    byte value = 0;

};
