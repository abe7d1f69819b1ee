package org.omg.MessageRouting;

/**
 * IDL user exception InvalidState; its members go on the wire after the repository id, in this order.
 */
public final class InvalidState extends org.omg.CORBA.UserException
{
    public short registration_state;

    public InvalidState ()
    {
        super (InvalidStateHelper.id ());
    }

    public InvalidState (short _registration_state)
    {
        super (InvalidStateHelper.id ());
        registration_state = _registration_state;
    }

    public InvalidState (String $reason, short _registration_state)
    {
        // The reason follows the repository id after one space, so the message always starts with
        // the id.
        super (InvalidStateHelper.id () + " " + $reason);
        registration_state = _registration_state;
    }
}
