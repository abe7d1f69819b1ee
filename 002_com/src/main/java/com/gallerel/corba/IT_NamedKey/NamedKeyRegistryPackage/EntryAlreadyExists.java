/*
 * CORBA user exception that add_text_key rethrows when a reply carries its repository id, holding
 * a name string; the message is that id, followed by a space and the reason when one is given.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryAlreadyExists extends org.omg.CORBA.UserException
{
    public java.lang.String name = null;

    public EntryAlreadyExists ()
    {
        super(EntryAlreadyExistsHelper.id());
    } 

    public EntryAlreadyExists (java.lang.String _name)
    {
        super(EntryAlreadyExistsHelper.id());
        name = _name;
    }

    public EntryAlreadyExists (java.lang.String _reason, java.lang.String _name)
    {
        super(EntryAlreadyExistsHelper.id() + " " + _reason);
        name = _name;
    }
}
