package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.add_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.assertionStatusItem;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessEntity;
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
import com.gallerel.uddi.v2.infomodel.publisherAssertions;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.set_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelList;

//-------------------------------------------------------------------
/**
 * An interface for a storage manager that persists UDDI infomodel
 * objects.  Implementers of this interface are required to extract
 * required fields from, and persist to, the underlying storage.
 */

public interface StorageManager {
  /**
   * Object-type codes. OVERVIEW_DESC and PUBLISHER_ASSERTION both have the value 3, so the two
   * cannot be told apart by this value alone.
   */
  public static final short BUSINESS_ENTITY   = 0;  
  public static final short BUSINESS_SERVICE  = 1;  
  public static final short TMODEL            = 2;  
  public static final short OVERVIEW_DESC     = 3;  
  public static final short PUBLISHER_ASSERTION = 3;

  /**
   * Bag-kind codes. They overlap numerically with the object-type codes above, so they are only
   * meaningful alongside a field that says which set applies.
   */
  public static final short IDENTIFIER_BAG    = 0;  
  public static final short CATEGORY_BAG      = 1;  

  /**
   * Completion flag values, with 1 for complete and 0 for incomplete; the strings below are the
   * matching status texts.
   */
  public static final short ASSERTION_COMPLETE    = 1;
  public static final short ASSERTION_INCOMPLETE  = 0;
  /**
   * Status strings that tell a complete assertion from one still missing its toKey or fromKey
   * side.
   */
  public static final String ASSERTION_STATUS_COMPLETE = "status:complete";
  public static final String ASSERTION_STATUS_TO_KEY_INCOMPLETE = "status:toKey_incomplete";
  public static final String ASSERTION_STATUS_FROM_KEY_INCOMPLETE = "status:fromKey_incomplete";

  //---------------------------------------------------------------

  /**
   * Get a list of businessInfo objects.  Each of those objects will
   * also contain serviceInfo objects.
   */

  public businessList findBusinessInfo(find_business findBusiness) throws UDDIFaultException;

  //---------------------------------------------------------------

  /**
   * Get a list of related businesses for a particular businessKey.
   */

  public relatedBusinessesList findRelatedBusinesses(find_relatedBusinesses findBusiness) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get the serviceInfos for a business.
   */

  public serviceList findServiceInfo(find_service find_service) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Find the bindingTemplates matching a find_binding query.
   */

  public bindingDetail findBindingInfo(find_binding findBinding) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get the a list of tModelInfo objects for all matching
   * tModels.
   */

  public tModelList findTModelInfo(find_tModel findTModel) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get all serviceKeys for a businessEntity.
   */

  public String[] getServiceKeysForBusiness(String bus_guid_key) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get all bindingKeys for a BusinessService.
   */

  public String[] getBindingKeysKeyForService(String serviceKey) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get the publisherAssertion object for a specified user.
   */

  public publisherAssertions getPublisherAssertions(get_publisherAssertions getAssertions, String authorizedName) throws UDDIFaultException;


  //-----------------------------------------------------------------

  /**
   * Get the assertion status object for a specified user.
   */

  public assertionStatusItem[] getPublisherAssertionStatusReport(get_assertionStatusReport getReport, String authorizedName) throws UDDIFaultException;

  //---------------------------------------------------------------

  /**
   * Get a specified businessEntity object.
   */

  public businessEntity getBusinessEntity(String ent_guid_key) throws UDDIFaultException;

  //---------------------------------------------------------------

  /**
   * Get a specified businessService object.
   */

  public businessService getBusinessService(String service_guid_key) throws UDDIFaultException;

  //---------------------------------------------------------------

  /**
   * Get a specified bindingTemplate object.
   */

  public bindingTemplate getBinding(String bindingKey) throws UDDIFaultException;

  //---------------------------------------------------------------

  /**
   * Get the tModel for a specified tModelKey.
   */

  public tModel getTModel(String key) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Save a businessEntity, either as a new entry or as an update
   * of an existing one.
   */

  public void saveBusinessEntity(businessEntity entity, boolean isNew) throws UDDIFaultException;


  //-----------------------------------------------------------------

  /**
   * Create a new businessService.
   */

  public void saveBusinessService(businessService service, boolean isNew, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Save a bindingTemplate, either as a new entry or as an update
   * of an existing one.
   */

  public void saveBinding(bindingTemplate binding, boolean isNew, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Create a new tModel based on a tModel object specified
   * by its tModelKey value.
   */

  public void saveTModel(tModel tmodel, boolean isNew) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Write a publisher assertion for a specified user.
   */

  public void savePublisherAssertions(add_publisherAssertions assertions, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Write a publisher assertion for a specified user.
   */

  public void savePublisherAssertions(set_publisherAssertions assertions, String authorizedName) throws UDDIFaultException;
  
  //-----------------------------------------------------------------

  /**
   * Delete a businessEntity specified by its businessKey value.
   */
  
  public void deleteBusinessEntity(String businessKey, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Delete a businessService specified by its serviceKey value.
   */

  public void deleteBusinessService(String serviceKey, String authorizedName) throws UDDIFaultException;
    
  //-----------------------------------------------------------------

  /**
   * Delete a ServiceBinding specified by its bindingKey value.
   */

  public void deleteBinding(String bindingKey, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Delete a tModel by its tModelKey value.
   */

  public void deleteTModel(String tModelKey, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Get the registration information for a particular user.
   */

  public registeredInfo getRegisteredInfo(String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Delete publisher assertions.
   */

  public void deletePublisherAssertions(delete_publisherAssertions assertions, String authorizedName) throws UDDIFaultException;

  //-----------------------------------------------------------------

  public void close() throws UDDIFaultException;

  //-----------------------------------------------------------------

  public void startTransaction() throws UDDIFaultException;
  
  //-----------------------------------------------------------------

  /**
   * Commit an active transaction.
   */
  
  public void commitTransaction() throws UDDIFaultException;

  //-----------------------------------------------------------------

  public void rollbackTransaction() throws UDDIFaultException;

  //-----------------------------------------------------------------

  /**
   * Defined in subclasses.
   */
  
  public boolean isTransactionActive();
}
