/*
 * Keeps a named CORBA context of string properties, linked to an optional parent context so that
 * lookups can climb the chain. set_one_value and set_values store strings in m_values, and
 * get_values gathers matches from the parents first and then overlays this context's own entries,
 * so the nearest context wins. delete_values changes only this context's own entries. create_child
 * builds a new, empty context whose parent is this one and which shares its ORB.
 */
package com.gallerel.corba.art.dii;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.CompletionStatus;

public class ContextImpl extends org.omg.CORBA.Context
{
  private org.omg.CORBA.ORB     m_orb;      
  private org.omg.CORBA.Context m_parent;   
  /**
   * Maps each property name to a String; every value is stored as the string pulled out of the Any
   * passed to set_one_value.
   */
  Hashtable                     m_values;   //package only
  String                        m_name;     //package only

  public ContextImpl(org.omg.CORBA.ORB orb, String name, org.omg.CORBA.Context parent)
  {
    m_orb     = orb;
    m_parent  = parent;
    m_values  = new Hashtable();
    m_name    = name;
  }

  public String toString()
  {
    return "ContextImpl";
  }

  public String context_name()
  {
    return m_name;
  }

  public org.omg.CORBA.Context parent()
  {
    return m_parent;
  }

  /**
   * Rejects a null or empty name with BAD_PARAM and a non-string Any with BAD_TYPECODE; storing a
   * name that already exists overwrites its old value.
   */
  public void set_one_value(String name, org.omg.CORBA.Any value)
  {
    if (name == null || name.equals(""))
      throw new org.omg.CORBA.BAD_PARAM(
            1230242048,
            CompletionStatus.COMPLETED_NO
            );

    if (!value.type().equivalent(
        m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string)
    ))
      throw new org.omg.CORBA.BAD_TYPECODE(
            1230242057,
            CompletionStatus.COMPLETED_NO
            );
    
    String s;

    try
    {
      // A BAD_OPERATION from extraction is reported as BAD_TYPECODE, the same error as a failed
      // type check.
      s = value.extract_string();
    }
    catch(org.omg.CORBA.BAD_OPERATION bo)
    {
      throw new org.omg.CORBA.BAD_TYPECODE(
            1230242057,
            CompletionStatus.COMPLETED_NO
            );
    }

