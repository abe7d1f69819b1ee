/*
 * Unchecked exception naming a service type that is missing from the descriptor's domain, using
 * that domain's name.
 */
package com.gallerel.cfg.dd;

public class ServiceNotDeployed extends RuntimeException 
{
  public ServiceNotDeployed(String serviceType, DeploymentDescriptor dd)
  {
    super(serviceType + " service is not deployed in the '" + dd.getDomainName() + "' domain");
  }
}
