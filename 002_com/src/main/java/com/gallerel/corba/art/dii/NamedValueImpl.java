package com.gallerel.corba.art.dii;

/**
 * The NamedValueImpl class inherits from NamedValue, a CORBA compliant class
 * used to build the powerful support of the DII in CORBA.
 *
 */
public class NamedValueImpl extends org.omg.CORBA.NamedValue
{
  private String             m_name;
  private org.omg.CORBA.Any  m_value;
  private int                m_flags;

  public NamedValueImpl(org.omg.CORBA.ORB orb)
  {
    m_value = new AnyImpl(orb);
    // Flag 1 is used for a result value created without a name.
    m_flags = 1;
  }

  public NamedValueImpl(
        String            value_name,
        org.omg.CORBA.Any value_any,
        int               value_flag,
        org.omg.CORBA.ORB orb
        )
  {
      if (value_name != null)
          m_name= value_name;
      else
          m_name= null;

    m_flags = value_flag;
    if (value_any != null)
    {
      m_value = value_any;
    }
    else
    {
      // A missing Any is replaced by a fresh empty one, so value() is not null from this
      // constructor.
      m_value = new AnyImpl(orb);
    }
  }

  /**
   * constructor called by clone. 
   * Copies the name, flags and value reference of the given NamedValue
   * @param namedValue the NamedValue to copy
   */
    public NamedValueImpl(org.omg.CORBA.NamedValue namedValue)
    {
        if (namedValue.name() != null)
            m_name = namedValue.name();

        m_flags = namedValue.flags();

        if (namedValue.value() != null)
            m_value = namedValue.value();
    }

  public String toString()
  {
    return "NamedValueImpl";
  }

    /**
     * implementation of the clone method from Object.
     * @return a copy of the NamedValue from which the clone 
     *    method is called, sharing its value
     */
    public Object clone()
    {
        return(new NamedValueImpl(this));
    }

  /**
   * Overrides Object.equals
   * @param   obj   the object to compare to
   * @return  true if the object is equal (deep compare), false otherwise
   */
  public boolean equals(Object obj)
  {
    if(obj == null || !(obj instanceof org.omg.CORBA.NamedValue))
    {
      return false;
    }

    org.omg.CORBA.NamedValue oNamedValue = (org.omg.CORBA.NamedValue)obj;

    // Names must both be null or both set; the same rule applies to values below.
    if((m_name == null) && (oNamedValue.name() != null))
    {
      return(false); // we have a null name, the comparison does not
    }
    else if(m_name != null && oNamedValue.name() == null)
    {
      return(false); // we don't have a null name, the comparison does
    }

    if((m_value == null) && (oNamedValue.value() != null))
    {
      return(false); // we have a null any, the comparison does not
    }
    else if(m_value != null && oNamedValue.value() == null)
    {
      return(false); // we don't have a null any, the comparison does
    }

    // Equal when flags match and names and values compare equal.
    if((m_flags == oNamedValue.flags())
          && (m_name == null || m_name.equals(oNamedValue.name()))
          && (m_value == null || m_value.equals(oNamedValue.value())))
    {
      return true;
    }

    return false;
  }

  /**
   * name : returns the name of the NamedValueImpl
   * @return the name
   */
  public String name()
  {
    return(m_name);
  }

  /**
   * value : returns the value of the NamedValueImpl
   * @return the value
   */
  public org.omg.CORBA.Any value()
  {
    return(m_value);
  }

  /**
   * flags : returns the flags of the NamedValueImpl
   * @return the flags
   */
  public int flags()
  {
    return(m_flags);
  }

  /**
   * set_name is used to set the name
   * @param value_name the name to set
   *
   */
  protected void set_name(String value_name)
  {
    m_name = value_name;
  }

  /**
   * set_value is used to set the value
   *
   * @param value_value the value to set
   */
  protected void set_value(org.omg.CORBA.Any value_value)
  {
    m_value = value_value;
  }

  /**
   * set_flags is used to set the flags
   * @param value_flag the value flags
   *
   */
  protected void set_flags(int value_flag)
  {
    m_flags = value_flag;
  }
}
