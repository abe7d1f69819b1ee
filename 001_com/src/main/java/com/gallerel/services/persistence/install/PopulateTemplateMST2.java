/*
 * Seeds xdi_template_mst with template rows for three groups of transactions in fixed passes.
 * Every XDI transaction gets XSL, WORKFLOW and XML templates, every X12 3020 transaction an EDX
 * template, and every EDIFACT transaction a gXML template. Each row takes a new IDBroker id, and
 * one prepared insert is reused throughout, with all four of its parameters set again before each
 * execute. Failures are logged to stderr and rethrown as SQLException; otherwise run returns true.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.services.persistence.IDBroker;
import com.gallerel.services.persistence.IDBrokerFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PopulateTemplateMST2 implements JDBCScriptable
{
    /**
     * The positional values are id, transaction id, template type and description, followed by
     * fixed audit values, and must follow the table's column order because no column list is
     * given.
     */
    static final String INSERT_1 = "insert into xdi_template_mst VALUES " +
        "(?,?,?,?,'admin',CURRENT_DATE,'admin',CURRENT_DATE)";
    /**
     * Filters by type only, which serves the XDI and EDIFACT passes.
     */
    static final String SELECT_1 = "select transaction_id from xdi_transaction_mst " +
        "where transaction_type = ?";
    /**
     * Adds a version filter for the X12 pass.
     */
    static final String SELECT_2 = "select transaction_id from xdi_transaction_mst " +
        "where transaction_type = ? and version = ?";

    public boolean run(Connection con, String workFlowDir) throws SQLException
    {
        boolean result = true;
        PreparedStatement select = null, insert = null;
        ResultSet rs = null;

        try
        {
            IDBroker broker = IDBrokerFactory.getInstance();

            insert = con.prepareStatement(INSERT_1);

            // for each transaction of type 'XDI'...
            select = con.prepareStatement(SELECT_1);
            select.setString(1, "XDI");
            rs = select.executeQuery();
            while(rs.next())
            {
                long idTransaction = rs.getLong(1);
                // XSL
                long next = broker.getNextID();
                insert.setLong(1, next);
                insert.setLong(2, idTransaction);
                insert.setString(3, "XSL");
                insert.setString(4, "Document Style Sheet");
                insert.executeUpdate();
                // Workflow Type
                next = broker.getNextID();
                insert.setLong(1, next);
                insert.setLong(2, idTransaction);
                insert.setString(3, "WORKFLOW");
                insert.setString(4, "WorkFlow Specification");
                insert.executeUpdate();
                // XML
                next = broker.getNextID();
                insert.setLong(1, next);
                insert.setLong(2, idTransaction);
                insert.setString(3, "XML");
                insert.setString(4, "XML Template");
                insert.executeUpdate();
            }
            // Closing and nulling the cursor and statement between passes means the finally block
            // only closes what the last pass left open.
            rs.close(); rs = null;
            select.close(); select = null;

            // for each transaction of type 'X12' version '3020'...
            select = con.prepareStatement(SELECT_2);
            select.setString(1, "X12");
            select.setString(2, "3020");
            rs = select.executeQuery();
            while(rs.next())
            {
                long idTransaction = rs.getLong(1);
                long next = broker.getNextID();
                insert.setLong(1, next);
                insert.setLong(2, idTransaction);
                insert.setString(3, "EDX");
                insert.setString(4, "EDX Template");
                insert.executeUpdate();
            }
            rs.close(); rs = null;
            select.close(); select = null;

            // for each transaction of type 'EDIFACT' ...
            select = con.prepareStatement(SELECT_1);
            select.setString(1, "EDIFACT");
            rs = select.executeQuery();
            while(rs.next())
            {
                long idTransaction = rs.getLong(1);
                long next = broker.getNextID();
                insert.setLong(1, next);
                insert.setLong(2, idTransaction);
                insert.setString(3, "gXML");
                insert.setString(4, "gXML Template");
                insert.executeUpdate();
            }

        } 
        catch(SQLException se)
        {
            System.err.println("SQLException running PopulateTemplateMST2:" + se);
            throw se;
        }    
        catch(Exception e)
        {
            System.err.println("Exception running PopulateTemplateMST2:" + e);
            throw new SQLException(e.toString());
        }    
        finally
        {
            // Clean up the cursor and statements.
            try
            {
                // The EDIFACT pass's cursor and statement are left for this block to close, along
                // with the shared insert.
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
