package com.gallerel.uddi.v2.service;

import com.gallerel.persist.jdbc.DbFactory;
import com.gallerel.persist.jdbc.IDbFacadeAdmin;
import com.gallerel.persist.jdbc.ITransaction;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.metadata.ConnectionMap;
import com.gallerel.uddi.v2.adapter.BusinessEntityReader;
import com.gallerel.uddi.v2.adapter.BusinessEntityWriter;
import com.gallerel.uddi.v2.adapter.BusinessServiceReader;
import com.gallerel.uddi.v2.adapter.BusinessServiceWriter;
import com.gallerel.uddi.v2.adapter.PublisherAssertionReader;
import com.gallerel.uddi.v2.adapter.PublisherAssertionWriter;
import com.gallerel.uddi.v2.adapter.ServiceBindingReader;
import com.gallerel.uddi.v2.adapter.ServiceBindingWriter;
import com.gallerel.uddi.v2.adapter.TModelReader;
import com.gallerel.uddi.v2.adapter.TModelWriter;
import com.gallerel.uddi.v2.infomodel.add_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.assertionStatusItem;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessInfo;
import com.gallerel.uddi.v2.infomodel.businessList;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.delete_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.get_assertionStatusReport;
import com.gallerel.uddi.v2.infomodel.get_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.publisherAssertions;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.set_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelList;
import com.gallerel.uddi.v2.util.UDDIHelper;
import com.gallerel.webservices.handlers.MessageContextImpl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * This  class provides all the  storage functionality for  a UDDI persistance
 * store  via JDBC  . It  can be  initialized using  one of  the overloaded
 * constructors.
 */
public class JdbcStorageManager implements StorageManager {

   /**
    * These fields are not used by this class's methods, which obtain all readers, writers and
    * transactions per thread through getContext().
    */
   private ConnectionMap      _cm                = null ;
   private IDbFacadeAdmin     _db                = null ;
   /**
    * This maps a thread name to that thread's TransactionContext. It is a HashMap read and written
    * from calling threads while holding its own lock.
    */
   private HashMap            _context           = new HashMap() ;

   private ITransaction       _itEntity          = null ; 
   private ITransaction       _itService         = null ;

   private ITransaction       _itEntityRead      = null ;
   private ITransaction       _itServiceRead     = null ;
     
   protected BusinessEntityReader  _busEntReader         = null ;
   protected BusinessEntityWriter  _busEntWriter         = null ;
 
   protected BusinessServiceReader _busServReader        = null ;
   protected BusinessServiceWriter _busServWriter        = null ;

   protected TModelReader     _tmodelReader      = null ;
   protected TModelWriter     _tmodelWriter      = null ;
   private ITransaction       _itTModelRead      = null ;

   protected ServiceBindingReader     _serviceBindingReader      = null ;
   protected ServiceBindingWriter     _serviceBindingWriter      = null ;

   protected boolean          _inTransaction  = false ;
   private boolean            _closing           = false ;

   protected  Integer         _maxRows           = null ;

   private boolean            _embeddedMgr       = false ;

   protected static Category  _logger = Category.getInstance("com.gallerel.uddi.v2.service") ;

   
   /**
    * The no-arg constructor loads the jdbc properties and creates its own
    * DbFacadeAdmin (see init()).
    * 
    * @throws UDDIFaultException
    */
   public JdbcStorageManager() throws UDDIFaultException {
      init();
   }
   
   /**
    * 
    * @param dbLocation must be non-empty; otherwise the same initialization
    * as the no-arg constructor is done.
    * @throws UDDIFaultException
    */
   public JdbcStorageManager(String dbLocation) throws UDDIFaultException {
      init(dbLocation) ;
   }
   
   public JdbcStorageManager(IDbFacadeAdmin db) throws UDDIFaultException {
      _db = db ;
      // The facade is supplied by the caller and not owned here, so close() will not shut it down.
      // A transaction is started at once for the constructing thread.
      _embeddedMgr = false ;
      
      initTransaction() ;
   }

   
   /**
    * Only null or empty is rejected. Otherwise the location is not used, and the same init() as
    * the no-arg constructor runs.
    */
   public void init(String dbLocation) throws UDDIFaultException {
      if (dbLocation == null || dbLocation.length() == 0)
         throw new IllegalArgumentException("Cloudscape db location not specified!") ;
      
      init() ;
   }

