/*
 * Binds a BIT parameter (JDBC type -7) as a Boolean. It is sent and received as a single SSP 8-bit
 * integer, with wire type 1 and size 1.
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

public class SequeLinkBitParameter extends SequeLinkParameter {

public
SequeLinkBitParameter  (StatementContext	context,
			int			whichParam,
                        int			midType,
			BaseExceptions		excep) throws SQLException {

  super (context, whichParam, -7, 0, midType, excep);

  baseDataType = 9;
}


protected void
convertDataIn() throws SQLException {

  boolean	booleanVal = bdIn.getBoolean (exceptions);
  Boolean	objVal = null;

  // Only a non-null input gives a Boolean; a null input stays SQL NULL even though getBoolean
  // already ran.
  if (bdIn.data != null) {
    objVal = (booleanVal ? Boolean.TRUE : Boolean.FALSE);
  }
  bdIn = new BaseParameter (rsrvcType, baseDataType, objVal);
}


protected Object
readFromStream  (SspInputStream	inStream) throws IOException, UtilException {

  // Any non-zero byte reads as true: 0 is false, and 1, 2 or 255 are all true.
  return (inStream.readSSPInt8() == 0 ? Boolean.FALSE : Boolean.TRUE);
}


protected void
setBindInfo()  {
  sqlnkType = 1;
  sqlnkSize = 1;
}

protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  // Writes 1 for true and 0 for false. It expects bdIn.data to be the Boolean placed there by
  // convertDataIn.
  outStream.writeSSPInt8 (((Boolean)bdIn.data).booleanValue() ? 1 : 0);
}
}
