package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;

/**
 * Describes the technical information required to programmatically access a Service
 * through a specific ServiceBinding. A ServiceBinding is exposed by a Service. A
 * ServiceBinding supports a collection of SpecificationLink instances that
 * conceptually support a functional binding, usually to a technical specification
 * for the behaviour associated with the targetBinding or targetObject. The
 * targetBinding may be a reference to a ServiceBinding described by another
 * ServiceBinding, or to any RegistryObject instance in the JAXR registry.
 * SpecificationLink instances may be used to link instances of concrete JAXR
 * interfaces to abstract technical specification concepts and descriptions, as
 * defined by the Service Framework Specification in the ebXML Registry.
 * 
 */
public class ServiceBindingImpl extends RegistryObjectImpl implements
		ServiceBinding {

	String accessURI;

	ServiceBinding targetBinding;

	Service service;

	boolean validateURI;

	/**
	 * Kept in a Vector so that index-based access through toArray follows insertion order.
	 */
	Collection specificationLinks = new Vector();

	/**
	 * For use by the implementation only
	 */
	public void setService(Service parentService) throws JAXRException {
		// The organization is copied from the parent service when the binding is attached, so a
		// binding attached to a service with no organization ends up with a null organization.
		this.service = parentService;
		if (this.service != null) {
			super.setOrganization(((RegistryObject) service).getSubmittingOrganization());
		}
	}

	/**
	 * For use by the implementation only
	 */
	protected void unsetService() throws JAXRException {
		// Clearing the service skips the organization copy, so the organization has to be cleared
		// separately afterwards.
		setService(null);
		super.setOrganization(null);
	}

	/**
	 * For use by the implementation only
	 */
	public boolean canBeDeleted() {
		boolean result = false;
		try {
			// A binding counts as deletable only when no service owns it; on exception the result
			// stays false.
			result = getService() == null;
		} catch (JAXRException jaxre) {

			jaxre.printStackTrace();
		}
		return result;
	}

	/**
	 * For use by the implementation only
	 */
	public SpecificationLink fixedGetSpecificationLinkAt(int index)
			throws JAXRException {
		// Copies the whole collection to an array on each call; an index outside 0..size-1 throws
		// ArrayIndexOutOfBoundsException.
		SpecificationLink result = (SpecificationLink) specificationLinks
				.toArray()[index];
		return result;
	}

	/**
	 * For use by the implementation only.
	 */
	public Collection containedObjects() throws JAXRException {
		Vector result = new Vector();
		// The inherited contained objects come first, followed by the objects reachable through
		// each specification link.
		result.addAll(super.containedObjects());
		result.addAll(containedSubObjects(specificationLinks));
		return result;
	}

	/**
	 * URI via which the ServiceBinding is being exposed. It usually represents a
	 * physical endpoint where a service is running and thus is likely to be
	 * technology specific. Some common protocols supported include HTTP, email,
	 * Free text.
	 * 
	 */
	public String getAccessURI() throws JAXRException {
		return accessURI;
	}

	public void setAccessURI(String accessURI) throws JAXRException {
		this.accessURI = accessURI;
	}

	/**
	 * Reference to a ServiceBinding that is being redirected to. A common usage
	 * pattern is to have a ServiceBinding that represents a target or "service
	 * type" level definition of a service as opposed to a specific instance
	 * implementation. Multiple ServiceBinding instances may reference the same
	 * targetBinding, thus indicating they are instances of the same service.
	 * Implementation may optionally perform access control based on this usage
	 * pattern. The targetBinding reference is optional.
	 * 
	 */
	public ServiceBinding getTargetBinding() throws JAXRException {
		return targetBinding;
	}

	public void setTargetBinding(ServiceBinding targetBinding)
			throws JAXRException {
		this.targetBinding = targetBinding;
	}

	/**
	 * Gets a reference to the parent Service of ServiceBinding.
	 */
	public Service getService() throws JAXRException {
		return service;
	}

	/**
	 * Adds a specificationLink.
	 */
	public void addSpecificationLink(SpecificationLink specificationLink)
			throws JAXRException {
		// The link's current owner is handed to the helper before the back-reference is replaced,
		// so the check sees the previous binding rather than this one.
		addXToXCheckingX(specificationLink, specificationLinks,
				((SpecificationLinkImpl) specificationLink).getServiceBinding());
		((SpecificationLinkImpl) specificationLink).setServiceBinding(this);
	}

	/**
	 * Adds a Collection of specificationLinks.
	 */
	public void addSpecificationLinks(Collection toAdd) throws JAXRException {
		Iterator it = toAdd.iterator();
		while (it.hasNext()) {
			addSpecificationLink((SpecificationLink) it.next());
		}
	}

	/**
	 * Removes an existing specificationLink.
	 */
	public void removeSpecificationLink(SpecificationLink specificationLink)
			throws JAXRException {
		// The link is removed from this collection first, and only then is its back-reference and
		// organization cleared.
		removeXFromX(specificationLink, specificationLinks);
		((SpecificationLinkImpl) specificationLink).unsetServiceBinding();
	}

	/**
	 * Removes existing Collection of specificationLinks.
	 */
	public void removeSpecificationLinks(Collection toRemove)
			throws JAXRException {
		Iterator it = toRemove.iterator();
		while (it.hasNext()) {
			removeSpecificationLink((SpecificationLink) it.next());
		}
	}

	/**
	 * Gets an existing specificationLink at a particular index.
	 */
	public SpecificationLink getSpecificationLinkAt(int index) throws JAXRException {
		return (SpecificationLink) specificationLinks.toArray()[index];
	}

	/**
	 * Gets an existing specificationLinks Collection
	 */
	public Collection getSpecificationLinks() throws JAXRException {
		// Returns the live collection; changing it directly skips the back-reference updates that
		// add and remove perform.
		return specificationLinks;
	}

	public boolean getValidateURI() throws JAXRException {
		return validateURI;
	}

	public void setValidateURI(boolean validateURI) throws JAXRException {
		this.validateURI = validateURI;
	}

}
