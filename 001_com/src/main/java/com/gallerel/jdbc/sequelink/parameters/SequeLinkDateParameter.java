/*
 * Binds a DATE parameter (JDBC type 91) as a java.sql.Date. It is sent and received as a 16-bit
 * year followed by an 8-bit month and an 8-bit day, with wire type 9 and a 4-byte size.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;

public class SequeLinkDateParameter extends SequeLinkParameter {

public
SequeLinkDateParameter (StatementContext	context,
                        int			whichParam,
                        int			midType,
			BaseExceptions		excep) throws SQLException {

  super (context, whichParam, 91, 0, midType, excep);

  baseDataType = 11;
}


protected void
convertDataIn() throws SQLException {

  // The base type 11 is written literally here instead of through baseDataType, and the value is
  // whatever getDate yields.
  bdIn = new BaseParameter (rsrvcType, 11, bdIn.getDate (exceptions));
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // The wire carries the calendar year and a 1-based month. The Date constructor takes the year
  // minus 1900 and a 0-based month, so wire fields Y, M and D become Date(Y - 1900, M - 1, D).
  // Java evaluates arguments left to right, so the reads happen in wire order.
  return new Date (inStream.readSSPInt16() - 1900, inStream.readSSPInt8() - 1, inStream.readSSPInt8());
}


protected void
setBindInfo() {
  sqlnkType = 9;
  sqlnkSize = 4;
}


protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  java.util.Date dateVal = (Date)bdIn.data;

  // This is the reverse mapping: getYear() + 1900 and getMonth() + 1 give back the calendar year
  // and the 1-based month.
  outStream.writeSSPInt16 (dateVal.getYear() + 1900);
  outStream.writeSSPInt8  (dateVal.getMonth() + 1);
  outStream.writeSSPInt8  (dateVal.getDate());
}
}
