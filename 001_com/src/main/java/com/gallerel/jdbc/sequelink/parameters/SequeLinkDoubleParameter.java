/*
 * Binds a DOUBLE parameter (JDBC type 8) as a Double. It is exchanged as an SSP float value, with
 * wire type 7 and an 8-byte size.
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

public class SequeLinkDoubleParameter extends SequeLinkParameter {

public
SequeLinkDoubleParameter  (StatementContext	context,
                           int			whichParam,
                           int			midType,
			   BaseExceptions	excep) throws SQLException {

  super (context, whichParam, 8, 0, midType, excep);

  baseDataType = 7;
}


protected void
convertDataIn() throws SQLException {

  double		doubleVal = bdIn.getDouble (exceptions);
  Double		objVal  = null;

  // Only a non-null input is boxed, so SQL NULL stays null even though getDouble already ran.
  if (bdIn.data != null) {
    objVal = new Double (doubleVal);
  }
  bdIn = new BaseParameter (rsrvcType, baseDataType, objVal);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // The SSP float value is boxed directly as a Double; the 8-byte bind size matches the width of a
  // double.
  return new Double (inStream.readSSPFloatType());
}


protected void
setBindInfo() {
  sqlnkType = 7;
  sqlnkSize = 8;
}

protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  // Unboxes the Double left in bdIn.data by convertDataIn.
  outStream.writeSSPFloatType (((Double)bdIn.data).doubleValue());
}
}
