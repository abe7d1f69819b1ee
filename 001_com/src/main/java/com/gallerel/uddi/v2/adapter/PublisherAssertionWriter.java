/*
 * Stores and removes UDDI publisher assertions in the pub_assert table, together with each
 * assertion's keyed reference, and keeps the complete flag of an assertion and its reverse in
 * step. A connection comes in through the constructor or transactionCreated, which prepares the
 * statements and creates the keyed-reference writer and the two readers on that same connection.
 * savePubAsserts first runs deletePubAsserts on each assertion, then inserts it, saves its keyed
 * reference and marks both directions complete when the reverse row exists. deletePubAsserts
 * removes the row and its keyed references and clears the reverse row's flag. Begin and rollback
 * are passed on to all three helpers, and commit only to the keyed-reference writer.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.uddi.v2.service.UDDIFaultException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Coordinates the storage, update, and delete of publisher
 * assertions by working with the PublisherAssertionReader
 * class.
 * 
 */
public class PublisherAssertionWriter extends TransactionState
{
    
    /**
     * The statements are created by connectionSettings, so a writer built with the no-argument
     * constructor must receive transactionCreated before any save or delete.
     */
    private PreparedStatement _addAssertion         = null;
    private PreparedStatement _updateAssertion      = null;
    private PreparedStatement _removeAssertion      = null;
    private PreparedStatement _removeAllAssertions  = null;
    private PublisherAssertionReader _assertReader  = null;
    private KeyedReferenceWriter _keyedRefWriter    = null;
    /**
     * When true, transactionBegin and transactionRollback clear the three statement batches and
     * transactionCommit executes them.
     */
    private boolean _batchMode                      = false;
    /**
     * Separator placed between publisher name, fromKey and toKey to build the assertion's primary
     * key, which also serves as the parent key of its keyed reference.
     */
    private static final char   DELIM               = '\177';
    /**
     * String.intern returns one shared instance for the class name, so every writer of this class
     * in the JVM locks the same object around keyed-reference changes.
     */
    private String _mutex                           = getClass().getName().intern();
    private BusinessEntityReader _busEntReader      = null;  


    /**
     * assert_pk receives the composite key built from publisher, fromKey and toKey; savePubAsserts
     * always binds complete as 0.
     */
    private static final String ADD_ASSERTION 
        = "insert into pub_assert " +
          "(assert_pk, source_bus_ent_fk, target_bus_ent_fk, auth_name,complete) values( ?, ?, ?, ?, ? )";

    private static final String REMOVE_ASSERTION 
        = "delete from pub_assert where ( auth_name=? and source_bus_ent_fk=? and target_bus_ent_fk=?)";
    
    /**
     * Parameter order is complete, source key, target key, owner; updateAssertionStatus binds them
     * in that order.
     */
    public static final String UPDATE_ASSERTION_STATUS
        = "update pub_assert set complete=? where source_bus_ent_fk=? and target_bus_ent_fk=? and auth_name=?";

    /**
     * Create a publisher assertion writer that is not connected to a 
     * database.  Once transactionCreated has been called, the writer
     * will be ready to perform create, read, update, and delete operations.
     * 
     * @throws SQLException
     */
    public PublisherAssertionWriter() throws SQLException
    {
    }
    
    /**
     * Create a publisher assertion writer with a prepared database connection
     * 
     * @param conn
     * @throws SQLException
     */
    public PublisherAssertionWriter(Connection conn)
        throws SQLException
    {
        connectionSettings(conn);
    }

    /**
     * @see com.gallerel.persist.jdbc.runtime.TransactionState#transactionCreated(java.sql.Connection)
     */
    public void transactionCreated(Connection connection)
        throws SQLException
    {
        connectionSettings(connection);
    }
    
