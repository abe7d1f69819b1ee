/*
 * User exception carrying a name member; its message starts with the repository id from
 * ChannelAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.UserException;

public final class ChannelAlreadyExists
    extends UserException
{
    //  instance variables
    public String name;

    //  constructors
    public ChannelAlreadyExists()
    {
        super(ChannelAlreadyExistsHelper.id());
    }

    public ChannelAlreadyExists(String name)
    {
        super(ChannelAlreadyExistsHelper.id());
        this.name = name;
    }

    public ChannelAlreadyExists(String reason, String name)
    {
        // The message becomes the id, a space, then reason; for example, reason dup gives the id
        // followed by " dup".
        super(ChannelAlreadyExistsHelper.id() + " " + reason);
        this.name = name;
    }
}
