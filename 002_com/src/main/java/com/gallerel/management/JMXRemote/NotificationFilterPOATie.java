/*
 * Makes a NotificationFilterOperations object usable as a POA servant: the servant extends
 * NotificationFilterPOA, holds the implementation as a delegate, and forwards owner() to it.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class NotificationFilterPOATie
	extends NotificationFilterPOA
{
    // Constructors

    public NotificationFilterPOATie (NotificationFilterOperations
	delegate)
    {
	this._delegate = delegate;
    }

    public NotificationFilterPOATie (NotificationFilterOperations
	delegate, POA poa)
    {
	this._delegate = delegate;
	this._poa = poa;
    }

    // Methods for the Tie to implement

    public NotificationFilterOperations _delegate()
    {
	return this._delegate;
    }

    public void _delegate (NotificationFilterOperations delegate)
    {
	this._delegate = delegate;
    }

    public POA _default_POA()
    {
	// A POA passed at construction replaces the servant's default one. With the one-argument
	// constructor _poa stays null and the inherited choice applies.
	if (_poa != null)
	    return _poa;
	else
	    return super._default_POA();
    }

    // attributes and operations

    public MBean owner()
    {
	// The delegate must be non-null by now; set it through a constructor or the setter before any
	// request arrives.
	return _delegate.owner();
    }

    // data members

    private NotificationFilterOperations _delegate;

    private POA _poa;

}
