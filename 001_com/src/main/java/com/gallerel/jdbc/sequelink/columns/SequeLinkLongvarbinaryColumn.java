/*
 * Represents a LONGVARBINARY column whose value is exposed as a binary InputStream rather than
 * stored per row. getData wraps the column in a SequeLinkInputStream, which pulls bytes through
 * readLongData. setBindInfo sizes the bind from the column precision, capped by maxFieldSize.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ctxt.stmt.SequeLinkInputStream;
import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

//----------------------------------------------------------------------
//
// Class purpose:   LONGVARBINARY column read as a binary stream.
//
//----------------------------------------------------------------------

public class SequeLinkLongvarbinaryColumn extends SequeLinkStreamColumn {

    private InputStream getBinaryStream(DiagnosticList colName) 
        throws SQLException {
       SequeLinkInputStream is  = new SequeLinkInputStream (this, colName);
       // A SQL NULL value gives null instead of an empty stream.
       if (is.isNull()) return null;
       return is;
    }
    							 
    /**
     * Both the requested type and the row are ignored; each call opens a new stream over the
     * column's current data and stores it in the shared myBaseData.
     */
    public BaseData getData (int baseDataType_LongVarBinary, 
			     int row, 
			     DiagnosticList diagList) 
                             throws SQLException {
	myBaseData.data = getBinaryStream(diagList);
	return myBaseData;
    }
							 
    public SequeLinkLongvarbinaryColumn (StatementContext ctextIn, 
                                       SequeLinkColumnDescribe d) throws SQLException 
    	{ super ( ctextIn, d, 14); }

    public int readLongData(SspInputStream sspInputStream,byte[]buffer, int offset, int ln) 
        throws IOException {
	return sspInputStream.readSSPLongVarBinary(buffer,offset,ln);
    }
                       
    protected void setBindInfo () {
        sqlnkType = 5;
        // Example: precision 1000000 with maxFieldSize 4096 binds 4096; with maxFieldSize 0 the
        // full precision is used.
        sqlnkSize = precision;
         // Limit the bind size to maxFieldSize when one is set.
        if (maxFieldSize != 0)
           sqlnkSize = Math.min(sqlnkSize,maxFieldSize);
    }
}
