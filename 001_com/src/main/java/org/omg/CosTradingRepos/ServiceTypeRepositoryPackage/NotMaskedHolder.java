/*
 * Streamable holder for one NotMasked exception, used where a parameter passes the exception by
 * reference. Each operation forwards to NotMaskedHelper, so the wire form starts with the
 * repository id.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class NotMaskedHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked value = null;

  public NotMaskedHolder ()
  {
  }

  public NotMaskedHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Builds a new exception object on each call instead of filling the old one.
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.type ();
  }

}
