/*
 * Converts JAXR infomodel objects (organizations, services, bindings, concepts and classification
 * schemes) into UDDI v2 publish requests and sends them through a PublishingInterface proxy,
 * returning each reply as a BulkResponse built by inherited toBulkResponse overloads. setAuthInfo
 * has to succeed first: it fetches an auth token from the registry and stores it in authInfo, and
 * every save and delete request copies whatever that field holds at the moment it is built. Save
 * methods push the input through chains of private converters, such as organization to business
 * entity to business service to binding template to tModel instance info, and refuse to send
 * anything when the conversion yields nothing. In both save and delete methods, a fault reported
 * by the registry comes back as a BulkResponse, while a transport failure is thrown as
 * JAXRException. Delete methods turn a key collection into a string array with an inherited helper
 * and send the matching delete request.
 */
package com.gallerel.uddi.v2.stub;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.PublishingInterface;
import com.gallerel.uddi.v2.infomodel.accessPoint;
import com.gallerel.uddi.v2.infomodel.authToken;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.contact;
import com.gallerel.uddi.v2.infomodel.delete_binding;
import com.gallerel.uddi.v2.infomodel.delete_business;
import com.gallerel.uddi.v2.infomodel.delete_service;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.dispositionReport;
import com.gallerel.uddi.v2.infomodel.get_authToken;
import com.gallerel.uddi.v2.infomodel.hostingRedirector;
import com.gallerel.uddi.v2.infomodel.instanceDetails;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.overviewDoc;
import com.gallerel.uddi.v2.infomodel.save_binding;
import com.gallerel.uddi.v2.infomodel.save_business;
import com.gallerel.uddi.v2.infomodel.save_service;
import com.gallerel.uddi.v2.infomodel.save_tModel;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.tModelInstanceInfo;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;

import java.net.PasswordAuthentication;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;
import javax.xml.registry.infomodel.User;

/**
 * This class supports all publishing functions offered by UDDI API.
 */
public class UDDIPublisher extends UDDIInquirer {

    /**
     * Endpoint for every publishing call in this class; it is assigned only by the constructor,
     * while inquiry work goes through the connection handed to the superclass.
     */
    private PublishingInterface proxy = null;
    /**
     * Token from the last successful setAuthInfo; it stays null until then, so requests built
     * before a login carry a null token, and a failed later login leaves the earlier token in
     * place.
     */
    private String authInfo = null;

    /**
     * Constructor for creating a UDDIPublisher object.
     */
    public UDDIPublisher(PublishingInterface proxy, ConnectionInternal connection) {
        // The connection goes to the inquiry base class, and the publishing proxy is kept
        // separately in this class.
        super(connection);
        this.proxy = proxy;
    }

