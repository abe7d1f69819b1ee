/*
 * Binds an INTEGER parameter (JDBC type 4) as an Integer. It is exchanged as a full SSP 32-bit
 * integer, with wire type 3 and size 4.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

public class SequeLinkIntegerParameter extends SequeLinkParameter {

public
SequeLinkIntegerParameter (StatementContext	context,
			   int			whichParam,
                           int			midType,
			   BaseExceptions	excep) throws SQLException {

  super (context, whichParam, 4, 0, midType, excep);

  baseDataType = 4;
}


protected void
convertDataIn() throws SQLException {

  int			intVal = bdIn.getInteger (exceptions);
  Integer		objVal  = null;

  // getInteger runs for every input, but its result is boxed only when the input is non-null, so
  // SQL NULL stays null.
  if (bdIn.data != null) {
    objVal = new Integer (intVal);
  }
  bdIn = new BaseParameter (rsrvcType, baseDataType, objVal);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // The full 32-bit read here matches the 4-byte bind size.
  return new Integer (inStream.readSSPFullInt32());
}


protected void
setBindInfo() {
  sqlnkType = 3;
  sqlnkSize = 4;
}


protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  // Unboxes the Integer left in bdIn.data by convertDataIn and writes it as a full 32-bit value.
  outStream.writeSSPFullInt32 (((Integer)bdIn.data).intValue());
}
}
