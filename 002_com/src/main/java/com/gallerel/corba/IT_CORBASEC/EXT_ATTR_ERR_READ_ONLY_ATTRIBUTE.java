/*
 * Publishes the int constant 200; the cast narrows the long literal to int.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_ERR_READ_ONLY_ATTRIBUTE {

        static final int value = (int)(200L);

} // interface EXT_ATTR_ERR_READ_ONLY_ATTRIBUTE
