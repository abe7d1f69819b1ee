package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.name;
import java.util.UUID;
import com.gallerel.common.uuid.UUIDFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <p>Names insertion/update/deletion class. This class defines the prepared 
 * statements used to insert/update/delete the names collection plus the 
 * methods that execute those prepared statements.</p>
 */
public class NamesWriter
    extends TransactionState 
{
 //
 // Names collection prepared statements
 //
    private PreparedStatement         _insertNames = null;
    private PreparedStatement         _updateNames = null;
    private PreparedStatement         _deleteNames = null;
    private PreparedStatement         _deleteNamesFast = null;

/**
 * <p>SQL insert statement for saving names to the names table.</p>
 */
    private static final String NAMES_INSERT =
        "insert into name (oid_pk, value_, type, guid_fk, lang) values " +
        "( ?, ?, ?, ?, ?)";

/**
 * <p>SQL delete statement for deleting names from the name table.</p>
 */
    private static final String NAMES_DELETE =
        "delete from name where type=? and guid_fk=? and value_=?";

/**
 * <p>SQL delete statement for deleting all names from the names
 * table.</p>
 */
    private static final String NAMES_DELETE_FAST =
        "delete from name where type=? and guid_fk=?";

/**
 * <p>SQL update statement for updating an existing name in the name
 * table.</p>
 */
    private static final String NAMES_UPDATE =
        "update name set value_=?, lang=? where type=? and guid_fk=?";

/**
 * <p>The mutex string for this class.</p>
 */
    private String       _mutex = getClass().getName().intern();

/**
 * <p>Batch handling flag.</p>
 */
    private boolean                   _batchMode = false;

/**
 * <p>This constructor is called to create an object associated with
 * an individual transaction - this enables the re-use of prepared
 * statements.</p>
 *
 * @param conn the connection to prepare the statements on
 * @exception SQLException if anything goes wrong
 */
    public NamesWriter(Connection conn)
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
        // The writer needs a writable, manual-commit connection so that the statements below join
        // the caller's transaction and a later commit or rollback covers them all.
        conn.setReadOnly(false);
        conn.setAutoCommit(false);
        // Each statement is prepared once per connection and reused across calls;
        // transactionCreated re-prepares them on a new connection.
        _insertNames  = conn.prepareStatement(NAMES_INSERT);
        _updateNames  = conn.prepareStatement(NAMES_UPDATE);
        _deleteNames  = conn.prepareStatement(NAMES_DELETE);
        _deleteNamesFast = conn.prepareStatement(NAMES_DELETE_FAST);
    }


/**
 * <p>This method manages the saving of names - the parent data structure
 * should already have been saved by this time.</p>
 *
 * @param parent_guid base table key (e.g. bus_key)
 * @param names    array of <code>name</code>
 * @param type     entity type for <code>name</code> persistent data type
 * @param isNew boolean should be true if these names (i.e. child
 *                 objects) belong to a newly created parent entity
 * @exception JdbcException if there was a problem saving the names
 */
    void saveNames
        (
        String           parent_guid, 
        name[]           names,
        short            type,
        boolean          isNew
        )
        throws JdbcException
    {
        // The mutex is the interned class name, so it is shared by every NamesWriter in the JVM
        // and serialises saves across all instances and transactions, not just this one.
        synchronized (_mutex)
        {
            // For a new parent entity there can be no existing rows, so a plain insert is enough;
            // otherwise existing names of this type are replaced.
            if (isNew)
                insertNames(parent_guid, names, type);
            else
                updateNames(parent_guid, names, type);
        }
    }


