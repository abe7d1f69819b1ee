/*
 * Parses a repository id string once, when the object is built, into a Java class name and an RMI
 * flag. It then loads related classes by appending a suffix to that name. generate_class_name
 * handles RMI ids and IDL ids (slashes become dots, with a leading "omg.org" mapped to "org.omg")
 * and then expands \U escapes. get_class loads through the thread's context class loader when one
 * is set.
 */
package com.gallerel.corba.art.dii;

import com.gallerel.common.misc.StringAndHexUtility;

import java.util.StringTokenizer;

public class RepositoryIdImpl implements RepositoryId
{
  private String  m_id;
  private String  m_class_name;
  private boolean m_rmi_flag;

  public RepositoryIdImpl(String rep_id)
  {
    m_id        = rep_id;
    // Must come before generate_class_name, which sets the flag to true for RMI ids; doing it
    // afterwards would clear that result.
    m_rmi_flag  = false;
    m_class_name= generate_class_name ();
  }

  public String toString ()
  {
    return "RepositoryId id="+m_id;
  }

  public String id ()
  {
    return m_id;
  }

  public String class_name ()
  {
    return m_class_name;
  }

  public boolean is_rmi()
  {
    return m_rmi_flag;
  }

  public Class load_helper()
  {
    if (m_class_name == null)
    {
      return null;
    }
    String classname = new String(m_class_name);

    // For example, class name "stock.Quotes" leads to loading "stock.QuotesHelper".
    return get_class (classname+"Helper");
  }

  public Class load_value_factory()
  {
    // RMI ids and ids with no class name return null without trying to load anything.
    if (!m_rmi_flag && m_class_name != null)
    {
      String classname = new String(m_class_name);

      return get_class(classname+"DefaultFactory");
    }
    
    return null;
  }

  public Class load_class()
  {
    // When no class name could be derived, forName fails inside get_class and the result is null.
    return get_class (m_class_name);
  }

  public Class get_class(String class_name)
  {
    Class         theClass;
    String        theClassName= class_name;
    Thread        thisThread  = Thread.currentThread();
    ClassLoader   tccl        = thisThread.getContextClassLoader();

    theClass = null;

    try
    {
      // Loading by name also initializes the class. Without a context class loader, the plain
      // Class.forName form is used.
      if (tccl == null)
      {
        theClass = Class.forName (theClassName);
      }
      else
      {
        theClass = Class.forName (theClassName,true,tccl);
      }
    }
    catch (Exception cnf)
    {
      //empty
    }

    return theClass;
  }

  protected String generate_class_name()
  {
    String id               = m_id;
    StringTokenizer st      = new StringTokenizer (id,":");
    String class_name       = null;
    String type_of_id       = null;
    String rest_of_id       = null;

    // Empty fields are skipped by StringTokenizer, so an id needs at least three non-empty
    // colon-separated parts; "IDL:foo:1.0" qualifies.
    if (st.countTokens() < 3)
    {
      return null;
    }

    type_of_id = st.nextToken();

    if (type_of_id.equals("RMI"))
    {
      m_rmi_flag = true;
      rest_of_id = st.nextToken();

      // The RMI class name is the second field taken verbatim; "RMI:a.b.C:12:34" gives "a.b.C".
      class_name = rest_of_id;
    }
    else if (type_of_id.equals("IDL"))
    {
      rest_of_id = st.nextToken();

      // The slashes come back as tokens and become dots; "IDL:omg.org/CORBA/Any:1.0" yields tokens
      // "omg.org", "/", "CORBA", "/", "Any" and the name "org.omg.CORBA.Any".
      StringTokenizer st2 = new StringTokenizer(rest_of_id,"/",true);

      if (st2.countTokens() > 0)
      {
        String token = st2.nextToken ();

        if (token.equals("omg.org"))
        {
          token = "org.omg";
        }

        class_name = token;

        while (st2.hasMoreTokens())
        {
          token = st2.nextToken();

          if (token.equals ("/"))
          {
            class_name += ".";
          }
          else
          {
            class_name += token;
          }
        }
      }
    }

    // ids of other kinds have no class name
    if (class_name == null)
    {
      return null;
    }

    return convert_escaped_unicodes (class_name);
  }

  /**
   * A name without "\U" is returned unchanged. Otherwise the text between escapes is copied, and
   * each escape takes six characters: backslash, U and four hex characters.
   */
  protected String convert_escaped_unicodes(String the_name)
  {
    //
    // Convert each \Uhhhh escape sequence in turn, copying the text
    // between the sequences unchanged.
    //
    StringBuffer fn_name  = null;
    String fn_string      = the_name;
    String fn_new_string  = the_name;
    int uni_string_start  = the_name.indexOf("\\U");

    if (uni_string_start == -1)
    {
      return fn_string;
    }

    int uni_string_end    = 0;
    int string_length     = 0;
    int move_start_by;
    String string_to_convert;
    char escapedchar;
    byte[] temparray;

    while( uni_string_start != 1 && uni_string_start < the_name.length())
    {
      if(fn_name == null)
      {
        fn_name = new StringBuffer(the_name.length());
      }

      fn_name.append(
          fn_string.substring(uni_string_end,uni_string_start));

      fn_string = fn_string.substring(uni_string_start, fn_string.length());

      if(fn_string.indexOf("\\U") == -1)
      {
        fn_name.append(fn_string);
        break;
      }
      else
      {
        string_length = 6; 

        //we are startof \U, that is 2 chars \ and U
        string_to_convert = fn_string.substring(2, string_length);
        // The four hex characters become bytes, and the first two bytes are combined into the
        // single char that is appended.
        temparray = StringAndHexUtility.hexString2Bytes(string_to_convert);

        escapedchar = (char) (temparray[0] << 4 | temparray[1]);

        move_start_by = 6;
        uni_string_end = move_start_by;

        // get rest of the string, minus the now escaped
        fn_name.append(escapedchar);

        // see if a further sequence exists                  
        uni_string_start = fn_string.indexOf("\\U",move_start_by);

        if(uni_string_start == -1)
        {
          uni_string_start = fn_string.length();
        }
      }
    } //end of while

    // If the buffer stayed empty, the original name is returned.
    if(fn_name != null && fn_name.length() > 0)
    {
      fn_new_string = fn_name.toString(); 
    }

    return fn_new_string;
  }
}
