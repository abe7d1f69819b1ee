/*
 * A string constant that callers read directly or inherit by implementing the interface.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

/***
SUBSYSTEM = "IT_ZIOP"
***/
public interface SUBSYSTEM
{
    String value = "IT_ZIOP";                                                                 
};
