/*
 * Binds a NUMERIC parameter whose value is held as a BigDecimal under base-data type code 8.
 * Incoming values of any other type code are converted through getBigDecimal. Values are written
 * and read as SSP BCD items, using the scale given at construction.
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
import java.sql.SQLException;
import java.sql.Types;

public class SequeLinkNumericParameter extends SequeLinkParameter 
{
   public SequeLinkNumericParameter(StatementContext ctxt,
                                    int position,
                                    int scale,
                                    int kind,
                                    BaseExceptions exceptions)
      throws SQLException
   {
      super(ctxt, position, Types.NUMERIC, scale, kind, exceptions);
      baseDataType = 8;
   }


   /**
    * Called by the base setDataIn only when the incoming type code differs from 8. The value is
    * rewrapped under rsrvcType, so the caller's sqlType is not kept.
    */
   protected void convertDataIn() throws SQLException
   {
      bdIn = new BaseParameter(rsrvcType,
                               baseDataType,
                               bdIn.getBigDecimal(exceptions));
   }


   protected Object readFromStream(SspInputStream in) throws IOException,
                                                             UtilException
   {
      // Passes the scale fixed at construction to the BCD reader.
      return in.readSSPBcdType(scale);
   }


   protected void setBindInfo()
   {
      sqlnkType = 11;
      sqlnkSize = 0;
   }


   protected void writeToStream(SspOutputStream out) throws IOException,
                                                            UtilException
   {
      // The cast relies on convertDataIn having produced a BigDecimal. The base class calls
      // writeToStream only for non-null values.
      out.writeSSPBcdType(((BigDecimal)bdIn.data));
   }
}
