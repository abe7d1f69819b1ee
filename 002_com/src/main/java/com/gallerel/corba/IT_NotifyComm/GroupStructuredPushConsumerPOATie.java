/*
 * Servant that passes every structured-consumer operation, offer_change included, straight to a
 * delegate object, letting an implementation serve requests without extending the skeleton. A POA
 * given at construction becomes its default POA.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;

public class GroupStructuredPushConsumerPOATie extends GroupStructuredPushConsumerPOA
{

    //
    // private implementation object
    //
    private GroupStructuredPushConsumerOperations _delegate;

    private org.omg.PortableServer.POA _poa;

    public GroupStructuredPushConsumerPOATie(GroupStructuredPushConsumerOperations delegate)
    {
        // The delegate is not checked for null; forwarding to a null delegate throws
        // NullPointerException.
        _delegate = delegate;
    }

    public GroupStructuredPushConsumerPOATie(GroupStructuredPushConsumerOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public GroupStructuredPushConsumerOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(GroupStructuredPushConsumerOperations delegate)
    {
        // Calls that arrive afterwards are forwarded to the new delegate.
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Without a POA from the constructor, the Servant default, the ORB's root POA, is used.
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public void offer_change(EventType[] added, EventType[] removed)
    {
        _delegate.offer_change(added, removed);
    }

    public void push_structured_event(StructuredEvent notification)
    {
        _delegate.push_structured_event(notification);
    }

    public void disconnect_structured_push_consumer()
    {
        _delegate.disconnect_structured_push_consumer();
    }

}
