/*
 * Represents a SequeLink DATE column. Each row's value is read from the stream into a
 * SequeLinkDateTimeHolder, stored per row, and later handed out as a Date, a Timestamp or a date
 * string depending on the requested type. All holders of one column share the column's two char
 * buffers.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

//----------------------------------------------------------------------
// Column holding SequeLink DATE values (year, month, day). Values can be
// returned as java.sql.Date, as java.sql.Timestamp or as a date string.
//----------------------------------------------------------------------

public class SequeLinkDateColumn extends SequeLinkColumn {

     /**
      * Shared by every holder this column creates: 9 characters for digit conversion and 19 for
      * formatted text, enough for the 10-character date string.
      */
     private char[] convBuf1;
     private char[] convBuf2;

     /**
      * A null row entry yields null under the column's own baseDataType; requested type 13 yields
      * a Timestamp, 10 the formatted date string, and any other value a Date labelled with the
      * column's baseDataType. The same myBaseData object is returned each time, so its content
      * changes on the next call.
      */
     public BaseData getData(int baseDataType_Date, int row, DiagnosticList colName) 
           throws SQLException {

        SequeLinkDateTimeHolder context 
            = (SequeLinkDateTimeHolder) oa.elementAt(row);

	if (context == null) {
            myBaseData.setData(baseDataType, null);
	} else {
            switch (baseDataType_Date)   {
            	case 13:    myBaseData.setData(
                     baseDataType_Date,context.getTimestamp());
                                            break;	                   	
            	case 10:       myBaseData.setData(
                     baseDataType_Date,context.getDateString());
                        	                break;			
            	default:
                    myBaseData.setData(baseDataType, context.getDate());
                                            break;                         			
            }
	}
        return myBaseData;
     }	

     public SequeLinkDateColumn (StatementContext ctextIn, 
                                 SequeLinkColumnDescribe describe, 
                                 int ordinalPosition) throws SQLException {
        super(ctextIn, describe, ordinalPosition,11);
        convBuf1 = new char[9];
        convBuf2 = new char[19];
     }

     protected Object readFromStream(SspInputStream sspInputStream) 
				      throws IOException,UtilException {
        SequeLinkDateTimeHolder context = new SequeLinkDateTimeHolder(convBuf1,convBuf2);
    	// readDateFromStream zeroes the time fields, so a Timestamp built from this holder always
    	// has time 00:00:00 and zero nanos.
    	context.readDateFromStream(sspInputStream);
    	return context;
     }

     protected void setBindInfo () {
        sqlnkType = 9;
        sqlnkSize = 4;
     }
}
