/*
 * Plain data record pairing a name string with an ORB object reference; both fields are public and
 * start as null.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBEntry implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public com.gallerel.corba.IT_IMRAdmin.ORB ref = null;

  public ORBEntry ()
  {
  } // ctor

  public ORBEntry (String _name, com.gallerel.corba.IT_IMRAdmin.ORB _ref)
  {
    name = _name;
    ref = _ref;
  } // ctor

} // class ORBEntry
