/*
 * Looks up the X12 4010 transaction named RAWDATA and inserts a numbered run of RAWDATA templates
 * for it into xdi_template_mst. Each row gets a new IDBroker id and the fixed description Raw Data
 * File. Only the first matching transaction is used; if none matches, nothing is inserted and run
 * returns false without throwing. Failures are logged to stderr and rethrown as SQLException.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.services.persistence.IDBroker;
import com.gallerel.services.persistence.IDBrokerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PopulateTemplateMST3 implements JDBCScriptable
{
    static final String SELECT_TRANS_IDS = 
        "select transaction_id from xdi_transaction_mst " +
        "where transaction_type = ? and version = ? and transaction_name = ?";

    static final String INSERT_TEMPLATE = 
        "insert into xdi_template_mst values " +
        "(?, ?, ?,'Raw Data File', 'admin', " +
        "CURRENT_DATE, 'admin', CURRENT_DATE)";

    public boolean run (Connection con, String workFlowDir) throws SQLException 
    {
        boolean result = true;
        PreparedStatement select = null;
        PreparedStatement insert = null;
        ResultSet rs = null;
        try
        {
            IDBroker broker = IDBrokerFactory.getInstance();
            // Insert the RAWDATA templates for the X12 4010 RAWDATA transaction
            String l_sql="select transaction_id from xdi_transaction_mst " +
                            "where transaction_type = ? and version = ? and transaction_name = ?";
            // The statement prepared here comes from l_sql, which holds the same text as
            // SELECT_TRANS_IDS.
            select = con.prepareStatement(l_sql);
        
            insert = con.prepareStatement(INSERT_TEMPLATE);    
                    
            select.setString(1,"X12");
            select.setString(2,"4010");
        
            select.setString(3,"RAWDATA");
        
            rs=select.executeQuery();
        
   
            int l_rawdata_count = 1;
            // The trailing space separates the number from the word, giving type names such as
            // "RAWDATA 7".
            String l_template_type = "RAWDATA ";
        
                
            // An if rather than a while, so any further rows matching all three filters are
            // ignored.
            if (rs.next()) {
            
                long idTransaction = rs.getLong(1);
         
                // The counter starts at 1 and stops before 20, so 19 rows are inserted, typed
                // "RAWDATA 1" through "RAWDATA 19".
                while (l_rawdata_count < 20) {
                    long next = broker.getNextID();
                    insert.setLong(1, next);
                    insert.setLong(2, idTransaction);
                    insert.setString(3, l_template_type + l_rawdata_count);
                    insert.executeUpdate();
                    
                    l_rawdata_count++;
                }
        
            }
            else {
                // No RAWDATA transaction found
                result = false;
            }
        }
        catch(SQLException se)
        {
            System.err.println("SQL Exception running PopulateTemplateMST3:" + se);
            throw se;
        }
        catch(Exception e)
        {
            System.err.println("Exception running PopulateTemplateMST3:" + e);
            throw new SQLException(e.toString());
        }
        finally
        {
            // Clean up the cursor and statements.
            try
            {
                if (rs != null) rs.close();
                if (select != null) select.close();
                if (insert != null) insert.close();
            }
            catch(Exception ignore)
            {
            }
        }
        return result;
    }
}
