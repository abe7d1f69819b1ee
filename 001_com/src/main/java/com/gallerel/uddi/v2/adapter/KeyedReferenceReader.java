/*
 * Loads keyedReference objects from the keyed_ref table for one parent key and ref_type, reading
 * each row's tModel key, name and value columns. The single prepared statement is created by
 * connectionSettings, called either from the connection constructor or from transactionCreated,
 * and is reused by every call until close.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.keyedReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class KeyedReferenceReader extends TransactionState
{
    private PreparedStatement _selectKeyedReference = null;

    private static final String KEYED_REF_SELECT =
    "SELECT k.tmodel_fk, k.name, k.value_ " +
    "FROM keyed_ref k " +
    "WHERE parent_fk= ? AND k.ref_type=?";

    public KeyedReferenceReader( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    /**
     * Leaves the statement unset, so transactionCreated must run before getKeyedReferences is
     * called.
     */
    public KeyedReferenceReader() throws SQLException
    {
    }

    public void transactionCreated( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    private void connectionSettings( Connection conn) throws SQLException
    {
        conn.setReadOnly( false );
        conn.setAutoCommit( false );

        _selectKeyedReference = conn.prepareStatement( KEYED_REF_SELECT );
    }

    /**
     * Returns null, not an empty array, when no rows match, so callers must check for null; with
     * two matching rows it returns an array of length 2 in result-set order.
     */
    public keyedReference[] getKeyedReferences( String parentKey, short refType)
        throws JdbcException
    {
        keyedReference[]     keyedRefs   = null;
        ResultSet           rs              = null;
        try
        {
           // Resets the shared statement so nothing from its previous use carries over before
           // parentKey and refType are bound.
           _selectKeyedReference.clearBatch();
           _selectKeyedReference.clearWarnings();
           _selectKeyedReference.clearParameters();
           _selectKeyedReference.setString( 1, parentKey );
           _selectKeyedReference.setShort( 2, refType);
           _logger.debug(
           "About to execute: " + KEYED_REF_SELECT +
           " for parent " + parentKey + " refType " + refType
           );

           rs = _selectKeyedReference.executeQuery();
           ArrayList ar = new ArrayList();
           while ( rs.next() )
           {
               keyedReference k = new keyedReference();
               k.tModelKey = rs.getString( 1 );
               k.keyName = rs.getString( 2 );
               k.keyValue = rs.getString( 3 );
               ar.add( k );
           }
           int l = ar.size();
           // The array is built only when rows exist, which is why keyedRefs stays null for an
           // empty result.
           if ( l > 0 )
           {
               keyedRefs = (keyedReference[])ar.toArray( new keyedReference[l] );
           }
           return keyedRefs;
        }
        catch ( SQLException se )
        {
            throw new SqlRuntimeJdbcException( (short) 20, se );
        }
        finally
        {
            JdbcHelper.close( rs );
        }
    }

    public void close() throws JdbcException
    {
        JdbcHelper.close( _selectKeyedReference );
    }
}
