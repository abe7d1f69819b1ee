package com.gallerel.html;

import com.gallerel.common.util.Debug;

/**
 * The Layout class associates parameters with this class.
 * These parameters are then drawn to the PrintWriter
 * during the render stage.
 */

public class Layout implements Cloneable {


  // ------------------------------------------------------------
  // Private constants

  /**
   * Class debug trace control.
   */
  protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.html");


  /**
   * The maximum number of parameters that 
   * may be associated with a Layout. All parameter names
   * and values are contained in separate arrays of this size
   */
  private static final int MAX_PARAMS=10;


  // ------------------------------------------------------------
  // Instance variables

  /**
   * Array of parameter names
   */
  private String[] _names=null;


  /**
   * Array of parameter values
   */
  private String[] _values=null;


  /**
   * Number of filled parameters
   */
  private int _count = 0;



  // ------------------------------------------------------------
  // Constructors

  /**
   * Public construtor for a Layout.
   */
  public Layout()
  {
    // Capacity is fixed at MAX_PARAMS. Setting an eleventh distinct name throws
    // ArrayIndexOutOfBoundsException.
    _names=new String[MAX_PARAMS];
    _values=new String[MAX_PARAMS];
    _count =0;
  } // Layout

    


  // ------------------------------------------------------------
  // Public methods

  /**
   * Retrieves a parameter from a Layout, given its name, or
   * returns null
   * @param name The name of a parameter to lookup
   * @return The value of a parameter with the matching name, or
   *         null if one is not found.
   */
  public String getParameter(String name)
  {
      // iterate over the parameter table and search
      // for a parameter with a given name
      for (int i=0; i<_count; i++) 
      {
          // This is a linear search over the filled slots. A null name never matches, so
          // getParameter(null) returns null.
          String curName=_names[i];

          if (curName!=null && curName.equals(name))
          {
              // name match found! now return the respective value
              return _values[i];
          }
      }

      // no parameter found...
      return null;

  } // getParameter




  /**
   * Sets the value to the specified parameter of a Component.
   * @param name of the parameter to set
   * @param value of the parameter to set.
   */
  public void setParameter(String name, int value)
  {
      // Example: setParameter("colspan", 2) stores the string "2".
      setParameter(name, Integer.toString(value));

  } // setParameter(String, int)




  /**
   * Sets the value to the specified parameter of a Component. 
   * If there is no such parameter in the Component's Layout 
   * yet, then  the value is appended to the list of names and 
   * values in the Layout entry of this Component.
   * @param name of the parameter to set
   * @param value of the parameter to set.
   */
  public void setParameter(String name, String value)
  {
      // set a flag that will indicate if the parameter can be
      // found in our layout table. Initially, set it to false.
      // if a match occurs, then we will toggle the flag to true
      boolean found=false;

      // iterate over the parameter table
      for (int i=0; i<_count; i++) 
      {
          String curName=_names[i];

          // An existing name is updated in place, so it keeps its original position.
          if(curName!=null && curName.equals(name))
          {
              // found it, so just update the parameter value
              _values[i]=value;

              // toggle flag to reflect that we have found
              // the name to replace
              found=true;
          }
      }

      // New names are appended, so the first-set order is the order GridPanel writes them in.
      if (!found)
      {
          // hasn't been set so far, append here
          _names[_count]  = name;
          // A null value is stored, and getParameter then cannot tell it apart from a missing
          // name.
          _values[_count] = value;
          _count++;
      }

      return;

  } // setParameter(String, String)




  /**
   * @return An array of the parameter names
   */
  public String[] getParameterNames()
  {
      // copy the filled part of _names into a trimmed array
      String[] ret = new String[_count];

      // Returns a new array of exactly _count names. Changing it does not affect this Layout.
      System.arraycopy(_names,  0, ret, 0, _count);

      return ret;

  } // getParameterName


 

  /** 
   * This method is used to achieve a layout's cloning.
   * That is used in method link GridPanel.add(Component, Layout).
   * A component that is added to a GridPanel will have 
   * a set of Parameters. Those parameters are sent to the 
   * ouput Writer during the draw stage.
   */
  public Object clone()
  {
      try
      {
          // super.clone shares the arrays with the original, so they are replaced below to keep
          // the two Layouts independent.
          Layout layout = (Layout)super.clone();

          // allocate two new arrays that should
          // have the same contents as the string table 
          String[] names  = new String[MAX_PARAMS];
          // The new arrays keep full MAX_PARAMS capacity so the clone can still take new
          // parameters. The strings inside are shared.
          String[] values = new String[MAX_PARAMS];

          // copy the filled entries into the new arrays
          System.arraycopy(_names,  0, names,  0, _count);
          System.arraycopy(_values, 0, values, 0, _count);

          // the clone gets its own arrays
          layout._names  = names;
          layout._values = values;

          layout._count = _count;

          return layout;              

      } 
      catch(CloneNotSupportedException ex)
      {
          if( _debug )
          {
              // Layout implements Cloneable, so this branch is not reached.
              ex.printStackTrace();
          }

          // Some kind of internal error must have occured if this
          // exception has been thrown.
          throw new InternalError();
      }

  } // clone(Layout)




}  // class Layout
