package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

/**
 * Service instance represents a service, for example Stock Quote service,
 * that is exposed by its providing Organization. A Service may specify
 * a ServiceBindings collection which is a collection of ServiceBinding
 * instances that provide details on how to access the service.
 * 
 */
public class ServiceImpl extends RegistryEntryImpl implements Service {

	Collection serviceBindings = new Vector();

	boolean validateURI;

	int stability;

	int status;

	Date expiration;

	public void addServiceBinding(ServiceBinding serviceBinding)
			throws JAXRException {
		// The binding's previous service is passed to the helper before setService replaces it
		// with this service.
		addXToXCheckingX(serviceBinding,
				serviceBindings, serviceBinding.getService());
		((ServiceBindingImpl) serviceBinding)
				.setService((Service) this);
	}

	public void addServiceBindings(Collection toAdd) throws JAXRException {
		Iterator iterator = toAdd.iterator();
		while (iterator.hasNext()) {
			addServiceBinding((ServiceBinding) iterator.next());
		}
	}

	public void removeServiceBinding(ServiceBinding serviceBinding)
			throws JAXRException {
		// Removal from the collection happens before unsetService clears the binding's service and
		// organization.
		removeXFromX(serviceBinding , serviceBindings);
		((ServiceBindingImpl) serviceBinding).unsetService();
	}

	public void removeServiceBindings(Collection toRemove)
			throws JAXRException {
		Iterator iterator = toRemove.iterator();
		while (iterator.hasNext()) {
			removeServiceBinding((ServiceBinding) iterator.next());
		}
	}

	public ServiceBinding getServiceBindingAt(int index) throws JAXRException {
		return (ServiceBinding) serviceBindings.toArray()[index];
	}

	public Collection getServiceBindings() throws JAXRException {
		return serviceBindings;
	}

	public boolean getValidateURI() throws JAXRException {
		return validateURI;
	}

	public void setValidateURI(boolean validateURI)
			throws JAXRException {
		this.validateURI = validateURI;
	}

	public int getStability() throws JAXRException {
		return stability;
	}

	public int getStatus() throws JAXRException {
		return status;
	}

	public Date getExpiration() throws JAXRException {
		return expiration;
	}

	public void setStability(int stabilityType) throws JAXRException {
		this.stability = stabilityType;
	}

	public void setStatus(int status) throws JAXRException {
		this.status = status;
	}

	public void setExpiration(Date expiration) throws JAXRException {
			this.expiration = expiration;
		}

	/**
	 * Internal method. Returns the organization which owns this service
	 * @return	Organization	The organization
	 * @throws JAXRException
	 */
	public Organization getProvidingOrganization() throws JAXRException {
		return super.getSubmittingOrganization();
	}
	
	/**
	 * Helper method.  Calls setOrganization()
	 * @param	org
	 * @throws JAXRException
	 */
	public void setProvidingOrganization(Organization org) throws JAXRException {
		// This dispatches to the overriding setOrganization below, so the organization is also
		// pushed to every binding.
		setOrganization(org);
	}

	/**
	 * For use by the implementation only
	 */
	public ServiceBinding fixedGetServiceBindingAt(int index)
			throws JAXRException {
		ServiceBinding result = (ServiceBinding) serviceBindings
				.toArray()[index];
		return result;
	}

	/**
	 * For use by the implementation only
	 * Implements the propagation
	 */
	public void setOrganization(Organization org) throws JAXRException {
		// The new organization is set here and then copied to every binding currently held, so
		// bindings added later get it through setService instead.
		super.setOrganization(org);
		Iterator iterator = serviceBindings.iterator();
		while (iterator.hasNext()) {
			((ServiceBindingImpl) iterator.next()).setOrganization(org);
		}
	}
	/**
	 * For use by the implementation only
	 */
	public Collection containedObjects() throws JAXRException {
		Vector result = new Vector();
		result.addAll(super.containedObjects());
		// The result lists the inherited contained objects followed by those reachable through
		// each service binding.
		result.addAll(containedSubObjects(serviceBindings));
		return result;
	}
}
