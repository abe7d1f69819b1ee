/*
 * A CORBA user exception with no fields, whose message starts with the repository ID from
 * NoContextHelper, followed by a space and any extra text.
 */
package com.gallerel.corba.IT_Leasing.CurrentPackage;

public final
class NoContext
    extends org.omg.CORBA.UserException
{
    public NoContext()
    {
        super(NoContextHelper.id());
    }

    public NoContext(String s)
    {
        super(NoContextHelper.id() + " " + s);
    }
}
