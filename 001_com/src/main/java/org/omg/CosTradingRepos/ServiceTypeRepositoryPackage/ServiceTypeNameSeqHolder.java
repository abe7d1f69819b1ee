/*
 * Streamable holder for an array of service type names, letting the whole list move through an out
 * or inout parameter; each operation forwards to ServiceTypeNameSeqHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

//===================================================
  /**
   * sequence of ServiceTypeNames
   */
public final class ServiceTypeNameSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public String value[] = null;

  public ServiceTypeNameSeqHolder ()
  {
  }

  public ServiceTypeNameSeqHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the field with a new array sized by the stream's length prefix.
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeNameSeqHelper.type ();
  }

}
