package com.gallerel.corba.IT_LoadBalancing;

/** 
 * <p>Raised when trying to create a group with an existing group ID.</p>
 */ 
public final class DuplicateGroup extends org.omg.CORBA.UserException
{
    /**
     * Generate a DuplicateGroup exception
     */
    public DuplicateGroup()
    {
        // The message is the repository ID alone, so getMessage() carries no detail text.
        super(DuplicateGroupHelper.id());
    }

    /**
     * Generate a DuplicateGroup exception with one argument
     * @param a_reason detail text appended to the repository ID
     */
    public DuplicateGroup(String a_reason)
    {
        // A single space separates the repository ID from the reason, so the message never equals
        // the bare ID.
        super(DuplicateGroupHelper.id() + " " + a_reason);
    }
}
