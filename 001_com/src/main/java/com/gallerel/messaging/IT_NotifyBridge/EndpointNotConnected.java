/*
 * CORBA user exception with no members; its message is the repository id, with any reason text
 * appended after a space.
 */
package com.gallerel.messaging.IT_NotifyBridge;

import org.omg.CORBA.UserException;

public final class EndpointNotConnected extends org.omg.CORBA.UserException
{
    public EndpointNotConnected()
    {
	super(EndpointNotConnectedHelper.id());
    }

    public EndpointNotConnected(String __why)
    {
	super(EndpointNotConnectedHelper.id() + " " + __why);
    }
}
