package com.gallerel.html;

import com.gallerel.common.util.Debug;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * The GridPanel class represents a panel with a grid background.
 *    
 * The GridPanel has "centered" alignment by default.  The child
 * Components of a GridPanel may change the alignement after they
 * have been added to the grid.
 */

public class GridPanel extends Component 
{
  /**
   * Read once when the class loads. In this file it only decides whether an unparseable colspan
   * prints its stack trace.
   */
  protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.html");

  /**
   * These values are indexes into kAlignment, so the constants and the array entries must stay in
   * the same order.
   */
  public static final int CENTER = 0;
  public static final int LEFT = 1;
  public static final int RIGHT = 2;

  /**
   * This array of Strings indicates the alignment style that
   * we can use for Components added to this Component.
   */
  private static final String[] kAlignment =
  {
    "center", 
    "left",
    "right"
  };


  // ------------------------------------------------------------
  // Instance variables

  /**
   * The number of columns in the grid
   */
  private int fColumns;


  /**
   * The width of the grid: a number (number of pixels), or a
   * percentage.
   */
  private String fWidth;


  /**
   * The width of the border.
   * -1 indicates that the border parameter is not used.
   */
  private int fBorder;


  /**
   * The number of pixels between cell walls and cell borders
   * -1 by default - cellpadding parameter is not used
   */
  private int fCellpadding;


  /**
   * The number of pixels between cells
   * -1 by default - cellspacing parameter is not used
   */
  private int fCellspacing;


  /**
   * All the objects that are placed in our grid
   */
  private Vector fComponents = null;


  /**
   * Title text
   */
  private String fTitle=null;


  /**
   * Use a big underline style for the title
   */
  private boolean titleBigUnderline = false;


  /**
   * Should grids be drawn in our panel.
   * The default value is false.
   */
  private boolean showGrids = false;



  // ------------------------------------------------------------
  // Constructors

  /**
   * Creates a GridPanel with the specified number of columms and
   * the specified width.  If the width parameter is a number then
   * we are specifying the number of pixels of the width.  However,
   * the width parameter may also be a percentage. The table has
   * no border parameter. No <CODE>cellpadding</CODE> or <CODE> cellspacing</CODE>
   * parameters are used because value -1 is used for them.
   * @param columns Number of columns in the grid.
   * @param width The width of the grid: a number (number of pixels),
   *              or a percentage.
   */
  public GridPanel(int columns, String width)
  {
    // Passing -1 for border, cellpadding and cellspacing leaves those three attributes out of the
    // table tag.
    this( columns, -1, width, -1, -1 );
  }



  /**
   * Creates a GridPanel with the specified values for the
   * table's attributes.
   * @param columns          Number of columns in the grid.
   * @param border           The width of the border. -1 indicates that the
   *                         border parameter is not used.
   * @param width            The width of the grid: a number (number of pixels)
   *                         or a percentage.
   * @param cellpadding      The number of pixels between cell walls and cell
   *                         borders; -1 by default, <CODE> cellpadding </CODE>
   *                         parameter is not used.
   * @param cellspacing      The number of pixels between cells; -1 by default,
   *                         <CODE> cellspacing</CODE> parameter is not used.
   */
  public GridPanel(int columns, int border, String width, int cellpadding, int cellspacing)
  {
    fColumns=columns;
    fBorder=border;
    fWidth=width;
    fCellpadding=cellpadding;
    fCellspacing=cellspacing;

    // Each panel gets its own list. Grid borders stay off until setGrids(true) is called.
    fComponents = new Vector();
    showGrids = false;

  } // GridPanel




  // ------------------------------------------------------------
  // Public Methods

  /**
   * Add a components to the GridPanel's grid.
   * @param comp The component to add to the grid.
   * @return The grid panel instance.
   */
  public GridPanel add(Component comp)
  {
    // Components are drawn in the order they were added. Nothing checks for duplicates, so a
    // component added twice is drawn twice.
    fComponents.addElement(comp);

    // return reference to this GridPanel to facilitate
    // tandum method invocations to add multiple components
    // e.g.:
    // gridPanel.add(foo).add(bar).add(baz) etc.
    return( this );

  } // add(Component)



  /**
   * @param comp The component to be added
   * @param alignment The alignment of the Component:
   *                     RIGHT
   *                     LEFT
   *                     CENTER
   */
  public GridPanel add(Component comp, int alignment)
  {
    // set the specified alignment on the componet
    comp.setAlignment(alignment);

    // The alignment set here is used by draw only when the component has no Layout. A Layout's
    // parameters replace it.
    GridPanel result = this.add(comp);
    return( result );

  } // add(Component,int)



  /**
   * Add a component with an associated layout parameter.
   * @param comp The component to be added
   * @param layout The layout to associate with the Component
   */
  public GridPanel add(Component comp, Layout layout)
  {
    // create a clone of the Layout to bind to this component
    // so that the layout can be updated
    Layout l = (Layout)(layout.clone());

    // bind the layout to the  component
    comp.setLayout( l );

    // finally, insert the component
    GridPanel result = this.add(comp);
    return( result );

  } // add(Component,Layout)




  /**
   * Display the grid tags?
   * If true, we will show all grid tags
   * If false, no grid tags will be shown.
   * "border" will therefore only be set on the table itself.
   * The default value is false.
   * @param grids True to show grid tags, false otherwise.
   */
  public void setGrids(boolean grids)
  {
    // This adds a bare BORDER attribute. It does not depend on fBorder, which may also write
    // border=N on the same tag.
    showGrids = grids;
  }


