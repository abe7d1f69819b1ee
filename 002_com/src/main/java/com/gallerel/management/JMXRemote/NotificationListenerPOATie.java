/*
 * Makes a NotificationListenerOperations object usable as a POA servant: the object is held as a
 * delegate, and the skeleton's owner request is forwarded to it.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class NotificationListenerPOATie
	extends NotificationListenerPOA
{
    // Constructors

    public NotificationListenerPOATie (NotificationListenerOperations
	delegate)
    {
	this._delegate = delegate;
    }

    public NotificationListenerPOATie (NotificationListenerOperations
	delegate, POA poa)
    {
	this._delegate = delegate;
	this._poa = poa;
    }

    // Methods for the Tie to implement

    public NotificationListenerOperations _delegate()
    {
	return this._delegate;
    }

    public void _delegate (NotificationListenerOperations delegate)
    {
	this._delegate = delegate;
    }

    public POA _default_POA()
    {
	// With no POA given at construction, _poa stays null and the servant's inherited default POA
	// is used.
	if (_poa != null)
	    return _poa;
	else
	    return super._default_POA();
    }

    // attributes and operations

    public MBean owner()
    {
	// A delegate must be set through a constructor or the setter before any request is dispatched
	// here.
	return _delegate.owner();
    }

    // data members

    private NotificationListenerOperations _delegate;

    private POA _poa;

}
