/*
 * A CORBA user exception with one string field, name, whose message always begins with the
 * repository id from ORBNotExistHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ORBNotExist
    extends org.omg.CORBA.UserException
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBNotExist:1.0
    //

    public
    ORBNotExist()
    {
        super(ORBNotExistHelper.id());
    }

    public
    ORBNotExist(java.lang.String __why, java.lang.String __name)
    {
        // The reason follows the id after one space.
        super(ORBNotExistHelper.id() + " " + __why);
        name = __name;
    }

    public
    ORBNotExist(java.lang.String __name)
    {
        super(ORBNotExistHelper.id());
        name = __name;
    }

    //
    // Data members
    //
    public java.lang.String name;
}
