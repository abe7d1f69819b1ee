/*
 * Unchecked exception whose message names a component and the domain name read from the given
 * descriptor, reporting that the component is not deployed there.
 */
package com.gallerel.cfg.dd;

public class ComponentNotDeployed extends RuntimeException {
    public ComponentNotDeployed(String component, 
				DeploymentDescriptor deploymentDescriptor) {
        super(component 
              + " component is not deployed in the '"
              + deploymentDescriptor.getDomainName()
              + "' domain");
    }
}
