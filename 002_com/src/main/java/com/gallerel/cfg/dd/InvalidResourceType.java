/*
 * Unchecked exception whose message is only the rejected resource type; Resource's constructor
 * throws it.
 */
package com.gallerel.cfg.dd;

public class InvalidResourceType extends RuntimeException 
{
  public InvalidResourceType(String type)
  {
    super(type);    
  }
}
