/*
 * A CORBA user exception that carries one name string; its message is the helper's repository id,
 * with an optional reason appended after a space.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryNotFound
  extends org.omg.CORBA.UserException
{
  public String name;
  
  public EntryNotFound()
  {
    super(EntryNotFoundHelper.id());
  }
  
  public EntryNotFound(String name) {
    super(EntryNotFoundHelper.id());
    this.name = name;
  }
  
  public EntryNotFound(String _reason, String name) {
    super(EntryNotFoundHelper.id() + " " + _reason);
    this.name = name;
  }
}
