/*
 * A CORBA user exception that carries one name string; each constructor passes the helper's
 * repository id to the superclass as its message, with an optional reason appended after a space.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryAlreadyExists
  extends org.omg.CORBA.UserException
{
  public String name;
  
  public EntryAlreadyExists()
  {
    super(EntryAlreadyExistsHelper.id());
  }
  
  public EntryAlreadyExists(String name) {
    super(EntryAlreadyExistsHelper.id());
    this.name = name;
  }
  
  public EntryAlreadyExists(String _reason, String name) {
    super(EntryAlreadyExistsHelper.id() + " " + _reason);
    this.name = name;
  }
}
