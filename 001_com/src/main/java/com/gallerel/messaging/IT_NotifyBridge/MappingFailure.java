/*
 * CORBA user exception with no members; the message is its repository id plus optional reason
 * text.
 */
package com.gallerel.messaging.IT_NotifyBridge;

import org.omg.CORBA.UserException;

public final class MappingFailure extends org.omg.CORBA.UserException
{
    public MappingFailure()
    {
	super(MappingFailureHelper.id());
    }

    public MappingFailure(String __why)
    {
	super(MappingFailureHelper.id() + " " + __why);
    }
}
