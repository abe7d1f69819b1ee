/*
 * Keeps a UDDI registry in memory, in static hash maps keyed by business, service, binding and
 * tModel keys, and answers finds, gets, saves and deletes against them. Parent and child entities
 * are stored flat: the get methods rebuild a business's services by scanning the service map for
 * its businessKey, and each service's bindings by scanning the binding map for its serviceKey.
 * Publisher assertions are held per authorized name, and assertions found to point at a business
 * are indexed under that business's key, which is what the related-business search reads. Because
 * the maps are static, every instance shares one store, while the transaction and closed flags
 * belong to each instance.
 */
package com.gallerel.uddi.v2.service;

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
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.publisherAssertions;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessInfo;
import com.gallerel.uddi.v2.infomodel.relatedBusinessesList;
import com.gallerel.uddi.v2.infomodel.serviceInfo;
import com.gallerel.uddi.v2.infomodel.serviceList;
import com.gallerel.uddi.v2.infomodel.set_publisherAssertions;
import com.gallerel.uddi.v2.infomodel.sharedRelationships;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelInfo;
import com.gallerel.uddi.v2.infomodel.tModelList;
import com.gallerel.uddi.v2.util.UDDIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * StorageManager implementation of the UDDI soap methods that stores
 * the entities in ram.
 */
public class MemoryStorageManager implements StorageManager
{
	/**
	 * Maps businessKey to businessEntity; being static, it is shared by every MemoryStorageManager
	 * in the JVM.
	 */
	protected static HashMap _businesses = new HashMap();
	protected static HashMap _services = new HashMap();
	protected static HashMap _bindings = new HashMap();
	protected static HashMap _tmodels = new HashMap();
	/**
	 * Used as a set of hidden tModel keys (each key maps to itself); hidden tModels stay in
	 * _tmodels and are only left out of getRegisteredInfo.
	 */
	protected static HashMap _hiddenTModels = new HashMap();
    /**
     * Maps an authorized name to the ArrayList of publisherAssertion objects that publisher has
     * saved, in save order.
     */
    protected static HashMap _assertByAuth = new HashMap();
    /**
     * Maps a business key to the ArrayList of assertions whose toKey is that business, filled by
     * processAssertionMatch and read by findRelatedBusinesses.
     */
    protected static HashMap _assertCompletePairs = new HashMap();

	/**
	 * Per-instance flag, not static, so each manager tracks its own transaction; startTransaction
	 * must come before commitTransaction or rollbackTransaction.
	 */
	protected boolean _activeTransaction = false;
	protected boolean _closed = false;

	public MemoryStorageManager()
	{
	}

	/**
	 * The location is not used; the store is the static maps, which exist as soon as the class
	 * loads.
	 */
	public void init(String dbLocation) throws UDDIFaultException
	{
	}

	/**
	 * Businesses with no names are skipped; a search with a null name array matches every named
	 * business, and result order follows HashMap iteration, so it is unspecified.
	 */
	public businessList findBusinessInfo(find_business findBusiness) throws UDDIFaultException
	{
		ArrayList infoList = new ArrayList();
		Iterator it = _businesses.values().iterator();
		while(it.hasNext())
		{
			businessEntity business = (businessEntity)it.next();
			name[] names = business.getname();
			if(names != null && compareNames(names, findBusiness.getname()))
				infoList.add(createBusinessInfo(business));
		}

		businessList list = new businessList();
		businessInfo[] infos = new businessInfo[infoList.size()];
		infoList.toArray(infos);
		list.setbusinessInfos(infos);

		return list;
	}

