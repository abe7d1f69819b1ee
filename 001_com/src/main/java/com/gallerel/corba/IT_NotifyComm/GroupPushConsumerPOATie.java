/*
 * Serves a GroupPushConsumerOperations implementation without subclassing the skeleton. Each of
 * the three operations reached through reflective dispatch is passed unchanged to the held
 * delegate. An optional POA given at construction overrides the default.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.Any;
import org.omg.CosNotification.EventType;
import org.omg.PortableServer.POA;

public class GroupPushConsumerPOATie extends GroupPushConsumerPOA {

    private GroupPushConsumerOperations _delegate;
    private POA _poa;

    public GroupPushConsumerPOATie(GroupPushConsumerOperations delegate) {
        _delegate = delegate;
    }

    public GroupPushConsumerPOATie(GroupPushConsumerOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public POA _default_POA() {
        // The one-argument constructor leaves _poa null, so the Servant default applies.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public GroupPushConsumerOperations _delegate() {
        return _delegate;
    }

    /**
     * Swapping the delegate affects every call forwarded after it.
     */
    public void _delegate(GroupPushConsumerOperations delegate) {
        _delegate = delegate;
    }

    public void push(Any data) {
        _delegate.push(data);
    }

    public void disconnect_push_consumer() {
        _delegate.disconnect_push_consumer();
    }

    public void offer_change(EventType[] added, EventType[] removed) {
        _delegate.offer_change(added, removed);
    }
}