/**
 * <p>This method deletes the given names.</p>
 *
 * @param parent_guid base table key (e.g. bus_key)
 * @param names    array of <code>name</code>
 * @param type     entity type for <code>name</code> persistent data type
 * @exception JdbcException if there was a problem deleting the names
 */
    public void deleteNames
        (
        String           parent_guid, 
        name[]           names,
        short            type
        )
        throws JdbcException
    {
        try 
        {
            // A null array deletes nothing, and an empty array also runs no statement.
            if (names != null) 
            {
                int l = names.length;
                for (int idx=0; idx < l; idx++) 
                {
                    // Parameters are reset on each pass because the prepared statement is reused
                    // for every name in the array.
                    _deleteNames.clearParameters();
                    _deleteNames.setShort(1, type);
                    _deleteNames.setString(2, parent_guid);
                    // Rows are matched on the name's _simpleTypeValue field against value_, so
                    // each name removes every row with that exact value for this parent and type,
                    // including duplicates.
                    _deleteNames.setString(3, names[idx]._simpleTypeValue);
                    _logger.debug("About to execute: " + NAMES_DELETE);
                    _deleteNames.executeUpdate();
                }
            }
        } 
        catch (SQLException se) 
        {
          // Code 19 identifies a failure in the per-name delete.
          throw new SqlRuntimeJdbcException
              ((short) 19, se);
        }
    }


/**
 * <p>This method deletes all names of the given type for the parent from
 * the database.</p>
 *
 * @param parent_guid base table key (e.g. bus_key)
 * @param type     entity type for <code>name</code> persistent data type
 * @exception JdbcException if there was a problem deleting the names
 */
    public void deleteNames
        (
        String           parent_guid, 
        short            type
        )
        throws JdbcException
    {
        try 
        {
             // This removes every name of the given type for the parent in one statement, whatever
             // its value or lang.
             _deleteNamesFast.clearParameters();
             _deleteNamesFast.setShort(1, type);
             _deleteNamesFast.setString(2, parent_guid);
             _logger.debug("About to execute: " + NAMES_DELETE_FAST);
             _deleteNamesFast.executeUpdate();
        } 
        catch (SQLException se) 
        {
          // Code 18 is also used by insertNames, so this code alone does not tell a bulk-delete
          // failure from an insert failure.
          throw new SqlRuntimeJdbcException
              ((short) 18, se);
        }
    }


/**
 * <p>This method manages the inserting of the names into the database.</p>
 *
 * @param parent_guid base table key (e.g. bus_key)
 * @param names    array of <code>name</code>
 * @param type     entity type for <code>name</code> persistent data type
 * @exception JdbcException if there was a problem saving to the database
 */
    private void insertNames
        (
        String           parent_guid, 
        name[]           names,
        short            type
        )
        throws JdbcException
    {
        try 
        {
            // A null array inserts nothing; insertNames is then a no-op.
            if (names != null) 
            {
                int l = names.length;
                // One factory serves the whole loop, and each row gets a freshly generated UUID
                // string as its oid_pk.
                UUIDFactory factory = new UUIDFactory();
                UUID uuid = null;
                for (int idx=0; idx < l; idx++) 
                {
                    _insertNames.clearParameters();
                    uuid = factory.newUUID();
                    _insertNames.setString(1, uuid.toString());
                    // Parameter order follows NAMES_INSERT: oid_pk, value_, type, guid_fk, lang.
                    _insertNames.setString(2, names[idx].getValue());
                    _insertNames.setShort(3, type);
                    _insertNames.setString(4, parent_guid);
                    _insertNames.setString(5, names[idx].getLang());
                    _logger.debug("About to execute: " + NAMES_INSERT);
                    _insertNames.executeUpdate();
                }
            }
        } 
        catch (SQLException se) 
        {
          // Insert failures share code 18 with the bulk delete.
          throw new SqlRuntimeJdbcException
              ((short) 18, se);
        }
    }


/**
 * <p>This method manages the updating of the names in the database.
 * Updates are implemented as deletion and insertion.</p>
 *
 * @param parent_guid base table key (e.g. bus_key)
 * @param names    array of <code>name</code>
 * @param type     entity type for <code>name</code> persistent data type
 * @exception JdbcException if there was a problem saving to the database
 */
    private void updateNames
        (
        String           parent_guid, 
        name[]           names,
        short            type
        )
        throws JdbcException
    {
        // Delete must come before insert, or the new rows would be removed along with the old
        // ones. With a null or empty names array the parent simply ends up with no names of this
        // type.
        deleteNames(parent_guid, type);
        insertNames(parent_guid, names, type);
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
        // All four statements prepared in connectionSettings are closed here.
        JdbcHelper.close(_insertNames);
        JdbcHelper.close(_updateNames);
        JdbcHelper.close(_deleteNames);
        JdbcHelper.close(_deleteNamesFast);
    }
   
}
