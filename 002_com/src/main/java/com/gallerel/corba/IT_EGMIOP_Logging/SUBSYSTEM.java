/*
 * String constant IT_EGMIOP, held in the interface field value.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface SUBSYSTEM
{
    final public static String value = "IT_EGMIOP";
}