	/**
	 * A business with no entry in _assertCompletePairs yields an empty relatedBusinessInfos array
	 * rather than a fault.
	 */
	public relatedBusinessesList findRelatedBusinesses(find_relatedBusinesses findRelBusiness)
		throws UDDIFaultException
	{
        relatedBusinessesList relatedList = new relatedBusinessesList();
		String bus_key = findRelBusiness.getbusinessKey();
        ArrayList rel_bus_list = (ArrayList) _assertCompletePairs.get(bus_key);
        if (rel_bus_list == null)
            rel_bus_list = new ArrayList();
		relatedBusinessInfo[] relatedInfos = new relatedBusinessInfo[rel_bus_list.size()];
		// The list holds the assertions made towards bus_key; each one's fromKey is a related business.
		for (int idx = 0; idx < relatedInfos.length; idx++)
		{
			publisherAssertion one_assert = (publisherAssertion)rel_bus_list.get(idx);
			relatedInfos[idx] = new relatedBusinessInfo();
			relatedInfos[idx].setbusinessKey(one_assert.getfromKey());
			// The fromKey may name a business that is not stored; then only the key and the shared
			// relationship are filled in.
			businessEntity business = (businessEntity)_businesses.get(one_assert.getfromKey());
			if (business != null)
			{
				relatedInfos[idx].setname(business.getname());
				relatedInfos[idx].setdescription(business.getdescription());
			}
			sharedRelationships shared = new sharedRelationships();
			// For bus_key "B" and an assertion from "A" this gives the direction "B->A".
			shared.direction = bus_key + "->" + one_assert.getfromKey();
			shared.setkeyedReference(new keyedReference[] { one_assert.getkeyedReference() });
			relatedInfos[idx].setsharedRelationships(new sharedRelationships[] { shared });
		}
        relatedList.setrelatedBusinessInfos(relatedInfos);
        relatedList.setbusinessKey(bus_key);
        // No limit is applied to the list, so the result is never cut short.
        relatedList.truncated = false;
		return relatedList;
	}

	/**
	 * Uses the same name matching as findBusinessInfo, over every stored service regardless of its
	 * business.
	 */
	public serviceList findServiceInfo(find_service findService) throws UDDIFaultException
	{
		ArrayList list = new ArrayList();
		Iterator it = _services.values().iterator();
		while(it.hasNext())
		{
			businessService service = (businessService)it.next();
			name[] names = service.getname();
			if(names != null && compareNames(names, findService.getname()))
				list.add(createServiceInfo(service));
		}

		serviceList servList = new serviceList();
		serviceInfo[] infos = new serviceInfo[list.size()];
		list.toArray(infos);
		servList.setserviceInfos(infos);

		return servList;
	}

	/**
	 * Matches bindings by exact serviceKey equality and returns the stored templates themselves;
	 * no match gives an empty array.
	 */
	public bindingDetail findBindingInfo(find_binding findBinding) throws UDDIFaultException
	{
		LinkedList list = new LinkedList();
		Iterator it = _bindings.values().iterator();
		while(it.hasNext())
		{
			bindingTemplate binding = (bindingTemplate)it.next();
			if(binding.serviceKey.equals(findBinding.serviceKey))
				list.add(binding);
		}

		bindingDetail detail = new bindingDetail();
		bindingTemplate[] templates = new bindingTemplate[list.size()];
		list.toArray(templates);
		detail.setbindingTemplate(templates);

		return detail;
	}

	/**
	 * Going through getBusinessEntity means an unknown key raises fault 10210 and the services
	 * array has just been rebuilt from _services.
	 */
	public String[] getServiceKeysForBusiness(String businessKey) throws UDDIFaultException
	{
		businessEntity business = getBusinessEntity(businessKey);
		businessService[] services = business.getbusinessServices();
		if(services == null)
			return new String[0];

		String[] keys = new String[services.length];
		for(int i = 0; i < services.length; i++)
			keys[i] = services[i].serviceKey;

		return keys;
	}

	/**
	 * Going through getBusinessService means an unknown key raises fault 10210 and the bindings
	 * array has just been rebuilt from _bindings.
	 */
	public String[] getBindingKeysKeyForService(String serviceKey) throws UDDIFaultException
	{
		businessService service = getBusinessService(serviceKey);
		bindingTemplate[] bindings = service.getbindingTemplates();
		if(bindings == null)
			return new String[0];

		String[] keys = new String[bindings.length];
		for(int i = 0; i < bindings.length; i++)
			keys[i] = bindings[i].bindingKey;

		return keys;
	}

