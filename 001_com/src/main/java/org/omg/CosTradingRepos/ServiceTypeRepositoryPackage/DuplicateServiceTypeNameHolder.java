/*
 * Holds a DuplicateServiceTypeName in the public value field for use as an out or inout parameter,
 * and implements Streamable for the ORB. _read decodes a new exception from the stream into value,
 * _write encodes value, and _type reports the exception TypeCode, all by delegating to
 * DuplicateServiceTypeNameHelper. The helper reads value.name, so value has to be non-null when
 * _write runs.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class DuplicateServiceTypeNameHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName value;

  public DuplicateServiceTypeNameHolder ()
  {
  } // ctor

  public DuplicateServiceTypeNameHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.write (out, value);
  } // _write

} // class DuplicateServiceTypeNameHolder
