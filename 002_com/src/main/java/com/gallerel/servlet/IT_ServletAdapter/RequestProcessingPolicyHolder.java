/*
 * Carries a RequestProcessingPolicy reference as a Streamable holder for out and inout values;
 * _read replaces value with what RequestProcessingPolicyHelper.read narrows from the stream, and
 * _write sends value back as an object reference.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class RequestProcessingPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public RequestProcessingPolicy value = null;

  public RequestProcessingPolicyHolder ()
  {
  }

  public RequestProcessingPolicyHolder (RequestProcessingPolicy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = RequestProcessingPolicyHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    RequestProcessingPolicyHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return RequestProcessingPolicyHelper.type ();
  }

}