   /**
    * Find  a jdbc properties file  and create the DbFacadeAdmin  for low level
    * database   access.
    * 
    * If   System  property   "com.gallerel.persist.jdbc.config"   is set (or there
    * is no message context)  then the  properties are loaded from that file.
    * Otherwise the file named in the uddi xar properties is loaded from the
    * xar, or from the file system if the xar doesn't contain it. If the
    * connection fails, a default Cloudscape connection is tried.
    * 
    */   
   public void init() throws UDDIFaultException {
      
      try {
         String prop_file = null ;
         
         // Get db config information from jdbc config specified in uddi.xar.properties
         // file. Default DB implementation is Cloudscape.
         Properties prop = new Properties() ;
         
         MessageContextImpl context = MessageContextImpl.getContext() ;
         
         prop_file = System.getProperty("com.gallerel.persist.jdbc.config") ;
         
         // The system property wins whenever it is set. With no message context and no property
         // set, the JdbcException below is thrown, and then wrapped as a UDDIFaultException by the
         // outer catch.
         if (context == null || (prop_file != null && prop_file.length() > 0)) {
            
            if (prop_file == null)
               throw new JdbcException("Missing jdbc config java env. var: com.gallerel.persist.jdbc.config") ;
             
            _logger.info("Loading jdbc properties from file system:" + prop_file) ;

            prop.load(new FileInputStream(prop_file)) ;
         }

         
         
         else {
            
            prop_file = context.getEndpointInfo().getSource().getProperty("com.gallerel.persist.jdbc.config") ;
            
            if (prop_file == null || prop_file.length() <= 0) {
               throw new JdbcException("Missing jdbc config key: com.gallerel.persist.jdbc.config in properties.xml file for uddi xar.") ;
            }
            else { // get the properties file
               
              byte[] bytes = 
                   context.getEndpointInfo().getService().getXarFile().getResource(prop_file) ;

               // A config name missing from the xar is treated as a file-system path instead.
               if (bytes == null) {
                  _logger.info("Loading jdbc properties from file system: " + prop_file) ; 
                  
                  prop.load(new FileInputStream(prop_file)) ;
               }
               else {
                  _logger.info("Loading jdbc properties uddi service xar: " + prop_file) ;
                  prop.load(new ByteArrayInputStream(bytes)) ;
               }
               
            }
         }
         
         // Create a DBFacadeAdmin using the properties file found
         
         try {
            _db = DbFactory.getFacadeAdmin(prop, false) ;
            _db.startup() ;
         }
         catch (Throwable t) {
            System.out.println("Error connecting to db. " + t.getMessage()) ;
            System.out.println("Trying default cloudscape.") ;
            // try default of cloudscape jdbcurl
            String jdbcUrl = System.getProperty("com.gallerel.persist.jdbc.url") ;
            ConnectionMap cm = new ConnectionMap("COM.cloudscape.core.JDBCDriver",
                                                 jdbcUrl,
                                                 "current=true;shutdown=true;",
                                                 null, null,
                                                 "hardcoded Cloudscape connection") ;
            _db = DbFactory.getFacadeAdmin(cm) ;
            _db.startup() ;
         }


      }
      catch (Exception e) {
         e.printStackTrace() ;
         JdbcException je = new JdbcException((short) 23,e) ;
         throw new UDDIFaultException(je) ;
      }

      // This is reached only when init() succeeds. It marks the facade as owned by this manager,
      // so close() shuts it down.
      _embeddedMgr = true ;
   }
     
   private void initTransaction() throws UDDIFaultException {
      
      try {
         startTransaction() ;
      }
      catch (Exception e) {
         throw new UDDIFaultException(e) ;
      }
   }
   
   /**
    * A client of  the JdbcStorageManager  needs to call  close() to  release
    * the transaction contexts held by  this object. All the  contexts for all
    * threads are closed, and a DbFacadeAdmin created by this object is shut
    * down.
    * 
    */
   
   public void close() throws UDDIFaultException {
     
      // _closing makes concurrent getContext() calls wait and then fail. The finally block resets
      // it, so this holds only for the length of this method, even when closing throws.
      try {
         
         // Assume no reading/writing is taking place when this method is called
         
         _closing = true ;
         
         _logger.debug("Closing jdbcStorageManager") ;
         
         synchronized (_context) {
         Iterator it = _context.values().iterator() ;
        
         TransactionContext tc = null ;
         // A failure closing one context is logged and ignored, so the remaining contexts are
         // still closed and the map is still cleared.
         while (it.hasNext()) {
            try {
               tc = (TransactionContext)it.next() ;
               tc.close() ;
            }
            catch(Throwable t) {
               _logger.debug("Exception closing connection. " + t.getMessage()) ;
            }
         }
         
         _context.clear() ;
         }

         // If this JdbcStorageManager created it's own DbFacadeAdmin, then get rid
         // of it.
         
         if (_embeddedMgr) {
            _db.shutdown() ;
            _db = null ;
         }
   
      }
      catch (JdbcException e) {
         throw new UDDIFaultException(e) ;
      }
      finally {
         _closing = false ;
      }

   }


