/*
 * User exception with a name member, whose message begins with the repository id from
 * ChannelNotFoundHelper.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.UserException;

public final class ChannelNotFound
    extends UserException
{
    //  instance variables
    public String name;

    //  constructors
    public ChannelNotFound()
    {
        super(ChannelNotFoundHelper.id());
    }

    public ChannelNotFound(String name)
    {
        super(ChannelNotFoundHelper.id());
        this.name = name;
    }

    public ChannelNotFound(String reason, String name)
    {
        // Appends a space and reason after the id to form the message.
        super(ChannelNotFoundHelper.id() + " " + reason);
        this.name = name;
    }
}
