package com.gallerel.corba.IT_GSP_Component;

// The tag of the IONA GSP component.
public interface TAG_IONA_GSP 
{
  /**
   * Component tag value, one below SERVICE_ID; peers must use this exact number.
   */
  final static int value  = 1230266180;
}