   // Reads the system-wide find query row limit from the xar properties,
   // defaulting to 1000.
   protected Integer getMaxRows() {
      // The limit is resolved once and cached for the life of this object. A missing context, a
      // missing property or a non-numeric value all fall back to 1000 in the finally block. The
      // value is never re-read after that, even if the property changes.
      if (_maxRows == null) {
         
         String maxRows = null ;
         try {
            MessageContextImpl context = MessageContextImpl.getContext() ;
            
            maxRows = context.getEndpointInfo().getSource().getProperty("uddi.query.maxrows") ;
            
            // If the property is absent, this throws NumberFormatException and the value 1000
            // applies.
            _maxRows = new Integer(maxRows) ;
            
            _logger.debug("Setting the maxRows query constraint limit to '" + maxRows + "'") ;
         }
         catch (NumberFormatException nme) {


            _logger.debug("Trying to set maxRows property. Invalid value passed in from the xar properties file: " + maxRows) ;
         }
         catch (Throwable t) {

            _logger.debug("General exception trying to get 'uddi.query.maxrows' property from uddi  service's xar properties file.") ;
         }
         finally {
            if (_maxRows == null) {
               _maxRows = new Integer(1000) ;
               _logger.debug("Unable to set uddi system-wide maximum query rows constant. Defaulting to 1000 as the system-wide find query limit.") ;
            }
         }
      }
      
      return _maxRows ;
      
   }
   
   
   /**
    * Get the businessEntity, with its services, for the given guid
    * 
    * @param ent_guid_key  guid code of the businessEntity 
    * 
    * @return businessEntity
    * 
    * @throws UDDIFaultException
    */
   public businessEntity getBusinessEntity(String ent_guid_key)
	         throws UDDIFaultException {
      
      businessEntity bus_ent = null ;
      
      try {

         bus_ent = getContext().getEntityReader().getEntity(ent_guid_key) ;
         // If the reader returns null for an unknown key, this line throws NullPointerException,
         // which is not wrapped as a UDDIFaultException.
         bus_ent.setbusinessServices(getContext().getServiceReader().getServices(ent_guid_key)) ;
         return bus_ent ;
      }
      catch (JdbcException e) {
         throw new UDDIFaultException(e);
      }
   }

   /**
    * get the businessService for the given key
    * 
    * @param serviceKey  key code of the businessService
    * 
    * @return businessService
    * 
    * @throws UDDIFaultException
    */
   public businessService getBusinessService(String serviceKey)
	         throws UDDIFaultException {
      businessService service = null ;
      try {
         service = getContext().getServiceReader().getService(serviceKey) ;
         return service ;
      }
      catch (JdbcException e) {
         throw new UDDIFaultException(e);
      }
   }
  
   /**
    * Get all of the business service keys for the given business
    * 
    * @param bus_guid_key  key code of the businessEntity
    * 
    * @throws UDDIFaultException
    */
   public String[] getServiceKeysForBusiness(String bus_guid_key)
	         throws UDDIFaultException {
      
      try {
         return getContext().getServiceReader().getServiceKeys(bus_guid_key) ;
      }
      catch(JdbcException e) {
         throw new UDDIFaultException(e) ;
      }
   }
   
   /**
    * Get the binding for the given bindingKey
    * 
    * @return bindingTemplate
    * 
    * @throws UDDIFaultException
    */
   public bindingTemplate getBinding(String bindingKey)
	         throws UDDIFaultException {
      try {
         return getContext().getServiceBindingReader().getServiceBinding(bindingKey) ;
      }
      catch (JdbcException e) {
         throw new UDDIFaultException(e) ;
      }
   }
  
   /**
    * Get the binding keys for the given serviceKey
    * 
    * @return binding keys
    * 
    * @throws UDDIFaultException
    */
   
   public String[] getBindingKeysKeyForService(String serviceKey)
	         throws UDDIFaultException {
      try {
         return getContext().getServiceBindingReader().getServiceBindingKeys(serviceKey) ;
      }
      catch (JdbcException e) {
         throw new UDDIFaultException(e) ;
      }
   }
   
