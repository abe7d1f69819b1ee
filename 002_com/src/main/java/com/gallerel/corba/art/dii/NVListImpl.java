package com.gallerel.corba.art.dii;

import com.gallerel.common.concurrency.SynchronizedInt;

/**
 * Growable array of NamedValues; only the first count() slots are live.
 */
public class NVListImpl extends org.omg.CORBA.NVList implements Cloneable
{
  private static final int DEFAULT_LIST_SIZE = 10;

  private org.omg.CORBA.NamedValue [] m_list;
  private SynchronizedInt             m_count;
  private org.omg.CORBA.ORB           m_orb;

  /**
   * Constructor
   */
  public NVListImpl(org.omg.CORBA.ORB orb)
  {
    // The array is allocated lazily on the first add.
    m_orb = orb;
    m_count = new SynchronizedInt(0);
  }

  public NVListImpl(int size)
  {
    // Without an ORB, add() and add_item() create NamedValues whose Any is built from a null ORB.
    m_list = new org.omg.CORBA.NamedValue[size];
    m_count = new SynchronizedInt(0);
  }

  /**
   * Overrides Object.equals
   * @param   obj   the object to compare to
   * @return  true if they are equal (deep compare), false otherwise
   */
  public boolean equals(Object obj)
  {
    if(obj == null || !(obj instanceof org.omg.CORBA.NVList))
    {
      return false;
    }

    org.omg.CORBA.NVList  oNVList = (org.omg.CORBA.NVList)obj;
    boolean               bResult = true;

    // Lists are equal when they have the same count and items are equal pairwise in order.
    if(oNVList.count() == 0 && count() == 0)
    {
      bResult = true;
    }
    else if(oNVList.count() != count())
    {
      bResult = false;
    }
    else
    {
      int i = 0;

      while(bResult == true && i < count())
      {
        try
        {
          if(!oNVList.item(i).equals(item(i)))
          {
            bResult = false;
          }
        }
        catch(org.omg.CORBA.Bounds e)
        {
          // ignore this exception and fall through. We should never actually catch it 
          // if there's a bug it's not worth while throwing 
          // a non-standard exception when equals just return a bool
        }

        i++;
      }
    }

    return bResult;
  }

  public Object clone()
  {
    NVListImpl newNVListImpl;

    try
    {
      newNVListImpl = (NVListImpl)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      throw new InternalError();
    }

    newNVListImpl.m_count = new SynchronizedInt(count());

    if(m_list != null)
    {
      org.omg.CORBA.NamedValue[] newNamedValueList 
        = new org.omg.CORBA.NamedValue[m_list.length];

      // Copies only the live slots; the NamedValue objects themselves are shared with the clone.
      System.arraycopy(m_list, 0, newNamedValueList, 0, count());
      newNVListImpl.m_list = newNamedValueList;
    }

    return newNVListImpl;
  }

  public String toString()
  {
    return "NVListImpl";
  }

  private void addElement(org.omg.CORBA.NamedValue aNamedValue)
  {
    // if it does not exist allocate a new vector
    if (m_list == null)
    {
      m_list = new org.omg.CORBA.NamedValue[DEFAULT_LIST_SIZE]; // create initial vector
    } 
    else if (count() >= m_list.length) // if we are too small, make new vector and copy 
    {
      // create vector vector of self size + 10
      org.omg.CORBA.NamedValue [] new_list = 
        new org.omg.CORBA.NamedValue[m_list.length + DEFAULT_LIST_SIZE];

      System.arraycopy(m_list, 0, new_list, 0, m_list.length);
      m_list = new_list;
    }

    //add element and increase count
    m_list[count()] = aNamedValue;
    m_count.increment();
  }

  public org.omg.CORBA.NamedValue add (
        int item_flags
        )
  {
    org.omg.CORBA.NamedValue nv;

    nv = new NamedValueImpl(null, null, item_flags, m_orb);
    addElement(nv);

    return nv;
  }

  public org.omg.CORBA.NamedValue add_item (
        String item_name,
        int item_flags
        )
  {
    org.omg.CORBA.NamedValue nv;

    nv = new NamedValueImpl(item_name, null, item_flags, m_orb);
    addElement(nv);

    return nv;
  }

  public org.omg.CORBA.NamedValue add_value (
        String item_name,
        org.omg.CORBA.Any val,
        int item_flags)
  {
    org.omg.CORBA.NamedValue nv;

    nv = new NamedValueImpl(item_name, val, item_flags, m_orb);
    addElement(nv);

    return nv;
  }

  public int count()
  {
    return m_count.get();
  }

  public org.omg.CORBA.NamedValue item(int item_index) 
        throws org.omg.CORBA.Bounds
  {
    if( (item_index < 0) || (item_index >= count()) )
    {
      throw new org.omg.CORBA.Bounds();
    }
    return m_list[item_index];
  }

  public void remove(int item_index)
        throws org.omg.CORBA.Bounds
  {
    if( (item_index < 0) || (item_index >= count()) )
    {
      throw new org.omg.CORBA.Bounds();
    }

    // Shifts later items down one slot; the old last slot keeps a stale reference until
    // overwritten.
    for(int elements=item_index+1;  elements < count(); elements++)
    {
      m_list[elements-1] = m_list[elements];
    }

    m_count.decrement();
  }

  public void set_list(org.omg.CORBA.NamedValue[] ndval)
  {
    m_list = ndval;
    // Every slot of the given array counts as an item, including nulls.
    m_count.set(m_list.length);
  }
}
