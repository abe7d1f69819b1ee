/*
 * Checks that a stored record's auth_name equals the caller's name, raising a UDDI fault when the
 * record is missing or the names differ. The caller supplies the table and key column, so one
 * method serves any table with an auth_name column.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Category;

/** Utilities that access the database.
 * 
 */
class DBUtil
{
    /** Logging */
    protected static Category _logger;
    
    /** Verifies that the authorizedName corresponds to the user of the record.
     * 
     */
    public static void verifyAuthorizedName(String authorizedName, String key, String table, String keyField, Connection connection)
        throws SQLException, UDDIFaultException
    {
        String            authNameSelect;
        PreparedStatement statement;
        ResultSet         result;
        String            user;
        
        result    = null;
        // the key value is bound as a parameter; table and column names come from the caller
        authNameSelect  = "SELECT auth_name FROM " + table + " WHERE " + keyField + "=?";
        statement = connection.prepareStatement(authNameSelect);
        try
        {
            _logger.debug("will execute verify auth name select " + authNameSelect);
            statement.setString(1, key);
            result = statement.executeQuery();
            // A missing row is reported before any comparison; a null auth_name never matches,
            // even when authorizedName is null as well.
            if (!result.next())
                throw new UDDIFaultException(10210, "Record with key not found " + key);
            user = result.getString(1);
            if (user == null || !user.equals(authorizedName))
                throw new UDDIFaultException(10140, "User mismatch " + authorizedName);
        }
        finally
        {
            // A failure while closing the result set is printed and swallowed, so it cannot
            // replace a fault already thrown from the try block.
            statement.close();
            try
            {
                if (result != null)
                    JdbcHelper.close(result);
            }
            catch (JdbcException je)
            {
                je.printStackTrace();
            }
        }
    }
    
    static
    {
        _logger = Category.getInstance("com.gallerel.uddi.v2.adapter");
    }
}
