/*
 * Represents a SequeLink NUMERIC column. Row values are read as BCD using the column scale, and
 * setBindInfo binds type 11 with a size equal to the column precision.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.sequelink.ctxt.stmt.StatementContext;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

//----------------------------------------------------------------------
// SequeLink NUMERIC column; values are read as BCD using the column scale.
//----------------------------------------------------------------------

public class SequeLinkNumericColumn extends SequeLinkColumn {
  
    public SequeLinkNumericColumn (StatementContext ctextIn, 
                                   SequeLinkColumnDescribe describe, 
                                   int ordinalPosition) throws SQLException 
    	{ super ( ctextIn, describe, ordinalPosition, 8); } // SequeLink type is NUMERIC 

    protected Object readFromStream (SspInputStream sspInputStream) 
				      throws IOException,UtilException {
	// Uses the inherited scale field, so a column described with scale -127 is decoded with that
	// scale; the returned object is stored as readSSPBcdType produced it.
	return sspInputStream.readSSPBcdType(scale);
    }

    protected void setBindInfo () {
        sqlnkType = 11;
        sqlnkSize = precision;
    }
}
