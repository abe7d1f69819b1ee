/*
 * Describes a single-precision real column: each value is read as an SSP real and boxed as a
 * Float, and binding declares wire type 6 with a 4-byte size.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkRealColumn extends SequeLinkColumn {

public
SequeLinkRealColumn (StatementContext      context,
                     SequeLinkColumnDescribe  messageRecord,
                     int                 whichColumn) throws SQLException {

  // whichColumn is the column's position, and build type 6 goes to the shared constructor.
  super (context, messageRecord, whichColumn, 6);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  return new Float (inStream.readSSPRealType());
}


protected void
setBindInfo() {
  sqlnkType = 6;
  sqlnkSize = 4;
}
}
