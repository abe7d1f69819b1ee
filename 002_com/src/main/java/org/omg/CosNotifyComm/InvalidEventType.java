/*
 * CORBA user exception carrying an EventType in its public type field. Every constructor sets the
 * message from the repository ID, and the third constructor appends a reason after a space.
 */
package org.omg.CosNotifyComm;

import org.omg.CosNotification.EventType;

public final class InvalidEventType extends org.omg.CORBA.UserException
{
	public org.omg.CosNotification.EventType type;
	public InvalidEventType()
	{
		super(InvalidEventTypeHelper.id ());
	}

	public InvalidEventType(EventType ___type)
	{
		super(InvalidEventTypeHelper.id());
		type = ___type;
	}

	public InvalidEventType(String reason,EventType ___type)
	{
		super(InvalidEventTypeHelper.id()+" "+reason);
		type = ___type;
	}

}
