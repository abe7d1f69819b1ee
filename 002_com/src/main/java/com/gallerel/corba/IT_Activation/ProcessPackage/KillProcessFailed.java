/*
 * A user exception that carries one text field, reason. Its helper writes it as the repository id
 * followed by reason, and reads it back in that order.
 */
package com.gallerel.corba.IT_Activation.ProcessPackage;

import org.omg.CORBA.UserException;

public final class KillProcessFailed
    extends UserException
{

    // instance variables
    public String reason;


    // constructors
    public KillProcessFailed() { super(KillProcessFailedHelper.id());
    }

    public KillProcessFailed(String _reason)
    {
        super(KillProcessFailedHelper.id());
        reason = _reason;
    }

    public KillProcessFailed(String $reason, String _reason)
    {
        // The first argument only extends the message after the id. The second is stored as
        // reason.
        super(KillProcessFailedHelper.id() +  " " + $reason);
        reason = _reason;
    }


}
