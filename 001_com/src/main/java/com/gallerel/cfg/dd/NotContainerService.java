/*
 * Unchecked exception naming a service entry that is not a container service.
 */
package com.gallerel.cfg.dd;

public class NotContainerService extends RuntimeException {
    private ServiceEntry service;
    
    public NotContainerService(ServiceEntry s) {
        super(s.getName()+" is not a container service.");
        this.service = s;
    }
}
