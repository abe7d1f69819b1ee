/*
 * Provides one compile-time int constant, value, set to zero.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultTraceTransactions
{
    int value = 0;
}
