/*
 * One implicitly public static final int, value, equal to 11.
 */
package com.gallerel.corba.IT_TLS_Logging;

public interface BAD_POLICY_VALUE
{
    int value = 11;
}
