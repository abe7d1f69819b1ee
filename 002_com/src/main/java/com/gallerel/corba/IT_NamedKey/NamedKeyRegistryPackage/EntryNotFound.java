/*
 * CORBA user exception that remove_text_key rethrows when a reply carries its repository id,
 * holding a name string; the message is that id, plus a space and the reason when supplied.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryNotFound extends org.omg.CORBA.UserException
{
    public java.lang.String name = null;

    public EntryNotFound ()
    {
        super(EntryNotFoundHelper.id());
    } 

    public EntryNotFound (java.lang.String _name)
    {
        super(EntryNotFoundHelper.id());
        name = _name;
    }

    public EntryNotFound (java.lang.String _reason, java.lang.String _name)
    {
        super(EntryNotFoundHelper.id() + " " + _reason);
        name = _name;
    }
}
