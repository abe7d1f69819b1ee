/*
 * Serves SecurityUpdate requests by forwarding both operations to a replaceable
 * SecurityUpdateOperations delegate, optionally under a POA given at construction.
 */
package com.gallerel.management.IT_ManagementService;

public class SecurityUpdatePOATie extends SecurityUpdatePOA {

    public SecurityUpdatePOATie(com.gallerel.management.IT_ManagementService.SecurityUpdateOperations delegate) {
        _delegate = delegate;
    }

    public SecurityUpdatePOATie(com.gallerel.management.IT_ManagementService.SecurityUpdateOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public com.gallerel.management.IT_ManagementService.SecurityUpdateOperations _delegate() {
        return _delegate;
    }

    public void _delegate(com.gallerel.management.IT_ManagementService.SecurityUpdateOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Uses the constructor's POA when one was given, and otherwise the inherited default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    /**
     * A null delegate raises NullPointerException here at call time.
     */
    public void update_role(java.lang.String rolename) {
        _delegate.update_role(rolename);
    }

    public void update_resource_permissions(java.lang.String resource) {
        _delegate.update_resource_permissions(resource);
    }

    private com.gallerel.management.IT_ManagementService.SecurityUpdateOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
