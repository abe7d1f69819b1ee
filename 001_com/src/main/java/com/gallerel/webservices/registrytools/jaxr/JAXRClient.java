package com.gallerel.webservices.registrytools.jaxr;

import com.gallerel.webservices.util.NestingException;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.Connection;
import javax.xml.registry.ConnectionFactory;
import javax.xml.registry.JAXRException;
import javax.xml.registry.LifeCycleManager;
import javax.xml.registry.QueryManager;
import javax.xml.registry.RegistryService;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;

/**
 * 
 * For use with JAXR, Java API for XML Registries.
 * Connects to a registry and queries, creates, updates and deletes its objects.
 *
 */

public class JAXRClient {
		
	protected static JAXRClient self_ = null;
		
	protected Connection connection_; 
	protected BusinessQueryManager bqManager_; 
	protected BusinessLifeCycleManager blcManager_; 
	protected boolean publishConnection_;
	protected PasswordAuthentication	passwordAuth_;
	
	protected static final String Blank = "&nbsp;";
	protected static final String UnNamed = "New";
	
	protected JAXRClientUI ui_ = null;

	/**
	 * Toggle between real updates run against the registry (false, the default),
	 * or stubbed code that doesn't actually update the registry. Use allowUpdates to set this.
	 */
	protected boolean updatesStubbed_ = false;
	/**
	 * Control whether the user sees explicit JOptionPane popups instead of just operations stubbed out
	 */
	protected boolean showStubPopup_ = false;
	
	protected boolean isConnected_ = false;
	
	public static Boolean isSOAPDebug = new Boolean(false);
	public static int maxQueryRows = 100;
	
	protected String JAXRFactoryClass_ = 
		"com.gallerel.uddi.v2.xml.registry.ConnectionFactoryImpl";
	
	public JAXRClient() {
		self_ = this;
	}
	public JAXRClient(JAXRClientUI ui) {
		ui_ = ui;
		self_ = this;
	}
	/**
	 * Allows you to control whether updates to the remote registry are allowed
	 * @param allow 
	 *   true means to take actions against the remote registry - this is the default
	 *	 false means don't take action against the remote registry
	 */
	public void allowUpdates(boolean allow) {
		// Stubbing is the inverse of allow: allow=false makes every update and delete skip the
		// registry.
		if (allow) updatesStubbed_ = false;
		else updatesStubbed_=true;
	}
	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * Update the local Java reference to the Organization
	 * @param organization
	 * 	the data object to bind
	 */
	public void bind(
					Organization organization,
					String orgName, 
					String orgDescription,
					String contactName,
					String phoneNumber,
					String email,
					Collection classifications,
					Collection services, 
					boolean addComponents
					) 
{
		try { 
			// handle require InternationalString values
			InternationalString orgNameIS 
				= ((LifeCycleManager)blcManager_).createInternationalString();
			InternationalString orgDescriptionIS  
				= ((LifeCycleManager)blcManager_).createInternationalString();
			
			orgNameIS.setValue(orgName);
			orgDescriptionIS.setValue(orgDescription);

			((RegistryObject)organization).setName(orgNameIS);
			((RegistryObject)organization).setDescription(orgDescriptionIS);

			// Contact name, phone number and e-mail are accepted but never applied to the
			// organization.
			if (addComponents)  {
				// Classifications replace the existing ones, while services are added to the
				// current ones. Empty or null collections leave both unchanged.
				if (classifications != null && classifications.size() > 0) {
					((RegistryObject)organization).setClassifications(classifications);
				}
				if (services != null && services.size() > 0) {
					organization.addServices(services);
				}

			}
		} catch ( JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.bind(Organization) exception");
		}
	}
	
	/**
	 * Update the local Java reference to the Service. This expects the
	 * Organization to be already bound in most cases.
	 * @param service
	 *    the data object to change
	 */
	public void bind(
					Service service,
					String name,
					String description,
					Collection serviceBindings,
					boolean addComponents
					) 
		{
		
		try {
			// handle require InternationalString values
			InternationalString nameIS 
					= ((LifeCycleManager)blcManager_).createInternationalString();
			InternationalString descriptionIS  
					= ((LifeCycleManager)blcManager_).createInternationalString();

			nameIS.setValue(name);
			descriptionIS.setValue(description);
			
			// add the service name
			((RegistryObject)service).setName(nameIS);
			
			((RegistryObject)service).setDescription(descriptionIS);
			// Bindings are added, not replaced, so calling this twice with the same collection
			// adds them twice.
			if (addComponents && serviceBindings != null && serviceBindings.size() > 0) {
				service.addServiceBindings(serviceBindings);
			}
		} catch (JAXRException e) {
			
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.bind(Service) exception");
			
		}
	}
	
