package com.gallerel.html;

import java.io.PrintWriter;

/**
 * A Separator is a horizontal separator contained inside the frame of a window.
 * It can be used to separate menus, groups of menu items,
 * lines in a status window, or other objects.

 */

public class Separator extends Component 
{
  // ------------------------------------------------------------
  // Instance variables

  /**
   * the width of the separator.  This represents the width
   * (or thickness) of the horizontal line.
   */
  private int fWidth;



  // ------------------------------------------------------------
  // Constructors

  /** 
   * Creates a Separator.
   * @param width The width of the separator, or the weight of the
   * horizontal line.
   */
  public Separator(int width)
  {
    // The value becomes the size attribute of the hr tag. GridPanel gives a Separator a whole row.
    fWidth=width;
  } // Separator



  // ------------------------------------------------------------
  // Public methods

  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out) 
  {
    // fWidth is written unquoted as the line thickness.
    out.println("<hr size="+fWidth+">");
  }
  

  public void printStyle(PrintWriter out) 
  { 
  } 


}  // class Separator
