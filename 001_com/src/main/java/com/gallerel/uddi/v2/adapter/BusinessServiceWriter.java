/*
 * Writes UDDI business service rows to the service table through three prepared statements, and
 * hands names, descriptions, category-bag keyed references and service bindings to helper writers
 * that share the same connection. connectionSettings must run, through the Connection constructor
 * or transactionCreated, before any save, delete or transaction callback, because it creates the
 * statements and helpers. The transaction callbacks forward begin, commit and rollback to every
 * helper writer. When _batchMode is true, rows are queued with addBatch and run at commit.
 * Otherwise each statement runs at once, and a row count other than one raises a
 * UDDIFaultException.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.persist.jdbc.NoRowsFoundJdbcException;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.runtime.TransactionState;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class BusinessServiceWriter
   extends TransactionState
{

   /**
    * Prepared in connectionSettings; their parameter positions follow SERVICE_INSERT,
    * SERVICE_UPDATE and SERVICE_DELETE below.
    */
   private PreparedStatement _insertService = null;
   private PreparedStatement _updateService = null;
   private PreparedStatement _deleteService = null;
   /**
    * When true, statements are queued and only executed in transactionCommit, so no per-row count
    * check is possible; connectionSettings resets it to false.
    */
   private boolean _batchMode               = false;

   /**
    * Helper writers bound to the same connection; each call from this class passes them the same
    * (short) 1 code.
    */
   private NamesWriter _namesWriter = null;
   private DescriptionsWriter _descsWriter = null;
   private ServiceBindingWriter _serviceBindingWriter = null;
   private KeyedReferenceWriter _keyedRefWriter = null;

   /**
    * Leaves every statement and helper null, so any other call before transactionCreated ends in a
    * NullPointerException.
    */
   public BusinessServiceWriter () throws SQLException {}

   public BusinessServiceWriter (
      Connection conn) throws SQLException
   {
      connectionSettings(conn);
   }

   /**
    * Rebuilds all statements and helper writers on the connection of the new transaction.
    */
   public void transactionCreated (Connection conn) throws SQLException
   {
      connectionSettings(conn);
   }

   /**
    * Discards queued batches so nothing from the failed transaction runs at a later commit, then
    * rolls back each helper writer; an SQLException is wrapped with code 18.
    */
   public void transactionRollback () throws JdbcException
   {
      try {
         if (_batchMode) {
            _insertService.clearBatch();
            _updateService.clearBatch();
            _deleteService.clearBatch();
         }
         _namesWriter.transactionRollback();
         _descsWriter.transactionRollback();
         _serviceBindingWriter.transactionRollback();
         _keyedRefWriter.transactionRollback();
      }
      catch (SQLException se) {
         throw new SqlRuntimeJdbcException((short) 18, se);
      }
   }

   /**
    * Clears leftover batches so rows queued before this transaction are not executed with it.
    */
   public void transactionBegin () throws JdbcException
   {
      try {
         if (_batchMode) {
            _insertService.clearBatch();
            _updateService.clearBatch();
            _deleteService.clearBatch();
         }
         _namesWriter.transactionBegin();
         _descsWriter.transactionBegin();
         _serviceBindingWriter.transactionBegin();
         _keyedRefWriter.transactionBegin();
      }
      catch (SQLException se) {
         throw new SqlRuntimeJdbcException((short) 18, se);
      }
   }

   /**
    * Runs deletes before inserts, so a service deleted and re-inserted under the same key in one
    * transaction reaches the database in that order; updates run last.
    */
   public void transactionCommit () throws JdbcException
   {
      try {
         if (_batchMode) {
            _deleteService.executeBatch();
            _insertService.executeBatch();
            _updateService.executeBatch();
         }
         _namesWriter.transactionCommit();
         _descsWriter.transactionCommit();
         _serviceBindingWriter.transactionCommit();
         _keyedRefWriter.transactionCommit();
      }
      catch (SQLException se) {
         throw new SqlRuntimeJdbcException((short) 18, se);
      }
   }

   /**
    * Six placeholders: service key, parent business key, default name, default description,
    * modification time, authorizing name.
    */
   private static final String SERVICE_INSERT =
      "INSERT INTO service (serv_key_pk, bus_key_fk, name, description, modified, auth_name) " +
      "values ( ?, ?, ?, ?, ?, ?)";

   /**
    * The WHERE clause also matches auth_name, so a row is only changed for its recorded owner;
    * zero updated rows means an unknown key or a different owner.
    */
   private static final String SERVICE_UPDATE =
      "UPDATE service SET bus_key_fk=?, name=?, description=?, modified=? " +
      "WHERE (serv_key_pk=? AND auth_name=?)";

   private static final String SERVICE_DELETE =
      "DELETE from service " +
      "WHERE (serv_key_pk=? AND auth_name=?)";

   /**
    * Turning off auto-commit lets all writes join the enclosing transaction; conn is kept in the
    * inherited _connection field for the DBUtil ownership checks.
    */
   private void connectionSettings (
      Connection conn) throws SQLException
   {
      conn.setAutoCommit(false);
      _batchMode = false;
      _namesWriter = new NamesWriter(conn);
      _descsWriter = new DescriptionsWriter(conn);
      _serviceBindingWriter = new ServiceBindingWriter(conn);
      _insertService = conn.prepareStatement(SERVICE_INSERT);
      _updateService = conn.prepareStatement(SERVICE_UPDATE);
      _deleteService = conn.prepareStatement(SERVICE_DELETE);
      _keyedRefWriter = new KeyedReferenceWriter(conn);
      _connection = conn;
   }

   /**
    * isNew chooses insert or update; both paths also save names, descriptions and category-bag
    * keyed references, passing isNew on as the helpers' last argument.
    */
   public void saveService (
      String bus_ent_guid, 
      businessService service, 
      boolean isNew,
      String authorizedName) throws JdbcException,
                                    NoRowsFoundJdbcException,
                                    UDDIFaultException
   {
      if (isNew) {
         insertService (bus_ent_guid, service, authorizedName);
      }
      else {
         updateService(bus_ent_guid, service, authorizedName);
      }
   }

   /**
    * Removes names and descriptions, then the service row, and only after that bindings and keyed
    * references, so a failed row delete throws before bindings and keyed references are touched.
    */
   public void deleteService (
      String service_guid,
      String authorizedName) throws JdbcException, UDDIFaultException
   {
      try {
         // Both parameters are set on every call, so skipping the clear in batch mode leaves no
         // stale value.
         if (!_batchMode) {
            _deleteService.clearParameters();
         }
         _deleteService.setString(1, service_guid);
         _deleteService.setString(2, authorizedName);

         _namesWriter.deleteNames(service_guid, (short) 1);
         _descsWriter.deleteDescriptions(service_guid, (short) 1);

         // In batch mode the deleted-row count is only known at commit, so the not-found check is
         // skipped.
         if (_batchMode) {
            _deleteService.addBatch();
         }
         else {
            int res = _deleteService.executeUpdate();
   
            // If there was no row in the DB that we could delete,
            // there is a problem.
            if (res != 1) {
               // For a count other than one, verifyAuthorizedName runs against the service table
               // before the not-found fault 10210 is thrown.
               DBUtil.verifyAuthorizedName (authorizedName, service_guid, 
                  "service", "serv_key_pk", _connection);
   
               throw new UDDIFaultException (
                  10210, 
                  "Business service key '"+service_guid+"' not found on delete.");
            }
         }

         _serviceBindingWriter.deleteServiceBindings (service_guid, authorizedName);
         _keyedRefWriter.
            deleteKeyedRef(service_guid, (short) 1);

      } catch (SQLException se) {
         // Delete failures use code 19, against 18 for insert and 17 for update.
         throw new SqlRuntimeJdbcException ((short) 19, se);
      }
   }

   /**
    * Binds all six insert parameters, saves child names, descriptions and keyed references with
    * the new flag true, then executes or queues the row.
    */
   private void insertService (
      String parent_guid,
      businessService service,
      String authorizedName) throws JdbcException
   {
      try {
         if (!_batchMode) {
            _insertService.clearParameters();
         }

         _insertService.setString (1, service.serviceKey);
         _insertService.setString (2, parent_guid);
         // The service row stores only the default name and description chosen by UDDIHelper; the
         // full lists go to the names and descriptions writers.
         _insertService.setString (3, UDDIHelper.getDefaultNameValue(service.getname()));
         _insertService.setString (4, UDDIHelper.getDefaultDescriptionValue(service.getdescription()));
         // The modification time is taken from the local clock at the moment of the call.
         _insertService.setTimestamp (5, new Timestamp(System.currentTimeMillis()));
         _insertService.setString (6, authorizedName);

         // Insert the names and descriptions.
         _namesWriter.saveNames(
            service.serviceKey, 
            service.getname(), 
            (short) 1, 
            true);
         _descsWriter.saveDescriptions(
            service.serviceKey, 
            service.getdescription(), 
            (short) 1, 
            true);

         // Save off any keyed refs that are present.
         keyedReference[] keyedRefs = service.getcategoryBag();
         _keyedRefWriter.saveKeyedRef (
            service.serviceKey, 
            (short) 1, 
            (short) 1, 
            keyedRefs, 
            true);

         // _logger is inherited from TransactionState.
         _logger.debug("About to execute: " + SERVICE_INSERT +
            " for " + service.serviceKey);

         if (_batchMode) {
            _insertService.addBatch();
         }
         else {
            int res = _insertService.executeUpdate();

            // If there was no row in the DB that we could insert, there is
            // a problem.
            if (res != 1) {
               // Fault 10500 is raised inside the try block, so the Throwable catch below wraps it
               // too.
               throw new UDDIFaultException (
                  10500, "Failed to insert service record");
            }
         }

      } catch (Throwable se) {
         // Catching Throwable turns any failure, including the UDDIFaultException above, into an
         // SqlRuntimeJdbcException with code 18.
         throw new SqlRuntimeJdbcException ((short) 18, se);
      }
   }

   /**
    * Binds the new parent, default name, default description and time, then the key and owner that
    * select the row, saves children with the new flag false, then executes or queues.
    */
   private void updateService (
      String parent_guid,
      businessService service,
      String authorizedName) throws JdbcException,
                                    UDDIFaultException
   {
      try {
         if (!_batchMode) {
            _updateService.clearParameters();
         }

         // Get the VALUES to use in the SET part of the statement
         _updateService.setString (1, parent_guid);
         _updateService.setString (2, UDDIHelper.getDefaultNameValue(service.getname()));
         _updateService.setString (3, UDDIHelper.getDefaultDescriptionValue(service.getdescription()));
         _updateService.setTimestamp (4, new Timestamp(System.currentTimeMillis()));

         // Now the parameters to specify rows to update
         _updateService.setString (5, service.serviceKey);
         _updateService.setString (6, authorizedName);

         // Save the names and descriptions.
         _namesWriter.saveNames(
            service.serviceKey, 
            service.getname(), 
            (short) 1, 
            false);
         _descsWriter.saveDescriptions(
            service.serviceKey, 
            service.getdescription(), 
            (short) 1, 
            false);

         // Save off any keyed refs that are present.
         keyedReference[] keyedRefs = service.getcategoryBag();
         _keyedRefWriter.saveKeyedRef (
            service.serviceKey, 
            (short) 1, 
            (short) 1, 
            keyedRefs, 
            false);

         if (_batchMode) {
            _updateService.addBatch();
         }
         else {
            int res = _updateService.executeUpdate();

            // If there was no row in the DB that we could update, there is
            // a problem.
            if (res != 1) {
               // For a count other than one, the owner check runs on the service key before fault
               // 10210 is thrown.
               DBUtil.verifyAuthorizedName(authorizedName, 
                  service.serviceKey, "service", 
                  "serv_key_pk", _connection);
               throw new UDDIFaultException (
                  10210, 
                  "Business service key '"+service.serviceKey+"' not found on update.");
            }
         }
      } catch (SQLException se) {
         // Only SQLException is wrapped here, so the UDDIFaultException for a missing row reaches
         // the caller unchanged.
         throw new SqlRuntimeJdbcException ((short) 17, se);
      }
   }

   /**
    * Closes the three statements and all helper writers and drops the connection reference; only
    * transactionCreated rebuilds them for further use.
    */
   public void close () throws JdbcException
   {
      _logger.debug("Closing businessServiceWriter");
      JdbcHelper.close(_insertService);
      JdbcHelper.close(_updateService);
      JdbcHelper.close(_deleteService);
      _namesWriter.close();
      _descsWriter.close();
      _serviceBindingWriter.close();
      _keyedRefWriter.close();
      _connection = null;
   }
}