    /**
     * Utility function for configuring the PreparedStatements for a given Connection. 
     * 
     * @param conn
     * @throws SQLException
     */
    private void connectionSettings(Connection conn)
        throws SQLException
    {
        // Auto-commit is turned off so the inserts, deletes and status updates made here and by
        // the helpers created below stay in one uncommitted transaction on this connection.
        conn.setReadOnly(false);
        conn.setAutoCommit(false);
        _addAssertion                       = conn.prepareStatement(ADD_ASSERTION);
        _removeAssertion                    = conn.prepareStatement(REMOVE_ASSERTION);
        _updateAssertion                    = conn.prepareStatement(UPDATE_ASSERTION_STATUS);                                            
        // The helpers share this connection and so join the same transaction; all of them are
        // replaced each time a new connection is set.
        _assertReader                       = new PublisherAssertionReader(conn);
        _keyedRefWriter                     = new KeyedReferenceWriter(conn);
        _busEntReader                       = new BusinessEntityReader(conn);
    }
    
    /**
     * @see com.gallerel.persist.jdbc.runtime.TransactionState#transactionRollback()
     */
    public void transactionRollback() throws JdbcException
    {
        try
        {
            // Batches are cleared only in batch mode; otherwise the statements have already run
            // when executeUpdate was called.
            if(_batchMode)
            {
               _removeAssertion.clearBatch();
               _addAssertion.clearBatch();
               _updateAssertion.clearBatch();
            }
            
            // Any SQLException from the helpers becomes a SqlRuntimeJdbcException with code 18.
            _keyedRefWriter.transactionRollback();
            _busEntReader.transactionRollback();
            _assertReader.transactionRollback();
        }
        catch(java.sql.SQLException se)
        {
            se.printStackTrace();
            throw new SqlRuntimeJdbcException((short) 18, se);  
        }
    }

    /**
     * Remove an array of publisher assertions given on account 
     * of auth_info.
     *
     * @param auth_info - name of the publisher to whom the assertions
     *                    belong.  If a given assertion does not 
     *                    have the same auth_info, then nothing will
     *                    be deleted.
     * 
     * @throws UDDIFaultException
     */
    public void deletePubAsserts(publisherAssertion[] asserts, String auth_info)
        throws UDDIFaultException
    {
      // A null array does nothing; an empty array runs no statements.
      if(asserts == null)
          return;

      try
      {
          if(asserts != null){
              StringBuffer parent_key = new StringBuffer();
            for(int idx=0; idx < asserts.length; idx++){
                // Rows are matched on publisher, fromKey and toKey together, so a publisher
                // deletes only rows stored under its own name.
                _removeAssertion.clearParameters();
                _removeAssertion.setString(1, auth_info);
                _removeAssertion.setString(2, asserts[idx].getfromKey());
                _removeAssertion.setString(3,asserts[idx].gettoKey());
              
                int count = _removeAssertion.executeUpdate();
  
                // When no row was deleted, validatePublisherAssertion can raise its own fault
                // first; if it returns normally, fault 10210 is thrown. Rows already deleted for
                // earlier elements of the array are not restored here.
                if(count < 1){
                   _assertReader.validatePublisherAssertion(asserts[idx], auth_info);
            
                  throw new UDDIFaultException(10210, 
                            "No assertion defined for auth_name=" + auth_info +
                            ";fromKey=" + asserts[idx].getfromKey() + ";toKey=" + asserts[idx].gettoKey());
                }
              
                //
                //      Delete all related keyedRef's
                //
                parent_key.setLength(0);
                // Rebuilds the key savePubAsserts stored as assert_pk: publisher P, fromKey X and
                // toKey Y give P, DELIM, X, DELIM, Y, which finds the keyed references saved under
                // it.
                parent_key.append(auth_info).append(DELIM).append(asserts[idx].getfromKey()) .append(DELIM) .append(asserts[idx].gettoKey());
       
                // Owner type 3 is the type savePubAsserts uses for assertion keyed references; the
                // shared lock serialises these calls across all writers.
                synchronized(_mutex)
                {
                    _keyedRefWriter.deleteKeyedRef(parent_key.toString(), (short) 3);
                }
                // The keys are swapped, so this targets the reverse row Y to X, owned by Y's
                // business owner, and resets its complete flag to 0 now that its partner is gone.
                // If no reverse row exists, the call just returns false.
                updateAssertionStatus(asserts[idx].gettoKey(), asserts[idx].getfromKey(),
                                      getOwner(asserts[idx].gettoKey(), auth_info), (short)0);
                                      
            }
          }
      }
      catch(SQLException se)
      {
        se.printStackTrace();
        throw new UDDIFaultException(se);
      }catch (JdbcException je) 
      {
          je.printStackTrace();
          throw new UDDIFaultException (je);
      }
    }
    
    
    /**
     * The owner of the business, who makes the reverse of an assertion to it; auth_name when
     * the business is not found.
     */
    private String getOwner(String bus_key, String auth_name)
        throws JdbcException
    {
        try
        {
            // Any UDDIFaultException from the lookup, such as one for an unknown key, falls back
            // to the caller's publisher name.
            return _busEntReader.getEntity(bus_key).authorizedName;
        }
        catch(UDDIFaultException ue)
        {
            return auth_name;
        }
    }

