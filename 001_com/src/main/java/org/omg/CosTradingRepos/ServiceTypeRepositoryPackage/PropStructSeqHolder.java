/*
 * Streamable holder for a PropStruct array, so a whole sequence can be passed as an out or inout
 * parameter; every operation forwards to PropStructSeqHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class PropStructSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct value[] = null;

  public PropStructSeqHolder ()
  {
  }

  public PropStructSeqHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the field with a newly allocated array sized by the stream's length prefix, so
    // callers holding the old array keep the old contents.
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructSeqHelper.type ();
  }

}
