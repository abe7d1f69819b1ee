/*
 * Declares the int constant value with the number zero.
 */
package com.gallerel.corba.IT_MessagingAdmin;

public interface DefaultTraceLocks
{
    int value = 0;
}
