package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Write info to tmodel relational tables 
 *
 */
public class TModelWriter extends TransactionState
{
    // The Prepared statements
    private PreparedStatement _insertTModel;
    /**
     * Prepared once per connection in connectionSettings and reused for every save and delete on
     * this writer.
     */
    private PreparedStatement _updateTModel;
    private PreparedStatement _updateHideTModel;

    // helper objects
    private DescriptionsWriter _descsWriter;
    private KeyedReferenceWriter _keyedReferencesWriter;

    // TModel
    private static final String INSERT_TMODEL =
        "INSERT INTO tmodel (tmodel_key_pk, auth_name, operator, name, "
        + "description, overview_desc, overview_url, hidden ,modified ) "
        + "VALUES (?, ?, ?, ?, ?, ?, ?, '0', ? )";
        
    /**
     * Eight placeholders in this order: operator, name, description, overview_desc, overview_url,
     * modified, key, auth_name. updateTModel binds them by position, so any change to the column
     * order must change the binding order too. The update also sets hidden back to '0'.
     */
    private static final String UPDATE_TMODEL =
     "UPDATE tmodel SET operator=?, name=?, description=?, "
     + "overview_desc=?, overview_url=?, hidden='0', modified=? "
     + "WHERE (tmodel_key_pk=? AND auth_name=?)";

    /**
     * Deleting only marks the row hidden. Because the WHERE clause requires hidden='0', a second
     * delete of the same key matches zero rows.
     */
    private static final String UPDATE_HIDE_TMODEL =
     "UPDATE tmodel SET hidden='1', modified=? "
     + "WHERE (tmodel_key_pk=? AND auth_name=? AND hidden='0')";

    /**
     * Create writer without a connection; statements are prepared in transactionCreated
     */
    public TModelWriter () throws SQLException
    {
        // The statements and helper writers stay null until transactionCreated is called.
        super();
    }

    /**
     * Create writer for a transaction
     * @exception java.sql.SQLException
     */
    public TModelWriter (Connection conn) throws SQLException
    {
        // Same setup as transactionCreated, done at once for a connection that already exists.
        connectionSettings(conn);
    }

    /**
     * Called after transaction started. Create prepared statment and other writers.
     * @param conn Connection
     * @exception java.sql.SQLException if error creating JDBC connection objects
     */
    public void transactionCreated (Connection conn) throws SQLException
    {
        connectionSettings(conn);
    }

    /**
     * Setup prepared statements etc. created after connection created
     * @param conn Connection
     * @exception java.sql.SQLException in connection or prepared statements
     */
    private void connectionSettings (Connection conn) throws SQLException
    {
        // Auto-commit is switched off, so the tmodel row and the child rows written by the helper
        // writers on this same connection are committed or rolled back together.
        conn.setReadOnly(false);
        conn.setAutoCommit(false);
        // The helper writers get the same connection, which keeps their rows in this transaction.
        _descsWriter = new DescriptionsWriter(conn);
        _keyedReferencesWriter = new KeyedReferenceWriter(conn);

        _insertTModel = conn.prepareStatement(INSERT_TMODEL);
        _updateTModel = conn.prepareStatement(UPDATE_TMODEL);
        _updateHideTModel = conn.prepareStatement(UPDATE_HIDE_TMODEL);

        // DBUtil.verifyAuthorizedName uses _connection when an update or hide matches no row.
        _connection = conn;
    }

    /**
     * Insert or update the tModel into the db
     * @param tmodel to insert into db
     * @param isNew true if just created -- some tables in the db know that the record is new
     * @exception com.gallerel.persist.jdbc.JdbcException error in db or when verifying authorizedName
     * @exception com.gallerel.uddi.v2.service.UDDIFaultException errors from the db used by the client
     */
    public void saveTModel (tModel tmodel, boolean isNew) throws JdbcException, UDDIFaultException
    {
        // The caller must pass isNew correctly. An UPDATE for a key that is not yet stored matches
        // no row and ends in fault 10210.
        if (isNew)
            insertTModel(tmodel);
        else
            updateTModel(tmodel);

    }

