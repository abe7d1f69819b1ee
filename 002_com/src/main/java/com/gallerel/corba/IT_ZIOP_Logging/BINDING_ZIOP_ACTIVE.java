/*
 * Holds the integer code 211 in an implicitly public static final field.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface BINDING_ZIOP_ACTIVE
{
    int value = 211;                                                                 
};
