/*
 * User exception whose message starts with its repository id, followed by a space and any given
 * reason.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ChannelNotFound extends org.omg.CORBA.UserException
{

    public ChannelNotFound()
    {
        super(ChannelNotFoundHelper.id());
    }

    public ChannelNotFound(java.lang.String _reason)
    {
        super((new StringBuffer()).append(ChannelNotFoundHelper.id()).append(" ").append(_reason).toString());
    }
}