    /**
     ** Sets authentication information for this session by requesting
     ** an authToken from the registry.
     **
     ** NOTE : If this method is called again, the new auth token
     ** replaces the previous one.
     **
     ** @param credentials A non-empty set of security credentials.
     **
     ** @exception JAXRException If credentials are missing or on invocation error.
     **/
    public void setAuthInfo(Set credentials)
            throws JAXRException {

        // These hold the values read from the first credential; f becomes true only when both were
        // found.
        String userID = null;
        String password = null;
        boolean f = false;
        // A null or empty set is rejected in the else branch below; otherwise only the first
        // element in iteration order is read and any others are ignored.
        if (credentials != null && credentials.size() != 0) {
            Iterator itr = credentials.iterator();
            if (itr.hasNext()) {
                // The element is cast without a check, so a credential of any other type fails
                // with ClassCastException, not JAXRException.
                PasswordAuthentication p = (PasswordAuthentication) itr.next();
                userID = p.getUserName();
                // getPassword returns a char array, which is copied into a String because the
                // request's cred field is a String.
                password = new String(p.getPassword());
            }
            // Both user name and password should have a non null value
            if (userID != null && password != null) {
                // Only a null user name can leave f false here, because the password string was
                // just built with new String and is never null.
                f = true;
            }
        } else {
            throw new JAXRException("Credentials not set.");
        }

        // The request is built before the f check, but the check at the throw below stops it from
        // being sent without a user ID.
        get_authToken getTkn = new get_authToken();
        // Set the version of uddi generic
        getTkn.generic = new String(UDDIConstants.v2Generic);

        if (f) {
            getTkn.userID = userID;
            getTkn.cred = password;
        }

        authToken at = null;

        // Reached with f false when the first credential has no user name; no remote call is made
        // in that case.
        if (!f)
            throw new JAXRException("Username or password not found in credential");

        // Unlike the save and delete methods, a disposition report here is thrown as JAXRException
        // rather than returned, because there is no BulkResponse to give back.
        try {
            at = proxy.get_authToken(getTkn);
        } catch (DispositionReportException e) {
            throw new JAXRException("Error invoking get_authToken() : ", e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking get_authToken() : ", e);
        }

        // A null, empty or whitespace-only token such as "  " is rejected, and the field is
        // assigned only in the else branch, so authInfo keeps its previous value whenever this
        // method throws.
        if (at.getauthInfo() == null || at.getauthInfo().trim().equals(""))
            throw new JAXRException("Got an empty authToken");
        else
            this.authInfo = at.getauthInfo();

    }

    /**
     ** Saves a Collection of Organization objects in the registry.
     **
     ** The Collection should contain only objects of type Organization.
     **
     ** @param organizations A Collection containing Organization
     * objects to save in
     ** registry.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse saveOrganizations(java.util.Collection organizations)
            throws JAXRException {

        // Becomes true only when at least one business entity array element was produced for the
        // request.
        boolean f = false;
        save_business saveBiz = new save_business();
        // Set the version of uddi generic
        saveBiz.generic = new String(UDDIConstants.v2Generic);
        // Copies the current session token; if setAuthInfo never succeeded, this is null and the
        // registry decides how to answer.
        saveBiz.setauthInfo(authInfo);

        // A null collection gives a null array and an empty one gives a zero-length array, so both
        // end in the "No Organization found" exception before any call is made.
        businessEntity[] be = this.organizations2BusinessEntities(organizations);
        if (be != null && be.length > 0) {
            saveBiz.setbusinessEntity(be);
            f = true;
        }

        businessDetail bd = null;

        // This check comes after the request is built, so an empty save never reaches the proxy.
        if (!f) {
            throw new JAXRException("No Organization found to save");
        }

        try {
            // A single conversion error, such as a missing name, has already thrown above, so the
            // whole batch is sent or none of it is.
            bd = proxy.save_business(saveBiz);
        } catch (DispositionReportException e) {
            // A fault reported by the registry is returned to the caller as a BulkResponse built
            // from the exception rather than thrown; only transport failures below become
            // JAXRException.
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking save_business() : ", e);
        }

        // The returned detail lists the entities as the registry stored them, including any keys
        // it assigned to entities sent with an empty key.
        return toBulkResponse(bd, true);

    }

    /**
     ** Saves a Collection of Service objects in the registry.
     **
     ** The Collection should contain only objects of type Service.
     **
     ** @param services A Collection containing Service objects to
     * save in registry.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse saveServices(java.util.Collection services)
            throws JAXRException {

        // Set when the conversion yields at least one business service.
        boolean b = false;
        save_service saveSvc = new save_service();
        // Set the version of uddi generic
        saveSvc.generic = new String(UDDIConstants.v2Generic);
        // Each save request carries the token current at build time; calling setAuthInfo later
        // does not update an already built request.
        saveSvc.setauthInfo(authInfo);

        // services2BusinessServices returns null for both a null and an empty collection, so
        // either case throws below; each service also needs a submitting organization with a key,
        // or conversion throws first.
        businessService[] bs = services2BusinessServices(services);
        if (bs != null && bs.length > 0) {
            saveSvc.setbusinessService(bs);
            b = true;
        }

        serviceDetail sd = null;
        if (!b) {
            throw new JAXRException("No Service found to save");
        }

        try {
            // Sends all converted services in one save_service call.
            sd = proxy.save_service(saveSvc);
        } catch (DispositionReportException e) {
            // A registry fault becomes a BulkResponse here as well, matching saveOrganizations.
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking save_service() : ", e);
        }

        // The service detail returned by the registry is wrapped in the same way as the other save
        // methods.
        return toBulkResponse(sd, true);

    }

    /**
     ** Saves a Collection of ServiceBinding objects in the registry.
     **
     ** The Collection should contain only objects of type ServiceBinding.
     **
     ** @param bindings A Collection containing ServiceBinding objects
     * to save in
     ** registry.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse saveServiceBindings(java.util.Collection bindings)
            throws JAXRException {

        // Set when at least one binding template was produced.
        boolean b = false;
        save_binding saveBinding = new save_binding();
        // Set the version of uddi generic
        saveBinding.generic = new String(UDDIConstants.v2Generic);
        saveBinding.setauthInfo(authInfo);

        // Each binding must point to a service whose key can be read, otherwise conversion throws
        // before anything is sent; a null or empty collection yields null.
        bindingTemplate[] bt = serviceBindings2BindingTemplates(bindings);
        if (bt != null && bt.length > 0) {
            saveBinding.setbindingTemplate(bt);
            b = true;
        }

        bindingDetail bd = null;
        if (!b) {
            throw new JAXRException("No Service found to save");
        }

        try {
            // Sends all templates in one save_binding call.
            bd = proxy.save_binding(saveBinding);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking save_binding() : ", e);
        }

        // Wraps the binding detail returned by the registry.
        return toBulkResponse(bd, true);

    }

    /**
     ** Saves a Collection of Concept objects in the registry.
     **
     ** The Collection should contain only objects of type Concept.
     **
     ** @param concepts A Collection containing Concept objects to save
     * in registry.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse saveConcepts(java.util.Collection concepts)
            throws JAXRException {

        // Set when at least one tModel was produced from the concepts.
        boolean f = false;
        save_tModel saveModel = new save_tModel();
        // Set the version of uddi generic
        saveModel.generic = new String(UDDIConstants.v2Generic);
        saveModel.setauthInfo(authInfo);

        // Concepts map to UDDI tModels; a concept without a readable key throws during conversion
        // and aborts the whole batch.
        tModel[] tm = concepts2TModels(concepts);
        if (tm != null && tm.length > 0) {
            saveModel.settModel(tm);
            f = true;
        }

        tModelDetail td = null;
        if (!f) {
            throw new JAXRException("No concepts found to save");
        }

        try {
            // Concepts and classification schemes share the save_tModel call, differing only in
            // which converter fills the array.
            td = proxy.save_tModel(saveModel);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking save_tModel() : ", e);
        }

        // Wraps the tModel detail returned by the registry.
        return toBulkResponse(td, true);

    }

    /**
     ** Saves a Collection of ClassificationScheme objects in the registry.
     **
     ** The Collection should contain only objects of type ClassificationScheme.
     **
     ** @param classificationSchemes A Collection containing ClassificationScheme
     * objects to save in
     ** registry.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse saveClassificationSchemes(
            java.util.Collection classificationSchemes)
            throws JAXRException {

        // Set when at least one tModel was produced from the schemes.
        boolean f = false;
        save_tModel saveModel = new save_tModel();
        // Set the version of uddi generic
        saveModel.generic = new String(UDDIConstants.v2Generic);
        saveModel.setauthInfo(authInfo);

        // Each scheme needs a readable key, as with concepts; a null or empty collection gives
        // null and the throw below.
        tModel[] tm = classificationSchemes2TModels(classificationSchemes);
        if (tm != null && tm.length > 0) {
            saveModel.settModel(tm);
            f = true;
        }

        tModelDetail td = null;
        if (!f) {
            throw new JAXRException("No ClassificationSchemes found to save");
        }

        try {
            // Same remote call as saveConcepts, so both kinds of object end up stored as tModels.
            td = proxy.save_tModel(saveModel);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking save_tModel() : ", e);
        }

        // Wraps the tModel detail returned by the registry.
        return toBulkResponse(td, true);

    }

    /**
     ** Deletes a Collection of Organizations from the registry.
     **
     ** @param keys A non-empty Collection of Organization keys.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse deleteOrganizations(java.util.Collection keys)
            throws JAXRException {

        // Guards against the key helper returning nothing even after the input passed the size
        // check.
        boolean b = false;
        // Rejects a null or empty collection before any request object is built.
        if (keys == null || keys.size() == 0)
            throw new JAXRException("No Organization keys found to delete");

        delete_business deleteBiz = new delete_business();
        // Set the version of uddi generic
        deleteBiz.generic = new String(UDDIConstants.v2Generic);
        deleteBiz.setauthInfo(authInfo);

        // keyCollection2StringArray is inherited; the second check below covers it returning null
        // or an empty array for a non-empty input.
        String[] businessKey = keyCollection2StringArray(keys);
        if (businessKey != null && businessKey.length > 0) {
            deleteBiz.setbusinessKey(businessKey);
            b = true;
        }

        dispositionReport dr = null;
        if (!b) {
            throw new JAXRException("No Organization keys found to delete");
        }

        try {
            // All keys go in one delete_business call; the registry answers with a disposition
            // report, not a detail.
            dr = proxy.delete_business(deleteBiz);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking delete_business() : ", e);
        }

        // The single-argument overload wraps a disposition report, unlike the detail overloads
        // used by the save methods.
        return toBulkResponse(dr);

    }

    /**
     ** Deletes a Collection of Services from the registry.
     **
     ** @param keys A non-empty Collection of Service keys.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse deleteServices(java.util.Collection keys)
            throws JAXRException {

        // Same pattern as deleteOrganizations, applied to service keys.
        boolean b = false;
        // A null or empty key collection fails fast.
        if (keys == null || keys.size() == 0)
            throw new JAXRException("No Service keys found to delete");

        delete_service deleteSvc = new delete_service();
        // Set the version of uddi generic
        deleteSvc.generic = new String(UDDIConstants.v2Generic);
        deleteSvc.setauthInfo(authInfo);

        // Keys are converted by the same inherited helper used for organizations.
        String[] serviceKey = keyCollection2StringArray(keys);
        if (serviceKey != null && serviceKey.length > 0) {
            deleteSvc.setserviceKey(serviceKey);
            b = true;
        }

        dispositionReport dr = null;
        if (!b) {
            throw new JAXRException("No Service keys found to delete");
        }

        try {
            // One delete_service call carries every key.
            dr = proxy.delete_service(deleteSvc);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking delete_service() : ", e);
        }

        // Wraps the disposition report returned by the registry.
        return toBulkResponse(dr);

    }

    /**
     ** Deletes a Collection of ServiceBindings from the registry.
     **
     ** @param keys A non-empty Collection of ServiceBinding keys.
     **
     ** @exception JAXRException On invocation error.
     **/
    public BulkResponse deleteServiceBindings(java.util.Collection keys)
            throws JAXRException {

        // Same pattern as the other delete methods, for binding keys.
        boolean b = false;
        // A null or empty key collection fails fast.
        if (keys == null || keys.size() == 0)
            throw new JAXRException("No ServiceBindings keys found to delete");

        delete_binding deleteBinding = new delete_binding();
        // Set the version of uddi generic
        deleteBinding.generic = new String(UDDIConstants.v2Generic);
        deleteBinding.setauthInfo(authInfo);

        // Keys are converted with the same inherited helper.
        String[] bindingKey = keyCollection2StringArray(keys);
        if (bindingKey != null && bindingKey.length > 0) {
            deleteBinding.setbindingKey(bindingKey);
            b = true;
        }

        dispositionReport dr = null;
        if (!b) {
            throw new JAXRException("No ServiceBinding keys found to delete");
        }

        try {
            // One delete_binding call carries every key.
            dr = proxy.delete_binding(deleteBinding);
        } catch (DispositionReportException e) {
            return toBulkResponse(e);
        } catch (RemoteException e) {
            throw new JAXRException("Error invoking delete_binding() : ", e);
        }

        // Wraps the disposition report returned by the registry.
        return toBulkResponse(dr);

    }

    //////// Private convenience methods ///////////////

    private businessEntity[] organizations2BusinessEntities(java.util.Collection organizations)
            throws JAXRException {

        // Index into the result array, advanced once per element so the output order matches the
        // iteration order.
        int ctr = 0;
        businessEntity[] businessEntities = null;
        // A null input returns null, but an empty one returns a zero-length array;
        // saveOrganizations rejects both.
        if (organizations != null) {

            // The array is sized to the collection, and each slot is filled in iteration order.
            businessEntities = new businessEntity[organizations.size()];
            Iterator iterator = organizations.iterator();
            while (iterator.hasNext()) {
                // The cast is unchecked, so a non-Organization element throws ClassCastException.
                Organization organization = (Organization) iterator.next();
                // A null element gives a null slot, because organization2BusinessEntity returns
                // null for null.
                businessEntities[ctr] = organization2BusinessEntity(organization);
                ctr++;
            }
        } // null organizations

        return businessEntities;

    } // method organizations2BusinessEntities()

    /**
     * Builds one business entity from an organization, using the same service converters as
     * saveServices for the organization's nested services.
     */
    private businessEntity organization2BusinessEntity(Organization organization)
            throws JAXRException {

        // Stays null for a null organization; otherwise it is created and filled field by field.
        businessEntity businessEntity = null;
        if (organization != null) {

            // Get the properties of organization
            businessEntity = new businessEntity();

            // When the organization has no key, the business key is set to an empty string, which
            // UDDI v2 reads as a request to create a new entity; a present key updates that
            // entity.
            Key key = ((RegistryObject) organization).getKey();
            String name = ((RegistryObject) organization).getName().getValue();
            String description = ((RegistryObject) organization).getDescription().getValue();
            User primaryContact = organization.getPrimaryContact();
            Collection users = organization.getUsers();
            Collection services = organization.getServices();
            Collection classifications = ((RegistryObject) organization).getClassifications();
            Collection externalLinks = ((RegistryObject) organization).getExternalLinks();
            Collection externalIdentifiers = ((RegistryObject) organization)
                    .getExternalIdentifiers();

            // Set the primary key for organization
            businessEntity.businessKey = (key != null) ? key.getId() : "";

            // Set name properties
            if (name == null || name.trim().equals(""))
                throw new JAXRException(
                        "Organization name not found in the Organization being saved");

            // The name is checked just above, so a blank name such as "   " aborts the whole save
            // with JAXRException.
            businessEntity.setname(string2NameArray(name));

            // Set description
            if (description != null)
                businessEntity.setdescription(string2DescriptionArray(description));

            // Set users - use primary contact and users
            Collection allUsers = new ArrayList();
            // The primary contact goes first and the other users follow; if the primary contact is
            // also in getUsers it appears twice, since ArrayList keeps duplicates.
            if (primaryContact != null)
                allUsers.add(primaryContact);
            if (users != null && users.size() > 0)
                allUsers.addAll(users);

            // allUsers is never null here, so only the size matters.
            if (allUsers != null && allUsers.size() > 0) {
                // The contacts array is set whenever the converter returns a non-null array.
                contact[] contacts = users2Contacts(allUsers);
                if (contacts != null)
                    businessEntity.setcontacts(contacts);
            }

            // Set Classifications
            if (classifications != null && classifications.size() > 0) {
                // Classifications become the UDDI category bag through an inherited helper.
                keyedReference[] keyedReferences = classifications2CategoryBag(classifications);
                if (keyedReferences != null)
                    businessEntity.setcategoryBag(keyedReferences);
            }

            // Set Services if any
            if (services != null && services.size() > 0) {
                // Nested services use the same converter as saveServices, so a service with no
                // submitting organization key makes this whole organization fail.
                businessService[] businessServices = services2BusinessServices(services);
                if (businessServices != null)
                    businessEntity.setbusinessServices(businessServices);
            }

            // Set ExternalIdentifiers
            if (externalIdentifiers != null && externalIdentifiers.size() > 0) {
                // External identifiers become the identifier bag through an inherited helper.
                keyedReference[] keyedReferences = externalIdentifiers2IdentifierBag(
                        externalIdentifiers);
                if (keyedReferences != null)
                    businessEntity.setidentifierBag(keyedReferences);
            }

            // Get ExternalLinks and set discoveryUrls
            if (externalLinks != null && externalLinks.size() > 0) {
                // External links become discovery URLs rather than overview documents, unlike in
                // the tModel converters.
                discoveryURL[] discoveryURLs = externalLinks2DiscoveryURLs(externalLinks);

                if (discoveryURLs != null)
                    businessEntity.setdiscoveryURLs(discoveryURLs);
            }

        } // organization is not null

        // Null only when the organization was null.
        return businessEntity;

    } // organization2BusinessEntity()

    /**
     * Converts concepts to tModels for saveConcepts.
     */
    private tModel[] concepts2TModels(java.util.Collection concepts)
            throws JAXRException {

        // Returns null for a null or an empty collection, which differs from
        // organizations2BusinessEntities, where an empty input gives a zero-length array.
        tModel[] tModels = null;

        if (concepts != null && concepts.size() > 0) {
            int ctr = 0;
            // One slot for each concept, filled in iteration order.
            tModels = new tModel[concepts.size()];

            Iterator iterator = concepts.iterator();
            while (iterator.hasNext()) {
                Concept concept = (Concept) iterator.next();

                // concept2TModel either returns a new tModel or throws, so every slot is filled
                // when the loop finishes.
                tModel tModel = concept2TModel(concept);
                if (tModel != null)
                    tModels[ctr] = tModel;
                // The index advances for each element so slots stay aligned with the input order.
                ctr++;
            }
        }
        return tModels;

    } // concepts2TModels()

    /**
     * Maps one concept to one tModel; unlike organizations and services, a key is mandatory here.
     */
    private tModel concept2TModel(Concept concept)
            throws JAXRException {
        // Created before the key check, but discarded if the check throws.
        tModel tModel = new tModel();

        // Any exception in the chain, whether from a null concept, a null key or getId, is
        // reported with the same "Concept/key is null" message.
        try {
            tModel.tModelKey = ((RegistryObject) concept).getKey().getId();
        } catch (Exception e) {
            throw new JAXRException("Concept/key is null");
        }

        // Name and description are read without null checks on the wrappers returned by getName
        // and getDescription.
        String name = concept.getName().getValue();
        String description = concept.getDescription().getValue();

        // A tModel takes a single name, so string2Name is used instead of the array form used for
        // entities and services.
        tModel.setname(string2Name(name));
        if (description != null)
            tModel.setdescription(string2DescriptionArray(description));

        // These three collections feed the identifier bag, category bag and overview document
        // below.
        Collection classifications = ((RegistryObject) concept).getClassifications();
        Collection externalLinks = ((RegistryObject) concept).getExternalLinks();
        Collection externalIdentifiers = ((RegistryObject) concept).getExternalIdentifiers();

        // Identifiers are added only when present and non-empty.
        if (externalIdentifiers != null && externalIdentifiers.size() > 0) {
            keyedReference[] keyedReferences = externalIdentifiers2IdentifierBag(
                    externalIdentifiers);
            if (keyedReferences != null)
                tModel.setidentifierBag(keyedReferences);
        }

        // Classifications become the tModel's category bag.
        if (classifications != null && classifications.size() > 0) {
            keyedReference[] keyedReferences = classifications2CategoryBag(classifications);
            if (keyedReferences != null)
                tModel.setcategoryBag(keyedReferences);
        }

        // If ExternalLink not null
        if (externalLinks != null) {
            // Only the first external link, index 0, becomes the overview document, and any later
            // links are dropped; this branch runs for any non-null collection, including an empty
            // one.
            overviewDoc overviewDoc = externalLink2OverviewDoc(
                    ((ExternalLink) getNthFromCollection(externalLinks, 0)));
            if (overviewDoc != null)
                tModel.setoverviewDoc(overviewDoc);
        }

        // The key is always set, because a missing key throws above.
        return tModel;

    } // concept2TModel()

    /**
     * Same shape as concepts2TModels: null or empty input gives null.
     */
    private tModel[] classificationSchemes2TModels(java.util.Collection classificationSchemes)
            throws JAXRException {
        tModel[] tModels = null;

        if (classificationSchemes != null && classificationSchemes.size() > 0) {
            int ctr = 0;
            // One slot for each scheme, filled in iteration order.
            tModels = new tModel[classificationSchemes.size()];

            Iterator iterator = classificationSchemes.iterator();
            while (iterator.hasNext()) {
                ClassificationScheme classificationScheme = (ClassificationScheme) iterator
                        .next();

                // The scheme converter never returns null, so every slot ends up filled.
                tModel tModel = classificationScheme2TModel(classificationScheme);
                if (tModel != null)
                    tModels[ctr] = tModel;

                // Keeps slots aligned with the input order.
                ctr++;
            }
        }
        return tModels;

    } // classificationSchemes2TModels()

    /**
     * Mirrors concept2TModel step by step, with only the error message changed.
     */
    private tModel classificationScheme2TModel(ClassificationScheme classificationScheme)
            throws JAXRException {
        // Created before the key check, but discarded if the check throws.
        tModel tModel = new tModel();

        try {
            // A null scheme, null key or failing getId all surface as "ClassificationScheme/key is
            // null".
            tModel.tModelKey = ((RegistryObject) classificationScheme).getKey().getId();
        } catch (Exception e) {
            throw new JAXRException("ClassificationScheme/key is null");
        }

        // Name and description are read without null checks on their wrappers.
        String name = classificationScheme.getName().getValue();
        String description = classificationScheme.getDescription().getValue();

        // A single name, as for concepts.
        tModel.setname(string2Name(name));
        if (description != null)
            tModel.setdescription(string2DescriptionArray(description));

        // These collections feed the bags and the overview document below.
        Collection classifications = ((RegistryObject) classificationScheme).getClassifications();
        Collection externalLinks = ((RegistryObject) classificationScheme).getExternalLinks();
        Collection externalIdentifiers = ((RegistryObject) classificationScheme)
                .getExternalIdentifiers();

        // Identifiers are added only when present and non-empty.
        if (externalIdentifiers != null && externalIdentifiers.size() > 0) {
            keyedReference[] keyedReferences = externalIdentifiers2IdentifierBag(
                    externalIdentifiers);
            if (keyedReferences != null)
                tModel.setidentifierBag(keyedReferences);
        }

        // Classifications become the tModel's category bag.
        if (classifications != null && classifications.size() > 0) {
            keyedReference[] keyedReferences = classifications2CategoryBag(classifications);
            if (keyedReferences != null)
                tModel.setcategoryBag(keyedReferences);
        }

        // If ExternalLink not null
        if (externalLinks != null) {
            // Only the first external link is used, as in concept2TModel.
            overviewDoc overviewDoc = externalLink2OverviewDoc(
                    ((ExternalLink) getNthFromCollection(externalLinks, 0)));
            if (overviewDoc != null)
                tModel.setoverviewDoc(overviewDoc);
        }

        // The key is always set, because a missing key throws above.
        return tModel;

    } // classificationScheme2TModel()

    /**
     * Returns null for a null or empty collection; otherwise the array has one slot for each user,
     * in iteration order.
     */
    private contact[] users2Contacts(java.util.Collection users)
            throws JAXRException {
        contact[] contacts = null;
        if (users != null && users.size() > 0) {
            int ctr = 0;

            // Sized to the user count, including any duplicate primary contact added by the
            // caller.
            contacts = new contact[users.size()];
            Iterator iterator = users.iterator();

            while (iterator.hasNext()) {
                User user = (User) iterator.next();
                // A slot is written only when the converter returns non-null; otherwise it keeps
                // its default null.
                contact contact = user2Contact(user);
                if (contact != null)
                    contacts[ctr] = contact;
                // Advances on each element so slots track input positions.
                ctr++;
            }
        } // users collection not null

        return contacts;

    } // users2Contacts()

    /**
     * Callers check the result for null before using it, so a null return only leaves the slot
     * empty.
     */
    private contact user2Contact(User user)
            throws JAXRException {
        contact contact = null;

        // The UDDI data structure for user does'nt match with its JAXR
        // counterpart,
        // hence user2Contact() is not yet implemented
        return contact;

    } // user2Contact()

    /**
     * Returns null for a null or empty input; saveServices then throws, and
     * organization2BusinessEntity just leaves the services unset.
     */
    private businessService[] services2BusinessServices(java.util.Collection services)
            throws JAXRException {
        businessService[] businessServices = null;
        int ctr = 0;
        if (services != null && services.size() > 0) {
            // One slot for each service, in iteration order.
            businessServices = new businessService[services.size()];
            Iterator iterator = services.iterator();

            while (iterator.hasNext()) {
                Service service = (Service) iterator.next();
                // A null service element gives a null slot, because the single-service converter
                // returns null for null.
                businessService businessService = service2BusinessService(service);
                if (businessService != null)
                    businessServices[ctr] = businessService;
                // Keeps slots aligned with the input order.
                ctr++;
            }
        }

        return businessServices;

    } // services2BusinessServices()

    /**
     * Builds a business service whose parent business key comes from the service's submitting
     * organization, not from any organization that contains it.
     */
    private businessService service2BusinessService(Service service)
            throws JAXRException {
        businessService businessService = null;

        if (service != null) {
            // Created only for a non-null service; null input returns null.
            businessService = new businessService();

            /*
             * Get the properties of service - serviceKey - name - description - bindings -
             * categories (classifications) set the businessKey of the businessService. For the
             * businessKey, we use the submitting organization of the service.
             */

            // Organization: to get businessKey
            try {
                // The parent business key is mandatory: a missing organization or key throws, and
                // this aborts every save that reaches here.
                businessService.businessKey =
                        ((RegistryObject) ((RegistryObject) service).getSubmittingOrganization())
                                .getKey()
                                .getId();
            } catch (Exception e) {
                throw new JAXRException("Organization/key is null");
            }

            // Next, get the rest of the properties of the service
            String serviceKey = null;
            // The service's own key is optional, unlike the parent key: when it is missing, the
            // empty string marks a new service for the registry to key.
            try {
                serviceKey = ((RegistryObject) service).getKey().getId();
                // Set the primary key for service
                businessService.serviceKey = serviceKey;
            } catch (Exception e) {
                businessService.serviceKey = "";
            }

            // Name and description wrappers are dereferenced directly.
            String name = ((RegistryObject) service).getName().getValue();
            String description = ((RegistryObject) service).getDescription().getValue();
            Collection serviceBindings = service.getServiceBindings();
            Collection classifications = ((RegistryObject) service).getClassifications();

            // Set name properties
            if (name == null || name.trim().equals(""))
                throw new JAXRException("Service name not found in the Service being saved");

            // The name is checked just above, so a blank name aborts the save.
            businessService.setname(string2NameArray(name));

            // Set description
            if (description != null) {
                // The description is set only when the wrapper's value is non-null.
                businessService.setdescription(string2DescriptionArray(description));
            }

            // Set Classifications
            if (classifications != null && classifications.size() > 0) {
                // Classifications become the service's category bag.
                keyedReference[] keyedReferences = classifications2CategoryBag(classifications);
                if (keyedReferences != null)
                    businessService.setcategoryBag(keyedReferences);
            }

            // Process service bindings
            bindingTemplate[] bindingTemplates = null;
            // Bindings are converted only when present; each one must reference a service with a
            // key.
            if (serviceBindings != null && serviceBindings.size() > 0) {
                bindingTemplates = serviceBindings2BindingTemplates(serviceBindings);
            }

            // When there are no bindings, an empty array is used so that the templates field is
            // always set, never null.
            if (bindingTemplates == null)
                bindingTemplates = new bindingTemplate[0];

            // Set on every converted service.
            businessService.setbindingTemplates(bindingTemplates);

        } // service is not null

        return businessService;

    } // service2BusinessService()

    /**
     * Returns null for a null or empty input; otherwise one template for each binding, in
     * iteration order.
     */
    private bindingTemplate[] serviceBindings2BindingTemplates(java.util.Collection sbs)
            throws JAXRException {
        bindingTemplate[] bindingTemplates = null;
        if (sbs != null && sbs.size() > 0) {
            // Sized to the binding count.
            bindingTemplates = new bindingTemplate[sbs.size()];
            int ctr = 0;
            Iterator iterator = sbs.iterator();
            while (iterator.hasNext()) {
                ServiceBinding serviceBinding = (ServiceBinding) iterator.next();
                // A null binding element gives a null slot.
                bindingTemplate bindingTemplate = serviceBinding2BindingTemplate(serviceBinding);
                if (bindingTemplate != null)
                    bindingTemplates[ctr] = bindingTemplate;
                // Keeps slots aligned with the input order.
                ctr++;
            }
        }

        return bindingTemplates;

    } // serviceBindings2BindingTemplates()

    /**
     * Builds one binding template, where the parent service key is required and the binding's own
     * key is optional.
     */
    private bindingTemplate serviceBinding2BindingTemplate(ServiceBinding serviceBinding)
            throws JAXRException {
        bindingTemplate bindingTemplate = null;

        if (serviceBinding != null) {
            // Created only for a non-null binding.
            bindingTemplate = new bindingTemplate();

            // Get the properties of serviceBinding
            // 1. Service (key)
            try {
                // A binding whose service is missing, or whose service has no key, aborts the
                // conversion.
                bindingTemplate.serviceKey = ((RegistryObject) serviceBinding.getService())
                        .getKey().getId();
            } catch (Exception e) {
                throw new JAXRException("Service/key is null");
            }

            // 2. serviceBinding (if pre existing, has key)
            String bindingKey = null;
            // A missing binding key falls back to an empty string, marking a new binding.
            try {
                bindingKey = ((RegistryObject) serviceBinding).getKey().getId();
                // Set the key
                bindingTemplate.bindingKey = bindingKey;
            } catch (Exception e) {
                bindingTemplate.bindingKey = "";
            }

            // Get rest of the properties
            String description = ((RegistryObject) serviceBinding).getDescription().getValue();
            // The target binding, specification links and access URI are read here and handled
            // below.
            ServiceBinding targetBinding = serviceBinding.getTargetBinding();
            Collection sls = serviceBinding.getSpecificationLinks();
            String accessURI = serviceBinding.getAccessURI();

            // The description is set only when its value is non-null.
            if (description != null)
                bindingTemplate.setdescription(string2DescriptionArray(description));

            // Set the access point if any
            if (accessURI != null && !accessURI.trim().equals("")) {
                accessPoint accessPoint = new accessPoint();
                accessPoint.URLType = getURLType(accessURI);
                accessPoint._simpleTypeValue = accessURI;
                bindingTemplate.setaccessPoint(accessPoint);
            }

            // Set the hostingRedirector
            if (targetBinding != null) {
                // A target binding becomes a hosting redirector that carries only its key, and
                // that key must exist.
                hostingRedirector hostingRedirector = targetBinding2HostingRedirector(targetBinding);
                if (hostingRedirector != null)
                    bindingTemplate.sethostingRedirector(hostingRedirector);
            }

            // Now set the tModelInstances for this bindingTemplate
            tModelInstanceInfo[] tModelInstanceInfo = null;
            // Specification links are converted only when present.
            if (sls != null && sls.size() > 0) {
                tModelInstanceInfo = specificationLinks2TModelInstanceInfos(sls);
            }

            // An empty array keeps tModelInstanceDetails always set.
            if (tModelInstanceInfo == null)
                tModelInstanceInfo = new tModelInstanceInfo[0];

            // Set on every converted template.
            bindingTemplate.settModelInstanceDetails(tModelInstanceInfo);

        } // serviceBinding is not null

        return bindingTemplate;

    } // serviceBinding2BindingTemplate()

    /**
     * Returns null for a null or empty input; otherwise one info for each specification link, in
     * iteration order.
     */
    private tModelInstanceInfo[] specificationLinks2TModelInstanceInfos(java.util.Collection sls)
            throws JAXRException {

        tModelInstanceInfo[] tModelInstanceInfo = null;
        if (sls != null && sls.size() > 0) {
            // Sized to the link count.
            tModelInstanceInfo = new tModelInstanceInfo[sls.size()];
            int ctr = 0;
            Iterator iterator = sls.iterator();

            while (iterator.hasNext()) {
                SpecificationLink specificationLink = (SpecificationLink) iterator.next();
                // A null link element gives a null slot.
                tModelInstanceInfo info = specificationLink2TModelInstanceInfo(specificationLink);
                if (info != null)
                    tModelInstanceInfo[ctr] = info;
                // Keeps slots aligned with the input order.
                ctr++;
            }
        }
        return tModelInstanceInfo;

    } // specificationLinks2TModelInstanceInfos()

    /**
     * Maps a specification link to a tModel instance info that points at the linked
     * specification's tModel key.
     */
    private tModelInstanceInfo specificationLink2TModelInstanceInfo(SpecificationLink sl)
            throws JAXRException {

        tModelInstanceInfo tModelInstanceInfo = null;
        if (sl != null) {
            // Created only for a non-null link.
            tModelInstanceInfo = new tModelInstanceInfo();

            // The specification object supplies the tModel key, and the link's own external links
            // supply the overview document.
            RegistryObject specObj = sl.getSpecificationObject();
            Collection externalLinks = ((RegistryObject) sl).getExternalLinks();

            String usageDesc = null;
            // The usage description may be absent, and in that case usageDesc stays null and is
            // passed on as null.
            if (sl.getUsageDescription() != null)
                usageDesc = sl.getUsageDescription().getValue();
            Collection usageParams = sl.getUsageParameters();

            // Now get the properties and set them in tModelInstanceInfo
            // 1. tModelKey
            try {
                // The specification object must have a key; otherwise the whole save fails with
                // "SpecificationObject/key is null".
                tModelInstanceInfo.tModelKey = specObj.getKey().getId();
            } catch (Exception e) {
                throw new JAXRException("SpecificationObject/key is null");
            }

            // 2. Make instanceDetails
            instanceDetails instanceDetails = new instanceDetails();
            // The usage description and usage parameters go into the instance details.
            instanceDetails.setdescription(string2DescriptionArray(usageDesc));
            instanceDetails.setinstanceParms(stringCollection2String(usageParams));

            if (usageParams != null)
                instanceDetails.setinstanceParms(stringCollection2String(usageParams));

            // If ExternalLink not null
            if (externalLinks != null) {
                // Only the first external link becomes the overview document.
                overviewDoc overviewDoc = externalLink2OverviewDoc(
                        ((ExternalLink) getNthFromCollection(externalLinks, 0)));
                if (overviewDoc != null)
                    instanceDetails.setoverviewDoc(overviewDoc);
            }

            // 3. Now set the usage desc and instance details
            tModelInstanceInfo.setdescription(string2DescriptionArray(usageDesc));
            // The instance details built above are attached, and the same usage description is
            // also placed on the info itself.
            tModelInstanceInfo.setinstanceDetails(instanceDetails);
        }
        return tModelInstanceInfo;

    } // specificationLink2TModelInstanceInfo()

    /**
     * Returns null for a null link; otherwise it copies the link's URI and description into a new
     * overview document.
     */
    private overviewDoc externalLink2OverviewDoc(ExternalLink el)
            throws JAXRException {
        overviewDoc overview = null;
        if (el != null) {
            // Created only for a non-null link.
            overview = new overviewDoc();
            // The external URI becomes the overview URL as is.
            overview.setoverviewURL(el.getExternalURI());
            // The description wrapper is dereferenced directly.
            overview.setdescription(string2DescriptionArray(
                    ((RegistryObject) el).getDescription().getValue()));
        }
        return overview;
    }

    /**
     * Returns null for a null binding; otherwise the redirector holds only the target's binding
     * key.
     */
    private hostingRedirector targetBinding2HostingRedirector(ServiceBinding sb)
            throws JAXRException {
        hostingRedirector hostingRedirector = null;
        if (sb != null) {
            // Created only for a non-null binding.
            hostingRedirector = new hostingRedirector();

            // Set the bindingKey
            try {
                // A missing target key aborts the conversion with JAXRException.
                hostingRedirector.bindingKey = ((RegistryObject) sb).getKey().getId();
            } catch (Exception e) {
                throw new JAXRException("Binding key is null");
            }
        }
        return hostingRedirector;
    }

    private String getURLType(String uri) {
        // Every branch below assigns a value, so the result is never null.
        String uriType = null;

        // "https" is checked before "http" since it contains it
        if (uri.indexOf("https") != -1 || uri.indexOf("HTTPS") != -1)
            uriType = "https";
        else if (uri.indexOf("http") != -1 || uri.indexOf("HTTP") != -1)
            uriType = "http";
        else if (uri.indexOf("ftp") != -1 || uri.indexOf("FTP") != -1)
            uriType = "ftp";
        else if (uri.indexOf("mailto") != -1 || uri.indexOf("MAILTO") != -1)
            uriType = "mailto";
        else if (uri.indexOf("phone") != -1 || uri.indexOf("PHONE") != -1)
            uriType = "phone";
        else
            uriType = "unknown";

        // For example, "mailto:a@b" returns "mailto", and "tel:123" returns "unknown".
        return uriType;
    }
}