   /**
    * Find the business info from the find_business
    * 
    * @param findBusiness
    * @return businessList
    * @throws UDDIFaultException
    */
   public businessList findBusinessInfo(find_business findBusiness)
	         throws UDDIFaultException {
      
      businessList list = null ;
      try {
         
         Integer maxr = findBusiness.maxRows ;
         
         // The same clamp appears in every find method. A request with no limit, a limit of 0, or
         // a limit above the system limit uses the system limit. For example, with a system limit
         // of 1000, a request for 5000 becomes 1000 and a request for 0 becomes 1000. Negative
         // values pass through unchanged.
         if (maxr == null || 
              maxr.intValue() == 0 ||
              maxr.compareTo(getMaxRows()) > 0) {
            
            // This writes back into the caller's request object, so the caller sees the clamped
            // value afterwards.
            findBusiness.maxRows = getMaxRows() ;
         }
         
         list = getContext().getEntityReader().findBusiness(findBusiness) ;

         // Now get any matching services for each businessinfo
         
         businessInfo[] infos = list.getbusinessInfos() ;
         // The reader is assumed to return a non-null array; an empty array simply skips the
         // service lookup.
         int len = infos.length ;
         
         for (int i=0; i<len; i++) {
            businessInfo bi = infos[i] ;
            
            // Services are fetched with one query per business found, so cost grows with the
            // number of rows returned.
            bi.setserviceInfos(getContext().getServiceReader().getServiceInfos(bi.businessKey)) ;
         }
      }
      catch(JdbcException e) {
         throw new UDDIFaultException(e) ;
      }

      return list ;
   }
   
   public relatedBusinessesList findRelatedBusinesses(find_relatedBusinesses findRelBusiness) throws UDDIFaultException {
      relatedBusinessesList list = null ;
      try {
          
         Integer maxr = findRelBusiness.maxRows ;
         
         if (maxr == null || 
              maxr.intValue() == 0 ||
              maxr.compareTo(getMaxRows()) > 0) {
            
            findRelBusiness.maxRows = getMaxRows() ;
         }
         
         list = getContext().getPubAssertReader().findRelatedBusiness(findRelBusiness) ;
        
      }
      catch(JdbcException e) {
         throw new UDDIFaultException(e) ;
      }

      return list ;
   }
   
