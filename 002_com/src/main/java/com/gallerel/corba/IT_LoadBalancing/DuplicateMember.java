package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to join a group using an existing member ID.</p>
 */ 
public final class DuplicateMember extends org.omg.CORBA.UserException
{
    /**
     * Generate a DuplicateMember exception
     */
    public DuplicateMember()
    {
        // The message is the repository ID alone, so getMessage() carries no detail text.
        super(DuplicateMemberHelper.id());
    }

    /**
     * Generate a DuplicateMember exception with one argument
     * @param a_reason detail text appended to the repository ID
     */
    public DuplicateMember(String a_reason)
    {
        // A single space separates the repository ID from the reason, so the message never equals
        // the bare ID.
        super(DuplicateMemberHelper.id() + " " + a_reason);
    }
}
