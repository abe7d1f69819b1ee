/*
 * Keeps an ordered list of TypeCodes that describe exceptions, backed by a Vector. item and remove
 * check the index and throw Bounds for any value outside 0 to count()-1.
 */
package com.gallerel.corba.art.dii;

import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.CompletionStatus;

public class ExceptionListImpl extends org.omg.CORBA.ExceptionList
{
  private java.util.Vector m_list = new java.util.Vector(0);

  public String toString()
  {
    return "ExceptionListImpl";
  }

  public int count()
  {
    return m_list.size();
  }

  public void add(org.omg.CORBA.TypeCode tc)
  {
    // A TypeCode of any kind other than tk_except is rejected with BAD_PARAM and is not added to
    // the list.
    if(!tc.kind().equals(org.omg.CORBA.TCKind.tk_except))
    {
      org.omg.CORBA.BAD_PARAM exc = new org.omg.CORBA.BAD_PARAM(
            CoreExceptionMessages.TYPECODE_DOES_NOT_REPRESENT_EXCEPTION_MSG,
            1230242080,
            CompletionStatus.COMPLETED_NO
            );

      throw exc;
    }

    // Duplicates are not checked, so adding the same TypeCode twice lists it twice.
    m_list.addElement(tc);
  }

  public org.omg.CORBA.TypeCode item(int index) throws org.omg.CORBA.Bounds
  {
    if(index < 0 || index >= m_list.size())
    {
      throw new org.omg.CORBA.Bounds();
    }

    return (org.omg.CORBA.TypeCode)m_list.elementAt(index);
  }

  public void remove(int index) throws org.omg.CORBA.Bounds
  {
    if(index < 0 || index >= m_list.size())
    {
      throw new org.omg.CORBA.Bounds();
    }

    m_list.removeElementAt(index);
  }
}