	/**
	 * The stored entity itself is updated: its services array is replaced, so later readers of the
	 * same object, such as createBusinessInfo in findBusinessInfo, see the array set here.
	 */
	public businessEntity getBusinessEntity(String businessKey) throws UDDIFaultException
	{
		businessEntity business = (businessEntity)_businesses.get(businessKey);
		if(business == null)
		{
			throw new UDDIFaultException(10210,
				"Business key not found " + businessKey);
		}

		// Each service in this list has already had its bindings filled by getBusinessService.
		Collection list = getServicesForBusiness(business.businessKey);
		businessService[] services = new businessService[list.size()];
		list.toArray(services);
		business.setbusinessServices(services);

		return business;
	}

	public businessService getBusinessService(String serviceKey) throws UDDIFaultException
	{
		businessService service = (businessService)_services.get(serviceKey);
		if(service == null)
		{
			throw new UDDIFaultException(10210,
				"Service key not found " + serviceKey);
		}

		Collection list = getBindingsForService(serviceKey);
		bindingTemplate[] bindings = new bindingTemplate[list.size()];
		list.toArray(bindings);
		service.setbindingTemplates(bindings);

		return service;
	}

	/**
	 * Bindings carry no child collections here, so the stored object is returned as is.
	 */
	public bindingTemplate getBinding(String bindingKey) throws UDDIFaultException
	{
		bindingTemplate binding = (bindingTemplate)_bindings.get(bindingKey);
		if(binding == null)
		{
			throw new UDDIFaultException(10210,
				"Binding key not found " + bindingKey);
		}

		return binding;
	}

	/**
	 * Saves business entity information.
	 */
	public void saveBusinessEntity(businessEntity business, boolean isNew) throws UDDIFaultException
	{
		// With isNew true an existing key raises 10210; with isNew false the entity replaces any
		// earlier one or is inserted if the key is absent.
		if(isNew && _businesses.containsKey(business.businessKey))
			throw new UDDIFaultException(10210);

		_businesses.put(business.businessKey, business);
	}

	/**
	 * Saves Business Service information.
	 */
	public void saveBusinessService(businessService service, boolean isNew, String authorizedName)
		throws UDDIFaultException
	{
		// The service is linked to its business only by its businessKey field, which
		// getServicesForBusiness reads; the business's own services array is not touched here.
		if(isNew && _services.containsKey(service.serviceKey))
			throw new UDDIFaultException(10210);

		_services.put(service.serviceKey, service);
	}

	/**
	 * Deletes a business entity.
	 */
	public void deleteBusinessEntity(String businessKey, String authorizedName) throws UDDIFaultException
	{
		// Removing an absent key does nothing; only this map entry is removed, and services naming
		// this business stay in _services.
		_businesses.remove(businessKey);
	}

	/**
	 * Deletes a business service.
	 */
	public void deleteBusinessService(String serviceKey, String authorizedName)
		throws UDDIFaultException
	{
		_services.remove(serviceKey);
	}

	/**
	 * Retrieves a tModel.
	 */
	public tModel getTModel(String key) throws UDDIFaultException
	{
		// _hiddenTModels is not consulted, so a hidden tModel is still returned here.
		tModel model = (tModel)_tmodels.get(key);
		if(model == null)
		{
			throw new UDDIFaultException(10210,
				"tModel key not found " + key);
		}

		return model;
	}