    /**
     * Delete the tmodel
     * @param authorizedName The caller's name received in a mesage
     * @param tmodelKey UUID of tmodel to delete
     * @exception com.gallerel.uddi.v2.service.UDDIFaultException if unexpected update count from delete
     * @exception com.gallerel.persist.jdbc.JdbcException if error while executing SQL in transaction
     */
    public void deleteTModel (String tmodelKey, String authorizedName)
                              throws JdbcException, UDDIFaultException
    {
        try
            {
                // The statement is shared across calls, so values from the previous call are
                // cleared first.
                _updateHideTModel.clearParameters();
                _updateHideTModel.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
                _updateHideTModel.setString(2, tmodelKey);
                _updateHideTModel.setString(3, authorizedName);
                _logger.debug("About to execute: " + UPDATE_HIDE_TMODEL +
                              "; for " + tmodelKey);
                int result =_updateHideTModel.executeUpdate();
                // Zero rows means one of three things: the key is unknown, it belongs to another
                // authorizedName, or it is already hidden. Ownership is checked first; if that
                // check returns normally, fault 10210 is thrown.
                if (result != 1)
                    {
                        DBUtil.verifyAuthorizedName(authorizedName, tmodelKey, "tmodel", 
                                "tmodel_key_pk", _connection);
                        // if authorizedName good this is the other exception
                        throw new UDDIFaultException(10210,
                                            "tModel key not found or it was alredy "
                                             + "deleted " + tmodelKey);
                    }
            } catch (SQLException se)
            {
                // Here an SQLException becomes a UDDIFaultException, while insertTModel wraps it
                // in a SqlRuntimeJdbcException.
                throw new UDDIFaultException(se);
            }
    }

    /**
     * insert the tmodel
     * @param tmodel to insert into db
     * @exception com.gallerel.persist.jdbc.JdbcException error updating tables
     * @exception com.gallerel.uddi.v2.service.UDDIFaultException if the record was not inserted
     */
    private void insertTModel (tModel tmodel) throws JdbcException, UDDIFaultException
    {
        try
            {
                // Warnings and parameters left from the previous use of the shared statement are
                // cleared.
                _insertTModel.clearWarnings();
                _insertTModel.clearParameters();
                // Indexes 1 to 8 follow the INSERT_TMODEL column list. hidden is the literal '0',
                // so it takes no parameter.
                _insertTModel.setString(1, tmodel.tModelKey);
                _insertTModel.setString(2, tmodel.authorizedName);
                _insertTModel.setString(3, tmodel.operator);

                //name
                _insertTModel.setString(4, UDDIHelper.getDefaultNameValue(tmodel.getname()));

                //description
                _insertTModel.setString(5, UDDIHelper.getDefaultDescriptionValue(tmodel.getdescription()));
                // The tmodel row holds only the single value from getDefaultDescriptionValue. The
                // full description list is written through the descriptions writer.
                _descsWriter.saveDescriptions(tmodel.tModelKey,
                                              tmodel.getdescription(), (short) 2, true);

                //overview url
                overviewDoc overview = tmodel.getoverviewDoc();
                // With no overviewDoc, both overview columns are bound as SQL NULL of type
                // VARCHAR.
                if (overview != null)
                    {
                        _insertTModel.setString(6,
                                        UDDIHelper.getDefaultDescriptionValue(overview.getdescription()));
                        _insertTModel.setString(7, overview.getoverviewURL());
                    } else
                    {
                        _insertTModel.setNull(6, Types.VARCHAR);
                        _insertTModel.setNull(7, Types.VARCHAR);

                    }

                // modified timestamp
                _insertTModel.setTimestamp(8, new Timestamp(System.currentTimeMillis()));

                _logger.debug("About to execute: " + INSERT_TMODEL +
                              "; for " + tmodel.tModelKey);
                int result = _insertTModel.executeUpdate();
                // A single-row insert must report exactly one row. Any other count becomes fault
                // 10500.
                if (result != 1)
                    {
                        // should not happen
                        throw new UDDIFaultException(10500,
                                                "new tModel record was not inserted "
                                                 + tmodel.tModelKey);
                    }

                //categoryBag
                keyedReference[] keyedRefs = tmodel.getcategoryBag();
                // The same writer stores both bags. The second argument tells them apart: 1 for
                // categoryBag, 0 for identifierBag.
                _keyedReferencesWriter.saveKeyedRef(tmodel.tModelKey,
                                (short) 1, (short) 2, keyedRefs, true);

                //identifierBag
                keyedRefs = tmodel.getidentifierBag();
                _keyedReferencesWriter.saveKeyedRef(tmodel.tModelKey,
                                (short) 0, (short) 2,
                                keyedRefs, true);
                // overview url description
                if (overview != null)
                    _descsWriter.saveDescriptions(tmodel.tModelKey,
                                          overview.getdescription(), (short) 3, true);

            } catch (SQLException se)
            {
                // Any SQLException from the statement or the helper writers is wrapped with code
                // 18.
                throw new SqlRuntimeJdbcException((short) 18, se);
            }
    }

