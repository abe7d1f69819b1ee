/*
 * CORBA user exception whose message is its repository id, plus a space and the reason when one is
 * given.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public final class EndpointAlreadyConnected extends org.omg.CORBA.UserException
{

    public EndpointAlreadyConnected()
    {
	super(EndpointAlreadyConnectedHelper.id());
    }

    public EndpointAlreadyConnected(String _reason)
    {
	super(EndpointAlreadyConnectedHelper.id() + " " + _reason);
    }

}
