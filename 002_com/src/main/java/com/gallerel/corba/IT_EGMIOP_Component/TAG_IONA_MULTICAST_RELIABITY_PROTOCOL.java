/*
 * Int tag constant, one above TAG_IONA_EGMIOP's value; the cast loses nothing.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public interface TAG_IONA_MULTICAST_RELIABITY_PROTOCOL
{
    final public static int value = (int)1230266165L;
}
