/*
 * Describes a variable-length character column. Its strings are decoded with the column's own
 * transliterator ut. Its bind size is the precision, capped by maxFieldSize when that is non-zero.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkVarcharColumn extends SequeLinkColumn {

public
SequeLinkVarcharColumn (StatementContext      context,
                        SequeLinkColumnDescribe  messageRecord,
                        int                 whichColumn) throws SQLException {

  super (context, messageRecord, whichColumn, 10);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  Object		foo = ut;
  String		value;
  UtilTransliterator	oldTran;

  oldTran = inStream.getTransliterator();
  // This is a reference comparison: when the stream already uses this column's transliterator, the
  // string is read directly and no swap is done.
  if (oldTran == foo) {
    value = inStream.readSSPString();
  } else {
    // read with this column's transliterator, then restore the stream's own
    try {
      inStream.setTransliterator (ut);
      value = inStream.readSSPString();
    } finally {
      // This runs even if the read throws, so later reads on the shared stream keep the stream's
      // original transliterator.
      inStream.setTransliterator (oldTran);
    }
  }

  return value;
}


protected void
setBindInfo() {
  sqlnkType = 4;
  sqlnkSize = precision;
  // The same cap applies as for binary columns: 0 means no limit. For example, precision 100 with
  // maxFieldSize 40 binds 40.
  if (maxFieldSize != 0) {
    sqlnkSize = Math.min (sqlnkSize, maxFieldSize);
  }
}
}
