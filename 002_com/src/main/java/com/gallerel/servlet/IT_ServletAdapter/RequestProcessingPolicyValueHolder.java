/*
 * Lets a RequestProcessingPolicyValue travel as an out or inout value: _read stores the constant
 * that RequestProcessingPolicyValueHelper.read maps from the stream, _write sends value's code,
 * and _type gives the enum TypeCode.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class RequestProcessingPolicyValueHolder implements org.omg.CORBA.portable.Streamable
{
  public RequestProcessingPolicyValue value = null;

  public RequestProcessingPolicyValueHolder ()
  {
  }

  public RequestProcessingPolicyValueHolder (RequestProcessingPolicyValue initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RequestProcessingPolicyValueHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RequestProcessingPolicyValueHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RequestProcessingPolicyValueHelper.type ();
  }

}
