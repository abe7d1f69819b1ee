/*
 * Holds an IncarnationNumber in the public value field so that it can be passed as an out or inout
 * parameter, and streams it for the ORB through Streamable. _read replaces value with a newly
 * decoded struct, and _write encodes the current high and low. _type and both stream methods
 * delegate to IncarnationNumberHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class IncarnationNumberHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber value;

  public IncarnationNumberHolder ()
  {
  } // ctor

  public IncarnationNumberHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.write (out, value);
  } // _write

} // class IncarnationNumberHolder
