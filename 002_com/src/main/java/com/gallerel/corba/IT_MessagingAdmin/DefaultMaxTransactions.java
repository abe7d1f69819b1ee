/*
 * Declares a single int field, value, fixed at zero.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultMaxTransactions
{
    int value = 0;
}
