package com.gallerel.html;

import java.io.PrintWriter;

/**
 * Renders TableData rows with an extra first column holding the row number.
 */
public class Table extends Component 
{
    /**
     * Message to show when the table is empty.
     * This can be used to override the default empty
     * table message "No Records Found." by calling the
     * setEmptyTableMessage(String) method.
     */
    public static final String DEFAULT_EMPTY_TABLE_MSG = "No Records Found";


    /**
     * String to replace an empty cell.
     * An empty cell is filled with "&nbsp;" whitespace.
     */
    public static final String EMPTY_COLUMN = "&nbsp;";


    /**
     * Header texts are written as-is and may carry markup.
     */
    String[] fHeader;

    TableData fData;


    /**
     * If true, then don't wrap table headings
     */
    boolean fNoWrap = false;


    /**
     * Empty table message: replaces default if table is empty
     */
    String emptyTableMsg = null;



    /**
     * The starting row number
     */
    protected int startRowNumber = 1;



    /**
     *  Set the start row no 
     */

     public void setStartRowNumber(int startno)
     {
          this.startRowNumber = startno;
     }



    /**
     * Creates a table with a specified header and data arrays
     */
    public Table(String[] header, TableData data)
    {
        fHeader = header;
        fData = data;
        // Every table starts with the default empty-table message.
        setEmptyTableMessage( DEFAULT_EMPTY_TABLE_MSG );
    }


    /**
     * Indicate that headings should not be wrapped
     */
    public void setHeaderNoWrap(boolean noWrap)
    {
        this.fNoWrap = noWrap;
    }


    /**
     * Set the empty table message that is displayed if
     * this table is empty
     */
    public void setEmptyTableMessage(String msg)
    {
        emptyTableMsg = msg;
    }


    /**
     * Render the contents of this table to a PrintWriter
     * @param out The PrintWriter to which to draw this component's contents
     */
    public void draw(PrintWriter out)
    {
        System.out.println("Table:draw");
        try
        {
            out.println("<table width=100% border>\n");
            // Row numbers start at startRowNumber and increase by one for each row written.
            int rowNum = startRowNumber;
            while(fData.hasMoreRows())
            {
                // Headers are written only just before the first row. If hasMoreRows is false at
                // the start, no header row appears.
                if(rowNum==startRowNumber) 
                {
                    // first time through to write column
                    // headings
                    out.println("<tr>");

                    // first column is row number
                    out.println("<th class=fieldheading>&nbsp;</th>");

                    // display each header entry
                    for (int i=0; i<fHeader.length; i++) 
                    {
                        out.println("<th "+((fNoWrap) ? "nowrap" : "")+" class=fieldheading>" +
                                    fHeader[i]+"</th>");
                    }

                    // complete tsis row.
                    out.println("</tr>");
                }

                // create row based on data
                String[] columns = fData.nextRow();

                // cull out null rows
                if (columns == null)
                    break;

                // create a row, and cells, of data
                out.println("<tr>");

                // add row number as first column
                out.println("<td class=fieldentry>"+rowNum+"</td>");
                // Each row gets as many cells as its array has, so rows may differ in width from
                // the header.
                for (int i=0; i<columns.length; i++) 
                {
                    // A null or empty cell is written as &nbsp; so that its border still shows.
                    if(columns[i]==null || columns[i].length()==0) 
                    {
                        out.println("<td class=fieldentry>&nbsp;</td>");
                    } 
                    else 
                    {
                        out.println("<td class=fieldentry>"+columns[i]+"</td>");
                    }
                }
                out.println("</tr>");
                rowNum++;
            }
            // if an empty table is encountered, write a message
            // from emptyTableMsg
            if( rowNum==1 )
            {
                // This tests against 1, so it detects an empty table only when startRowNumber is
                // 1.
                out.println("<tr><td align=center class=fieldentry>"+
                            emptyTableMsg+
                            "</td></tr>");
            }

            // after all is said and done, complete the table
            out.println("</table>");
        } 
        catch(Exception ex)
        {
            // Whatever was written before the failure stays in out.
            ex.printStackTrace();
        }

  } // draw


  public void printStyle(PrintWriter out) 
  { 
  } 


} // class Table