    m_values.put(name, s);
  }

  /**
   * Stores each item in list order through set_one_value; an error on one item stops the loop but
   * leaves the earlier items stored.
   */
  public void set_values(org.omg.CORBA.NVList values)
  {
    //if list is empty, return from routine, doing nothing
    if (values == null)
      return;

    int count = values.count();

    for(int i = 0; i < count; ++i)
    {
      try
      {
        org.omg.CORBA.NamedValue nv = values.item(i);

        // Only a flags value of zero is accepted; the INV_FLAG thrown here is not caught by the
        // Bounds handler below, so it ends the whole call.
        if (nv.flags() != 0)
          throw new org.omg.CORBA.INV_FLAG(
                1230242048,
                CompletionStatus.COMPLETED_NO
                );

        set_one_value(nv.name(), nv.value());
      }
      catch (org.omg.CORBA.Bounds b)
      {
        // ignored
      }
    }
  }

  /**
   * Needs a non-null scope and a non-empty pattern; an empty scope means the search starts at this
   * context.
   */
  public org.omg.CORBA.NVList get_values(
        //in
        String start_scope,

        //in
        int op_flags,

        //in
        String pattern)
  {
    if (start_scope == null || pattern == null || pattern.equals(""))
      throw new org.omg.CORBA.BAD_PARAM(
            1230242048,
            CompletionStatus.COMPLETED_NO
            );

    org.omg.CORBA.NVList list = null;

    // A scope naming another context is passed up the parent chain unchanged; for example, child
    // "c" with parent "p" answers get_values("p", ...) with p's result, and the root throws
    // BAD_CONTEXT when no name matched.
    if (!start_scope.equals("") && !m_name.equals(start_scope))
    {
      if (m_parent != null)
        return m_parent.get_values(start_scope, op_flags, pattern);
      else
        throw new org.omg.CORBA.BAD_CONTEXT(
              1230242050,
              CompletionStatus.COMPLETED_NO
              );
    }

    // Any flag value other than CTX_RESTRICT_SCOPE pulls in the parents' matches first, asking
    // with an empty scope so each parent searches itself and its own ancestors.
    if (op_flags == org.omg.CORBA.CTX_RESTRICT_SCOPE.value)
      ; // restrict scope
    else 
    {
      if (m_parent != null) // include parent
      {
        try
        {
          // A BAD_CONTEXT from the parent only means it had no match, so it is swallowed and the
          // search goes on with this context's values.
          list = m_parent.get_values("", op_flags, pattern);
        }
        catch (org.omg.CORBA.BAD_CONTEXT bc)
        {
          // do nothing, catch exception which arises if parent's get_values finds no matching
          // values
        }
      }
    }

    // A trailing '*' turns the pattern into a prefix match, and a lone "*" is rejected as
    // BAD_PARAM.
    int  pattern_length = pattern.length();
    char startofpattern = (pattern.charAt(pattern_length-1));
    boolean pattern_end_with_ast = (startofpattern == '*' );

    if (pattern_length == 1 && pattern_end_with_ast)
      throw new org.omg.CORBA.BAD_PARAM(
            1230242085,
            CompletionStatus.COMPLETED_NO
            );

    // no values from the parent, start with an empty list
    if (list == null)
      list = m_orb.create_list(0);

    if (pattern_end_with_ast)
    {
      // For example, "sys*" gives prefix "sys" of length 3, which matches "sys" and "system" but
      // not "sy".
      String nak = pattern.substring(0,pattern_length-1);
      int    bob = pattern_length-1;

      Enumeration enum_keys = m_values.keys();
      while( enum_keys.hasMoreElements() )
      {
        String key = (String) enum_keys.nextElement();

        // replace_listed_value overwrites an entry the parent supplied under the same name, so
        // this context's value takes precedence.
        if( key.regionMatches(0, nak, 0, bob) )
          replace_listed_value(list, key, (String) m_values.get(key));
      }

      // BAD_CONTEXT is raised only when neither the parents nor this context added anything.
      if (list.count() == 0)
        throw new org.omg.CORBA.BAD_CONTEXT(
              1230242048,
              CompletionStatus.COMPLETED_NO
              );
    }
    else // non-wildcard pattern
    {
      Object value = m_values.get(pattern);

      // With no exact match here, a non-empty list from the parents is still returned.
      if (value != null)
        replace_listed_value(list, pattern, (String) value);
      else if (list.count() == 0)
        throw new org.omg.CORBA.BAD_CONTEXT(
              1230242048,
              CompletionStatus.COMPLETED_NO
              );
    }

    return list;
  }

  /**
   * Uses the same pattern rules as get_values; a pattern that removes nothing raises BAD_CONTEXT.
   */
  public void delete_values(String pattern)
  {
    if (pattern == null || pattern.equals(""))
      throw new org.omg.CORBA.BAD_PARAM(
            1230242048,
            CompletionStatus.COMPLETED_NO
            );

    int  pattern_length = pattern.length();
    char startofpattern = (pattern.charAt(pattern_length-1));
    boolean pattern_end_with_ast = (startofpattern == '*' );

    if (pattern_length == 1 && pattern_end_with_ast)
      throw new org.omg.CORBA.BAD_PARAM(
            1230242085,
            CompletionStatus.COMPLETED_NO
            );

    if (pattern_end_with_ast)
    {
      boolean found = false;

      String nak = pattern.substring(0,pattern_length-1);
      int    bob = pattern_length-1;

      Enumeration enum_keys = m_values.keys();
      while( enum_keys.hasMoreElements() )
      {
        String key = (String) enum_keys.nextElement();

        if( key.regionMatches(0, nak, 0, bob) )
        {
          found = true;
          // Each key that matches the prefix is removed; found records that at least one removal
          // happened.
          m_values.remove(key);
        }
      }

      if (!found)
        throw new org.omg.CORBA.BAD_CONTEXT(
              1230242048,
              CompletionStatus.COMPLETED_NO
              );
    }
    else
    {
      if (m_values.get(pattern) != null)
        m_values.remove(pattern);
      else
        throw new org.omg.CORBA.BAD_CONTEXT(
              1230242048,
              CompletionStatus.COMPLETED_NO
              );
    }
  }

  public org.omg.CORBA.Context create_child(String name)
  {
    // The child starts with no values and reads this context's values through its parent link.
    return new ContextImpl(m_orb, name, this);
  }

  /**
   * Keeps names unique in the result list: a matching entry gets the new string written into its
   * existing Any, and otherwise a new string Any is appended with flags 0.
   */
  private void replace_listed_value(org.omg.CORBA.NVList list, String key, String value)
  {
    int count = list.count();

    for(int i = 0; i < count; i++)
    {
      try
      {
        if (key.equals(list.item(i).name()))
        {
          list.item(i).value().insert_string(value);
          return;
        }
      }
      catch (org.omg.CORBA.Bounds b)
      {
        // ignored
      }
    }

    org.omg.CORBA.Any a = m_orb.create_any();
    a.insert_string(value);
    list.add_value(key,a,0);
  }
}
