/*
 * Publishes the int constant 3 as value, inlined into any compiled user.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_PEER_SSO_TOKEN {

        static final int value = (int)(3L);

} // interface EXT_ATTR_PEER_SSO_TOKEN
