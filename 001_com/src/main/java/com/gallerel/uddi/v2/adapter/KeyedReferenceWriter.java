/*
 * Writes keyed_ref rows for a parent key. Saving a new parent inserts one row per keyedReference;
 * saving an existing one first deletes every row for that parent and ref_type and then inserts the
 * new set. Each statement either runs at once or, in batch mode, is queued and sent in
 * transactionCommit with deletes before inserts, and the begin and rollback callbacks clear the
 * queues. Saves are serialized by a lock on an interned class-name string.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.keyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/* implicit delete and simultaneous updates ok*/
public class KeyedReferenceWriter extends TransactionState
{
    private PreparedStatement _insertKeyedRef       = null;
    private PreparedStatement _deleteKeyedRef       = null;
    /**
     * Interning the class name gives every instance of this class the same String object, so
     * saveKeyedRef takes one lock shared by all writers rather than one per instance.
     */
    private String            _mutex = getClass().getName().intern( );
    private boolean           _batchMode = false;
    private static final String KEYED_REF_INSERT =
    "insert into keyed_ref (parent_fk, ref_type, owner_type, tmodel_fk, name, value_) " +
    "values ( ?, ?, ?, ?, ?, ?)";
    private static final String KEYED_REF_DELETE =
    "delete from keyed_ref where parent_fk=? and ref_type=?";
    private static final String KEYED_REF_UPDATE =
    "update keyed_ref set tmodel_fk=?, name=?, value_=?  " +
    "where parent_fk=? and ref_type=?";
    public KeyedReferenceWriter( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }
    /**
     * Leaves both statements unset, so transactionCreated must run before any save or delete.
     */
    public KeyedReferenceWriter(  ) throws SQLException
    {
    }

    public void transactionCreated( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    public void transactionRollback() throws JdbcException
    {
        try
        {
            if ( _batchMode )
            {
                _insertKeyedRef.clearBatch();
                _deleteKeyedRef.clearBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 17, se );
        }
    }
    public void transactionBegin() throws JdbcException
    {
        try
        {
            if ( _batchMode)
            {
                _insertKeyedRef.clearBatch();
                _deleteKeyedRef.clearBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 17, se );
        }
    }

    /**
     * Deletes run before inserts, so that for an update queued as delete-then-insert, the delete
     * for the same parent and ref_type does not remove the new rows.
     */
    public void transactionCommit() throws JdbcException
    {
        try
        {
            if ( _batchMode )
            {
                _deleteKeyedRef.executeBatch();
                _insertKeyedRef.executeBatch();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 18, se );
        }
    }
    private void connectionSettings( Connection conn ) throws SQLException
    {
        conn.setAutoCommit( false );
        _batchMode = false;

        _insertKeyedRef = conn.prepareStatement( KEYED_REF_INSERT );
        _deleteKeyedRef = conn.prepareStatement( KEYED_REF_DELETE );
    }

    /**
     * A null array is ignored and nothing is written, while an empty array on an update still
     * deletes the existing rows and inserts none. isNew chooses between a plain insert and
     * delete-then-insert.
     */
    public void saveKeyedRef ( String parentKey,
                               short refType,
                               short ownerType,
                               keyedReference[] keyedReferences,
                               boolean isNew ) throws JdbcException
    {
        if ( keyedReferences == null )
            return;
            // The shared lock keeps the delete and inserts of one save from interleaving with
            // another save made through any instance of this class.
            synchronized( _mutex )
            {
                if ( isNew )
                {
                    insertKeyedRef( parentKey, refType, ownerType, keyedReferences);
                }
                else
                {
                    updateKeyedRef( parentKey, refType, ownerType, keyedReferences);
                }
            }
    }

    /**
     * Removes all rows for the parent and ref_type in one statement; the update count is not
     * checked, so deleting for a parent with no rows succeeds. An SQLException is wrapped with
     * code 19.
     */
    public void deleteKeyedRef ( String parentKey, short type )
        throws JdbcException
    {
        try
        {
            if ( !_batchMode) _deleteKeyedRef.clearParameters();
            _deleteKeyedRef.setString( 1, parentKey );
            _deleteKeyedRef.setShort( 2, type );
            _logger.debug(
            "About to execute: " + KEYED_REF_DELETE +
            "for parent " + parentKey + " of type " + type
            );
            if ( _batchMode )
            {
                _deleteKeyedRef.addBatch();
            }
            else
            {
                _deleteKeyedRef.executeUpdate();
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 19, se );
        }
    }
    private void insertKeyedRef( String parentKey,
                                 short refType,
                                 short ownerType,
                                 keyedReference[] keyedReferences)
        throws JdbcException
    {
        if ( keyedReferences == null)
            return;
        try
        {
            int l = keyedReferences.length;
            String tmodel_key = null;
            for ( int i=0; i <l; i++ )
            {
                // A null keyValue aborts with a JdbcException; by then, in immediate mode, the
                // rows for earlier elements have already been inserted, and in batch mode they
                // stay queued.
                if ( keyedReferences[i].keyValue == null )
                    throw new JdbcException(  "Required attribute keyedReferences.keyValue is null" );
                if ( ! _batchMode ) _insertKeyedRef.clearParameters();
                tmodel_key = keyedReferences[i].tModelKey;
                // A missing tModelKey is stored as an empty string, not as SQL null.
                if ( tmodel_key == null ) tmodel_key = "";
                _insertKeyedRef.setString( 1, parentKey );
                _insertKeyedRef.setShort ( 2, refType );
                _insertKeyedRef.setShort( 3, ownerType );
                _insertKeyedRef.setString( 4, tmodel_key );
                _insertKeyedRef.setString( 5, keyedReferences[i].keyName );
                _insertKeyedRef.setString( 6, keyedReferences[i].keyValue );
                _logger.debug(
                "About to execute: " + KEYED_REF_INSERT +
                "for parent " + parentKey + " type "+ refType
                );
                if ( _batchMode)
                {
                    _insertKeyedRef.addBatch();
                }
                else
                {
                    // Outside batch mode each insert must report exactly one row; any other count,
                    // such as 0, is raised as a JdbcException.
                    int result = _insertKeyedRef.executeUpdate();
                    if ( result != 1 )
                    {
                        throw new JdbcException(
                        "update result not 1 " + result
                        );
                    }
                }
            }
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 18, se );
        }
    }
    /**
     * Replaces the set in two steps using the same statements, so in batch mode both the delete
     * and the inserts are queued and the commit order decides the final rows.
     */
    private void updateKeyedRef( String parentKey,
                                 short refType,
                                 short ownerType,
                                 keyedReference[] keyedRef)
        throws JdbcException
    {
        deleteKeyedRef( parentKey, refType );
        insertKeyedRef( parentKey, refType, ownerType, keyedRef );
    }
    /**
     * Closes both statements; the connection stays open.
     */
    public void close() throws JdbcException
    {
        JdbcHelper.close( _insertKeyedRef );
        JdbcHelper.close( _deleteKeyedRef );
    }
}
