/*
 * Assigns keys to UDDI businesses, services, binding templates and tModels and saves them through
 * a StorageManager, and deletes businesses along with their services. An empty key marks a new
 * record that gets a fresh UUID key, and a nonempty key marks an update. saveBusiness calls
 * saveService for each service it holds, and saveService calls saveBinding for each binding
 * template, so child records get their parent's key. When a business is updated, stored services
 * that the new copy no longer lists are deleted first.
 */
package com.gallerel.uddi.v2.service;

import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.common.uuid.UUIDFactory;

import java.util.HashMap;

import org.apache.log4j.Category;

public class Publisher {
    /**
     * Every save, key lookup and delete in this class goes through this storage manager.
     */
    protected StorageManager _storageManager;
    protected static Category _logger = Category.getInstance(Publisher.class);
    /**
     * A single factory is shared by all instances, which is why createUDDIKey can be static.
     */
    private static UUIDFactory _uuidFactory = new UUIDFactory();
    public Publisher(StorageManager storageManager) {
        _storageManager = storageManager;
    }

    /**
     * The entity is stored before its services so that they are saved under a business that
     * already exists. The same object is returned, now carrying its key, authorizedName and, when
     * new, the generated discovery URL.
     */
    public businessEntity saveBusiness(businessEntity businessEntity,
            String authorizedName) throws UDDIFaultException {
        boolean existingEntity = false; // assume we are inserting
        // a new businessEntity
        String businessKey = businessEntity.businessKey;
        businessEntity.authorizedName = authorizedName;
        if (!businessEntity.businessKey.equals("")) {
            // entity already has a key - replacing existing entity
            existingEntity = true;
            _logger.debug("Updating existing business, key  "
                    + businessEntity.businessKey);
        } else {
            businessKey = createUDDIKey();
            businessEntity.businessKey = businessKey;
            // Must come after the key is assigned, because the generated URL embeds businessKey.
            businessEntity = generateDiscoveryURL(businessEntity);

            _logger.debug("Inserting new business,  key "
                    + businessEntity.businessKey);
        }
        businessService[] servicesFromBusiness = businessEntity
                .getbusinessServices();
        if (existingEntity) {
            // check if db contains any services not referenced by this object
        	HashMap currentServices = new HashMap();
        	String[] oldServicesKeys = _storageManager.getServiceKeysForBusiness(businessKey);
        	if (servicesFromBusiness != null) {
                for(int i = 0; i < servicesFromBusiness.length; i++) {
	            	currentServices.put(servicesFromBusiness[i].serviceKey, servicesFromBusiness[i]);
                }
            }
        	// Example: stored keys A, B and C with incoming services A and C delete only B. This
        	// happens before the business is saved again.
        	for (int i = 0; i < oldServicesKeys.length; i++) {
        		if (!currentServices.containsKey(oldServicesKeys[i])) {
	          		// this is an old service - we should delete it and all its dependents
        			deleteServiceWithDependents(oldServicesKeys[i], authorizedName);
     	            _logger.debug("Deleted unreferenced services,  key "
        	                + oldServicesKeys[i]);
        		}
        	}        	
        }
        // The second argument is true for an insert and false for an update.
        _storageManager.saveBusinessEntity(businessEntity, !existingEntity);
        if (servicesFromBusiness != null) {
            for (int i = 0; i < servicesFromBusiness.length; i++) {
                // Passing the entity lets saveService fill in or check each service's businessKey
                // against this business.
                saveService(servicesFromBusiness[i], businessEntity,
                        authorizedName);
            }
            return businessEntity;
        } else
            return businessEntity;
    }

    /**
     * If a containing business is given, an empty service businessKey is taken from it and a
     * different key is rejected. Without one, the service must name its own business. The
     * serviceKey then decides insert or update in the same way as for businesses.
     */
    public void saveService(businessService service,
            businessEntity businessEntity, String authorizedName)
            throws UDDIFaultException {
        boolean existingService = false;
        if (businessEntity != null) {
            if ((service.businessKey == null)
                    || (service.businessKey.equals(""))) {
                // default the service's businessKey to that of the
                // containing businessEntity
                service.businessKey = businessEntity.businessKey;
            } else {
                if (!service.businessKey.equals(businessEntity.businessKey))
                    throw new UDDIFaultException(
                            10050,
                            "UDDI Service projections are not supported");
            }
        } else {
            // no businessEntity was passed in so the containing businessKey
            // must be
            // specified
            if ((service.businessKey == null)
                    || (service.businessKey.equals("")))
                throw new UDDIFaultException(
                        10210,
                        "Business key is empty or null.");
        }
        String serviceKey = service.serviceKey;
        if (!serviceKey.equals("")) {
            // entity already has a key - replacing existing entity
            existingService = true;
            _logger.debug("Updating existing service, key  " + serviceKey);
        } else {
            service.serviceKey = createUDDIKey();
            _logger.debug("Inserting new service, key "
                    + service.serviceKey);
        }
        // The service is stored before its bindings, which pick up this possibly new serviceKey
        // through saveBinding.
        _storageManager.saveBusinessService(service, !existingService,
                authorizedName);
        bindingTemplate[] bindingTemplates = service.getbindingTemplates();
        for (int i = 0; i < bindingTemplates.length; i++)
            saveBinding(bindingTemplates[i], service, authorizedName);
    }