	/**
	 * Search for TModels.
	 */
	public tModelList findTModelInfo(find_tModel findTModel) throws UDDIFaultException
	{
		// The search name's text is used as a tModel key, so the list holds exactly one entry or
		// getTModel raises 10210; a name value "X" finds only the tModel stored under key "X".
		ArrayList ar = new ArrayList();
		tModelInfo tmi = new tModelInfo();
		name tmodel_name = findTModel.getname();

		if (tmodel_name == null)
		{
			throw new UDDIFaultException(10210,
				"find tModel search missing name key.");
		}
		tModel tmodel = getTModel(tmodel_name._simpleTypeValue);
		tmi.setname(tmodel.getname());
		tmi.tModelKey = tmodel.tModelKey;
		ar.add(tmi);

		tModelList tmList = new tModelList();
		tModelInfo[] infos = new tModelInfo[ar.size()];
		ar.toArray(infos);
		tmList.settModelInfos(infos);
		return tmList;
	}

	/**
	 * Saves a Binding information.
	 */
	public void saveBinding(bindingTemplate binding, boolean isNew, String authorizedName)
		throws UDDIFaultException
	{
		if(isNew && _bindings.containsKey(binding.bindingKey))
			throw new UDDIFaultException(10210);

		_bindings.put(binding.bindingKey, binding);
	}

	/**
	 * Saves a TModel information.
	 */
	public void saveTModel(tModel tmodel, boolean isNew) throws UDDIFaultException
	{
		// Saving a tModel clears its hidden mark whether or not isNew is set.
		if(isNew && _tmodels.containsKey(tmodel.tModelKey))
			throw new UDDIFaultException(10210);

		// If the new tModel was hidden previously, need to un-hide.
		if (_hiddenTModels.containsKey(tmodel.tModelKey))
		{
			_hiddenTModels.remove(tmodel.tModelKey);
		}

		_tmodels.put(tmodel.tModelKey, tmodel);
	}

	/**
 	 * Saves a list of PublisherAssertions information.
	 */
	public void savePublisherAssertions(add_publisherAssertions pub_assertions, String authorizedName)
		throws UDDIFaultException
	{
		
        // With a null authorized name nothing is stored and no fault is raised.
        if (authorizedName != null)
        {
            ArrayList list = (ArrayList)_assertByAuth.get(authorizedName);
            if ( list == null )
            {
                list = new ArrayList();
                _assertByAuth.put(authorizedName, list);
            }
            // New assertions are appended, so an assertion saved twice appears twice in the
            // publisher's list.
            list.addAll(Arrays.asList(pub_assertions.getpublisherAssertion()));
            publisherAssertion[] added = pub_assertions.getpublisherAssertion();
            for (int idx = 0; idx < added.length; idx++)
            {
                // The toKey is processed only when some stored assertion already points at the
                // fromKey. Example: P1 holds A->B and P2 adds B->A; the first call files A->B
                // under B and returns true, then the second files B->A under A, so each business
                // now lists the other.
                if (processAssertionMatch(added[idx].getfromKey(), authorizedName, true))
                    processAssertionMatch(added[idx].gettoKey(), authorizedName, true);
            }
        }
	}

	/**
 	 * Saves a list of PublisherAssertions information.
 	 */
	public void savePublisherAssertions(set_publisherAssertions pub_assertions, String authorizedName)
		throws UDDIFaultException
	{
        // Unlike the add variant, this one replaces everything the publisher asserted before.
        String auth = authorizedName ;
		
		
        if (auth != null)
        {
            ArrayList list = (ArrayList)_assertByAuth.get(auth);
            if ( list == null )
            {
                list = new ArrayList();
                _assertByAuth.put(auth, list);
            }
            else
            {
                //
                // The set action clears all previous assertions by 
                // this publisher and replaces them with the current set
                // of assertions.
				//
                Iterator it_pairs = _assertCompletePairs.values().iterator();
                // Drops this publisher's earlier assertions from every completed-pair list before
                // the list is cleared, so findRelatedBusinesses stops reporting them; removal
                // relies on publisherAssertion equality.
                while (it_pairs.hasNext())
                    ((ArrayList)it_pairs.next()).removeAll(list);
                list.clear();
            }
            list.addAll(Arrays.asList(pub_assertions.getpublisherAssertion()));
            
            publisherAssertion one_assert = null;
            // After the clear the list holds only the new set, so this loop runs over exactly the
            // assertions just supplied.
            for (int idx = 0; idx < list.size(); idx++)
            {
            	one_assert = (publisherAssertion)list.get(idx);
                if (processAssertionMatch(one_assert.getfromKey(), auth, true))
                {
                	processAssertionMatch(one_assert.gettoKey(), auth, true);
                }
            }      
        }
	}

