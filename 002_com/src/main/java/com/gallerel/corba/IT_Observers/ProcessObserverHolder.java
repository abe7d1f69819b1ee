/*
 * Wraps one ProcessObserver reference as a Streamable for out and inout arguments; reading,
 * writing and the TypeCode all come from ProcessObserverHelper.
 */
package com.gallerel.corba.IT_Observers;

public final class ProcessObserverHolder implements org.omg.CORBA.portable.Streamable
{
  public ProcessObserver value;

  public ProcessObserverHolder()
  {
  }

  public ProcessObserverHolder(ProcessObserver initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessObserverHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    ProcessObserverHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return ProcessObserverHelper.type();
  }
}