    /**
     * Update the tmodel and insert the child objects
     * @exception com.gallerel.persist.jdbc.JdbcException
     * @exception com.gallerel.uddi.v2.service.UDDIFaultException
     */
    private void updateTModel (tModel tmodel) throws JdbcException, UDDIFaultException
    {
        try
            {
                _updateTModel.clearParameters();
                // The index++ calls must run in the placeholder order of UPDATE_TMODEL. After the
                // last call index is 9.
                int index = 1;
                _updateTModel.setString(index++, tmodel.operator);
                //name
                _updateTModel.setString(index++, UDDIHelper.getDefaultNameValue(tmodel.getname()));
                _updateTModel.setString(index++, UDDIHelper.getDefaultDescriptionValue(tmodel.getdescription()));
                overviewDoc overview = tmodel.getoverviewDoc();
                if (overview != null)
                    {
                        _updateTModel.setString(index++,
                                           UDDIHelper.getDefaultDescriptionValue(overview.getdescription()));
                        _updateTModel.setString(index++, overview.getoverviewURL());
                    } else
                    {
                        // Binding null here clears any overview values saved earlier.
                        _updateTModel.setString(index++, null);
                        _updateTModel.setString(index++, null);
                    }
                _updateTModel.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                _updateTModel.setString(index++, tmodel.tModelKey);
                _updateTModel.setString(index++, tmodel.authorizedName);
                _logger.debug("About to execute: " + UPDATE_TMODEL +
                              "; + for " + tmodel.tModelKey);
                int result =_updateTModel.executeUpdate();
                // Zero rows is handled as in deleteTModel: ownership is checked first, then fault
                // 10210.
                if (result != 1)
                    {
                        DBUtil.verifyAuthorizedName(tmodel.authorizedName,
                                tmodel.tModelKey, "tmodel", "tmodel_key_pk", _connection);
                        // if authorizedName good this is the other exception
                        throw new UDDIFaultException(10210,
                                            "tModel key not found " + tmodel.tModelKey);
                    }
                //categoryBag
                keyedReference[] keyedRefs = tmodel.getcategoryBag();
                // For an existing record the last argument is false, unlike the true passed in
                // insertTModel.
                _keyedReferencesWriter.saveKeyedRef(tmodel.tModelKey,
                                (short) 1, (short) 2,
                                keyedRefs, false);
                //identifierBag
                keyedRefs = tmodel.getidentifierBag();
                _keyedReferencesWriter.saveKeyedRef(tmodel.tModelKey,
                                (short) 0, (short) 2,
                                keyedRefs, false);
                //description
                _descsWriter.saveDescriptions(tmodel.tModelKey,
                                        tmodel.getdescription(), (short) 2, false);
                // overview url description
                if (overview != null)
                    _descsWriter.saveDescriptions(tmodel.tModelKey,
                                          overview.getdescription(), (short) 3, false);

            } catch (SQLException se)
            {
                throw new UDDIFaultException(se);
            }
    }

    /**
     * Close the objects in this writer
     */
    public void close () throws JdbcException
    {
        // Statements are closed first, then the helper writers. The connection itself is not
        // closed here; only this writer's reference to it is dropped.
        JdbcHelper.close(_insertTModel);
        JdbcHelper.close(_updateTModel);
        JdbcHelper.close(_updateHideTModel);
        _keyedReferencesWriter.close();
        _descsWriter.close();
        _connection = null;
    }

}