	/**
	 * Scans every publisher's assertions and, for each one whose toKey equals source_bus_key, adds
	 * it to that key's completed-pair list (skipping ones already present) or removes it. The list
	 * is created on first match even in remove mode. It returns true when any assertion targets
	 * the key, and callers use that as the test of whether the relationship is reciprocated.
	 */
	private boolean processAssertionMatch(String source_bus_key, String auth_name, boolean add)
	{
		boolean match_status = false;
		Iterator it_auth_name = _assertByAuth.values().iterator();	
		ArrayList rel_bus_list = null;
		
		while(it_auth_name.hasNext())
		{
			rel_bus_list = (ArrayList)it_auth_name.next();  

			publisherAssertion one_assert = null;
			ArrayList relatedBusinesses = null;
			for (int idx = 0; idx < rel_bus_list.size(); idx++)
			{
				one_assert = (publisherAssertion)rel_bus_list.get(idx);
				if(one_assert.gettoKey().equals(source_bus_key))
				{
				    relatedBusinesses = (ArrayList)_assertCompletePairs.get(source_bus_key);
				    if (relatedBusinesses == null)
				    {
						relatedBusinesses = new ArrayList();
					    _assertCompletePairs.put(source_bus_key, relatedBusinesses);
				    }						
					// The contains check stops an assertion from being listed twice when the same
					// key is processed by later saves.
					if (add)
					{
					    if (!relatedBusinesses.contains(one_assert))
					        relatedBusinesses.add(one_assert);
						match_status = true;
					}
					else
					{
					    relatedBusinesses.remove(one_assert);
						match_status = true;
					}											
				}
			}
		}	
		return match_status;
	}

	/**
 	 * delete a list of PublisherAssertions information.
 	 *
 	 */
	public void deletePublisherAssertions(delete_publisherAssertions pub_assertions, String authorizedName)
		throws UDDIFaultException
	{
        String auth = authorizedName;
 
        if (auth != null)
        {
            ArrayList list = (ArrayList)_assertByAuth.get(auth);
            // A publisher with no saved assertions gets an empty list registered and nothing is
            // deleted.
            if ( list == null )
            {
                list = new ArrayList();
                _assertByAuth.put(auth, list);
            }
            else
            {
                publisherAssertion[] asserts = pub_assertions.getpublisherAssertion();
                if(asserts != null)
                {
                	for (int idx = 0; idx < asserts.length; idx++)
                	{
						publisherAssertion one_assert = null;
						for (int jdx = 0; jdx < list.size(); jdx++)
						{
							one_assert = (publisherAssertion)list.get(jdx);						
							// Assertions match on fromKey and toKey alone; the keyedReference is
							// not compared.
							if (one_assert.getfromKey().equals(asserts[idx].getfromKey()) &&
								one_assert.gettoKey().equals(asserts[idx].gettoKey()) )
							{
								// The assertion leaves the publisher's list before the match scan,
								// so processAssertionMatch then removes, from the fromKey's
								// completed-pair list, only assertions that still point at that
								// fromKey.
								list.remove(jdx);
								processAssertionMatch(one_assert.getfromKey(), auth, false);
								// Only the first matching stored assertion is removed for each
								// requested one; duplicates stay.
								break;							
							}
						}
                	}
                }
            }           
        }
	}

	/**
 	 * Retrieves the assertion status report; not supported, always returns null.
 	 */
	public assertionStatusItem[] getPublisherAssertionStatusReport(get_assertionStatusReport get_assertRpt, 
			String authorizedName)throws UDDIFaultException
	{
		assertionStatusItem[] items = null;
		return items;
	}

