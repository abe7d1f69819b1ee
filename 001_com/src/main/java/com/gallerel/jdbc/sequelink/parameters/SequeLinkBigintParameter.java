/*
 * Binds a BIGINT parameter (JDBC type -5) as a Long. convertDataIn coerces the caller's value into
 * a Long. In both directions the value crosses the wire as a BCD number with wire type 11 and size
 * 0.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

public class SequeLinkBigintParameter extends SequeLinkParameter {

public
SequeLinkBigintParameter (StatementContext	context,
			  int			whichParam,
                          int			midType,
			  BaseExceptions	excep) throws SQLException {

  super (context, whichParam, -5, 0, midType, excep);

  baseDataType = 5;
}


protected void
convertDataIn() throws SQLException {

  long		longVal = bdIn.getLong (exceptions);
  Long		objVal  = null;

  // getLong runs even for a null input; this check keeps SQL NULL as null instead of boxing the
  // returned number.
  if (bdIn.data != null) {
    objVal = new Long (longVal);
  }
  bdIn = new BaseParameter (rsrvcType, baseDataType, objVal);
}


protected Object
readFromStream (SspInputStream    inStream) throws IOException, UtilException {

  // Decodes a BCD number with scale argument 0, and only its long value is kept.
  return new Long (inStream.readSSPBcdType ((short)0).longValue());
}


protected void
setBindInfo() {
  sqlnkType = 11;
  sqlnkSize = 0;
}


protected void
writeToStream (SspOutputStream    outStream) throws IOException, UtilException {

  // The Long is turned into its decimal string, then a BigInteger, then a BigDecimal with scale 0.
  // For example, 42L becomes BigDecimal 42.
  outStream.writeSSPBcdType (new BigDecimal (new BigInteger (((Long)bdIn.data).toString())));
}
}
