/*
 * Inserts rows into keyed_ref_assoc that link a parent (entity, service or tModel) to a keyed
 * reference, and deletes those links by parent and ref_type. Each write either runs at once or,
 * when _batchMode is set, is queued with addBatch and sent to the database only in
 * transactionCommit. transactionBegin and transactionRollback discard queued batches, and
 * transactionCreated re-prepares all four statements on the new connection and turns batch mode
 * off. parent_type decides which of the three foreign key columns receives the parent GUID; the
 * other two are bound to null.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class KeyedRefAssocWriter extends TransactionState
{
    /**
     * One statement for the insert and one for each delete filter; every call on this instance
     * shares them and rebinds them before use.
     */
    private PreparedStatement _insertKeyedRef = null;
    private PreparedStatement _deleteKeyedRefByService = null;
    private PreparedStatement _deleteKeyedRefByEntity = null;
    private PreparedStatement _deleteKeyedRefByTModel = null;
    /**
     * Chooses, for every write, between queued execution (addBatch, sent at commit) and immediate
     * execution (executeUpdate); connectionSettings sets it to false.
     */
    private boolean _batchMode = false;
    /**
     * The insert lists its columns as ref_type, service_fk, entity_fk, tmodel_fk, keyed_ref_fk, so
     * parameter 2 is the service column and parameter 3 the entity column, while parent_type
     * numbers the entity as 0 and the service as 1.
     */
    private static final String KEYED_REF_INSERT =
    "insert into keyed_ref_assoc (ref_type, service_fk,entity_fk, tmodel_fk, keyed_ref_fk) values ( ?, ?, ?, ?, ? )";
    private static final String KEYED_REF_DELETE_BY_ENTITY =
    "delete from keyed_ref_assoc where entity_fk=? and ref_type=?";
    private static final String KEYED_REF_DELETE_BY_SERVICE =
    "delete from keyed_ref_assoc where service_fk=? and ref_type=?";
    private static final String KEYED_REF_DELETE_BY_TMODEL =
    "delete from keyed_ref_assoc where tmodel_fk=? and ref_type=?";

    public KeyedRefAssocWriter( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    public void transactionCreated( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    /**
     * On rollback, queued statements are dropped so that a later commit does not send them; with
     * batch mode off nothing is queued, so nothing needs clearing.
     */
    public void transactionRollback() throws JdbcException
    {
        try
        {
            if ( _batchMode )
            {
                _insertKeyedRef.clearBatch();
                _deleteKeyedRefByEntity.clearBatch();
                _deleteKeyedRefByService.clearBatch();
                _deleteKeyedRefByTModel.clearBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 17, se );
        }
    }
    /**
     * Clears batches left over from an earlier transaction so that each transaction starts with
     * empty queues.
     */
    public void transactionBegin() throws JdbcException
    {
        try
        {
            if ( _batchMode)
            {
                _insertKeyedRef.clearBatch();
                _deleteKeyedRefByService.clearBatch();
                _deleteKeyedRefByEntity.clearBatch();
                _deleteKeyedRefByTModel.clearBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 17, se );
        }
    }

    /**
     * Sends the queued batches in this order: entity deletes, inserts, service deletes, tModel
     * deletes. Changing the order changes which of a queued delete and a queued insert for the
     * same parent runs first, and so which rows remain.
     */
    public void transactionCommit() throws JdbcException
    {
        try
        {
            if ( _batchMode )
            {
                _deleteKeyedRefByEntity.executeBatch();
                _insertKeyedRef.executeBatch();
                _deleteKeyedRefByService.executeBatch();
                _deleteKeyedRefByTModel.executeBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 18, se );
        }
    }
    /**
     * Manual commit keeps immediate writes inside the caller's transaction; batch mode is reset
     * and the four statements are prepared fresh on this connection.
     */
    private void connectionSettings( Connection conn ) throws SQLException
    {
        conn.setAutoCommit( false );
        _batchMode = false;

        _insertKeyedRef = conn.prepareStatement( KEYED_REF_INSERT );
        _deleteKeyedRefByService = conn.prepareStatement( KEYED_REF_DELETE_BY_SERVICE );
        _deleteKeyedRefByEntity = conn.prepareStatement( KEYED_REF_DELETE_BY_ENTITY );
        _deleteKeyedRefByTModel = conn.prepareStatement( KEYED_REF_DELETE_BY_TMODEL );
    }

    /**
     * Stores one association row whose keyed_ref_fk is keyedRef.tModelKey; a null tModelKey is
     * rejected with a UDDIFaultException before any statement is touched. For example, parent_type
     * 2 with GUID g binds null, null, g to the service, entity and tmodel columns.
     */
    public void saveKeyedRef( short ref_type,
                              short parent_type,
                              String parent_guid,
                              keyedReference keyedRef )
        throws JdbcException, UDDIFaultException
    {
        if ( keyedRef.tModelKey == null)
            throw new UDDIFaultException( 10210, "keyReference has null tmodelKey");
        try
        {
            // Parameters are cleared only outside batch mode; in batch mode all five are rebound
            // below before addBatch, so every queued row is complete.
            if ( ! _batchMode ) _insertKeyedRef.clearParameters();
            _insertKeyedRef.setShort(1, ref_type);
            switch ( parent_type )
            {
                case 0:
                    _insertKeyedRef.setString(2, null);
                    _insertKeyedRef.setString(3, parent_guid);
                    _insertKeyedRef.setString(4, null);
                    break;
                case 1:
                    _insertKeyedRef.setString(2, parent_guid);
                    _insertKeyedRef.setString(3, null);
                    _insertKeyedRef.setString(4, null);
                    break;
                case 2:
                    _insertKeyedRef.setString(2, null);
                    _insertKeyedRef.setString(3, null);
                    _insertKeyedRef.setString(4, parent_guid );
                    break;
                // An unknown parent_type throws before anything is executed or queued.
                default:
                    throw new JdbcException(
                    "Unknown parent_type key '" + parent_type + "'"
                    );
            }
            _insertKeyedRef.setString(5, keyedRef.tModelKey);
            _logger.debug(
            "About to execute: " + KEYED_REF_INSERT
            );

            if ( _batchMode )
            {
                _insertKeyedRef.addBatch();
            }
            else
            {
                _insertKeyedRef.executeUpdate();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 18, se );
        }
    }

    /**
     * Uses the same 0/1/2 parent_type mapping as saveKeyedRef; each helper removes, or queues the
     * removal of, every association row for that parent and ref_type. An SQLException from a
     * helper is wrapped with code 18.
     */
    public void deleteKeyedRefs( short ref_type,
                                 short parent_type,
                                 String parent_guid )
        throws JdbcException
    {
        try
        {
            switch ( parent_type )
            {
                case 0:
                    deleteKeyedRefsByEntity( ref_type,
                                             parent_guid );
                    break;
                case 1:
                    deleteKeyedRefsByService( ref_type,
                                              parent_guid );
                    break;
                case 2:
                    deleteKeyedRefsByTModel( ref_type,
                                             parent_guid );
                    break;
                default:
                    throw new JdbcException(
                    "Unknown parent_type key '" + parent_type + "'"
                    );
            }

            _logger.debug(
            "About to execute: " + KEYED_REF_INSERT
            );
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 18, se );
        }
    }

    /**
     * Deletes every entity-linked row for the GUID and ref_type; the update count is ignored, so a
     * parent with no rows is not an error.
     */
    private void deleteKeyedRefsByEntity( short ref_type, String parent_guid )
        throws SQLException
    {
        if ( ! _batchMode ) _deleteKeyedRefByEntity.clearParameters();
        _deleteKeyedRefByEntity.setString( 1, parent_guid );
        _deleteKeyedRefByEntity.setShort( 2, ref_type );
        if ( _batchMode )
        {
            _deleteKeyedRefByEntity.addBatch();
        }
        else
        {
            _deleteKeyedRefByEntity.executeUpdate();
        }
    }

    /**
     * Same as deleteKeyedRefsByEntity, but matches on tmodel_fk.
     */
    private void deleteKeyedRefsByTModel( short ref_type, String parent_guid )
        throws SQLException
    {
        if ( ! _batchMode ) _deleteKeyedRefByTModel.clearParameters();
        _deleteKeyedRefByTModel.setString( 1, parent_guid );
        _deleteKeyedRefByTModel.setShort( 2, ref_type );
        if ( _batchMode )
        {
            _deleteKeyedRefByTModel.addBatch();
        }
        else
        {
            _deleteKeyedRefByTModel.executeUpdate();
        }
    }

    /**
     * Same as deleteKeyedRefsByEntity, but matches on service_fk.
     */
    private void deleteKeyedRefsByService( short ref_type, String parent_guid )
        throws SQLException
    {
        if ( ! _batchMode ) _deleteKeyedRefByService.clearParameters();
        _deleteKeyedRefByService.setString( 1, parent_guid );
        _deleteKeyedRefByService.setShort( 2, ref_type );
        if ( _batchMode )
        {
            _deleteKeyedRefByService.addBatch();
        }
        else
        {
            _deleteKeyedRefByService.executeUpdate();
        }
    }

    /**
     * Closes the four statements; any batch still queued is not executed here.
     */
    public void close() throws JdbcException
    {
        JdbcHelper.close( _deleteKeyedRefByTModel );
        JdbcHelper.close( _deleteKeyedRefByEntity );
        JdbcHelper.close( _deleteKeyedRefByService );
        JdbcHelper.close( _insertKeyedRef );
    }
}
