package com.gallerel.corba.security.security_level1;

/**
 * Level 1 base that level 2 CurrentImpl extends; it answers no attribute queries itself.
 */
public class CurrentImpl extends org.omg.CORBA.LocalObject
    implements org.omg.SecurityLevel1.Current
{

    /////////////////////////////////////////////////////////////////
    // API methods from SecurityLevel1::Current
    /////////////////////////////////////////////////////////////////

    /**
     * Returns an array containing the SecAttributes corresponding
     * to the passed AttributeTypes.
     */
    public org.omg.Security.SecAttribute[] get_attributes(
        org.omg.Security.AttributeType attributes[])
    {
        // Every call fails with NO_IMPLEMENT, so Current.get_attributes fails the same way when
        // the thread holds this class.
        throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented yet");
    }
}