  /**
   * Find the business service from the find_service
   * 
   * @param findService
   * 
   * @return serviceList
   * 
   * @throws UDDIFaultException
   */
  public serviceList findServiceInfo(find_service findService)
	         throws UDDIFaultException {
      
      serviceList list = null ;
      try {
        
         Integer maxr = findService.maxRows ;
         
         if (maxr == null || 
              maxr.intValue() == 0 ||
              maxr.compareTo(getMaxRows()) > 0) {
            
            findService.maxRows = getMaxRows() ;
         }
         
         list = getContext().getServiceReader().findServices(findService) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e);
      }
      return list ;
   }
  
  /**
   * Find binding details from the find_binding
   * 
   * @param findBinding
   * 
   * @return bindingDetail
   * 
   * @throws UDDIFaultException
   */
   public bindingDetail findBindingInfo(find_binding findBinding)
	         throws UDDIFaultException {
      try {
         Integer maxr = findBinding.maxRows ;
         
         if (maxr == null || 
              maxr.intValue() == 0 ||
              maxr.compareTo(getMaxRows()) > 0) {
            
            findBinding.maxRows = getMaxRows() ;
         }

         return getContext().getServiceBindingReader().findBindings(findBinding) ;
      }
      catch(JdbcException je) {
         je.printStackTrace() ;
         throw new UDDIFaultException(je);
      }
   }
   
   /**
    * Find the TModel from the tModelKey
    * 
    * @param key
    * @return tModel
    * @throws UDDIFaultException
    */
   
   public tModel getTModel(String key) throws UDDIFaultException {
      tModel tmodel = null ;
      try {
         tmodel = getContext().getTModelReader().getTModel(key) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
      return tmodel ;
   }

   /**
    * Find the publisher assertions from the get_publisherAssertions and
    *  author authorizedName
    *  
    * @param assertion
    * @param authorizedName
    * @return publisherAssertions
    * @throws UDDIFaultException
    */
   public publisherAssertions getPublisherAssertions(get_publisherAssertions assertion,
	                                                 String authorizedName)
	         throws UDDIFaultException {
      
      publisherAssertions assert_list = new publisherAssertions() ;
      
      try {
         
         // A null request or null name gives an empty publisherAssertions with no authorizedName
         // and no assertion array, rather than a fault.
         if (assertion == null || authorizedName == null) // auth token problem
            return assert_list ;
         else {
            
            assert_list.authorizedName = authorizedName ;
            
            publisherAssertion[] asserts = getContext().getPubAssertReader().getPubAsserts(authorizedName) ;
            
            // A null reader result is normalised to an empty array, so callers always get a
            // non-null array in this branch.
            if (asserts != null)
               assert_list.setpublisherAssertion(asserts) ;
            else
               assert_list.setpublisherAssertion(new publisherAssertion[0]) ;
         }
   
      }
      catch(Exception e) {
         throw new UDDIFaultException(e) ;
      }
      
      return assert_list ;
   }

   /**
    * Get the assertion status report for the given authorized user
    * @param get_assertRpt
    * @param authorizedName
    * @return assertionStatusItem[]
    * @throws UDDIFaultException
    */
   public assertionStatusItem[] getPublisherAssertionStatusReport(get_assertionStatusReport get_assertRpt,
	                                                              String authorizedName)
	         throws UDDIFaultException {

      try {
         // Unlike the other entry points, a null request fails with NullPointerException, which
         // the broad catch then wraps as a UDDIFaultException.
         String completion_status = get_assertRpt.getcompletionStatus() ;

         return getContext().getPubAssertReader().getAssertionStatusItems(authorizedName,completion_status) ;

      }
      catch(Exception e) {
         throw new UDDIFaultException(e) ;
      }
   }

   /**
    * Find a list of TModels based on find_tModel
    * 
    * @param findTModel
    * @return tModelList
    * @throws UDDIFaultException
    */
   
   public tModelList findTModelInfo(find_tModel findTModel)
	         throws UDDIFaultException {
      try {
         
         Integer maxr = findTModel.maxRows ;
         
         if (maxr == null || 
              maxr.intValue() == 0 ||
              maxr.compareTo(getMaxRows()) > 0) {
            
            findTModel.maxRows = getMaxRows() ;
         }
         
         return getContext().getTModelReader().findTModel(findTModel) ;
      }
      catch (JdbcException je) {
         throw new UDDIFaultException(je) ;
      }
   }
   
   /**
    * Delete the businessEntity for the given guid and the authorized user
    * 
    * @param guid_key  guid key code of the businessEntity
    * @param authorizedName authorized user who is deleting the businessEntity
    * 
    * @throws UDDIFaultException
    */
   public void deleteBusinessEntity(String guid_key,
	         String authorizedName)
	         throws UDDIFaultException {
      try {
         
        getContext().getEntity().deleteBusiness(guid_key,authorizedName) ;
         
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }

   /**
    * Delete a businesService for the guid and the authoized user
    * 
    * @param guid_service_key service guid key code of the businesService
    * @param authorizedName authorized user who is deleting the businessService
    * @throws UDDIFaultException
    */
   public void deleteBusinessService(String guid_service_key,
	         String authorizedName)
	         throws UDDIFaultException {

      try {
         getContext().getService().deleteService(guid_service_key, authorizedName) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
      
   }
   
   /**
    * Delete the binding for the given key and the authorized user
    * 
    * @param binding_key guid of binding for deletion
    * @param authorizedName authorized name who is deleting the binding
    * @throws UDDIFaultException
    */
   
   public void deleteBinding(String binding_key,
	         String authorizedName)
	         throws UDDIFaultException {
      
      try {
         getContext().getServiceBinding().deleteBinding(binding_key, authorizedName) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }

      
   }

   /**
    * Delete the publisherAssertion for the given and the authorized user 
    * 
    * @param pub_assertions
    * @param authorizedName
    * @throws UDDIFaultException
    */
   public void deletePublisherAssertions(delete_publisherAssertions pub_assertions,
	                                     String authorizedName)
	         throws UDDIFaultException {
      
     try {
        getContext().getPubAssertWriter().deletePubAsserts(pub_assertions.getpublisherAssertion(),authorizedName) ;
     }
     catch(JdbcException e) {
        e.printStackTrace() ;
        throw new UDDIFaultException(e) ;
     }
      
   }
  
   /**
    * Save a businessEntity.
    *   
    * @param entity   businessEntity entity
    * @param isNew whether the entity is new
    *  
    * @throws UDDIFaultException
    */
   public void saveBusinessEntity(businessEntity entity,
	                              boolean isNew)
	         throws UDDIFaultException {
      
      try {
         getContext().getEntity().saveBusinessEntity(entity,isNew) ;
      }
      catch(JdbcException e) {
         System.out.println("e=" + e.getMessage()) ;
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }

   /**
    * Save a businesService under the businessEntity named by its businessKey.
    * 
    * @param service businesService to be saved
    * @param isNew whether the service is new
    * @param authorizedName authorized user who is doing the saving
    * 
    * @throws UDDIFaultException
    */
 
   public void saveBusinessService(businessService service,
	                               boolean isNew,
	                               String authorizedName)
	         throws UDDIFaultException {

      String parent_guid = service.businessKey;

      try {
         getContext().getService().saveService(parent_guid, service, isNew,authorizedName) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }
   
   /**
    * Save a bindingTemaplate for a new or existing businessService.
    *
    * @param binding bindingTemaple to be saved
    * @param authorizedName authrizedname who is doing the saving
    * 
    * @throws UDDIFaultException
    */

   public void saveBinding(bindingTemplate binding,
	                       boolean isNew,
	                       String authorizedName)
	         throws UDDIFaultException {
      try {
         getContext().getServiceBinding().saveServiceBinding(binding,isNew,authorizedName) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }
 
   /**
    * Save the publisherAssertions of an add_publisherAssertions, after
    * validating them. Use set_publisherAssertions to replace the existing ones.
    * 
    * @param pub_assertions
    * @param authorizedName
    * 
    * @throws UDDIFaultException
    */
   
   public void savePublisherAssertions(add_publisherAssertions pub_assertions,
	                                   String authorizedName)
	         throws UDDIFaultException {
      try {
         
         publisherAssertion[] asserts = pub_assertions.getpublisherAssertion() ;
         
         validateAssertionsForSave(asserts,authorizedName) ;
         
         getContext().getPubAssertWriter().savePubAsserts(asserts,authorizedName) ;
      }
      catch(JdbcException e) {
         throw new UDDIFaultException(e) ;
      }
   }
   
   /**
    * Save new publisherAssertions. This will completely replace the existing
    * assertions for the given authorizedName. In other words, set does deletes
    * and then saves new assertions found in this set_publisherAssertions. 
    *
    * @param pub_assertions
    * @param authorizedName
    * 
    * @throws UDDIFaultException
    */
   
   public void savePublisherAssertions(set_publisherAssertions pub_assertions,
	                                   String authorizedName)
	         throws UDDIFaultException {

      // A null set request returns without deleting anything. A request whose assertion array is
      // empty still deletes all existing assertions for the user.
      if (pub_assertions == null) // nothing  to do...
         return ;
      
      try {
         
         publisherAssertion[] asserts_to_save = pub_assertions.getpublisherAssertion() ;
         
         // First delete the existing assertions
         
         publisherAssertion[] list_to_delete = getContext().getPubAssertReader().getPubAsserts(authorizedName) ;
         
         // The delete runs before validation, so an invalid new assertion fails only after the old
         // ones are removed. Keeping both steps in one transaction relies on the caller to roll
         // back on the fault.
         getContext().getPubAssertWriter().deletePubAsserts(list_to_delete,authorizedName) ;
         
         // then re-save the publisherAssertions new
         
         validateAssertionsForSave(asserts_to_save,authorizedName) ;

         getContext().getPubAssertWriter().savePubAsserts(asserts_to_save,authorizedName) ;

      }
      catch(Exception e) {
         throw new UDDIFaultException(e) ;
      }
      
   }
   
   /**
    * The locals declared at the top of this method are never read.
    */
   private void validateAssertionsForSave(publisherAssertion[] asserts_to_save, String auth_user) throws UDDIFaultException {

      publisherAssertion[] assert_errors = null ;
      String[]             orig_users    = null ;
      boolean throwAnError  = false ;
      
      try {
         
         if (asserts_to_save != null ) {
            for (int idx = 0; idx < asserts_to_save.length; idx++) {
               
               // The first invalid assertion throws from the reader, and that UDDIFaultException
               // is rethrown unchanged. A null array is accepted as nothing to validate.
               getContext().getPubAssertReader().validatePublisherAssertion(asserts_to_save[idx],auth_user) ;

            }
         }
      } catch (UDDIFaultException ue) {
         throw ue;
      } catch(Exception e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }


   /**
    * Save a tModel.
    * 
    * @param tmodel tModel to be saved
    * @param isNew whether the tModel is new
    * @throws UDDIFaultException
    */
   public void saveTModel(tModel tmodel,
                          boolean isNew)
              throws UDDIFaultException {

      try {
         getContext().getTModel().saveTModel(tmodel,isNew) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }

   /**
    * Delete a tModel for the given guid and the authoirzed user
    * 
    * @param tmodelKey tModel key to be deleted
    * @param authorizedName authorized user who is doing the deleting
    * 
    * @throws UDDIFaultException
    */
   public void deleteTModel(String tmodelKey,
	                        String authorizedName)
	         throws UDDIFaultException {
      try {
         getContext().getTModel().deleteTModel(tmodelKey,authorizedName) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }

   
   /**
    * Get the registered info for the authorized user
    * @param authorizedName
    * @return registeredInfo
    * @throws UDDIFaultException
    */
   public registeredInfo getRegisteredInfo(String authorizedName)
	                     throws UDDIFaultException {
      
      registeredInfo regInfo = new registeredInfo() ;

      regInfo.operator = BaseService.getOperator() ;
      regInfo.generic  = UDDIHelper.getVersion() ;
      try {

          // The Integer limit is unboxed here; getMaxRows() never returns null. Businesses are
          // read first, and their service infos are added, before the tModels are appended to the
          // same regInfo.
          int maxRows = getMaxRows() ;
          
          getBusinessReader().getRegistreredInfo(authorizedName,regInfo,maxRows) ;
         
          // Now get any matching services for each businessinfo
         
          businessInfo[] infos = regInfo.getbusinessInfos() ;
          int len = infos.length ;
          
          for (int i=0; i<len; i++) {
            businessInfo bi = infos[i] ;
            bi.setserviceInfos(getContext().getServiceReader().getServiceInfos(bi.businessKey)) ;
          }

          
          getTModelReader().getRegistreredInfo(authorizedName,regInfo,maxRows) ;
      }
      catch(JdbcException e) {
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
      
      return regInfo ;
   }
   
   
   // Returns the transaction context of the current thread, creating one if
   // needed.
   private final TransactionContext getContext() throws JdbcException {

      TransactionContext tc = null ;
      
      // While close() runs, callers poll up to 5 times at 200 ms, about one second in all, before
      // giving up with a JdbcException. _closing is not volatile, so this wait is only a
      // best-effort guard.
      if (_closing) {
         System.out.println("getContext() In closing!") ;
         
         int wait = 5 ;
         
         while (_closing && (wait > 0)) {
            try { Thread.sleep(200) ; } catch ( Throwable t) {}
            wait-- ;
         }
         
         if (_closing)
            throw new JdbcException("Storage manager is closing...") ;
      }
      
      // Contexts are keyed by thread name, not by Thread object, so two live threads sharing a
      // name share one TransactionContext, and a new thread that reuses a name picks up the old
      // context.
      synchronized (_context) {
         tc = (TransactionContext)_context.get(Thread.currentThread().getName()) ;
      }

      // The TransactionContext may be stale ...

      int tries = 3 ;
      int idx   = 0 ;

      // Up to three attempts are made to obtain a context whose transaction is open. A missing
      // context is created and stored under the thread name. A context whose transaction is not
      // open is dropped locally and replaced on the next pass. If all three passes fail, the last
      // context tried is returned, which still is not open, so callers can get a non-open
      // transaction.
      while(++idx <= tries) {
            
         if (tc == null) {
               _logger.debug("New context for thread: " + Thread.currentThread().getName()) ;
               tc = new TransactionContext() ;
               synchronized (_context) {
                  _context.put(Thread.currentThread().getName(),tc) ;
               }
               _logger.debug("New context for thread - leaving") ;

         }

         if (tc.getTransaction().isOpen())
           break ;

         // Only the local reference is cleared here. The stale entry stays in _context until the
         // next pass overwrites it with a new TransactionContext under the same thread name.
         tc = null ;
      }
     
      return tc ;
   }
   
   public boolean isInTransaction() {
      return isTransactionActive() ;
   }
   
   public boolean isTransactionActive() {
     // A transaction counts as active whenever a context exists for this thread name, whether or
     // not its ITransaction is still open. startTransaction() therefore does nothing once any
     // context has been created, even a stale one.
     synchronized (_context) {
        return _context.containsKey(Thread.currentThread().getName()) ;
     }
   }
   
   public void startTransaction()
	       throws UDDIFaultException {
      
      try {
         if (isTransactionActive() == false) {
            // getContext() creates and stores the context for this thread, so from this point on
            // isTransactionActive() returns true for the thread.
            getContext().getTransaction().startTransaction() ;
         }
      }
      catch (Exception e) {
         System.out.println(e.getMessage()) ;
         
         e.printStackTrace() ;
         throw new UDDIFaultException(e) ;
      }
   }
   
   public void commitTransaction()
   throws UDDIFaultException {
      try {
            getContext().getTransaction().commit() ;
      }
      catch (Exception e) {
         // A failed commit triggers a rollback. Any failure of that rollback is printed and
         // swallowed, so the caller sees the original commit exception.
         try { e.printStackTrace() ; rollbackTransaction() ; }catch(Exception e1){e1.printStackTrace() ;}
         throw new UDDIFaultException(e) ;
      }
   }
   
   public void rollbackTransaction()
   throws UDDIFaultException {
      try {
         // The context stays in _context after the rollback, even though the debug message below
         // speaks of removing it. Only close() clears the map.
         getContext().getTransaction().rollback() ;
        _logger.debug("Remove context for thread: " + Thread.currentThread().getName()) ;
      }
      catch (Exception e) {
         throw new UDDIFaultException(e) ;
      }
   }
   
   protected BusinessEntityWriter getBusinessWriter() throws JdbcException {
      return getContext().getEntity()  ;
   }

   protected BusinessEntityReader getBusinessReader() throws JdbcException {
      return getContext().getEntityReader() ;
   }

   protected BusinessServiceReader getServiceReader() throws JdbcException {
      return getContext().getServiceReader() ;
   }

   protected BusinessServiceWriter getServiceWriter() throws JdbcException {
      return getContext().getService() ;
   }
   
   protected ServiceBindingReader getBindingReader() throws JdbcException {
      return getContext().getServiceBindingReader() ;
   }

   protected ServiceBindingWriter getBindingWriter() throws JdbcException {
      return getContext().getServiceBinding() ;
   }
   
   protected TModelReader getTModelReader() throws JdbcException {
      return getContext().getTModelReader() ;
   }
   
   protected TModelWriter getTModelWriter() throws JdbcException {
      return getContext().getTModel() ;
   }
  
   
   /**
    * This holds one set of readers and writers per thread, all enlisted in a single ITransaction
    * taken from the facade, so every adapter call on that thread shares one transaction.
    */
   private class TransactionContext {

      private BusinessEntityWriter  _busEntWriter         = null ;
      private BusinessServiceWriter _busServWriter        = null ;
      private TModelWriter          _tModelWriter         = null ;
      private ServiceBindingWriter  _serviceBindingWriter = null ;
      private PublisherAssertionWriter _pubAssertWriter   = null ;
      
      private BusinessEntityReader  _busEntReader         = null ;
      private BusinessServiceReader _busServReader        = null ;
      private TModelReader          _tModelReader         = null ;
      private ServiceBindingReader  _serviceBindingReader = null ;
      private PublisherAssertionReader _pubAssertReader   = null ;
      
      private ITransaction          _transaction          = null ;

      public TransactionContext() throws JdbcException {

         ArrayList ar = new ArrayList() ;
         
         try {
            _busEntWriter         = new BusinessEntityWriter() ;
            _busServWriter        = new BusinessServiceWriter() ;
            _tModelWriter         = new TModelWriter() ;
            _serviceBindingWriter = new ServiceBindingWriter() ;
            _pubAssertWriter      = new PublisherAssertionWriter() ;

            _busEntReader         = new BusinessEntityReader() ;
            _busServReader        = new BusinessServiceReader() ;
            _serviceBindingReader = new ServiceBindingReader() ;
            _tModelReader         = new TModelReader() ;
            _pubAssertReader      = new PublisherAssertionReader() ;
            
            ar.add(_busEntWriter) ; 
            ar.add(_busServWriter) ;
            ar.add(_tModelWriter) ;
            ar.add(_serviceBindingWriter) ;
            ar.add(_pubAssertWriter) ;

            ar.add(_busEntReader) ;
            ar.add(_busServReader) ;
            ar.add(_tModelReader) ;
            ar.add(_serviceBindingReader) ;
            ar.add(_pubAssertReader) ;
            
            // The adapters list is handed to the facade as a whole. Any failure while building the
            // adapters or getting the transaction is rethrown as SqlRuntimeJdbcException with code
            // 22.
            _transaction = _db.getTransaction(ar) ;

         }
         catch(Throwable t) {
            t.printStackTrace() ; 
            throw new SqlRuntimeJdbcException((short) 22, t) ;
         }
      }

      private final BusinessEntityWriter getEntity() {
         return _busEntWriter ;
      }

      private final BusinessServiceWriter getService() {
         return _busServWriter ;
      }
      
      private final TModelWriter getTModel() {
         return _tModelWriter ;
      }

      private final ServiceBindingWriter getServiceBinding() {
         return _serviceBindingWriter ;
      }
      
      private final PublisherAssertionWriter getPubAssertWriter() {
         return _pubAssertWriter ;
      }
      
      private final BusinessEntityReader getEntityReader() {
         return _busEntReader ;
      }

    
      private final BusinessServiceReader getServiceReader() {
         return _busServReader ;
      }
      
      private final TModelReader getTModelReader() {
         return _tModelReader ;
      }
      
      private final ServiceBindingReader getServiceBindingReader() {
         return _serviceBindingReader ;
      }
      
      private final PublisherAssertionReader getPubAssertReader() {
         return _pubAssertReader ;
      }
      
      
      private final ITransaction getTransaction() {
         return _transaction ;
      }
 
      /**
       * This only drops references; it neither commits nor rolls back, and it does not release the
       * ITransaction through the facade. After this call every getter returns null, so a caller
       * still holding this context would fail.
       */
      public void close() throws JdbcException {
      
         _transaction          = null ;

         _busEntWriter         = null ;
         _busServWriter        = null ;
         _tModelWriter         = null ;
         _serviceBindingWriter = null ;
         _pubAssertWriter      = null ;

         _busEntReader         = null ;
         _busServReader        = null ;
         _serviceBindingReader = null ;
         _tModelReader         = null ;
         _pubAssertReader      = null ;
      }

   }

}
