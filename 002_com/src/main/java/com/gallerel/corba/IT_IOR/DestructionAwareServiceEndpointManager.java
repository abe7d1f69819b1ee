package com.gallerel.corba.IT_IOR;

/**
 * A {@link ServiceEndpointManager} that is notified of the
 * destruction of individual endpoints.
 * 
 * @see ServiceEndpointManager
 */
public interface DestructionAwareServiceEndpointManager
    extends ServiceEndpointManager {

    /**
     * Called when an endpoint is destroyed.
     *
     * @param endpointId The endpoint's id.
     */
    public void endpoint_destroyed(byte[] endpointId);
}
