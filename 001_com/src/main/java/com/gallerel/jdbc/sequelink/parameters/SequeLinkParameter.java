/*
 * Abstract base for one statement parameter. It holds the input value bdIn and the output holder
 * bdOut, the kind code and the server type codes. The constructor resolves a transliterator for
 * the current encoding and lets the subclass set sqlnkType and sqlnkSize through setBindInfo.
 * writeDefinitionOn sends the parameter's description, and writeObjectAndIndicatorOn sends an
 * indicator and then the value through the subclass's writeToStream. readObjectAndIndicatorFrom
 * fills bdOut through readFromStream. In batch mode, each setDataIn value is queued and each write
 * consumes the oldest one.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.jdbc.slbase.BaseParameter;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.Variable;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;

public abstract class SequeLinkParameter implements Variable 
{
   protected BaseExceptions exceptions;
   private int kind;
   protected int rsrvcType;
   protected int sqlnkType;
   protected int sqlnkSize;
   private int precision;
   protected int scale;
   protected BaseParameter bdIn;
   protected BaseParameter bdOut;
   protected int position;
   protected StatementContext stmtCtxt;
   protected String encoding;
   protected UtilTransliterator ut;

   protected int baseDataType;

   private boolean isBatch;
   private UnSyncVector bdInBatch;


   /**
    * setBindInfo runs from here, before the subclass constructor body. It therefore cannot rely on
    * fields that body assigns, such as baseDataType.
    */
   SequeLinkParameter(StatementContext ctxt,
                      int position,
                      int type,
                      int scale,
                      int kind,
                      BaseExceptions exceptions)
      throws SQLException
   {
      stmtCtxt = ctxt;
      this.position = position;

      rsrvcType = type;
      this.kind = kind;
      this.exceptions = exceptions;
      this.scale = scale;

      precision = 0;
      encoding = "";

      ut = getTransliterator();
      setBindInfo();
   }


   protected abstract void convertDataIn() throws SQLException;


   /**
    * Looks the encoding up in the SSP's transliterator cache and creates and caches a
    * transliterator on a miss. A UtilException becomes SQLException 7452 with the util message
    * appended.
    */
   private UtilTransliterator getTransliterator() throws SQLException
   {
      UtilTransliterator ut = stmtCtxt.getSsp().getTransliterator(encoding);

      if (ut == null)
      {
         try
         {
            ut = UtilTransliterator.GetNewTransliterator(encoding);
            stmtCtxt.getSsp().putTransliterator(encoding, ut);
         }
         catch (UtilException e)
         {
            SQLException ex = Message.Gen.getSqlException(7452);
            Message.Gen.addMessageToSQLException(ex, e.getMessage());

            throw ex;
         }
      }
        
      return ut;
   }


   public boolean isInput()
   {
      // Kind 2 is input only and kind 6 is both input and output, matching isOutput's 5 and 6.
      return (kind == 2 || kind == 6);
   }


   public boolean isLong()
   {
      return false;
   }


   public boolean isNull()
   {
      return (bdIn.data == null);
   }


   public boolean isOutput()
   {
      return (kind == 5 || kind == 6);
   }


   public void overrideEncoding(String ncs) throws SQLException
   {
      encoding = ncs;
      ut = getTransliterator();
   }


   protected abstract Object readFromStream(SspInputStream in)
      throws IOException, UtilException;


   public void readObjectAndIndicatorFrom(SspInputStream in)
      throws IOException, UtilException
   {
      int indicator = in.readSSPIndicator();

      // An indicator of -2 or any non-negative value is followed by a value; -1 and other
      // negatives mean null. bdOut must already have been supplied through setDataOut.
      if (indicator > -1 || indicator == -2)
         bdOut.data = readFromStream(in);
      else
         bdOut.data = null;

      // The type is set even for a null value, so the holder always carries this parameter's type
      // code.
      bdOut.type = baseDataType;
   }


   public void setBatch() throws SQLException
   {
      isBatch = true;
      bdInBatch = new UnSyncVector();
   }


   protected abstract void setBindInfo() throws SQLException;


   public void setDataIn(BaseParameter param) throws SQLException
   {
      bdIn = param;

      // Conversion happens only when the type code differs from baseDataType. Batch entries are
      // queued after conversion, so each queued value already has the subclass's type.
      if (bdIn.type != baseDataType)
         convertDataIn();

      if (isBatch)
         bdInBatch.addElement(bdIn);
   }


   public void setDataOut(BaseParameter param) throws SQLException
   {
      // Output values cannot be bound once batch mode is on; this raises SQLException 7417.
      if (isBatch)
         throw Message.Gen.getSqlException(7417);

      bdOut = param;
   }


   public void setType(int type)
   {
      rsrvcType = type;
   }


   public void writeDefinitionOn(SspOutputStream out)
      throws IOException, UtilException
   {
      out.writeSSPInt32(position);
      out.writeSSPEnum(sqlnkType);
      out.writeSSPEnum(rsrvcType);
      out.writeSSPEnum(kind);
      out.writeSSPInt32(sqlnkSize);

      // The attribute name is always sent empty.
      out.writeSSPString("");

      out.writeSSPInt32(precision);
      out.writeSSPInt32(scale); 
   }


   public void writeObjectAndIndicatorOn(SspOutputStream out)
      throws IOException, UtilException
   {
      if (isBatch)
      {
         // Each write in batch mode takes the oldest queued value, in FIFO order. The number of
         // writes must not exceed the number of setDataIn calls, or elementAt(0) fails on an empty
         // vector.
         bdIn = (BaseParameter)bdInBatch.elementAt(0);
         bdInBatch.removeElementAt(0);
      }

      // -1 marks null, 0 marks a value; value bytes follow only in the second case.
      int indicator = isNull() ? -1 : 0;
      out.writeSSPIndicator(indicator);

      if (indicator != -1)
         writeToStream(out);
   }


   protected abstract void writeToStream(SspOutputStream out)
      throws IOException, UtilException;
}
