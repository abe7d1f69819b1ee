/*
 * Int constant 100, declared through a long literal narrowed to int.
 */
package com.gallerel.corba.IT_EGMIOP_Logging;

public interface NO_LICENSE
{
    final public static int value = (int)100L;
}
