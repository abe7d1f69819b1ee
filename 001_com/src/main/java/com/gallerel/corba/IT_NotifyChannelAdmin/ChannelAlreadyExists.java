/*
 * CORBA user exception that carries a channel name; every constructor passes the helper's
 * repository id to UserException, so the exception matches the TypeCode and wire format that
 * ChannelAlreadyExistsHelper uses.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UserException;

public final class ChannelAlreadyExists extends UserException {

    public ChannelAlreadyExists() {
        super(ChannelAlreadyExistsHelper.id());
    }

    public ChannelAlreadyExists(String name) {
        super(ChannelAlreadyExistsHelper.id());
        this.name = name;
    }

    public ChannelAlreadyExists(String _reason, String name) {
        super(ChannelAlreadyExistsHelper.id() + " " + _reason);
        this.name = name;
    }
    public String name;
}
