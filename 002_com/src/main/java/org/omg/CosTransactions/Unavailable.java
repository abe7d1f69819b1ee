/*
 * Defines the Unavailable user exception, whose reason always begins with the repository id from
 * UnavailableHelper.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UserException;

public final class Unavailable extends UserException
{

    public Unavailable()
    {
        super(UnavailableHelper.id());
    }

    public Unavailable(String s)
    {
        super((new StringBuffer()).append(UnavailableHelper.id()).append(" ").append(s).toString());
    }
}
