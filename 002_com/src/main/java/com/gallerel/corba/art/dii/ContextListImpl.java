/*
 * Holds an ordered list of context names in a Vector; item and remove throw Bounds for any index
 * outside 0 to count()-1, and remove shifts the later names down by one.
 */
package com.gallerel.corba.art.dii;

public class ContextListImpl extends org.omg.CORBA.ContextList
{
  private java.util.Vector m_list = new java.util.Vector(10);

  public String toString()
  {
    return "ContextListImpl";
  }

  public int count()
  {
    return m_list.size();
  }

  public void add(String ctx)
  {
    m_list.addElement(ctx);
  }

  public String item(int index) throws org.omg.CORBA.Bounds
  {
    if(index < 0 || index >= m_list.size())
    {
      throw new org.omg.CORBA.Bounds();
    }

    return (String)m_list.elementAt(index);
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
