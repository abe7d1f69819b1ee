/*
 * Represents a LONGVARCHAR column delivered as a stream. getData returns either a character Reader
 * or an ASCII InputStream, each decoded by ut from a SequeLinkInputStream over this column, which
 * receives raw bytes through readLongData. Decoding failures surface as SQLExceptions, and
 * setBindInfo caps the bind size by maxFieldSize.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.SequeLinkInputStream;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.SQLException;

//----------------------------------------------------------------------
//
// Class purpose:   LONGVARCHAR column read as a character or ASCII stream.
//
//----------------------------------------------------------------------

public class SequeLinkLongvarcharColumn extends SequeLinkStreamColumn {

    private InputStream getAsciiStream(DiagnosticList colName) 
       throws SQLException, UtilException {
       SequeLinkInputStream is  = new SequeLinkInputStream (this, colName);
       if (is.isNull()) return null; 
       // A NULL value returns null before any decoding takes place; otherwise the raw byte stream
       // is decoded to ASCII by ut.
       return ut.decodeAsAsciiStream(is);
    }
    private Reader getCharacterStream(DiagnosticList colName) 
       throws SQLException, UtilException {
       SequeLinkInputStream is  = new SequeLinkInputStream (this, colName);
       if (is.isNull()) return null; 
       return ut.decodeAsReader(is);
    }
    public BaseData getData (int baseDataType, int row, DiagnosticList diagList) 
                             throws SQLException {
       try {
	Object value;
	// Requested types 10 and 18 both yield a Reader reported as type 18; every other request
	// yields the ASCII stream reported as type 15, so the type stored in myBaseData can differ
	// from the one asked for.
	switch (baseDataType)   {
            case 10:
            case 18:    value  = getCharacterStream(diagList);
			baseDataType = 18;
			break;
            default: value  = getAsciiStream(diagList);
		     baseDataType = 15;
		     break;
	}
	myBaseData.setData(baseDataType, value);
	return myBaseData;
       } catch (UtilException e) {
        // A UtilException from decoding is turned into an SQLException for message 7452 with the
        // original message appended, so callers only ever see SQLException.
        SQLException l =  Message.Gen.getSqlException(7452);
        Message.Gen.addMessageToSQLException(l,e.getMessage());
        throw l;
       }
    }

    public SequeLinkLongvarcharColumn (StatementContext ctextIn, 
                                       SequeLinkColumnDescribe d) throws SQLException 
            { super ( ctextIn, d, 18); }

    public int readLongData(SspInputStream sspInputStream,byte[]buffer, 
                            int offset, int ln) 
        throws IOException {
	return sspInputStream.readSSPLongVarChar(buffer,offset,ln);
    }
                       
    protected void setBindInfo () {
        sqlnkType = 4;
        // Example: precision 1000000 with maxFieldSize 4096 binds 4096; with maxFieldSize 0 the
        // precision is bound unchanged.
        sqlnkSize = precision;
         // Limit the bind size to maxFieldSize when one is set.
        if (maxFieldSize != 0)
           sqlnkSize = Math.min(sqlnkSize,maxFieldSize);
    }
}