  /**
   * Add a title to this GridPanel
   * @param title The title to add
   */
  public void setTitle(String title)
  {
    fTitle=title;
  }

  /**
   * Add a title that may have a different style than the default title
   * style.
   * @param title The title to add
   * @param bigUnderline If any true value is used, use
   *                     the "bigUnderline" style when printing
   *                     the table title.
   */
  public void setTitle(String title, boolean bigUnderline)
  {
    fTitle = title;
    titleBigUnderline = bigUnderline;
  }



  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out)
  {
    // index is the 1-based column where the next cell starts, and a new row begins once it passes
    // fColumns. Example: with fColumns=3, a colspan=2 cell moves index from 1 to 3, the next plain
    // cell moves it to 4, and a new row starts before the third cell.
    int                index;
    Component          component;
    String             style;

    // initialize the PrintWriter with the table tag
    out.println("<table"
                + (showGrids ? " BORDER" : "")
                + ((fCellpadding>=0) ? " cellpadding="+fCellpadding : "")
                + " width="+fWidth
                + ((fCellspacing>=0) ? " cellspacing="+fCellspacing : "")
                + ((fBorder>=0) ? " border="+fBorder : "")
                + ">\n"
                );

    // display title if given
    if(fTitle!=null) 
    {
        if(titleBigUnderline)
        {
            // colspan=fColumns makes the title cell span the whole grid width.
            out.println("<tr><td align=center class=subheadingunderline colspan="+fColumns+">");
        }
        else
        {
            out.println("<tr><td align=center class=fieldprompt colspan="+fColumns+">");
        }
        out.println(fTitle);
        out.println("</td></tr>");
    }

    // begin the "real" grid
    out.println("<tr>");

    // Columns are counted from 1, so index > fColumns means the current row is full.
    index  = 1;

    for(int i=0; i<fComponents.size(); i++) 
    {
        // clean the style string and grab the next component
        style = "";
        component = (Component)fComponents.elementAt(i);

        // start a new row once the current one is full
        if (index > fColumns) 
        {
            // The check runs only before a cell is written. A wide cell that starts in the last
            // column (for example index 3 of 3 with colspan 2) is still written in the current
            // row.
            out.println("</tr><tr>");
            index = 1;
        }

        // our component may be a separator, in which case the
        // index must be updated to the number of columns, and the
        // the colspan parameter must be set accordingly

        if(component instanceof Separator) 
        {
            // index becomes fColumns and is then incremented below, which forces a new row before
            // the next cell. A separator placed in the middle of a row still gets
            // colspan=fColumns.
            index = fColumns;
            style = " colspan="+fColumns;
            System.out.println("instance of separator");
        }


        // grab the layout for this component
        // if the layout is null, then only the component's
        // own alignment is used
        Layout layout = component.getLayout();
        // When a Layout is present, the component's own alignment is not written.
        if (layout != null) 
        {
            // now, our component has a layout. All of the parameters
            // that are bound to this layout must be printed as a 
            // parameter to the table data tag.

            // begin the table data entry with appropriate style
            out.print("<td ");

            String[] params = layout.getParameterNames();
            for (int j=0; j<params.length; j++) 
            {
                // get the parameter name and its value
                String name = params[j];
                // Parameters are written in the order they were first set on the Layout, and the
                // values are written exactly as stored.
                String value = layout.getParameter(name);

                // write the parameter to the output
                out.print( name+"="+value+" " );
            }

            // The "colspan" parameter tells how many cells are
            // spanned by the component. If it is present, the
            // column index is advanced by that many cells.

            // Check if there is a colspan attribute among the parms:
            String colspan = layout.getParameter( "colspan" );
            // The lookup uses the exact name "colspan". A parameter with a different spelling or
            // case is still printed but advances index by only one.
            if( colspan == null )
            {
                // no colspan, so just advance one column along the table
                index++;
            }
            else
            {
                // Convert colspan to a number:
                try 
                {
                    // A colspan of 0 leaves index where it is, and a negative one moves it back,
                    // so more cells fit into that row.
                    index += Integer.parseInt( colspan );
                }
                catch(Exception ex4) 
                {
                    // colspan is not an integer and therefore invalid:
                    // treat it as a single column
                    if( _debug )
                    {
                        ex4.printStackTrace();
                    }

                    // A non-numeric colspan counts as one column, but its raw value has already
                    // been printed into the td tag.
                    index++;
                }
            }
        } 
        else 
        {
            out.print("<td ");

            // no layout: use the component's own alignment
            out.print(" align="+kAlignment[component.getAligment()]+" ");

            // A component without a Layout always takes exactly one column.
            index++;
        }

        // make sure to append style...
        out.print(style);

        // cap off the table data tag, and draw the component
        // itself
        out.println(">");
        // The component writes its own markup inside the open td.
        component.draw(out);
        out.println("</td>");

    }  // for(int i=0; i<fComponents.size(); i++) 

    // close off this row so that future rows display
    // in correct order
    out.println("</tr>");
    // The last row is always closed. With no components the output contains an empty <tr></tr>.
    out.println("</table>");
  }

                       
  /**
   * Writes nothing; GridPanel adds no header styles.
   */
  public void printStyle(PrintWriter out) 
  { 
  } 

} // class GridPanel
