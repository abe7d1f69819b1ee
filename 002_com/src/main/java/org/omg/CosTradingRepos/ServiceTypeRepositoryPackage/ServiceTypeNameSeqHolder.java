/*
 * Carries a String array of service type names through CORBA out and inout parameters; _read and
 * _write go through ServiceTypeNameSeqHelper, which also supplies _type.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class ServiceTypeNameSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public String value[];

  public ServiceTypeNameSeqHolder () {}

  public ServiceTypeNameSeqHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServiceTypeNameSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServiceTypeNameSeqHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServiceTypeNameSeqHelper.type ();
  }

}
