/*
 * Default state for the business query manager. Every query method here throws
 * IllegalStateException, so a state subclass supports a call only by overriding it. Each method
 * takes the state machine as its first argument in place of the proxied call's receiver. The
 * protected helpers walk from the machine's user object to the registry service and then to its
 * UDDI inquirer, and that chain is how Active reaches the registry.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager.state;

import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.stub.UDDIInquirer;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.BusinessQueryManagerUserObject;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import java.util.Collection;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.RegistryObject;

public class BaseBusinessQueryManagerState extends BaseSingletonState {
    /**
     * Neither Active nor Inactive overrides findAssociations, findClassificationSchemeByName,
     * findConceptByPath, findRegistryPackages, or the getRegistryObjects overloads that take only
     * keys, only a type or nothing. These calls therefore throw IllegalStateException in every
     * state.
     */
    public BulkResponse findAssociations (StateMachine stateMachine, Collection findQualifiers, Collection associationTypes, boolean sourceObjectConfirmed, boolean targetObjectConfirmed) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findOrganizations (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classificationFilters, Collection specificationFilters, Collection externalIdentifierFilters, Collection externalLinkFilters) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findServices (StateMachine stateMachine, Key orgKey, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection specifications) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findServiceBindings (StateMachine stateMachine, Key serviceKey, Collection findQualifiers, Collection classifications, Collection specifications) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findClassificationSchemes (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalLinks) throws JAXRException {  throw new IllegalStateException (); }
    public ClassificationScheme findClassificationSchemeByName (StateMachine stateMachine, String namePattern) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findConcepts (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalIdentifiers, Collection externalLinks) throws JAXRException {  throw new IllegalStateException (); }
    public Concept findConceptByPath (StateMachine stateMachine, String path) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse findRegistryPackages (StateMachine stateMachine, Collection findQualifiers, Collection namePatterns, Collection classifications, Collection externalLinks) throws JAXRException {  throw new IllegalStateException (); }
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id) throws JAXRException {  throw new IllegalStateException (); }
    public RegistryObject getRegistryObject (StateMachine stateMachine, String id, String objectType) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse getRegistryObjects (StateMachine stateMachine, Collection objectKeys) throws JAXRException {  throw new IllegalStateException (); }
    /**
     * Both states override this keys-and-type overload. They also add a variant that takes a
     * single String key, which is not declared here.
     */
    public BulkResponse getRegistryObjects (StateMachine stateMachine, Collection objectKeys, String objectType) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse getRegistryObjects (StateMachine stateMachine) throws JAXRException {  throw new IllegalStateException (); }
    public BulkResponse getRegistryObjects (StateMachine stateMachine, String objectType) throws JAXRException {  throw new IllegalStateException (); }

    /**
     * The user object must be the BusinessQueryManagerUserObject that the proxy factory supplied;
     * any other type makes this cast throw ClassCastException.
     */
    protected BusinessQueryManagerUserObject getBusinessQueryManagerUserObject (StateMachine stateMachine) {
	return (BusinessQueryManagerUserObject)stateMachine.getMachineUserObject ();
    }

    /**
     * Reads the registry service that the factory stored on the user object when the proxy was
     * created.
     */
    protected RegistryServiceInternal getRegistryServiceInternal (StateMachine stateMachine) {
	return getBusinessQueryManagerUserObject (stateMachine).getRegistryServiceInternal ();
    }

    /**
     * Each query resolves the inquirer afresh through this chain, so the states hold no reference
     * to it and one singleton state can serve many proxies.
     */
    protected UDDIInquirer getUDDIInquirer (StateMachine stateMachine) {
	return getRegistryServiceInternal (stateMachine).getUDDIInquirer ();
    }
}
