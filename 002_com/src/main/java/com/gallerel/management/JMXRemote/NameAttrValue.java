/*
 * Pairs a string name with an AttributeType value; both public fields start null and form each
 * element of the arrays NAVListHelper handles.
 */
package com.gallerel.management.JMXRemote;

final public class NameAttrValue implements org.omg.CORBA.portable.IDLEntity
{
  public NameAttrValue (){}
  public String name = null;
  public AttributeType value = null;

  public NameAttrValue (String _name, AttributeType _value)
  {
    name = _name;
    value = _value;
  } // ctor

} // class NameAttrValue
