/*
 * Servant that forwards each batch-consumer operation and offer_change to a delegate supplied at
 * construction, so the implementation need not extend the skeleton. An optional POA given to the
 * constructor is reported as the default POA.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;

public class GroupSequencePushConsumerPOATie extends GroupSequencePushConsumerPOA
{

    //
    // private implementation object
    //
    private GroupSequencePushConsumerOperations _delegate;

    private org.omg.PortableServer.POA _poa;

    public GroupSequencePushConsumerPOATie(GroupSequencePushConsumerOperations delegate)
    {
        // No null check is made; with a null delegate every forwarded call throws
        // NullPointerException.
        _delegate = delegate;
    }

    public GroupSequencePushConsumerPOATie(GroupSequencePushConsumerOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumerOperations delegate)
    {
        // Swaps the target for every call that arrives afterwards.
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Falls back to the Servant default, the ORB's root POA, when no POA was supplied.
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

    public void push_structured_events(StructuredEvent[] notifications)
    {
        _delegate.push_structured_events(notifications);
    }

    public void disconnect_sequence_push_consumer()
    {
        _delegate.disconnect_sequence_push_consumer();
    }

}
