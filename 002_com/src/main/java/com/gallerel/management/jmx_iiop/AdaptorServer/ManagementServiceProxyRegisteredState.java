/*
 * Handles a proxy registered with the Management Service: notifications are pushed straight to the
 * service, and shutDown unregisters the agent before moving the proxy to the unregistered state.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.MSNotContactableException;

class ManagementServiceProxyRegisteredState  extends ManagementServiceProxyState 
{ 
    static ManagementServiceProxyRegisteredState instance() 
    { 
        return new ManagementServiceProxyRegisteredState(); 
    } 
    
    protected ManagementServiceProxyRegisteredState() { }
    
    void sendNotification( ManagementServiceProxy context, RemoteNotification i_event ) 
        throws MSNotContactableException, InvalidStateTransition 
    {
        context.pushNotificationToMS( i_event ); 
    }
    
    void shutDown( ManagementServiceProxy context ) 
        throws InvalidStateTransition 
    {
        // unregister_agent logs and swallows failures to reach the service, so the state change
        // below still happens.
        context.unregister_agent();
        changeState( context, ManagementServiceProxyUnregisteredState.instance() );
    }

}
