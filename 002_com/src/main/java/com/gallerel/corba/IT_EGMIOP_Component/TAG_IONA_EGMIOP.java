/*
 * Int tag constant; the long literal fits an int, so the cast keeps it unchanged.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface TAG_IONA_EGMIOP
{
    final public static int value = (int)1230266164L;
}
