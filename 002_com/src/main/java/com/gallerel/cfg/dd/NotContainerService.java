/*
 * Unchecked exception naming a domain entry that is not a container service.
 */
package com.gallerel.cfg.dd;

public class NotContainerService extends RuntimeException 
{
  public NotContainerService(DomainEntry me)
  {
    super(me.getName() + " is not a container service.");
  }
}