    /**
     * Applies the saveService rules one level down: an empty serviceKey is taken from the given
     * service, any other serviceKey must match it, and a serviceKey is required when no service is
     * given. Returns the binding with its key filled in.
     */
    public bindingTemplate saveBinding(bindingTemplate bindingTemplate,
            businessService service, String authorizedName)
            throws UDDIFaultException {

        if (service != null) {
            if ((bindingTemplate.serviceKey == null)
                    || (bindingTemplate.serviceKey.equals(""))) {
                // default the binding's serviceKey to that of the
                // containing service
                bindingTemplate.serviceKey = service.serviceKey;
            } else {
                if (!bindingTemplate.serviceKey.equals(service.serviceKey))
                    throw new UDDIFaultException(
                            10210,
                            "Service key is wrong.");
            }
        } else {
            if ((bindingTemplate.serviceKey == null)
                    || (bindingTemplate.serviceKey.equals("")))
                throw new UDDIFaultException(
                        10210,
                        "Service key is empty or null");
        }

        String bindingKey = bindingTemplate.bindingKey;
        if (!bindingKey.equals("")) {
            // entity already has a key - replacing existing entity
            _logger.debug("Updating existing binding, key  " + bindingKey);
            _storageManager.saveBinding(bindingTemplate, false, authorizedName);
        } else {
            // A new binding gets a fresh UUID key and is then inserted rather than updated.
            bindingTemplate.bindingKey = createUDDIKey();
            _logger.debug("Inserting new binding, key "
                    + bindingTemplate.bindingKey);
            _storageManager.saveBinding(bindingTemplate, true, authorizedName);
        }
        return bindingTemplate;
    }

    /**
     * A nonempty key is stored unchanged as an update. The returned tModel carries the final key
     * and the authorizedName.
     */
    public tModel saveTModel(tModel tModel, String authorizedName)
            throws UDDIFaultException {
        boolean existingEntity = false; // assume we are inserting
        // a new tModel
        String tModelKey = tModel.tModelKey;
        tModel.authorizedName = authorizedName;
        if (!tModelKey.equals("")) {
            // entity already has a key - replacing existing entity
            _logger.debug("Updating existing tModel, key  " + tModelKey);
            _storageManager.saveTModel(tModel, false);
        } else {
            // new tModel keys carry the "uuid:" prefix
            tModelKey = createUDDIKey();
            tModelKey = "uuid:" + tModelKey;
            tModel.tModelKey = tModelKey;
            tModel.authorizedName = authorizedName;
            _logger.debug("Inserting new tModel,  key " + tModelKey);
            _storageManager.saveTModel(tModel, true);
        }
        return tModel;
    }

    /**
     * Services are removed before the business record so that none are left pointing at a deleted
     * business. A null key array goes straight to the business delete.
     */
    public void deleteBusinessWithDependents(String businessKey,
            String authorizedName) throws UDDIFaultException {
        // Bring back the services for this business in order to delete them
        // then delete the businessEntity itself.
        String[] serviceKeys = _storageManager
                .getServiceKeysForBusiness(businessKey);
        if (serviceKeys != null) {
            for (int i = 0; i < serviceKeys.length; i++) {
                deleteServiceWithDependents(serviceKeys[i], authorizedName);

            }
        }
        _storageManager.deleteBusinessEntity(businessKey, authorizedName);
    }

    /**
     * Only calls the storage manager's service delete. What happens to the service's bindings
     * depends on that call.
     */
    public void deleteServiceWithDependents(String serviceKey,
            String authorizedName) throws UDDIFaultException {
        _storageManager.deleteBusinessService(serviceKey, authorizedName);
    }

    /**
     * Returns the factory's new UUID as plain text with no prefix. saveTModel adds the prefix for
     * tModels.
     */
    public static String createUDDIKey() {
        return _uuidFactory.newUUID().toString();
    }

    /**
     * Builds a businessEntity-type URL from the base URL and the key, so base B and key K give
     * "B/uddi/?businessKey=K". The URL goes first in the list. For example, two existing URLs
     * become three, with the generated one at index 0.
     */
    protected businessEntity generateDiscoveryURL(businessEntity b) {
        // create a generated discovery URL
        // this uses the businessKey
        com.gallerel.uddi.v2.infomodel.discoveryURL dURL = new com.gallerel.uddi.v2.infomodel.discoveryURL();
        dURL.useType = "businessEntity";
        String urlString = BaseService.getBaseURL() + "/uddi/?businessKey="
                + b.businessKey;
        dURL.setValue(urlString);
        // retrieve any existing discovery URLs for this businessEntity record
        // and put
        // our new discoveryURL first in the list.

        discoveryURL[] origDisc = b.getdiscoveryURLs();
        discoveryURL[] discURLs;
        if (origDisc == null) {
            discURLs = new discoveryURL[] { dURL };
        } else {
            discURLs = new discoveryURL[origDisc.length + 1];
            // Copies the existing URLs into positions 1 to n, leaving slot 0 free for the
            // generated URL.
            System.arraycopy(origDisc, 0, discURLs, 1, origDisc.length);
            discURLs[0] = dURL;
        }

        b.setdiscoveryURLs(discURLs);
        _logger.debug("Added generated disc URL " + urlString);
        return b;
    }
}
