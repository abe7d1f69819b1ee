/*
 * User exception for a missing proxy; its message is the repository id, plus a space and the
 * reason when one is given.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UserException;

public final class ProxyNotFound extends UserException {

    public ProxyNotFound()
    {
        super(ProxyNotFoundHelper.id());
    }

    public ProxyNotFound(String _reason)
    {
        super(ProxyNotFoundHelper.id() + " " + _reason);
    }
}