	/**
 	 * Retrieve a list of PublisherAssertions information.
 	 */
	public publisherAssertions getPublisherAssertions(get_publisherAssertions pub_assertions, String authorizedName)
		throws UDDIFaultException
	{
        // A null authorized name returns an empty wrapper with neither the array nor the name set;
        // a publisher with no saved assertions gets an empty array.
        String auth = authorizedName;
		publisherAssertions assert_list = new publisherAssertions();
 
        if (auth != null)
        {
            ArrayList list = (ArrayList)_assertByAuth.get(auth);
            if ( list != null )
            {
				int sz = list.size(); 
				// toArray fills a new array, so changing the returned array does not change the
				// stored list, though its elements are the stored assertion objects.
				assert_list.setpublisherAssertion((publisherAssertion[]) list.toArray(new publisherAssertion[sz]));
            } else
			{
				assert_list.setpublisherAssertion(new publisherAssertion[0]);
			}
			assert_list.authorizedName = auth;
	    }
		return assert_list;
	}



	/**
	 * Deletes a Binding.
	 */
	public void deleteBinding(String bindingKey, String authorizedName) throws UDDIFaultException
	{
		// Unlike the business and service deletes, an unknown binding key raises fault 10210.
		if(!_bindings.containsKey(bindingKey))
			throw new UDDIFaultException(10210, "Binding key not found " + bindingKey);

		_bindings.remove(bindingKey);
	}

	/**
	 * Hide a tModel.
	 */
	public void deleteTModel(String tmodelKey, String authorizedName) throws UDDIFaultException
	{
		// The tModel is hidden, not removed, and the key need not exist in _tmodels; hiding the
		// same key twice raises 10210 until saveTModel clears the mark.
		if(_hiddenTModels.containsKey(tmodelKey))
			throw new UDDIFaultException(10210, "tModel was already hidded " + tmodelKey);

		_hiddenTModels.put(tmodelKey, tmodelKey);
	}

	/**
	 * Retrieves registered info.
	 */
	public registeredInfo getRegisteredInfo(String authorizedName) throws UDDIFaultException
	{
		// Collects the businesses and the unhidden tModels whose authorizedName equals the
		// caller's, matched by exact string equality.
		registeredInfo regInfo = new registeredInfo();
		regInfo.operator = BaseService.getOperator();
		regInfo.generic = UDDIHelper.getVersion();

		LinkedList infoList = new LinkedList();
		Iterator it = _businesses.values().iterator();

		while (it.hasNext())
		{
			businessEntity business = (businessEntity) it.next();
			if( business.authorizedName.equals(authorizedName))
				infoList.add(createBusinessInfo(business));
		}

		businessInfo[] infos = new businessInfo[infoList.size()];
		infoList.toArray(infos);
		regInfo.setbusinessInfos(infos);

		// tModel Infos
		LinkedList modelList = new LinkedList();
		it = _tmodels.values().iterator();

		while (it.hasNext())
		{
			tModel model = (tModel) it.next();
			if (model.authorizedName.equals(authorizedName) &&
				(!_hiddenTModels.containsKey(model.tModelKey)))
			{
				tModelInfo info = new tModelInfo();
				modelList.add(createTModelInfo(model));
			}
		}
		tModelInfo[] modelInfos = new tModelInfo[modelList.size()];
		modelList.toArray(modelInfos);
		regInfo.settModelInfos(modelInfos);

		return regInfo;
	}

	/**
	 * Closes store manager.
	 */
	public void close() throws UDDIFaultException
	{
		// Only this instance is marked closed; the static maps and their data remain for other
		// instances.
		_closed = true;
	}

	/**
	 * Queries whether storage manager has been closed
	 */
	public boolean isClosed()
	{
		return _closed;
	}

	/**
	 * Nested transactions are refused.
	 */
	public void startTransaction() throws UDDIFaultException
	{
		if(_activeTransaction)
			throw new UDDIFaultException("Already in an active transaction");

		_activeTransaction = true;
	}

