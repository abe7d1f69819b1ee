/*
 * Unchecked exception that carries only a fixed insecure-domain message.
 */
package com.gallerel.cfg.dd;

public class InsecureDomain extends RuntimeException 
{
  public InsecureDomain()
  {
    super("insecure domain.");
  }
}
