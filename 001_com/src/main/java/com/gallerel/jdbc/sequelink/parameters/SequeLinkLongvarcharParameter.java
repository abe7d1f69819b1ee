/*
 * Binds a LONGVARCHAR statement parameter whose characters are encoded through the transliterator
 * ut and streamed to the server. setDataIn accepts a byte-stream wrapper (type code 15), a
 * character-stream wrapper (18) or a String (10). A String is turned into a StringReader under
 * code 18, and setDataIn records totalLength in each case. xfer then dispatches on the type code
 * to writeAsciiStream or writeCharacterStream. Any UtilException raised while encoding is reported
 * as SQLException 7452.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseCharacterStreamWrapper;
import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseInputStreamWrapper;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.SequeLinkOutputStream;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTempBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.sql.Types;

public class SequeLinkLongvarcharParameter extends SequeLinkStreamParameter 
{
   public SequeLinkLongvarcharParameter(StatementContext ctxt,
                                        int position,
                                        int kind,
                                        BaseExceptions exceptions)
      throws SQLException
   {
      super(ctxt, position, Types.LONGVARCHAR, 0, kind, exceptions);
   }


   protected void setBindInfo()
   {
      sqlnkType = 4;
      sqlnkSize = 0;
   }


   /**
    * Throws exception 6024 for any other type code. For a String, totalLength counts characters
    * rather than encoded bytes, e.g. "abc" gives 3.
    */
   public void setDataIn(BaseParameter baseDataType) throws SQLException
   {
      bdIn = baseDataType;
      bdOut = null;

      switch (bdIn.type)
      {
      case 15:
         if (bdIn.data != null)
            totalLength = (int)((BaseInputStreamWrapper)bdIn.data).length();
         break;

      case 18:
         if (bdIn.data != null)
            totalLength = (int)((BaseCharacterStreamWrapper)bdIn.data).length();
         break;

      case 10:
         if (bdIn.data != null)
         {
            String str = (String)bdIn.data;

            // The relabelling to code 18 sends a String down the writeCharacterStream path in
            // xfer.
            bdIn = new BaseParameter(baseDataType.sqlType,
                                     18,
                                     new StringReader(str));

            totalLength = str.length();
         }
         break;

      default:
         throw exceptions.getException(6024);
      }
   }


   private void writeAsciiStream(InputStream asciiIn,
                                 DiagnosticList list) throws SQLException,
                                                             UtilException
   {
      try
      {
         SequeLinkOutputStream out = new SequeLinkOutputStream(this, list);

         if (isNull() || (totalLength == 0))
            return;

         // With a variable number of bytes per character, the encoded size is not known in
         // advance. The data is therefore encoded into the statement's temp buffer first, and the
         // buffer's actual size is passed to writeStream.
         if (!ut.isFixedBytesPerChar())
         {
            UtilTempBuffer buffer = stmtCtxt.getTempBuffer();

            ut.encode(asciiIn, totalLength, buffer.getOutputStream());
            writeStream(buffer.getInputStream(), out, (int)buffer.getSize());
            // Empties the shared temp buffer once its contents have been sent, so the next user
            // starts from an empty buffer.
            buffer.truncate();
         }
         else
         {
            // With a fixed number of bytes per character the encoded
            // data is written directly to the output stream.

            ut.encode(asciiIn, totalLength * ut.getMaxBytesPerChar(), out);
         }
      }
      catch (IOException e)
      {
         throw new SQLException(e.toString());
      }
   }


   private void writeCharacterStream(Reader charIn,
                                     DiagnosticList list) throws SQLException,
                                                                 UtilException
   {
      try
      {
         SequeLinkOutputStream out =
            new SequeLinkOutputStream(this, list);

         if (isNull() || (totalLength == 0))
            return;

         // Same two paths as writeAsciiStream, but the characters are read from a Reader instead
         // of a byte stream.
         if (!ut.isFixedBytesPerChar())
         {
            UtilTempBuffer buffer = stmtCtxt.getTempBuffer();

            ut.encode(charIn, totalLength, buffer.getOutputStream());
            writeStream(buffer.getInputStream(), out, (int)buffer.getSize());
            buffer.truncate();
         }
         else
         {
            // With a fixed number of bytes per character the encoded
            // data is written directly to the output stream.

            ut.encode(charIn, totalLength * ut.getMaxBytesPerChar(), out);
         }
      }
      catch (IOException e)
      {
         throw new SQLException(e.toString());
      }
   }


   public void writeLongData(SspOutputStream out, byte[] buffer, int start,
                             int length) throws IOException
   {
      out.writeSSPLongVarChar(buffer, start, length);
   }


   public void xfer(DiagnosticList list) throws SQLException
   {
      try
      {
         // A null value goes through writeAsciiStream, which returns at its isNull check. The type
         // code is never examined here, so a null String still labelled code 10 is handled.
         if (bdIn.data == null)
         {
            writeAsciiStream(null, list);
         }
         else
         {
            switch (bdIn.type)
            {
            case 15:
               writeAsciiStream((InputStream)bdIn.data, list);
               break;
        
            case 18:
               writeCharacterStream((Reader)bdIn.data, list);
               break;
        
            default:
               // After setDataIn, non-null data carries code 15 or 18, because code 10 with data
               // is relabelled 18 and other codes are rejected there.
               throw new InternalError(
                  getClass().getName() + " xfer 2 " + bdIn.type);
            }
         }
      }
      catch (UtilException e)
      {
         // Matches the way the base class reports transliterator failures: the generic
         // SQLException 7452 carries the UtilException's message.
         SQLException ex = Message.Gen.getSqlException(7452);
         Message.Gen.addMessageToSQLException(ex, e.getMessage());

         throw ex;
      }
   }
}
