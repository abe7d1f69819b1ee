/*
 * User exception with no fields; its message is its repository id, optionally followed by a space
 * and a reason given by the caller.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class NotImplemented extends UserException
{

        public NotImplemented()
        {
                super(NotImplementedHelper.id());
        }

        public NotImplemented(String _reason)
        {
                super((new StringBuilder(String.valueOf(NotImplementedHelper.id()))).append(" ").append(_reason).toString());
        }
}
