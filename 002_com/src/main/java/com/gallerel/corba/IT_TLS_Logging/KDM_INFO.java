/*
 * Holds a single compile-time int constant named value, set to 291.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface KDM_INFO
{
    int value = 291;
}
