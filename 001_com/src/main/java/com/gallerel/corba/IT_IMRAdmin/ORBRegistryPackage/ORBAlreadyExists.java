/*
 * A CORBA user exception with one string field, name, whose message always starts with the
 * repository id from ORBAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ORBAlreadyExists
    extends org.omg.CORBA.UserException
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBAlreadyExists:1.0
    //

    public
    ORBAlreadyExists()
    {
        super(ORBAlreadyExistsHelper.id());
    }

    public
    ORBAlreadyExists(java.lang.String __why, java.lang.String __name)
    {
        // The reason text follows the id after one space, so a reason of "busy" gives the id, a
        // space, then busy.
        super(ORBAlreadyExistsHelper.id() + " " + __why);
        name = __name;
    }

    public
    ORBAlreadyExists(java.lang.String __name)
    {
        super(ORBAlreadyExistsHelper.id());
        name = __name;
    }

    //
    // Data members
    //
    public java.lang.String name;
}
