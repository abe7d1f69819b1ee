/*
 * Keeps the result set's column list and classifies each added column as long, pseudo or normal,
 * so callers can ask which kinds are present. Normal columns, those neither long nor pseudo, are
 * the only ones returned by getNormalColumns and the only ones read from the row stream by
 * readNormalVariablesFromStream. Data requests and clearing are forwarded to the individual
 * columns by 1-based index.
 */
package com.gallerel.jdbc.sequelink.columns;

import com.gallerel.jdbc.slbase.BaseColumn;
import com.gallerel.jdbc.slbase.BaseColumns;
import com.gallerel.jdbc.slbase.BaseData;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.sequelink.variables.CursorVariables;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

//---------------------------------------------------------------------------
//
// Class purpose:   Column list whose elements are SequeLinkColumn
//                  instances. Keeps track of long and normal columns
//                  and delegates data retrieval to the columns.
//					       
//---------------------------------------------------------------------------

public class SequeLinkColumns extends BaseColumns

				      implements CursorVariables {

     /**
      * Built on the first getNormalColumns call and returned as it is afterwards, so columns added
      * after that call are not included.
      */
     private UnSyncVector normalColumns; // Columns that are neither long nor pseudo
     private boolean containsNormalColumns;
     private boolean containsLongColumns;   

     /**
      * A pseudo column that is not long sets neither flag; any column that is not a
      * SequeLinkColumn makes the cast throw ClassCastException.
      */
     public void add(BaseColumn column) {
         SequeLinkColumn colCol = ((SequeLinkColumn) column);
	 if (colCol.isLong())
	     containsLongColumns=true;
	 else
             if (!colCol.isPseudo()) containsNormalColumns = true;
	 super.add(column);
     }

     public void clearData() {
	int cC = count(0);
	// Columns are addressed from 1 up to count(0), matching the indexes used by getData.
	for (int i = 1; i <= cC; i++) {
	    ((SequeLinkColumn)get(i)).clearData();
        } 
     }

     public boolean containsLongColumns() { return containsLongColumns; }

     public boolean containsNormalColumns() { return containsNormalColumns; }

     public BaseData getData (int columnIndex, int type, int row,  
			             DiagnosticList dl)
	throws SQLException {
	     return ((SequeLinkColumn) get(columnIndex)).getData(type,row,dl);
     }


     public UnSyncVector getNormalColumns () {
        if (normalColumns != null) return normalColumns;
	int cC = count(0);
	normalColumns = new UnSyncVector();
	for (int i = 1; i <= cC; i++) {
	    SequeLinkColumn col1 = (SequeLinkColumn)get(i);
	   if ((!col1.isLong()) && (!col1.isPseudo()))
		normalColumns.addElement(col1);
        } 
	return normalColumns;
     }

     /**
      * Reads a value and indicator for each normal column in ascending order and skips long and
      * pseudo columns, so the stream must hold entries for exactly the normal columns in that
      * order.
      */
     public void readNormalVariablesFromStream(SspInputStream dataFlat) 
         throws IOException,java.sql.SQLException, UtilException{ 
      
	int cC = count(0);
	for (int i = 1; i <= cC; i++) {
	    SequeLinkColumn col1 = (SequeLinkColumn)get(i);
	    if (!col1.isLong() && !col1.isPseudo()) col1.readObjectAndIndicatorFrom(dataFlat);
	}
     }

}
