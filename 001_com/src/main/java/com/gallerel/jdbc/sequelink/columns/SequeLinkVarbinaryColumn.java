/*
 * Describes a variable-length binary column: values arrive as SSP binary data, and the bind size
 * comes from the column's precision.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkVarbinaryColumn extends SequeLinkColumn {

public
SequeLinkVarbinaryColumn (StatementContext      context,
                          SequeLinkColumnDescribe  messageRecord,
                          int                 whichColumn) throws SQLException {

  super (context, messageRecord, whichColumn, 2);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  return inStream.readSSPBinaryType();
}


protected void
setBindInfo() {
  sqlnkType = 5;
  sqlnkSize = precision;
  // A maxFieldSize of 0 means no cap; otherwise the smaller value wins. For example, precision
  // 8000 with maxFieldSize 255 binds size 255.
  if (maxFieldSize != 0) {
    sqlnkSize = Math.min (sqlnkSize, maxFieldSize);
  }
}
}
