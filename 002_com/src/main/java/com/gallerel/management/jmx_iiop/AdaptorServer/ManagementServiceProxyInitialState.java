/*
 * Handles a proxy not yet registered with the Management Service: register switches the proxy to
 * the registering state and then queues the registration work on the ORB's work queue, while
 * shutDown goes straight to unregistered without contacting the service.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

class ManagementServiceProxyInitialState extends ManagementServiceProxyState 
{ 
    static ManagementServiceProxyInitialState instance() 
    { 
        return new ManagementServiceProxyInitialState(); 
    } 
    
    protected ManagementServiceProxyInitialState() {}
    
    void register( ManagementServiceProxy context ) 
        throws InvalidStateTransition 
    {
        changeState( context, ManagementServiceProxyRegisteringState.instance() ); 
        context.registerWithManagementService();
    }
    
    void shutDown( ManagementServiceProxy context ) 
        throws InvalidStateTransition 
    {
        changeState( context, ManagementServiceProxyUnregisteredState.instance() ); 
    }

}
