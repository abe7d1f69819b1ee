package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to access a member that doesn't exist.</p>
 */ 
public final class NoSuchMember extends org.omg.CORBA.UserException
{
    /**
     * Generate a NoSuchMember exception
     */
    public NoSuchMember()
    {
        // The message is the repository ID alone, so getMessage() carries no detail text.
        super(NoSuchMemberHelper.id());
    }

    /**
     * Generate a NoSuchMember exception with one argument
     * @param a_reason detail text appended to the repository ID
     */
    public NoSuchMember(String a_reason)
    {
        // A single space separates the repository ID from the reason, so the message never equals
        // the bare ID.
        super(NoSuchMemberHelper.id() + " " + a_reason);
    }
}
