/*
 * CORBA user exception without data fields. Its message is its repository id, optionally followed
 * by reason text.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.UserException;

public final class AlreadyConnected extends UserException
{
    public AlreadyConnected() 
    {
        super(AlreadyConnectedHelper.id());
    }

    public AlreadyConnected(String __why) 
    {
        super(AlreadyConnectedHelper.id() + " " + __why);
    }
}
