/*
 * Publishes the int constant 2; code that uses it compiles it in as a constant.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_DELEGATED_SSO_TOKEN {

        static final int value = (int)(2L);

} // interface EXT_ATTR_DELEGATED_SSO_TOKEN
