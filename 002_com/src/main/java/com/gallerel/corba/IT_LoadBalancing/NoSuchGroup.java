package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when accessing a group that doesn't exist.</p>
 */ 
public final class NoSuchGroup extends org.omg.CORBA.UserException
{
    /**
     * Generate a NoSuchGroup exception
     */
    public NoSuchGroup()
    {
        // The message is the repository ID alone, so getMessage() carries no detail text.
        super(NoSuchGroupHelper.id());
    }

    /**
     * Generate a NoSuchGroup exception with one argument
     * @param a_reason detail text appended to the repository ID
     */
    public NoSuchGroup(String a_reason)
    {
        // A single space separates the repository ID from the reason, so the message never equals
        // the bare ID.
        super(NoSuchGroupHelper.id() + " " + a_reason);
    }
}
