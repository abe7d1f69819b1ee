/*
 * Reads keyed-reference associations from the keyed_ref_assoc table, where each row links a parent
 * (entity, service or tModel, told apart by which foreign key column holds the GUID) to a keyed
 * reference key for one ref_type. One prepared statement per parent kind is created on each
 * connection, and getKeyedRefKeys routes by parent_type to the matching private query, which
 * returns the keyed_ref_fk values as a string array. getKeyedRefs instead hands off to a
 * KeyedReferenceReader built on the same connection and returns full keyedReference objects. close
 * releases all three statements and the inner reader.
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

public class KeyedRefAssocReader extends TransactionState
{
    /**
     * Every call on this instance shares these statements, so each query method resets and rebinds
     * its statement before executing it.
     */
    private PreparedStatement _selectByService = null;
    private PreparedStatement _selectByEntity = null;
    private PreparedStatement _selectByTModel = null;
    /**
     * Each query filters on one parent foreign key column plus ref_type and returns only
     * keyed_ref_fk; parameter 1 is the parent GUID and parameter 2 the ref_type.
     */
    private static final String SELECT_BY_SERVICE =
        "select a.keyed_ref_fk from keyed_ref_assoc a where a.service_fk=? and a.ref_type=?";
    private static final String SELECT_BY_ENTITY =
        "select a.keyed_ref_fk from keyed_ref_assoc a where a.entity_fk=? and a.ref_type=?";
    private static final String SELECT_BY_TMODEL =
        "select a.keyed_ref_fk from keyed_ref_assoc a where a.tmodel_fk=? and a.ref_type=?";

    /**
     * Built on the same connection as the statements; getKeyedRefs hands off to it and close
     * closes it as well.
     */
    private KeyedReferenceReader _keyedRefReader = null;

    public KeyedRefAssocReader( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    /**
     * Runs again for each new transaction connection, so the statements and the inner reader are
     * bound to that connection rather than the one given at construction.
     */
    public void transactionCreated( Connection conn ) throws SQLException
    {
        connectionSettings( conn );
    }

    /**
     * Switches the connection to read-write, manual-commit mode, then prepares the three
     * statements and builds a fresh KeyedReferenceReader, replacing the references held for any
     * earlier connection.
     */
    private void connectionSettings( Connection conn ) throws SQLException
    {
        conn.setReadOnly( false );
        conn.setAutoCommit( false );

        _selectByService = conn.prepareStatement( SELECT_BY_SERVICE );
        _selectByEntity = conn.prepareStatement( SELECT_BY_ENTITY );
        _selectByTModel = conn.prepareStatement( SELECT_BY_TMODEL );

        _keyedRefReader = new KeyedReferenceReader( conn );
    }

    /**
     * parent_type picks the filter column: 0 is entity_fk, 1 is service_fk and 2 is tmodel_fk. For
     * example, parent_type 1 with ref_type 3 runs SELECT_BY_SERVICE bound to the GUID and 3.
     */
    public String[] getKeyedRefKeys( short ref_type,
                                     short parent_type,
                                     String parent_guid )
    throws JdbcException
    {
        String [] keys = null;
        ArrayList keyList = new ArrayList();
        switch ( parent_type )
        {
            case 0:
                keys = getKeysForEntity( ref_type, parent_guid);
                break;
            case 1:
                keys = getKeysForService( ref_type, parent_guid );
                break;
            case 2:
                keys = getKeysForTModel( ref_type, parent_guid );
                break;
            // Any other parent_type is rejected with a JdbcException instead of returning an empty
            // result.
            default:
            throw new JdbcException(
            "Unknown parent_type key '" + parent_type + "'"
            );
        }
        return keys;
    }

    /**
     * Queries keyed_ref through the inner reader using only parent_guid and ref_type, so
     * parent_type does not affect the result. When no rows match, the inner reader returns null
     * rather than an empty array.
     */
    public keyedReference[] getKeyedRefs( short ref_type,
                                          short parent_type,
                                          String parent_guid )
        throws JdbcException
    {
        return _keyedRefReader.getKeyedReferences( parent_guid, ref_type );
    }

    /**
     * Returns an empty array, not null, when no association rows match; any SQLException is
     * wrapped in SqlRuntimeJdbcException with code 20.
     */
    private String[] getKeysForService( short ref_type, String parent_guid )
    throws JdbcException
    {
        String [] keyedRefs = null;
        ResultSet rs = null;

        try
        {
           // Clearing batch, warnings and parameters first removes whatever the previous use of
           // this shared statement left behind before the two parameters are bound.
           _selectByService.clearBatch();
           _selectByService.clearWarnings();
           _selectByService.clearParameters();
           _selectByService.setString( 1, parent_guid );
           _selectByService.setShort( 2, ref_type );
           // The result set is closed in finally, so the statement stays open for the next call.
           rs = _selectByService.executeQuery();
           ArrayList ar = new ArrayList();
           String key = null;
           while ( rs.next() )
           {
               key = rs.getString( 1 );
               ar.add( key );
           }
           int l = ar.size();
           // Passing a presized String array makes toArray return a String[]; the no-argument form
           // of this raw list would return Object[], and the cast would fail.
           keyedRefs = (String[])ar.toArray( new String[l]);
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

    /**
     * Same steps as getKeysForService, but filtered on tmodel_fk; used for parent_type 2.
     */
    private String[] getKeysForTModel( short ref_type, String parent_guid )
        throws JdbcException
    {
        String [] keyedRefs = null;
        ResultSet rs = null;

        try
        {
           _selectByTModel.clearBatch();
           _selectByTModel.clearWarnings();
           _selectByTModel.clearParameters();
           _selectByTModel.setString( 1, parent_guid );
           _selectByTModel.setShort( 2, ref_type );
           rs = _selectByTModel.executeQuery();
           ArrayList ar = new ArrayList();
           String key = null;
           while ( rs.next() )
           {
               key = rs.getString( 1 );
               ar.add( key );
           }
           int l = ar.size();
           keyedRefs = (String[])ar.toArray( new String[l]);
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

    /**
     * Same steps as getKeysForService, but filtered on entity_fk; used for parent_type 0.
     */
    private String[] getKeysForEntity( short ref_type, String parent_guid )
        throws JdbcException
    {
        String [] keyedRefs = null;
        ResultSet rs = null;

        try
        {
           _selectByEntity.clearBatch();
           _selectByEntity.clearWarnings();
           _selectByEntity.clearParameters();
           _selectByEntity.setString( 1, parent_guid );
           _selectByEntity.setShort( 2, ref_type );
           rs = _selectByEntity.executeQuery();
           ArrayList ar = new ArrayList();
           String key = null;
           while ( rs.next() )
           {
               key = rs.getString( 1 );
               ar.add( key );
           }
           int l = ar.size();
           keyedRefs = (String[])ar.toArray( new String[l]);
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

    /**
     * Closes the three statements and then the inner KeyedReferenceReader, which closes its own
     * statement; the connection itself stays open.
     */
    public void close() throws JdbcException
    {
        JdbcHelper.close( _selectByService );
        JdbcHelper.close( _selectByEntity );
        JdbcHelper.close( _selectByTModel );
        _keyedRefReader.close();
    }
}