    /**
     * Update assertion status of existing assertion by setting the bit in complete field.
     * 
     * @param auth_name
     * @param from_key
     * @param to_key
     * @param new_status
     * @return true if the update was successful.
     * @throws UDDIFaultException
     */    
    private boolean updateAssertionStatus(String from_key, String to_key, String auth_name, short new_status) 
                    throws UDDIFaultException
    {
        
       if(from_key == null || to_key == null)
          throw new UDDIFaultException(10210, 
              "Missing required business entity key info needed for  publisher assertion update." );
       try
       {
           _updateAssertion.clearParameters();
           _updateAssertion.setShort(1,new_status); 
           _updateAssertion.setString(2, from_key);
           _updateAssertion.setString(3,to_key);
           _updateAssertion.setString(4, auth_name);
           
           int count = _updateAssertion.executeUpdate();
                      
           // Zero rows means the assertion does not exist and is reported as false, not as a
           // fault; more than one row means several rows share the same key triple.
           if(count < 1)
                return false;
           else if(count > 1) 
            {
                 throw new UDDIFaultException(10210,
                       "Data corruption. Too many asserts defined for assert. fromKey=" +
                       from_key + ";toKey=" + to_key);
            }
                                   
       }catch(SQLException se)
       {
           se.printStackTrace();
           throw new UDDIFaultException(se);
       }
      
       return true;
    }
    
    
    /**
     * Save an array of publisher assertions.  The assertions
     * will first be deleted based on the assertion's and auth info
     * then added.  
     * 
     * @param asserts - array of assertions to save
     * @param auth_info - publisher name
     * @throws UDDIFaultException on database error
     */    
    public void savePubAsserts(publisherAssertion[] asserts, String auth_info)
      throws UDDIFaultException
    {
        // A null array saves nothing, as in deletePubAsserts.
        if(asserts == null)
            return;

        // ignore invalid-assertion faults on delete since this should be
        // a transparent update. (If there are not pre-existing
        // assertions, there will be such a fault.)
        for(int idx=0; idx < asserts.length; idx++)
        {
        try
        {
            deletePubAsserts(new publisherAssertion[] { asserts[idx] }, auth_info);
        }catch(UDDIFaultException ue)
        {
            result[] results = ue.getresult();
            
            // A fault with a null result array is ignored too; only a first result whose errno is
            // not 10210 stops the save, before anything is inserted.
            if(results != null)
                if(results[0].errno != 10210)
                    throw ue;
        }
        }
        
        try
        {
            if(asserts != null)
            {
              StringBuffer parent_key = new StringBuffer();
              String source_key       = null;
              String target_key       = null;
              businessEntity be       = null;  
                
              for(int idx=0; idx < asserts.length; idx++)
              {
                source_key = asserts[idx].getfromKey();
                target_key = asserts[idx].gettoKey(); 
                // The source business must exist and belong to the publisher; a lookup fault
                // propagates unchanged, and a mismatch raises 10140 before this element is
                // inserted.
                be = _busEntReader.getEntity(source_key);
                if(!be.authorizedName.equals(auth_info))
                   throw new UDDIFaultException(10140, 
                           "Publisher user '" + auth_info + "' did not match the fromKey's business entity authorized user (" + be.authorizedName + ").");
                
                parent_key.setLength(0);
                // This key is both the row's primary key and the parent key of its keyed
                // reference, which RelatedBusinessFindQualifier joins through k.parent_fk =
                // a.assert_pk.
                parent_key.append(auth_info).append(DELIM).append(asserts[idx].getfromKey()) .append(DELIM) . append(asserts[idx].gettoKey());
               
                _addAssertion.clearParameters();
                _addAssertion. setString(1,parent_key.toString());
                _addAssertion. setString(2,asserts[idx].getfromKey());
                _addAssertion. setString(3,asserts[idx].gettoKey());
                _addAssertion. setString(4,auth_info);
                // New rows start incomplete; only the reverse check below can raise the flag.
                _addAssertion. setShort(5, (short)0);
                int count = _addAssertion.executeUpdate();
              
                if (count == 1)
                {
                    synchronized(_mutex) 
                    {
                    _keyedRefWriter.saveKeyedRef(parent_key.toString(), (short) 0, (short) 3,
                            new keyedReference[] { asserts[idx].getkeyedReference()}, true);
                    }
                    // the assertion is complete only when the reverse assertion exists as well
                    String target_owner = getOwner(asserts[idx].gettoKey(), auth_info);
                    // The reverse row Y to X, owned by Y's business owner, is set to 1 first, and
                    // only when that row exists is this X to Y row set to 1 as well. Example: P
                    // asserts X to Y while Q already asserted Y to X, so both rows become
                    // complete; without Q's row both stay 0.
                    if (updateAssertionStatus(asserts[idx].gettoKey(), asserts[idx].getfromKey(), target_owner, (short)1)){
                        updateAssertionStatus(asserts[idx].getfromKey(), asserts[idx].gettoKey(), auth_info, (short)1);
                    }
                }
                else
                {
                    throw new UDDIFaultException(10210,
                            "Unable to save assert: auth_info=" + auth_info + 
                            ";fromKey=" + asserts[idx].getfromKey() + ";toKey=" + asserts[idx].gettoKey());
                } 
                
              }
            }
        }
        catch(java.sql.SQLException se)
        {
              se.printStackTrace();
              throw new UDDIFaultException(se);
        }catch (JdbcException je) 
        {
              throw new UDDIFaultException (je);
        }
    }
    /**
     * @see com.gallerel.persist.jdbc.runtime.TransactionState#transactionBegin()
     */
    public void transactionBegin() throws JdbcException
    {
        try
        {
            // Leftover batch work is dropped before the keyed-reference writer and both readers
            // are told the transaction has begun.
            if(_batchMode)
            {
               _removeAssertion.clearBatch();
               _addAssertion.clearBatch();
               _updateAssertion.clearBatch();
            }
            _keyedRefWriter.transactionBegin();
            _assertReader.transactionBegin();
            _busEntReader.transactionBegin();
        }
        catch(java.sql.SQLException se)
        {
            throw new SqlRuntimeJdbcException((short) 18, se); 
        }
    }

    /**
     * @see com.gallerel.persist.jdbc.runtime.TransactionState#transactionCommit()
     */
    public void transactionCommit() throws JdbcException
    {
        try
        {
          // Batches run in the order remove, add, update, the same order in which savePubAsserts
          // deletes, inserts and updates flags.
          if(_batchMode)
          {
               int[] count = _removeAssertion.executeBatch();
               count = _addAssertion.executeBatch();
               count = _updateAssertion.executeBatch();
          }
          
          _keyedRefWriter.transactionCommit();
        }
        catch(java.sql.SQLException se)
        {
            throw new SqlRuntimeJdbcException((short) 18, se); 
        }
    }

    /**
     * Close the publisher assertion writer statements.
     */
    public void close() throws JdbcException
    {
        // Statements are closed through JdbcHelper first, then each helper closes its own
        // resources.
        JdbcHelper.close(_addAssertion);
        JdbcHelper.close(_removeAssertion);
        JdbcHelper.close(_removeAllAssertions);
        JdbcHelper.close(_updateAssertion);        
        _keyedRefWriter.close();
        _assertReader.close();
        _busEntReader.close();
    }
}
