/*
 * Holds timestamp column values, one SequeLinkDateTimeHolder per row, and converts them in getData
 * according to the requested type. Type 10 gives the timestamp string, 11 a date and 12 a time.
 * Any other type gives the timestamp itself under the column's base type. Every holder is built
 * with displaySize and two shared scratch buffers of 9 and 29 chars.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkTimestampColumn extends SequeLinkColumn {

private char[] convBuf1 = new char[ 9];
private char[] convBuf2 = new char[29];


public
SequeLinkTimestampColumn (StatementContext        context,
    	                  SequeLinkColumnDescribe    messageRecord,
        	          int                   whichColumn) throws SQLException {

  super (context, messageRecord, whichColumn, 13);
}


public BaseData
getData (int        whichType,
         int        row,
         DiagnosticList diagList) throws SQLException {

  Object	data = oa.elementAt (row);

  // Null rows ignore whichType and store null under the base type.
  if (data == null) {
    myBaseData.setData (baseDataType, null);
  } else {
    SequeLinkDateTimeHolder holder = (SequeLinkDateTimeHolder)data;

    switch (whichType) {
      case 10:
	myBaseData.setData (whichType, holder.getTimestampString());
	break;
      case 11:
	myBaseData.setData (whichType, holder.getDate());
	break;
      case 12:
	myBaseData.setData (whichType, holder.getTime());
	break;
      default:
	myBaseData.setData (baseDataType, holder.getTimestamp());
    }
  }

  return myBaseData;
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // Unlike the time column, this holder also receives the column's displaySize.
  SequeLinkDateTimeHolder holder = new SequeLinkDateTimeHolder (displaySize, convBuf1, convBuf2);

  holder.readTimestampFromStream (inStream);
  return holder;
}


protected void
setBindInfo() {
  sqlnkType = 10;
  // Binding uses wire type 10 with an 11-byte size.
  sqlnkSize = 11;
}
}
