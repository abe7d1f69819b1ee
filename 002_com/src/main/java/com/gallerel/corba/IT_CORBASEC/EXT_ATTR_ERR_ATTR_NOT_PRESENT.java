/*
 * Publishes the int constant 100 as value, a compile-time constant.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_ERR_ATTR_NOT_PRESENT {

        static final int value = (int)(100L);

} // interface EXT_ATTR_ERR_ATTR_NOT_PRESENT
