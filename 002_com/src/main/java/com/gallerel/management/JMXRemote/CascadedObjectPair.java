package com.gallerel.management.JMXRemote;

/**
 * Struct pairing one parent name with the names of its children.
 */
public final class CascadedObjectPair implements org.omg.CORBA.portable.IDLEntity
{
  //The first value is the name of a parent object
  public String parent_name;
  //followed by the names of all of the child objects for this parent
  public String[] child_names;

  /**
   * Leaves both fields null; they must be set before writing.
   */
  public CascadedObjectPair()
  {
  }

  public CascadedObjectPair(String parent_name, String[] child_names)
  {
    this.parent_name = parent_name;
    this.child_names = child_names;
  }

} // class CascadedObjectPair
