/*
 * Holds a tag constant; 1230266182 fits in an int, so the cast leaves it unchanged.
 */
package com.gallerel.corba.IT_ZIOP;

public interface TAG_IONA_ZIOP_COMPONENT
{
  public final static int value = (int)(1230266182L);
}
