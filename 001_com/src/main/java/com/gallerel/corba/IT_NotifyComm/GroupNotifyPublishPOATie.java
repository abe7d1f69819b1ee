/*
 * Lets an object that only implements GroupNotifyPublishOperations be served without extending the
 * skeleton: the inherited dispatch calls offer_change here, and it is passed to the held delegate.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.EventType;
import org.omg.PortableServer.POA;

public class GroupNotifyPublishPOATie extends GroupNotifyPublishPOA {

    private GroupNotifyPublishOperations _delegate;
    private POA _poa;

    public GroupNotifyPublishPOATie(GroupNotifyPublishOperations delegate) {
        _delegate = delegate;
    }

    public GroupNotifyPublishPOATie(GroupNotifyPublishOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Without a POA given at construction, the Servant default is used.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public GroupNotifyPublishOperations _delegate() {
        return _delegate;
    }

    /**
     * Replacing the delegate redirects every call forwarded after it.
     */
    public void _delegate(GroupNotifyPublishOperations delegate) {
        _delegate = delegate;
    }

    public void offer_change(EventType[] added, EventType[] removed) {
        _delegate.offer_change(added, removed);
    }
}
