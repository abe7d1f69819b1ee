/*
 * Binds a LONGVARBINARY statement parameter whose value is streamed to the server. setDataIn takes
 * either a stream wrapper (type code 14) or a byte array (type code 2). A byte array is rewrapped
 * as a ByteArrayInputStream, so xfer always finds an InputStream in bdIn.data. setDataIn also
 * records totalLength, which xfer then uses to write that many bytes through a
 * SequeLinkOutputStream. writeLongData writes one slice of a byte buffer as a long-varbinary SSP
 * item.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseInputStreamWrapper;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.SequeLinkOutputStream;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Types;

public class SequeLinkLongvarbinaryParameter extends SequeLinkStreamParameter 
{
   public SequeLinkLongvarbinaryParameter(StatementContext ctxt,
                                          int position,
                                          int kind,
                                          BaseExceptions exceptions)
      throws SQLException
   {
      super(ctxt, position, Types.LONGVARBINARY, 0, kind, exceptions);
   }


   protected void setBindInfo()
   {
      sqlnkType = 5;
      sqlnkSize = 0;
   }


   /**
    * Clears bdOut and throws exception 6024 for any type code other than 14 or 2. When data is
    * null, totalLength keeps its earlier value; writeBinaryStream returns early for null values,
    * so that value is not used.
    */
   public void setDataIn(BaseParameter baseDataType) throws SQLException
   {
      bdIn = baseDataType;
      bdOut = null;

      switch (bdIn.type)
      {
      case 14:
         if (bdIn.data != null)
            totalLength = (int)((BaseInputStreamWrapper)bdIn.data).length();
         break;

      case 2:
         if (bdIn.data != null)
         {
            byte[] bytes = (byte[])bdIn.data;

            // Keeps the caller's sqlType but relabels the value as type code 14 so that xfer's
            // InputStream cast holds, e.g. a 300-byte array becomes a stream with totalLength 300.
            bdIn = new BaseParameter(baseDataType.sqlType,
                                     14,
                                     new ByteArrayInputStream(bytes));

            totalLength = bytes.length;
         }
         break;

      default:
         throw exceptions.getException(6024);
      }
   }


   private void writeBinaryStream(InputStream binaryIn,
                                  DiagnosticList list) throws SQLException
   {
      try
      {
         SequeLinkOutputStream out =
            new SequeLinkOutputStream(this, list);

         // A null value or a zero length ends the transfer before any payload bytes are written.
         if (isNull() || (totalLength == 0))
            return;
         writeStream(binaryIn, out, totalLength);
      }
      catch (IOException e)
      {
         // Only the IOException's text is kept in the SQLException.
         throw new SQLException(e.toString());
      }
   }


   public void writeLongData(SspOutputStream out, byte[] buffer, int start,
                             int length) throws IOException
   {
      out.writeSSPLongVarBinary(buffer, start, length);
   }


   public void xfer(DiagnosticList list) throws SQLException
   {
      writeBinaryStream((InputStream)bdIn.data, list);
   }
}
