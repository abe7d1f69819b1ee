/*
 * Query behaviour once the proxy is active. Each supported find or get call drops the state
 * machine argument and forwards the rest to the UDDI inquirer, which it reaches through the
 * registry service in the machine's user object. Calls not overridden here, such as
 * findAssociations or findConceptByPath, keep the base behaviour of throwing
 * IllegalStateException. Results and JAXRExceptions come straight from the inquirer, with nothing
 * added or caught.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.RegistryObject;

public class Active extends BaseBusinessQueryManagerState {
    public BulkResponse findOrganizations (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classificationFilters, Collection specificationFilters, Collection externalIdentifierFilters, Collection externalLinkFilters) throws JAXRException {
	    return getUDDIInquirer (stateMachine).findOrganizations (findQualifiers, namePatterns, classificationFilters, specificationFilters, externalIdentifierFilters, externalLinkFilters);
    }
    public BulkResponse findServices (StateMachine stateMachine, Key orgKey, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection specifications) throws JAXRException {
	return getUDDIInquirer (stateMachine).findServices (orgKey, findQualifiers, namePatterns, classifications, specifications);
    }
    public BulkResponse findServiceBindings (StateMachine stateMachine, Key serviceKey, Collection findQualifiers, Collection classifications, Collection specifications) throws JAXRException {
	return getUDDIInquirer (stateMachine).findServiceBindings (serviceKey, findQualifiers, classifications, specifications);
    }
    public BulkResponse findConcepts (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalIdentifiers, Collection externalLinks) throws JAXRException {
	return getUDDIInquirer (stateMachine).findConcepts (findQualifiers, namePatterns, classifications, externalIdentifiers, externalLinks);
    }
    public BulkResponse findClassificationSchemes (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalLinks) throws JAXRException {
	return getUDDIInquirer (stateMachine).findClassificationSchemes (findQualifiers, namePatterns, classifications, externalLinks);
    }
    /**
     * The id passes through unchanged, so the inquirer alone decides how it is resolved and what
     * an unknown id yields.
     */
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id) throws JAXRException {
	return getUDDIInquirer (stateMachine).getRegistryObject (id);
    }
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id, String objectType) throws JAXRException {
	return getUDDIInquirer (stateMachine).getRegistryObject (id, objectType);
    }
    /**
     * Despite the plural name, this overload takes a single key string and returns one object,
     * because it calls the inquirer's getRegistryObject with the same two strings.
     */
    public RegistryObject getRegistryObjects (StateMachine stateMachine, String objectKeys, String objectType) throws JAXRException {
	return getUDDIInquirer (stateMachine).getRegistryObject (objectKeys, objectType);
    }
    /**
     * All keys and the type go to the inquirer in one call, and the results come back together in
     * a single BulkResponse.
     */
    public BulkResponse getRegistryObjects (StateMachine stateMachine, Collection objectKeys, String objectType) throws JAXRException {
	return getUDDIInquirer (stateMachine).getRegistryObjects (objectKeys, objectType);
    }
}
