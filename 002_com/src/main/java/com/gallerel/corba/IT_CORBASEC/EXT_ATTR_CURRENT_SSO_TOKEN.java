/*
 * Publishes the int constant 1 through the interface field value.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_CURRENT_SSO_TOKEN {

        static final int value = (int)(1L);

} // interface EXT_ATTR_CURRENT_SSO_TOKEN