	public void commitTransaction() throws UDDIFaultException
	{
		if(! _activeTransaction)
			throw new UDDIFaultException("No active transaction");

		_activeTransaction = false;
	}

	/**
	 * Writes go straight to the maps, so this only clears the flag.
	 */
	public void rollbackTransaction() throws UDDIFaultException
	{
		if(! _activeTransaction)
			throw new UDDIFaultException("No active transaction");

		_activeTransaction = false;
	}

	public boolean isTransactionActive()
	{
		return _activeTransaction;
	}

	/**
	 * Shared by findBusinessInfo and getRegisteredInfo; a null services array gives an empty
	 * serviceInfos array.
	 */
	public static businessInfo createBusinessInfo(businessEntity entity)
	{
		businessInfo bInfo = new businessInfo();
		bInfo.businessKey = entity.businessKey;
		bInfo.setname(entity.getname());
		bInfo.setdescription(entity.getdescription());

		businessService[] services = entity.getbusinessServices();
		if (services == null)
			services = new businessService[0];
		serviceInfo[] infos = new serviceInfo[services.length];
		for(int i = 0; i < services.length; i++)
			infos[i] = createServiceInfo(services[i]);

		bInfo.setserviceInfos(infos);

		return bInfo;
	}

	/**
	 * Copies only the business key, service key and names; bindings are not carried into the info.
	 */
	public static serviceInfo createServiceInfo(businessService service)
	{
		serviceInfo info = new serviceInfo();
		info.businessKey = service.businessKey;
		info.serviceKey = service.serviceKey;
		info.setname(service.getname());

		return info;
	}

	public static tModelInfo createTModelInfo(tModel tmodel)
	{
		tModelInfo info = new tModelInfo();
		info.tModelKey = tmodel.tModelKey;
		info.setname(tmodel.getname());

		return info;
	}

	/**
	 * Scans all services and reloads each match through getBusinessService, so the returned
	 * services carry their bindings and an unknown key cannot occur for them.
	 */
	private Collection getServicesForBusiness(String businessKey) throws UDDIFaultException
	{
		LinkedList list = new LinkedList();
		Iterator it = _services.values().iterator();

		while (it.hasNext())
		{
			businessService service = (businessService) it.next();
			if ( service.businessKey.equals(businessKey) )
			{
				service = getBusinessService(service.serviceKey);
				list.add(service);
			}
		}
		return list;
	}

	private Collection getBindingsForService(String serviceKey)
	{
		LinkedList list = new LinkedList();
		Iterator it = _bindings.values().iterator();

		while(it.hasNext())
		{
			bindingTemplate binding = (bindingTemplate)it.next();
			if(binding.serviceKey.equals(serviceKey))
				list.add(binding);
		}

		return list;
	}


	/**
	 * The stored side is reduced to the one value UDDIHelper.getDefaultNameValue gives for the
	 * whole array, which is compared with each search name in turn; the first hit wins, a null
	 * search array matches everything and an empty one matches nothing.
	 */
	private boolean compareNames(name[] names, name[] searchNames)
	{
		if (searchNames == null)
			return true;
		for(int i = 0; i < searchNames.length; i++)
			if(compareName(UDDIHelper.getDefaultNameValue(names), UDDIHelper.getDefaultNameValue(searchNames[i])))
				return true;
		return false;
	}

	/**
	 * A trailing "%" means a prefix match, so "Acme%" matches "Acme Corp" and a lone "%" matches
	 * any name; otherwise the match is exact and case-sensitive, and a "%" anywhere else is taken
	 * literally.
	 */
	private boolean compareName(String name, String searchName)
	{
		if(searchName.endsWith("%"))
		{
			String n = searchName.substring(0, searchName.length() - 1);
			if(name.startsWith(n))
				return true;
		}
		else
		{
			if(name.equals(searchName))
				return true;
		}

		return false;
	}

}
