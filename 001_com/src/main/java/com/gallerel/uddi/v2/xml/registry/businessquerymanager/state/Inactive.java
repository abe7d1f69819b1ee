/*
 * Starting state of the query manager proxy. Each supported query first switches the machine to
 * the shared Active state. It then calls the same query again on the machine itself, cast to the
 * JAXR interface, so the Active implementation produces the result. The proxy therefore activates
 * on its first query. Queries not overridden here inherit the base IllegalStateException.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.BusinessQueryManagerInternal;

import java.util.Collection;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.JAXRException;
import javax.xml.registry.QueryManager;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.RegistryObject;

public class Inactive extends BaseBusinessQueryManagerState {
    /**
     * This must run before the repeated call. Otherwise the machine would still be inactive and
     * would send the call back into this state, which would switch and call again without end.
     */
    void changeToActive (StateMachine  stateMachine) {
	stateMachine.changeState (ActiveSingleton.getInstance ());
    }
    /**
     * The state machine is itself the proxy, so this cast returns the query manager interface that
     * callers use. The cast fails if the machine does not implement BusinessQueryManagerInternal.
     */
    BusinessQueryManagerInternal getBusinessQueryManager (StateMachine  stateMachine) {
	return (BusinessQueryManagerInternal)stateMachine;
    }
    /**
     * Example: the first findOrganizations call on a new proxy lands here and switches the state
     * to Active. The repeated call then reaches Active.findOrganizations, which asks the UDDI
     * inquirer.
     */
    public BulkResponse findOrganizations (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classificationFilters, Collection specificationFilters, Collection externalIdentifierFilters, Collection externalLinkFilters) throws JAXRException {
	changeToActive (stateMachine);
	return ((BusinessQueryManager)getBusinessQueryManager (stateMachine)).findOrganizations (findQualifiers, namePatterns, classificationFilters, specificationFilters, externalIdentifierFilters, externalLinkFilters);
    }
    public BulkResponse findServices (StateMachine stateMachine, Key orgKey, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection specifications) throws JAXRException {
	changeToActive (stateMachine);
	return ((BusinessQueryManager)getBusinessQueryManager (stateMachine)).findServices (orgKey, findQualifiers, namePatterns, classifications, specifications);
    }
    public BulkResponse findServiceBindings (StateMachine stateMachine, Key serviceKey, Collection findQualifiers, Collection classifications, Collection specifications) throws JAXRException {
	changeToActive (stateMachine);
	return ((BusinessQueryManager)getBusinessQueryManager (stateMachine)).findServiceBindings (serviceKey, findQualifiers, classifications, specifications);
    }
    public BulkResponse findConcepts (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalIdentifiers, Collection externalLinks) throws JAXRException {
	changeToActive (stateMachine);
	return ((BusinessQueryManager)getBusinessQueryManager (stateMachine)).findConcepts (findQualifiers, namePatterns, classifications, externalIdentifiers, externalLinks);
    }
    public BulkResponse findClassificationSchemes (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalLinks) throws JAXRException {
	changeToActive (stateMachine);
	return ((BusinessQueryManager)getBusinessQueryManager (stateMachine)).findClassificationSchemes (findQualifiers, namePatterns, classifications, externalLinks);
    }
    /**
     * The getRegistryObject and getRegistryObjects calls cast to QueryManager, the JAXR supertype
     * that declares them.
     */
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id) throws JAXRException {
	changeToActive (stateMachine);
	return ((QueryManager)getBusinessQueryManager (stateMachine)).getRegistryObject (id);
    }
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id, String objectType) throws JAXRException {
	changeToActive (stateMachine);
	return ((QueryManager)getBusinessQueryManager (stateMachine)).getRegistryObject (id, objectType);
    }
    public BulkResponse getRegistryObjects (StateMachine stateMachine, Collection objectKeys, String objectType) throws JAXRException {
	changeToActive (stateMachine);
	return ((QueryManager)getBusinessQueryManager (stateMachine)).getRegistryObjects (objectKeys, objectType);
    }
    /**
     * A single string key is passed on as getRegistryObject, so it reaches Active's
     * getRegistryObject(id, objectType) rather than Active's String-key getRegistryObjects
     * overload.
     */
    public RegistryObject getRegistryObjects (StateMachine stateMachine, String objectKeys, String objectType) throws JAXRException {
	changeToActive (stateMachine);
	return ((QueryManager)getBusinessQueryManager (stateMachine)).getRegistryObject (objectKeys, objectType);
    }
}
