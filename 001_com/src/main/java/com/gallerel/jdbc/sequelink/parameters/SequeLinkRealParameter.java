/*
 * Binds a REAL parameter whose value is held as a Float under base-data type code 6, with a bind
 * size of 4. Incoming values of other type codes are converted through getFloat. Values are read
 * and written as SSP real items.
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
import java.sql.Types;

public class SequeLinkRealParameter extends SequeLinkParameter 
{
   public SequeLinkRealParameter(StatementContext ctxt,
                                 int position,
                                 int kind,
                                 BaseExceptions exceptions)
      throws SQLException
   {
      super(ctxt, position, Types.REAL, 0, kind, exceptions);
      baseDataType = 6;
   }


   protected void convertDataIn() throws SQLException
   {
      // getFloat is called even when data is null. fObj stays null in that case, so a null input
      // remains null instead of becoming 0.
      float f = bdIn.getFloat(exceptions);
      Float fObj = null;

      if (bdIn.data != null)
         fObj = new Float(f);

      // The value is rewrapped under rsrvcType rather than the caller's sqlType.
      bdIn = new BaseParameter(rsrvcType, baseDataType, fObj);
   }


   protected Object readFromStream(SspInputStream in) throws IOException,
                                                             UtilException
   {
      // Boxes the read float so that bdOut.data holds an object.
      return new Float(in.readSSPRealType());
   }


   protected void setBindInfo()
   {
      sqlnkType = 6;
      sqlnkSize = 4;
   }


   protected void writeToStream(SspOutputStream out) throws IOException,
                                                            UtilException
   {
      // The cast relies on convertDataIn having produced a Float; only non-null values reach this
      // method.
      out.writeSSPRealType(((Float)bdIn.data).floatValue());
   }
}
