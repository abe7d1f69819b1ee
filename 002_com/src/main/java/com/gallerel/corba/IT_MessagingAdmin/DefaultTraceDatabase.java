/*
 * Holds one int constant named value, equal to zero.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultTraceDatabase
{
    int value = 0;
}
