package com.gallerel.html;

import java.io.PrintWriter;

/**
 * A paged variant of Table. It has no row-number column and uses the 10pt CSS classes.
 */
public class TableIterator extends Table 
{

    /**
     * Creates a table with a specified header and data arrays
     */
    public TableIterator(String[] header, TableData data)
    {
        super( header, data );
    }



    /**
     * Render the contents of this table to a PrintWriter
     * @param out The PrintWriter to which to draw this component's contents
     * @param rowsPerPage The last row number to render
     */
    public void draw( PrintWriter out, int rowsPerPage )
    {
        try
        {
            out.println("<table width=100% border>\n");

            int rowNum = startRowNumber;
            // The flag makes the headers print once, before the first data row.
            boolean column_headings = true;
            // rowsPerPage is the last row number to show, not a count. For example, startRowNumber
            // 11 with rowsPerPage 20 writes at most 10 rows, while rowsPerPage 10 writes none.
            while ( (rowNum<=rowsPerPage) && ( fData.hasMoreRows() ))
            {
                if(column_headings) 
                {
                    // this is the first part of the table.
                    // Therefore print out headings
                    column_headings = false;
                    out.println("<tr>");

                    // display each header entry
                    for (int i=0; i<fHeader.length; i++) 
                    {
                        // Unlike Table, there is no leading blank heading for row numbers.
                        out.println("<th "+((fNoWrap) ? "nowrap" : "")+" class=fieldheading10pt>" +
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

                for (int i=0; i<columns.length; i++) 
                {
                    if(columns[i]==null || columns[i].length()==0) 
                    {
                        out.println("<td class=fieldentry10pt>&nbsp;</td>");
                    } 
                    else 
                    {
                        out.println("<td class=fieldentry10pt>"+columns[i]+"</td>");
                    }
                }
                out.println("</tr>");
                // Rows beyond this page are left unread in fData.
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



} // TableIterator
