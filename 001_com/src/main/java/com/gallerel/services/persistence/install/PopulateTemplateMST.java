/*
 * For each ROSETTANET 1.1 transaction whose description contains PIP, inserts one PIP template row
 * into xdi_template_mst keyed by a fresh IDBroker id. Any failure is logged to stderr and rethrown
 * as an SQLException, with non-SQL exceptions wrapped using their toString. Otherwise run returns
 * true.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.services.persistence.IDBroker;
import com.gallerel.services.persistence.IDBrokerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PopulateTemplateMST  implements JDBCScriptable {

    static final String SELECT_TRANS_IDS = 
        "select transaction_id from xdi_transaction_mst " +
        "where description like '%PIP%' "
        + "and transaction_type = 'ROSETTANET' "
        + "and version = '1.1'";

    /**
     * The insert lists no columns, so its eight values must match the table's column order; only
     * the template id and transaction id change from row to row.
     */
    static final String INSERT_TEMPLATE = 
        "insert into xdi_template_mst values " +
        "(?, ?,'PIP', 'PIP Specification', 'admin', " +
	"CURRENT_DATE, 'admin', CURRENT_DATE)";

    public boolean run (Connection con, String workFlowDir) throws SQLException {
	boolean result = true;
	Statement stm = null;
	PreparedStatement pstm = null;
	ResultSet rs = null;
    try
    {
        IDBroker broker = IDBrokerFactory.getInstance();
        stm = con.createStatement();
        pstm = con.prepareStatement(INSERT_TEMPLATE);
        rs = stm.executeQuery( SELECT_TRANS_IDS );
	    while (rs.next()) {
	        long idTransaction = rs.getLong(1);
            // One broker id per matching transaction, e.g. three matches use three ids and insert
            // three rows.
            long next = broker.getNextID();
            pstm.setLong(1, next);
            pstm.setLong(2, idTransaction);
            pstm.executeUpdate();
        }
    }
    catch(SQLException se) {
        System.err.println("Exception running PopulateTemplateMST:" + se);
        throw se;
    }
    catch(Exception e) {
        System.err.println("Exception running PopulateTemplateMST:" + e);
        throw new SQLException(e.toString());
    }
	finally {
		// Clean up the cursor and statements.
	    try {
		    if (rs != null)
		        rs.close();
		    if (stm != null)
		        stm.close();
		    if (pstm != null)
		        pstm.close();		        
	    }
	    catch(Exception ignore) {
	    }
	}
        return result;
    }
}
