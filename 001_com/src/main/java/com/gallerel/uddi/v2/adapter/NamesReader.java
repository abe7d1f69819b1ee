package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.name;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * <p>Names retrieval class. This class defines the prepared statements
 * used to read the names collection plus the methods that execute
 * those prepared statements.</p>
 */
public class NamesReader
    extends TransactionState
{
 //
 // Names collection prepared statements
 //
    private PreparedStatement         _selectNames = null;

/**
 * <p>SQL select statement for getting a condensed version of names
 * from the names table.</p>
 */
    private static final String NAMES_SELECT =
        "select n.value_, n.lang from name n where n.type=? and " +
        "n.guid_fk=?";

/**
 * <p>This constructor is called to create an object associated with
 * an individual transaction - this enables the re-use of prepared
 * statements.</p>
 *
 * @param conn the connection to prepare the statements on
 * @exception SQLException if anything goes wrong
 */
    public NamesReader(Connection conn)
        throws SQLException
    {
        super();
        connectionSettings(conn);
    }


/**
 * <p>This <code>TransactionState</code> callback method is called to inform
 * this object that the transaction has been created and that it should
 * do its one-time initialisation, eg prepared statement creations.</p>
 *
 * @param conn the connection to initialise the object with for the
 *             correct transaction
 * @exception SQLException if anything goes wrong
 */
    public void transactionCreated(Connection conn)
        throws SQLException
    {
        connectionSettings(conn);
    }


/**
 * <p>This method does common initialisation. Mainly creation and preparation
 * of the <code>Statements</code>.</p>
 *
 * @param conn the database connection to use for this transaction
 * @exception SQLException if there is a problem getting a Statement from
 *                         the connection
 */
    private void connectionSettings(Connection conn)
        throws SQLException
    {
       // The statement is prepared once per connection and reused by every getNames call until
       // close, so this reader must only be used with the connection it was built or
       // re-initialised with.
       _selectNames  = conn.prepareStatement(NAMES_SELECT);
    }


/**
 * <p>This method will get names from the database.</p>
 *
 * @param type     the key type, eg, is this a bus_key, service_key, etc
 * @param guid_key the value key (GUID key)
 * @return name[] of the keys names; empty if none were found
 * @exception JdbcException if there was a problem getting the names
 */
    public name[] getNames
        (
        short            type,
        String           guid_key
        )
        throws JdbcException
    {
        // This stays null only if an exception is thrown, so a normal return always gives an
        // array.
        name[]           names = null;
        ResultSet        rs = null;

        try
        {
            // Clearing the batch, warnings and parameters first means nothing left over from an
            // earlier call on this shared statement can affect this query.
            _selectNames.clearBatch();
            _selectNames.clearWarnings();
            _selectNames.clearParameters();
            // Parameter order follows NAMES_SELECT: 1 is n.type and 2 is n.guid_fk.
            _selectNames.setShort(1, type);
            _selectNames.setString(2, guid_key);
            _logger.debug("About to execute: " + NAMES_SELECT);
            rs = _selectNames.executeQuery();
            ArrayList ar = new ArrayList();
            while (rs.next())
            {
                name n = new name();
                // Column 1 is n.value_ and column 2 is n.lang, matching the select list order.
                n.setValue(rs.getString(1));
                n.setLang(rs.getString(2));
                ar.add(n);
            }
            int l = ar.size();
            // Sizing the target to the list size means no rows give a zero-length array rather
            // than null, as the return contract promises.
            names = (name[]) ar.toArray(new name[l]);
        }
        catch (SQLException se)
        {
            // SQL failures are wrapped with code 20 so callers only deal with JdbcException.
            throw new SqlRuntimeJdbcException
                ((short) 20, se);
        }
        finally
        {
            // Only the result set is closed here; the prepared statement stays open for reuse
            // until close().
            JdbcHelper.close(rs);
        }
        return names;
    }


/**
 * <p>Implements the <code>TransactionState</code> interface method close().
 * This method closes all of this class's prepared statements.</p>
 *
 * @exception JdbcException if a statement cannot be closed
 */
    public void close()
        throws JdbcException
    {
        // This closes the one statement prepared in connectionSettings.
        JdbcHelper.close(_selectNames);
    }
}
