package com.gallerel.corba.IT_AppServices;

/**
 * Exception <code>UnknownAction</code> is used
 * when a service element receives an action
 * specification that it does not recognise.
 */
public final class UnknownAction extends org.omg.CORBA.UserException
{

    /**
     * The single exception member; null unless set by a constructor or by read.
     */
    public String action = null;

    public UnknownAction()
    {
        super(UnknownActionHelper.id());
    }

    public UnknownAction(String _action)
    {
        super(UnknownActionHelper.id());
        action = _action;
    }

    /**
     * The reason is appended after the repository id, separated by a space, in the message.
     */
    public UnknownAction(String reason, String _action)
    {
        super(UnknownActionHelper.id() + " " + reason);
        action = _action;
    }
} // final class UnknownAction