	/**
	 * Update the local data object, creating a specification Concept on the remote registry if needed
	 * @param serviceBinding
	 *    the data object to change
	 * @param name
	 *    
	 * @param description
	 * @param accessURI
	 * @param endpointDefinition
	 * @param conceptName
	 * @param endpointDescription
	 * @param targetBinding
	 *    will throw an exception if passed non-null for a value
	 */
	public void bind(
					ServiceBinding serviceBinding, 
					String name, 
					String description,
					String accessURI, 
					String endpointDefinition, 
					String conceptName,
					String endpointDescription, 
					ServiceBinding targetBinding 
					) 
{
		try {
			// handle require InternationalString values
			InternationalString nameIS 
				= ((LifeCycleManager)blcManager_).createInternationalString();
			InternationalString descriptionIS  
				= ((LifeCycleManager)blcManager_).createInternationalString();

			nameIS.setValue(name); 
			descriptionIS.setValue(description); 
			
			((RegistryObject)serviceBinding).setName(nameIS);
			((RegistryObject)serviceBinding).setDescription(descriptionIS);
			
			// must have an access URI for any ServiceBinding to work in UDDI
			serviceBinding.setAccessURI(accessURI);
			
			// in UDDIv2 a binding can acts as a redirect to another binding
			if (targetBinding != null) {	
				// we don't presently allow these to be changed
				serviceBinding.setTargetBinding(targetBinding);		
				// The throw is caught below and only shown in the UI, so the caller gets no
				// failure signal.
				throw new javax.xml.registry.JAXRException("ServiceBinding.targetBinding not handled");
			} else if (!"".equals(conceptName)
					|| !"".equals(endpointDefinition)
					|| !"".equals(endpointDescription)
			)
			// Handle the cases where we have values for one or more of the name,
			// external URI, or exterinal description.  Create an object if one didn't previously
			// exist.
			{
				// handle the WSDL Concept
				SpecificationLink specLink = null;
				
				// see if there was one already created
				Collection specLinks = serviceBinding.getSpecificationLinks();
				// Only zero or one SpecificationLink can be edited. More than one is rejected
				// before anything is changed.
				if (specLinks.size() > 1) {
					throw new javax.xml.registry.JAXRException("Editing of objects with multiple SpecificationLinks is not supported");
				}
				// With exactly one link, the existing concept is edited in place; no new concept
				// is created remotely.
				if (specLinks.size() == 1) {
					// get the single SpecificaltionLink that is there:
					Iterator specLinkIter = specLinks.iterator();
					specLink = (SpecificationLink)specLinkIter.next();
					bind(specLink, conceptName, endpointDefinition, endpointDescription);
				} else {
					// With no link, makeSpecificationLink saves a new Concept on the remote
					// registry right away. This bind therefore has a remote side effect even
					// though the other binds are local only. It may return null if that save
					// fails, and the null is then added to the link collection.
					specLink = makeSpecificationLink(
							conceptName, 
							endpointDefinition, 
							endpointDescription
							);
					specLinks = new Vector();
					specLinks.add(specLink);
					serviceBinding.addSpecificationLinks(specLinks);
				}
			}
	
		} catch ( JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.bind(ServiceBinding) exception");
		}
	}
	
	

	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * Connects to a registry based on a set of simple name/value properties, grabs a BusinessQueryManager
	 * and a Business Lifecycle Manager
	 */
	public boolean connectToRegistry(RegistryDescription rdesc) 
	{
		try {
			// Cleared first so a failed reconnect reports not connected, even if an earlier
			// connect succeeded.
			isConnected_ = false;
			
			rdesc.getPrettyName();
			
			String queryURL = rdesc.getQueryURL();
			String publishURL = rdesc.getPublishURL();
			String userName = rdesc.getUserName();
			String password = rdesc.getPassword();
			
			// Throws NullPointerException if the password is null. This is not a JAXRException, so
			// it escapes this method.
			setAuthentication(userName, password);
			
			if (rdesc.isPublishable()) {
				publishConnection_ = true;
			} else publishConnection_ = false;
			
			// Use a system property to specify the UDDI connection factory
			String factoryClass = System.getProperty("javax.xml.registry.ConnectionFactoryClass");
			// The factory class is fixed in a JVM-wide system property on first connect. Later
			// calls to setFactoryClass do not change this property once it is set, although the
			// value is still passed in props below.
			if (factoryClass == null) {
				System.setProperty("javax.xml.registry.ConnectionFactoryClass",
					JAXRFactoryClass_
				);
				factoryClass = JAXRFactoryClass_;
			} 
			Properties props = new Properties();
			props.put ("javax.xml.registry.queryManagerURL", queryURL); 
			props.put ("javax.xml.registry.factoryClass", factoryClass);
			// set the maximum # of query rows that can be returned
			props.put("javax.xml.registry.uddi.maxRows", 
					Integer.toString(maxQueryRows));
			// pass in the flag for the SOAP debugging
			props.put("com.gallerel.xml.registry.debug", isSOAPDebug.toString());
		
			// The life-cycle URL is only set for publishable registries. Without it, blcManager_
			// stays null or keeps the value from a previous connection.
			if (publishConnection_) {
				props.setProperty("javax.xml.registry.lifeCycleManagerURL", publishURL); 
			}
			
			// handle proxy info
			String httpProxyHost = "";
			String httpProxyPort = "";
			String httpsProxyHost = "";
			String httpsProxyPort = "";
			props.setProperty("javax.xml.registry.http.proxyHost", httpProxyHost);
			props.setProperty("javax.xml.registry.http.proxyPort", httpProxyPort);
			props.setProperty("javax.xml.registry.https.proxyHost", httpsProxyHost);
			props.setProperty("javax.xml.registry.https.proxyPort", httpsProxyPort);
			
			// mandate HTTP Basic
			props.setProperty("javax.xml.registry.security.authenticationMethod", "HTTP_BASIC");
			
			// Create the connection, passing it the configuration properties. 
			ConnectionFactory connFactory = ConnectionFactory.newInstance();
			connFactory.setProperties(props);
			connFactory.getProperties();
			
			// do the actual connect
			connection_ = connFactory.createConnection();
			
			// important to make sure the update takes place right away as opposed to at the end of the Client
			connection_.setSynchronous(true);
			
			// Get registry service
			RegistryService service =  connection_.getRegistryService(); 
			
			// Get the required Manager object(s) to start using the registry 
			bqManager_ = service.getBusinessQueryManager(); 
			// and a life-cycle-manager if the user has publishing authentication (and potential rights) for this session
			if (publishConnection_) {
				blcManager_ = service.getBusinessLifeCycleManager(); 
			}
			
			isConnected_ = true;
			
			return true;
			
		} catch (javax.xml.registry.JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "Exception connecting to the registry");
		}
		return false;
	}

	/**
	 * In lieu of ping() being supported yet in the API, do an in-effect insufficient privilege
	 * request to see if we're still connected
	 */
	private void pingServer() throws JAXRException {
		try {
			Set credentials = new HashSet();
			// The credential uses an empty user name and an empty password, so the request is
			// expected to be refused. What matters is whether the server replies at all.
			PasswordAuthentication test = new PasswordAuthentication(
					"", 
					new String("").toCharArray()
				);
			
			credentials.add(test);
			connection_.setCredentials(credentials);
		} catch (javax.xml.registry.JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			// Only a lost connection, seen as a ConnectException or RemoteException after
			// unwrapping, is rethrown. Any other failure, such as the registry rejecting the empty
			// credentials, counts as proof the server answered and is ignored.
			if (underlyingException instanceof java.net.ConnectException
			  || underlyingException instanceof java.rmi.RemoteException) {
				throw e;
			}
		}
	}
	
	
	/**
	 * Delete the organization from the remote registry.
	 * 
	 * @param org
	 *    the data object to delete remotly
	 */
	public boolean delete(Organization org) {
		
		String message = new String("");
		boolean success = false;
		
		try {
			// Stub mode reports success without contacting the registry. The popup appears only
			// when showStubPopup_ is set.
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual delete of the Organization on the remote registry is turned off right now",
						"JAXRClient.delete(Org) FIXME", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			// This dialog is shown even when showStubPopup_ is off.
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.delete(Org) FIXME", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			ArrayList keys = new ArrayList();
			// The delete goes by key, so an object that was never saved and has no key cannot be
			// removed this way.
			keys.add(((RegistryObject)org).getKey());
			
			BulkResponse response =  blcManager_.deleteOrganizations(keys);
			success = checkForExceptions(response, "JAXRClient.delete(Organization) exception");
			
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.delete(Organization) exception");
		}
		return success;
	}
		
	/**
	 * Delete the Service from the remote registry.
	 * @param service
	 *    the data object to delete remotly
	 * @return
	 *    true if the delete succeeded
	 */
	public boolean delete(Service service) {
		String message = new String("");
		boolean success = false;
		try {
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual delete of the Service on the remote registry is turned off right now",
						"JAXRClient.delete(Service) FIXME", JOptionPane.WARNING_MESSAGE);
				
				return true;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.delete(Service) FIXME", JOptionPane.WARNING_MESSAGE);
				
				return false;
			}
			
			ArrayList keys = new ArrayList();
			keys.add(((RegistryObject)service).getKey());
			
			BulkResponse response =  blcManager_.deleteServices(keys);
			success = checkForExceptions(response, "JAXRClient.delete(Service) exception");
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.delete(Service) exception");
		}
		return success;
	}
	
	/**
	 * Delete the ServiceBinding from the remote registry.
	 * @param serviceBinding
	 *    The Java data object to delete
	 */
	public boolean delete(ServiceBinding serviceBinding) {
		String message = new String("");
		boolean success = false;
		try {
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual delete of the ServiceBinding on the remote registry is turned off right now",
						"JAXRClient.delete(ServiceBinding) FIXME", JOptionPane.WARNING_MESSAGE);
				success = true;
				return success;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.delete(ServiceBinding) FIXME", JOptionPane.WARNING_MESSAGE);
				success = false;
				return success;
			}
			
			ArrayList keys = new ArrayList();
			keys.add(((RegistryObject)serviceBinding).getKey());
			
			BulkResponse response =  blcManager_.deleteServiceBindings(keys);
			success = checkForExceptions(response, "JAXRClient.delete(ServiceBinding) exception");
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.delete(ServiceBinding) exception");
		}
		return success;
	}
	
	//---------------------------------------------------------------------------------------------
	
	/**
	 * Output the data object to the System.out, useful for debugging
	 * @param org
	 */
	public void dump(Organization org) 
	{
		try {
			// A null name or description throws NullPointerException. It is caught below and shown
			// in the UI.
			System.out.println("\n\nname: " + org.getName().getValue());
			System.out.println("description: " + org.getDescription().getValue());
			
			Collection services = org.getServices();
			Iterator iter = services.iterator();
			while (iter.hasNext()) {
				Service service = (Service)iter.next();
				System.out.println("\tService name: " + service.getName().getValue());
				if (service.getDescription() != null && service.getDescription().getValue() != null) {
					System.out.println("\tService desc: " + service.getDescription().getValue());
				} 
				
				Collection bindings = service.getServiceBindings();
				Iterator bindingsIter = bindings.iterator();
				while (bindingsIter.hasNext()) {
					ServiceBinding binding = (ServiceBinding)bindingsIter.next();

					// Unlike the service description above, the binding description is not checked
					// for null.
					System.out.println("\t\tServiceBinding desc: " + binding.getDescription().getValue());
					if (binding.getAccessURI() != null) {
						System.out.println("\t\tServiceBinding  URI: " + binding.getAccessURI());
					}
				
				}

			}
			
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.dump() exception" );
			
		} catch ( Exception e ) {
			
			ui_.showException(e, "JAXRClient.dump() exception" );
			
		}
	}
	
	/**
	 * Returns the given data object unchanged
	 * 
	 * @param ro  the data object
	 * @return
	 *   the same object
	 * 
	 */
	public RegistryObject fetch(RegistryObject ro) {
		// No registry call; the object is returned as given.
		return ro;
	}

	/**
	 * No scheme is ever looked up, so scheme stays null and this always returns an empty
	 * collection.
	 */
	private Collection getClassificationSchemes() {

		Collection schemeNames = new ArrayList();
		// add some example classification scheme names we're interested in querying for:
		schemeNames.add("%naics%");
		schemeNames.add("%Geog%");

		Iterator nameIter = schemeNames.iterator();
		String schemeName = null;
		ClassificationScheme scheme = null;
		Collection schemes = new ArrayList();
		while (nameIter.hasNext()) {
			schemeName = (String)nameIter.next();

			if (scheme != null) {
				schemes.add(scheme);
			}
		}
		return schemes;
	}
	
	/**
	 * provide singleton access to this object
	 * @throws Exception exception if hasn't yet been initalized
	 * @return
	 * 	a reference to this object
	 */
	public static JAXRClient getJAXRClient() throws Exception {
		// self_ is set by whichever constructor ran last, so this returns the most recently
		// created client.
		if (self_ == null) {
			throw new Exception("getJAXRClient() not properly initialized");
		}
		return self_;
	}
	
	
	/**
	 * get the Organizations whose names match the given pattern
	
	 @param organizationName
			get organizations whose names are like the given string 
	 @return
	 		the matching Organizations, or an empty collection on an exception
			
	 */		
	public Collection getOrganizations(
					String organizationName
	) {
		Collection organizations = null;
		StringBuffer errorText = new StringBuffer();
		try {
			if (ui_ != null) ui_.showWait(true);
			
			// isSOAPDebug is a Boolean and is auto-unboxed here, so assigning it null would throw
			// NullPointerException.
			if (isSOAPDebug) System.out.println("---------------------------- findOrganizations() ---------- ");
			
			Collection names = new ArrayList();
			names.add(organizationName);
			
			BulkResponse response = bqManager_ 
							.findOrganizations(
									null, // find quals
									names,
									null, // classifications
									null, // specs
									null, // named extIds
									null); // extIds
			// The success flag is not used. The collection is returned even when the response held
			// exceptions.
			boolean success = checkForExceptions(response, "JAXRClient.getOrganizations(name) exception");
			
			// On success this is the registry's collection, possibly empty. On an exception it is
			// an empty ArrayList, never null.
			organizations = response.getCollection();  
			
			if (ui_ != null) ui_.showWait(false);

		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, 
					"JAXRClient.getOrganizations(name) exception " + errorText);
			organizations = new ArrayList();
			if (ui_ != null) ui_.showWait(false);
		} 	
		return organizations;
	}
		
		
	/**
	 * Get Organization data whose concepts are the given collection
	 */
	Collection getOrganizations(Collection concepts) {	
		Collection organizations = null;
		try {
			Collection classifications = new ArrayList();
			Classification classification = null;
			Concept concept = null;
			for (Iterator iter = concepts.iterator(); iter.hasNext(); )
			{
				concept = (Concept)iter.next();
				// Requires blcManager_ to build classifications, so this needs a publish
				// connection.
				classification = ((LifeCycleManager)blcManager_).createClassification(concept);
				classifications.add(classification);
			}
			BulkResponse response = bqManager_ 
						.findOrganizations(
								null, // find quals
								null, // names
								classifications, // classifications
								null, // specs
								null, // named extIds
								null); // extIds
			// A failed query is shown but the partial collection is still returned.
			boolean success = checkForExceptions(response, "FIXME exception");
			
			organizations = response.getCollection();
			
		} catch (Exception e) {
			organizations = new ArrayList();
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.getOrganizations() exception");
		}
		return organizations;
	}

	/**
	 * Find all the Organizations that use a Concept classified as a wsdlSpec
	 * @param wsdlString
	 * @return
	 */
	public Collection getOrganizationsByWSDL(String wsdlString) {		
		Collection organizations = new Vector();
		try  {
			
			if (ui_ != null) ui_.showWait(true);
			
			// build the WSDL concept
			//
			// Find the wsdlSpec taxonomy for Concepts
			// via the "uddi-org:types" Classification Scheme
			ClassificationScheme uddiOrgTypes =
					(ClassificationScheme)((QueryManager)bqManager_).getRegistryObject(
							// this WSDL classification scheme always has this key:
							"uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4"
					);
			if (uddiOrgTypes == null) {
				System.out.println("getOrganizationsByWSDL() null WSDL classification scheme");
				// This early return leaves the wait indicator set to true.
				return organizations;
			}
			
			// Building this classification needs blcManager_, so this query fails on a connection
			// that has no life-cycle manager.
			Classification wsdlSpecClassification =
				((LifeCycleManager)blcManager_).createClassification(
					uddiOrgTypes, // parent
					"wsdlSpec", //name
					"wsdlSpec"  //value
				);

			ArrayList classifications = new ArrayList();
			classifications.add(wsdlSpecClassification);

			// find all the Concepts marked with the WSDL classification
			BulkResponse br = bqManager_.findConcepts(
				null, // qual
				null, // name 
				classifications, // concepts
				null, // external IDs
				null  // external links
			);
			// A null exception collection means success. Any non-null collection, even an empty
			// one, returns an empty result.
			if (br.getExceptions() != null ) {
				System.out.println("getOrganizationsByWSDL() concept query failed"); 
				return new Vector();
			}
			
			Collection specConcepts = br.getCollection();
			
			for (Iterator iter = specConcepts.iterator(); iter.hasNext(); ) {
				Concept concept = (Concept)iter.next();
				
				// the data in the desriptive name and URI are what we care about
				String wsdlName = ((RegistryObject)concept).getName().getValue();
				Collection links = ((RegistryObject)concept).getExternalLinks();
				for (Iterator linksIter = links.iterator(); linksIter.hasNext(); ) {
					ExternalLink link = (ExternalLink)linksIter.next();
					System.out.println("getOrganizationsByWSDL() WSDL URI: " + link.getExternalURI());
				}
				
				// find all Organizations that use the Service associated with this WSDL
				ArrayList specConcepts1 = new ArrayList();
				specConcepts1.add(concept);
				br = bqManager_.
					findOrganizations(
						null, // qualifiers
						null, // names
						null, // classifications
						specConcepts1,
						null, // external IDs
						null  // external links
				);
				
				Collection orgs = br.getCollection();
				
				// collect the Organizations that use the Service that has this WSDL
				for (Iterator orgIter = orgs.iterator(); orgIter.hasNext(); ) {
					Organization org = (Organization)orgIter.next();
					organizations.add(org);
				}

			}	
			
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.getOrganizationsByWSDL() exception" );
			
		} catch ( Exception e ) {
			
			ui_.showException(e, "JAXRClient.getOrganizationsByWSDL() exception" );
			
		}
		
		// Also reached after an exception, so the wait indicator is always cleared except on the
		// two early returns above.
		if (ui_ != null) ui_.showWait(false);
		
		return organizations;
	}
	
	public boolean isConnected() {
		return isConnected_;
	}
	
	/**
	 * checks if the user is properly credentialed to make an update request on the remote registry
	 * If not, it sets the credential object from the passwordAuth_ that was set by the 
	 * login call.
	 */
	public boolean isCredentialed() throws Exception {
		String explanation = "exception checking credentials on connecting to the registry";
		
		try {
			// In stub mode every update path treats the user as credentialed.
			if (updatesStubbed_) {
				System.out.println("debug JAXRClient.isCredentialed() updatesStubbed");
				return true;
			}
			// Connections without a publish URL have no life-cycle manager, so they never count as
			// credentialed.
			if (!publishConnection_) {
				return false;
			}

			// When credentials are already set on the connection, this is trusted without
			// contacting the registry. The loop below only iterates them and has no effect.
			Set credentialsQueried = connection_.getCredentials();
			// this will get the same credentials, works fine though if none proferred
			if (credentialsQueried != null && credentialsQueried.size() > 0) {
				for (Iterator iter = credentialsQueried.iterator(); iter.hasNext(); ) {
					iter.next();
				}
				return true;
			} 
			 
			// initial handshake?  set the credential to what we were given after login
			Set credentials = new HashSet();
			credentials.add(passwordAuth_);
			connection_.setCredentials(credentials);
			return true;
			
		} catch (javax.xml.registry.JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			// Connection failures and malformed URLs are turned into user-facing hints. All
			// JAXRExceptions return false, while other exceptions are shown and rethrown to the
			// caller.
			if (underlyingException instanceof java.net.ConnectException
			 || underlyingException instanceof java.rmi.RemoteException) {
				ui_.showException(new Exception(
						"There's no Registry Service running at the URL you tried to connect to. Is the container running?"), explanation);
			}else if (underlyingException instanceof java.net.MalformedURLException) {
				ui_.showException(new Exception(
						"SSL is not correctly configured on your client to allow for https connections"),
						explanation);
			} else
				ui_.showException(underlyingException, explanation);
			return false;
		} catch (Exception e) {
			ui_.showException(e, explanation);
			throw e;
		}
	}
	
	
	//------------------------------------------------------------------------------------
	public static void main(String args[]) {
		
		try {
			System.out.println("doing trivial client self test");
			JAXRClient client = new JAXRClient();	
			RegistryDescription rdesc = 
				new RegistryDescription("IBM Test",
						"http://www-3.ibm.com/services/uddi/testregistry/inquiryapi",
						"http://www-3.ibm.com/services/uddi/testregistry/publishapi",
						"testuser", "<password>");
			// Errors are shown through ui_, which is null with this constructor, so a failure here
			// raises NullPointerException. The catch below prints it.
			client.connectToRegistry(rdesc);
			
			Collection organizations = client.getOrganizations("IBM%");

			System.out.println("test of dummy data ------------------------------");
			organizations = client.makeDummyData();
			for (Iterator iter2 = organizations.iterator(); iter2.hasNext(); ) {
				Organization org = (Organization)iter2.next();
				client.dump(org);
			}

		} catch (Throwable exception ) {
			exception.printStackTrace( System.out );
		}
	}	
	/**
	* Make a collection of dummy Organization data for debugging that currently holds
	* three dummy Organizations, with a collection of Services, and ServiceBindings
	*/
	public Collection makeDummyData() {
		
		Vector dummies = new Vector();
		Vector classifications = new Vector();  
		
		// create a couple of ServiceBindings
		Vector serviceBindings = new Vector();
		// The dummy bindings and services are shared: each service gets both bindings, and all
		// three organizations get both services.
		ServiceBinding b1 = makeServiceBinding ("service binding 1", "uddi-test.registry.example");
		ServiceBinding b2 = makeServiceBinding ("service binding 2", "uddi-test.registry.example");
		serviceBindings.add(b1);
		serviceBindings.add(b2);
		
		Vector services = new Vector();
		Service s1 = makeService ("service one", "dummy service one.", classifications, serviceBindings);
		Service s2 = makeService ("service two", "dummy service two.", classifications, serviceBindings);
		services.add(s1);
		services.add(s2);
		
		Organization o1 = makeOrganization(
						"Acme test dpt",
						"exists to test",
						"testuser",
						"555 010 0100",
						"testuser@mail.example",
						classifications,
						services);
		Organization o2 = makeOrganization(
						"Acme debug dpt",
						"exists to debug",
						"testuser",
						"555 010 0100",
						"testuser@mail.example",
						classifications,
						services);
		Organization o3 = makeOrganization(
						"Acme demo dpt",
						"exists to demo",
						"testuser",
						"555 010 0100",
						"testuser@mail.example",
						classifications,
						services);
				
		
		dummies.add(o1);
		dummies.add(o2);
		dummies.add(o3);
		return dummies;
	}
						
	/**
	 * Make  an Organization object whose attributes/relationships are not set
	 * @return
	 */
	public Organization makeOrganization() 
	{
		try {
			Organization org = null;
			// The empty name is replaced straight away by "New Organization".
			org = ((LifeCycleManager)blcManager_).createOrganization("");
			InternationalString iString = null;
			iString = ((LifeCycleManager)blcManager_).createInternationalString("New Organization");
			((RegistryObject)org).setName(iString);

			return org;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeOrganization() exception" );
			
		}
		
		return null;
	}
	
	protected Organization makeOrganization(
					String orgName, 
					String orgDescription,
					String contactName,
					String phoneNumber,
					String email,
					Collection classifications,
					Collection services) {
		
		try {
			Organization organization = ((LifeCycleManager)blcManager_).createOrganization("");
			// addComponents is true, so the given classifications and services are attached.
			bind(organization, orgName, orgDescription, contactName, phoneNumber, email, classifications, services, true);
			return organization;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeOrganization(args) exception" );
			
		}	
		return null;

	}
		
	/**
	 * Make  a Service object whose attributes/relationships are not set
	 * @return
	 */
	public Service makeService()
	{
		try {
			Service service = null;
			service = ((LifeCycleManager)blcManager_).createService("");
			InternationalString iString = null;
			iString = ((LifeCycleManager)blcManager_).createInternationalString("New Service");
			((RegistryObject)service).setName(iString);
			return service;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeService() exception" );
			
		}	
		return null;
	}

	
	
	public Service makeService(
			String serviceName, 
			String serviceDescription,
			Collection classifications,
			Collection serviceBindings) {
		Service service = null;
			
		try {
			InternationalString iString = null;
			service = ((LifeCycleManager)blcManager_).createService("");
			iString = ((LifeCycleManager)blcManager_).createInternationalString(serviceName);
			((RegistryObject)service).setName(iString);
			iString = ((LifeCycleManager)blcManager_).createInternationalString(serviceDescription);
			((RegistryObject)service).setDescription(iString);
			// Null collections are skipped, while empty ones are passed through.
			if (classifications != null) ((RegistryObject)service).addClassifications(classifications);
			if (serviceBindings != null) service.addServiceBindings(serviceBindings);
			
			return service;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeService() exception" );
			
		}	
		return null;
	}
	
	
	/**
	 * Make  a ServiceBinding object whose attributes/relationships are not set
	 * @return
	 */
	public ServiceBinding makeServiceBinding()
	{
		try {
			ServiceBinding serviceBinding = null;
			// Returns a binding with no access URI. UDDI needs one before the binding can be
			// saved.
			serviceBinding = ((LifeCycleManager)blcManager_).createServiceBinding();
			return serviceBinding;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeServiceBinding() exception" );
			
		}	
		return null;
	}
	
	/**
	 * Make  a ServiceBinding object whose description and access URI are set
	 * @return
	 */
	public ServiceBinding makeServiceBinding(String description, String accessURI)
	{
		
		try {
			ServiceBinding serviceBinding = ((LifeCycleManager)blcManager_).createServiceBinding();
			InternationalString iString = null;
			iString = ((LifeCycleManager)blcManager_).createInternationalString(description);
			((RegistryObject)serviceBinding).setDescription(iString);
			// Without an access URI, UDDI cannot use the binding.
			serviceBinding.setAccessURI(accessURI);

			return serviceBinding;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeServiceBinding() exception" );
			
		}	
		return null;
	} 
	
	public SpecificationLink makeSpecificationLink(
			String conceptName,
			String endpointDefinitionURL,
			String endpointDescriptionURL)
			{
		
		try {
			SpecificationLink specLink = null;
			InternationalString iString = null;
			specLink = ((LifeCycleManager)blcManager_).createSpecificationLink();
			
			Concept concept = ((LifeCycleManager)blcManager_).createConcept(
				null, conceptName, null);
			ExternalLink link = ((LifeCycleManager)blcManager_).createExternalLink(
				endpointDefinitionURL, endpointDescriptionURL);
			((RegistryObject)concept).addExternalLink(link);
			
			// must set WSDL first to refetch and fill out new data
			setWsdlSpecCategory(concept);
			
			// create on the remote registry
			concept = update(concept);
			// update(Concept) returns null when updates are stubbed, credentials are missing or
			// the save fails. All of these reach this throw and make this method return null.
			if (concept == null) {
				throw new JAXRException("Concept create and refetch failed");
			}
			
			// The link refers to the saved concept, which now carries its registry key.
			specLink.setSpecificationObject(concept);
			return specLink;
		} catch ( JAXRException e ) {
			ui_.showException(e, "JAXRClient.makeSpecificationLink() exception" );
		}
		return null;
	}
	
	/**
	* helper method to ensure setting the required keyed reference for the concept
	* to indicate it's a WSDL specification
	*/
	private void setWsdlSpecCategory(Concept concept) throws JAXRException {
		// create the required special keys for the wsdlSpec classification:
		String uddiOrgTypesKey = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
		// This scheme object is only built locally with a fixed key. It is given the same key
		// string that getOrganizationsByWSDL looks up, so both methods refer to the same taxonomy.
		ClassificationScheme uddiOrgTypesSchema 
			= ((LifeCycleManager)blcManager_).createClassificationScheme(
						"uddi-org:types", 
						"UDDI Type Taxonomy"
		);
		((RegistryObject)uddiOrgTypesSchema).setKey(
						((LifeCycleManager)blcManager_).createKey(uddiOrgTypesKey));

		// create the required wsdl spec category
		Classification wsdlSpecClassification =
						((LifeCycleManager)blcManager_).createClassification(
							null, // parent
							(String)null, //name
							null  //value
		);
		// The concept's value "wsdlSpec" is what the check below requires. The concept is given
		// the same fixed key as the scheme.
		Concept wsdlSpecConcept = ((LifeCycleManager)blcManager_).createConcept(
						uddiOrgTypesSchema,
						"uddi-org:types",
						"wsdlSpec"
		);
		((RegistryObject)wsdlSpecConcept).setKey(
						((LifeCycleManager)blcManager_).createKey(uddiOrgTypesKey));
		wsdlSpecClassification.setConcept(wsdlSpecConcept);

		// force the keyed value in the required wsdlSpec classification to have the proper attribute
		String refKeyValue = wsdlSpecConcept.getValue();
		// Guard on the keyed-reference value. Anything other than exactly "wsdlSpec", including
		// null, throws instead of classifying the concept.
		if (refKeyValue != null && refKeyValue.equals("wsdlSpec")) {
			ArrayList classifications = new ArrayList();
			classifications.add(wsdlSpecClassification);
			((RegistryObject)concept).setClassifications(classifications);
		} else {
			throw new JAXRException(
							"Required keyed reference value is null or incorerct " + refKeyValue				
			);
		}
	}

	public void setAuthentication(String userName, String password) {
		// Only stores the credential. It is installed on the connection later by isCredentialed.
		passwordAuth_ = new PasswordAuthentication(userName, password.toCharArray());
	}
	
	
	public void setFactoryClass(String factory) {
		JAXRFactoryClass_ = factory;
	}
	
	/**
	 * update the Concept information on the remote registry and set the returned key on it.
	 * @param concept
	 * @return
	 * 	the updated Concept, or null if the update failed
	 */
	
	public Concept update(Concept concept) {
		String message = new String("");

		try {
			
			// Stub mode returns null here, unlike the boolean updates, which report success.
			// makeSpecificationLink turns that null into an exception.
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual update of the Concept on the remote registry is turned off right now",
						"JAXRClient.update(Concept) FIXME", JOptionPane.WARNING_MESSAGE);
				return null;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.update(Concept) FIXME", JOptionPane.WARNING_MESSAGE);
				return null;
			}
			
			if (isSOAPDebug) System.out.println("---------------------------- update(Concept) ---------- ");
			
			ui_.showWait(true);
			
			Collection concepts = new Vector();
			Concept concept2 = null;
			concepts.add(concept);
			BulkResponse response =  blcManager_.saveConcepts(concepts);
			boolean success = checkForExceptions(response, "JAXRClient.update(Concept) exception");
			if (!success) {
				ui_.showWait(false);
				return null;
			}
			Collection keyCollection = response.getCollection();
			Iterator keyIter = keyCollection.iterator();
			Iterator conceptIter = concepts.iterator();
			// The keys from the save come back in the same order as the submitted collection, so
			// each key is paired with the next submitted concept. Only one concept is sent, so
			// concept2 is the argument itself with its new key. If the response holds no keys,
			// concept2 stays null and null is returned.
			while (keyIter.hasNext()) {
				Object obj = keyIter.next();
				// Any non-Key entry aborts the loop with a JAXRException. That exception is caught
				// below, so the caller sees null.
				if (!(obj instanceof Key)) {
					throw new JAXRException("expected Key in BulkRespose.getCollection from saveConcepts()");
				}
				Key key = (Key)obj;
				concept2 = (Concept)conceptIter.next();
				((RegistryObject)concept2).setKey(key);
			}
			return concept2;
			
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.update(Concept) exception");
			ui_.showWait(false);
		}
		return null;
	}

	
	/**
	 * Update a given Organization instance and all of its children on the remote registry
	 * @param org 
	 * 		the local organization Java object to flush to the remote registry
	 * @return
	 * 		true if the update succeeded
	 */
	public boolean update(Organization org) {
		String message = new String("");
		boolean success=false;

		try {
			
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual update of the Organization on the remote registry is turned off right now",
						"JAXRClient.update(Org) FIXME", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.update(Org) FIXME", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (isSOAPDebug) System.out.println("---------------------------- update(Org) ---------- ");

			ui_.showWait(true);
			
			Collection orgs = new Vector();
			orgs.add(org);
			BulkResponse response =  blcManager_.saveOrganizations(orgs);
			success = checkForExceptions(response, "JAXRClient.update(Organization) exception");
			Collection keyCollection = response.getCollection();
			Iterator keyIter = keyCollection.iterator();
			Iterator orgIter = orgs.iterator();
			// Keys are paired positionally with the single submitted organization, which gets its
			// registry-assigned key. The key loop runs even when checkForExceptions reported
			// failure, so the returned flag and the key assignment are independent.
			while (keyIter.hasNext()) {
				Object obj = keyIter.next();
				if (!(obj instanceof Key)) {
					throw new JAXRException("expected Key in BulkRespose.getCollection from saveOrganizations()");
				}
				Key key = (Key)obj;
				Organization org2 = (Organization)orgIter.next();
				((RegistryObject)org2).setKey(key);
			}

			ui_.showWait(false);
				
		} catch (Exception e) {
			
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.update(Organization)  ");
			ui_.showWait(false);

		}
		return success;
	}
	
	/**
	 * Update the given Service instance and all of its children on the remote registry
	 * @param service 
	 * 		the local service Java object to flush to the remote registry
	 * @return
	 * 		true if the update succeeded
	 */
	public boolean update(Service service) {
		String message = new String("");
		boolean success=false;

		try {
			
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual update of the Service on the remote registry is turned off right now",
						"JAXRClient.update(Service) FIXME", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.update(Service) FIXME", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (isSOAPDebug) System.out.println("---------------------------- update(Service) ---------- ");
			
			// A service must belong to an organization before it can be saved, so this check runs
			// before any remote call.
			if (service.getProvidingOrganization() == null) {
				throw new JAXRException("Can't update Service w/o an Organization bound");
			}
			
			ui_.showWait(true);
			
			Collection services = new Vector();
			services.add(service);
			BulkResponse response =  blcManager_.saveServices(services);
			success = checkForExceptions(response, "JAXRClient.update(Service) exception");
			Collection keyCollection = response.getCollection();
			Iterator keyIter = keyCollection.iterator();
			Iterator serviceIter = services.iterator();
			// Same positional pairing as in update(Organization): the returned key is set on the
			// submitted service.
			while (keyIter.hasNext()) {
				Object obj = keyIter.next();
				if (!(obj instanceof Key)) {
					throw new JAXRException("expected Key in BulkRespose.getCollection from saveServices()");
				}
				Key key = (Key)obj;
				Service service2 = (Service)serviceIter.next();
				((RegistryObject)service2).setKey(key);
			}
			
			ui_.showWait(false);
						
		} catch (Exception e) {
			
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.update(Service) exception");
			ui_.showWait(false);

		}
		return success;
	}
	
	/**
	 * Update a given service binding instance and all of its children on the remote registry
	 * @param serviceBinding 
	 * 		the local service Java binding object to flush to the remote registry
	 * @return
	 * 		true if the update succeeded
	 */
	public boolean update(ServiceBinding serviceBinding) {
		String message = new String("");
		boolean success=false;
		
		try {
			
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual update of the ServiceBinding on the remote registry is turned off right now",
						"JAXRClient.update(ServiceBinding) FIXME", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.update(ServiceBinding) FIXME", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			if (isSOAPDebug) System.out.println("---------------------------- update(ServiceBinding) ---------- ");
			
			// A binding must belong to a service before it can be saved.
			if (serviceBinding.getService() == null) {
				throw new JAXRException("Can't update ServiceBinding w/o an Service bound");
			}

			ui_.showWait(true);
			
			// first make sure any sub objects are up to date
			Collection specLinks = serviceBinding.getSpecificationLinks();
			// Each SpecificationLink's Concept is saved first so it has a registry key before the
			// binding that refers to it is saved. The refreshed concept returned by
			// update(Concept) is not stored back into the link. That call sets the key on the same
			// concept object when the save succeeds, or returns null and leaves the object as it
			// was when it fails.
			for (Iterator specLinkIter = specLinks.iterator(); specLinkIter.hasNext(); ) {
				SpecificationLink specLink = (SpecificationLink)specLinkIter.next();
				Concept concept = (Concept)specLink.getSpecificationObject();
				concept = update(concept);
			}
			Collection serviceBindings = new Vector();
			serviceBindings.add(serviceBinding);
			BulkResponse response =  blcManager_.saveServiceBindings(serviceBindings);
			success = checkForExceptions(response, "JAXRClient.update(ServiceBinding) exception");
			Collection keyCollection = response.getCollection();
			Iterator keyIter = keyCollection.iterator();
			Iterator serviceBindingIter = serviceBindings.iterator();
			// Same positional pairing: the returned key is set on the submitted binding.
			while (keyIter.hasNext()) {
				Object obj = keyIter.next();
				if (!(obj instanceof Key)) {
					throw new JAXRException("expected Key in BulkRespose.getCollection from saveServices()");
				}
				Key key = (Key)obj;
				ServiceBinding serviceBinding2 = (ServiceBinding)serviceBindingIter.next();
				((RegistryObject)serviceBinding2).setKey(key);
			}
			
			ui_.showWait(false);
			
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.update(ServiceBinding) exception");
			e.printStackTrace();
			ui_.showWait(false);

		}
		return success;
	}

	/**
	 * handles any nested exceptions in the bulk response
	 * @param response
	 * @return
	 * 	True is there were no exceptions
	 */
	public boolean checkForExceptions(BulkResponse response, String message) {
		try {
			// All nested exception messages are joined with no separator and shown in one dialog.
			// With two failures, "bad key" and "denied" become "bad keydenied".
			boolean success = false;
			String errorText = new String("");
			Collection exceptions = response.getExceptions();
			if (exceptions != null && exceptions.size() > 0) {
				Iterator iter = exceptions.iterator();
				Exception exception = null;
				while (iter.hasNext()) {
					exception = (Exception)iter.next();
					Throwable underlyingException = unpackException(exception);
					// If a cause has a null message, concat throws NullPointerException, which
					// this catch does not handle.
					errorText = errorText.concat(underlyingException.getMessage());
				}
				// Returns false after showing the error. An empty exception collection counts as
				// success, just like a null one.
				ui_.showException(new Exception(errorText), message);
			} else {
				success = true;
			}
			return success;
		} catch (javax.xml.registry.JAXRException e ) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.checkForExceptions " + message);
		} 	
		return false;	
	}
	 
	//------------------------------------------------------------------------------------
	/**
	 * JAXR exceptions are often nested to the point that you can't see the base cause we want.
	 * Unwrap them down to the innermost cause.
	 */
	public Throwable unpackException(Throwable e)
	{
		if (isSOAPDebug) System.out.println("------------------------\nunpackException " + e.toString());
		// Recurses through three wrapper kinds: JAXRException causes, RemoteException.detail and
		// NestingException nested exceptions. It stops at the first throwable that is none of
		// these or has no inner exception, and returns that throwable. A JAXRException wrapping a
		// RemoteException wrapping a ConnectException therefore comes back as the
		// ConnectException.
		if (e instanceof javax.xml.registry.JAXRException) {
			javax.xml.registry.JAXRException jaxex = (javax.xml.registry.JAXRException)e;
			Throwable cause = jaxex.getCause();
			if (cause != null) {return unpackException(cause);}
			else return e;
		} else if (e instanceof java.rmi.RemoteException) {
			java.rmi.RemoteException remotex = (java.rmi.RemoteException)e;
			if (remotex.detail != null) return unpackException(remotex.detail);
			else return e;
		} else if (e instanceof com.gallerel.webservices.util.NestingException) {
			com.gallerel.webservices.util.NestingException nestedex 
				= (com.gallerel.webservices.util.NestingException)e;
			if (nestedex.getNestedException() != null) 
				return unpackException(nestedex.getNestedException());
			else return e;
		}
		return e;
	}

	//--------------------------------------------------------------------------------------
	// Versions of bind(), delete(), make(), update() that we don't currently expect to have a user 
	// interact with -- not directly
	//
	
	/**
	 * Update the local Java references of the Concept attached to the SpecificationLink.
	 * Note: don't call this unless you have a valid specificationLink that has a non-null Concept to edit
	 * @param specLink
	 */
	public void bind(
			SpecificationLink specLink,
			String conceptName,
			String endpointDefinitionURL,
			String endpointDescriptionURL)
	{
		try {
			// The link must already hold a Concept. A null concept fails inside bind(Concept) with
			// a NullPointerException that is not caught there.
			Concept concept = (Concept)specLink.getSpecificationObject();
			bind(concept, conceptName, endpointDefinitionURL, endpointDescriptionURL);
		} catch (JAXRException e) {
			
			ui_.showException(e, "JAXRClient.bind(SpecificationLink) exception");
			
		}
	}
	
	/**
	 * Update a given specification link on the remote registry
	 * @param specLink 
	 * 		the local specLink Java object to flush to the remote registry
	 * @return
	 * 		the saved specLink with its key set, or null if the update failed
	 */
	public SpecificationLink update(SpecificationLink specLink) {
		String message = new String("");
		boolean success=false;
		try {
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual update of the SpecificationLink on the remote registry is turned off right now",
						"JAXRClient.update(Concept) FIXME", JOptionPane.WARNING_MESSAGE);
				// As with update(Concept), stub mode returns null rather than success.
				return null;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.update(SpecificationLink) FIXME", JOptionPane.WARNING_MESSAGE);
				return null;
			}
			
			if (isSOAPDebug) System.out.println("---------------------------- update(SpecificationLink) ---------- ");
			
			ui_.showWait(true);
			
			Collection specLinks = new Vector();
			SpecificationLink specLink2 = null;
			specLinks.add(specLink);
			// Spec links have no typed save method, so the generic saveObjects is used.
			BulkResponse response =  ((LifeCycleManager)blcManager_).saveObjects(specLinks);
			success = checkForExceptions(response, "JAXRClient.update(SpecificationLink) exception");
			if (!success) {
				ui_.showWait(false);
				return null;
			}

			Collection keyCollection = response.getCollection();
			Iterator keyIter = keyCollection.iterator();
			Iterator specLinkIter = specLinks.iterator();
			// Keys from saveObjects are paired positionally with the submitted link. An empty key
			// collection leaves specLink2 null, so null is returned.
			while (keyIter.hasNext()) {
				Object obj = keyIter.next();
				if (!(obj instanceof Key)) {
					throw new JAXRException("expected Key in BulkRespose.getCollection from saveObjectss()");
				}
				Key key = (Key)obj;
				specLink2 = (SpecificationLink)specLinkIter.next();
				((RegistryObject)specLink2).setKey(key);
			}
			return specLink2;
			
		} catch (Exception e) {
			
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.update(SpecificationLink) exception");
			ui_.showWait(false);

		}
		return null;
	}

	/**
	 * Update the local Java reference to the Concept
	 * @param concept
	 * 	the data object to edit
	 */
	public void bind(
					Concept concept,
					String conceptName, 
					String endpointDefinitionURL,
					String endpointDescriptionURL
					) 
{
		try {

			// add the concept name
			InternationalString nameIS 
				= ((LifeCycleManager)blcManager_).createInternationalString();
			nameIS.setValue(conceptName);
			((RegistryObject)concept).setName(nameIS);

			// a Concept only has one exernal URI and one ExternalDescription-URI 
			// which are both in a single optional ExternalLink struct contained in the Concept
			// but let's play it safe and make sure there's no more than one
			Collection links = ((RegistryObject)concept).getExternalLinks();
			Iterator linkIter = links.iterator();
			// Zero links are not rejected here. On an empty collection a new ExternalLink is
			// created and added to the concept.
			if (links.size() > 1) 
				throw new JAXRException ("Multiple ExternalLinks not supported for Concepts.");
			// The single existing ExternalLink is edited in place.
			ExternalLink link = null;
			if (linkIter.hasNext()) {
				link = (ExternalLink)linkIter.next();
			} else {
				link = ((LifeCycleManager)blcManager_).createExternalLink(
					endpointDefinitionURL, endpointDescriptionURL);
				((RegistryObject)concept).addExternalLink(link);
			}
			link.setExternalURI(endpointDefinitionURL);
			InternationalString descIS 
				= ((LifeCycleManager)blcManager_).createInternationalString();
			descIS.setValue(endpointDescriptionURL);
			((RegistryObject)link).setDescription(descIS);
		} catch ( JAXRException e ) {
			ui_.showException(e, "JAXRClient.bind(Concept) exception");
		}
	}
		
	/**
	 * Delete the Concept from the remote registry.
	 * @param concept
	 *    The Java data object to delete
	 */
	public boolean delete(Concept concept) {
		String message = new String("");
		boolean success = false;
		try {
			if (updatesStubbed_) {
				if (showStubPopup_) JOptionPane.showMessageDialog(null, 
						"actual delete of the Concept on the remote registry is turned off right now",
						"JAXRClient.delete(Concept) FIXME", JOptionPane.WARNING_MESSAGE);
				return true;
			}
			if (!isCredentialed()) {
				JOptionPane.showMessageDialog(null, 
						"Your credentials don't allow you to update this object on this registry",
						"JAXRClient.delete(Concept) FIXME", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			
			ArrayList keys = new ArrayList();
			keys.add(((RegistryObject)concept).getKey());
			
			BulkResponse response =  blcManager_.deleteConcepts(keys);
			success = checkForExceptions(response, "JAXRClient.delete(Concept) exception");
		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, "JAXRClient.delete(Concept) exception");
		}
		return success;
	}

	//------------------------------------------------------------------------------------
	/**
	 * Get the object from the registry via the Key string
	 
	 */		
	public RegistryObject getRegistryObject(
					String key
	) {
		
		
		RegistryObject registryObject = null;
		StringBuffer errorText = new StringBuffer();
		try {
			if (ui_ != null) ui_.showWait(true);
	
			if (isSOAPDebug) System.out.println("---------------------------- getRegistryObject() ---------- ");
						
			registryObject = ((QueryManager )bqManager_) 
							.getRegistryObject(key);
			
			if (ui_ != null) ui_.showWait(false);

		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, 
					"JAXRClient.getRegistryObject() exception " + errorText);
			if (ui_ != null) ui_.showWait(false);
		} 	
		return registryObject;
	}
	
	/**
	 * Get the objects from the registry via the Key strings
	 
	 */		
	public Collection getRegistryObjects(
					Collection keystrings
	) {
		Collection objects = null;
		StringBuffer errorText = new StringBuffer();
		try {
			if (ui_ != null) ui_.showWait(true);
	
			if (isSOAPDebug) System.out.println("---------------------------- getRegistryObjects() ---------- ");
			
			BulkResponse response 
				= ((QueryManager )bqManager_) 
							.getRegistryObjects(keystrings);
			
			boolean success = checkForExceptions(response, "JAXRClient.getRegistryObjects() exception");

			objects = response.getCollection();  
			
			if (ui_ != null) ui_.showWait(false);

		} catch (Exception e) {
			Throwable underlyingException = unpackException(e);
			ui_.showException(underlyingException, 
					"JAXRClient.getRegistryObjects() exception " + errorText);
			objects = new ArrayList();
			if (ui_ != null) ui_.showWait(false);
		} 	
		return objects;
	}
	
	
	/**
	 * return the Concept that defines the endpoint info in the UDDI style
	 * or null if none is found
	 * @return
	 */
	public Concept getSpecificationConcept(ServiceBinding serviceBinding)
	{
		try {
			Collection specLinks = serviceBinding.getSpecificationLinks();
			// Exactly one link yields its concept, none yields null, and more than one is reported
			// and also yields null.
			if (specLinks.size() == 1) {
				Iterator specLinksIter = specLinks.iterator();
				SpecificationLink specLink = (SpecificationLink)specLinksIter.next();
				Concept concept = (Concept)specLink.getSpecificationObject();
				return concept;
			} else if (specLinks.size() == 0) {
				return null;
			} else {
				throw new JAXRException("Multiple SpecificationLinks not supported.");
			}
		} catch (JAXRException e) {
			ui_.showException(e, "JAXRClient.getSpecificationConcept() exception");
		}
		return null;
	}
	
	// Factory routines
	//------------------------------------------------------------------------------------
	
	
	/**
	 * Make  a Concept object whose attributes/relationships are not set
	 * @return
	 */
	public Concept makeConcept() {
		try {
			Concept concept = null;
			// The name is replaced with "New Concept". The parent is null and the value is empty.
			concept = ((LifeCycleManager)blcManager_).createConcept(null, "", "");
			InternationalString iString = null;
			iString = ((LifeCycleManager)blcManager_).createInternationalString("New Concept");
			((RegistryObject)concept).setName(iString);
			return concept;	
		} catch ( JAXRException e ) {
			
			ui_.showException(e, "JAXRClient.makeConcept() exception" );
			
		}	
		return null;
	}
	
	/**
	 * make the key fo the given string
	 
	 */		
	public Key makeKey(
					String value
	) {
		
		
		try {
			// A null value is turned into "" before the key is created.
			if (value == null) {
				value = "";
			}
			// Returns null if key creation fails, after the error has been shown.
			Key key = ((LifeCycleManager)blcManager_).createKey(value);
			
			return key;
			
			
		} catch (JAXRException e) {
			ui_.showException(e, "JAXRClient.makeKey() exception");
		}
		return null;
	}
	
}
