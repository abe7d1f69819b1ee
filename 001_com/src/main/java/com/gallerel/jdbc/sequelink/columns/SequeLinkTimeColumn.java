/*
 * Holds time-of-day column values, one SequeLinkDateTimeHolder per row, read from the stream and
 * converted on demand in getData. The requested type picks the form: 10 gives the holder's time
 * string, 13 gives a timestamp, and any other value gives a time under the column's own base type.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkTimeColumn extends SequeLinkColumn {

/**
 * These scratch buffers of 9 and 19 chars are handed to every holder this column creates, so all
 * of its holders share them.
 */
private char[] convBuf1 = new char[9];
private char[] convBuf2 = new char[19];


public
SequeLinkTimeColumn (StatementContext      context,
                     SequeLinkColumnDescribe  messageRecord,
                     int                 whichColumn) throws SQLException {

  super (context, messageRecord, whichColumn, 12);
}


public BaseData
getData (int        whichType,
         int        row,
         DiagnosticList diagList) throws SQLException {

  Object	data = oa.elementAt (row);

  // A null row is stored as null under the column's base type, whatever type was requested.
  if (data == null) {
    myBaseData.setData (baseDataType, null);
  } else {
    SequeLinkDateTimeHolder holder = (SequeLinkDateTimeHolder)data;

    switch (whichType) {
      case 10:
	myBaseData.setData (whichType, holder.getTimeString());
	break;
      case 13:
	myBaseData.setData (whichType, holder.getTimestamp());
	break;
      default:
	// In the fallback, the column's base type is used as the type tag, not whichType.
	myBaseData.setData (baseDataType, holder.getTime());
    }
  }

  return myBaseData;
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  SequeLinkDateTimeHolder holder = new SequeLinkDateTimeHolder (convBuf1, convBuf2);

  holder.readTimeFromStream (inStream);
  return holder;
}


protected void
setBindInfo() {
  sqlnkType = 8;
  sqlnkSize = 3;
}
}
