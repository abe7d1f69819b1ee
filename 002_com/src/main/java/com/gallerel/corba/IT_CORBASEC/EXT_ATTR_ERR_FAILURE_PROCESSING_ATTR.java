/*
 * Publishes the int constant 101 as value for code that reads it.
 */
package com.gallerel.corba.IT_CORBASEC;

public interface EXT_ATTR_ERR_FAILURE_PROCESSING_ATTR {

        static final int value = (int)(101L);

} // interface EXT_ATTR_ERR_FAILURE_PROCESSING_ATTR
