package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.InternationalString;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;

/**
 * SpecificationLink instances may be used to link instances of concrete JAXR
 * interfaces to abstract specification concepts and descriptions, as defined by
 * the Service Framework Specification in the ebXML Registry.
 * 
 */
public class SpecificationLinkImpl extends RegistryObjectImpl implements
		SpecificationLink {

	RegistryObject specificationObject;

	InternationalString usageDescription;

	Collection usageParameters;

	/**
	 * This is the back-reference to the owning binding, maintained by ServiceBindingImpl when
	 * links are added or removed.
	 */
	ServiceBinding serviceBinding;

	/**
	 * Represents a reference to a RegistryObject instance in the JAXR provider's
	 * RegistryService, for example targetBinding, link,
	 * ExternalLink object that provides the technical specification for how to
	 * use the service.
	 */
	public RegistryObject getSpecificationObject() throws JAXRException {
		return specificationObject;
	}

	/**
	 * Represents a reference to a RegistryObject instance in the JAXR provider's
	 * RegistryService, for example targetBinding, link,
	 * ExternalLink object that provides the technical specification for how to
	 * use the service.
	 */
	public void setSpecificationObject(RegistryObject specificationObject)
			throws JAXRException {
		this.specificationObject = specificationObject;
	}

	/**
	 * Description of how the targetBinding's service may be used by the client.
	 * For example, in the case of a targetBinding to a WSDL document, a
	 * usageParameter may reference the specific portType that is being invoked.
	 * Multiple usageParameter values may be specified for a SpecificationLink.
	 */
	public InternationalString getUsageDescription() throws JAXRException {
		// The comment above describes usage parameters, but this accessor returns only the usage
		// description.
		return usageDescription;
	}

	/**
	 * Description of how the targetBinding's service may be used by the client.
	 * For example, in the case of a targetBinding to a WSDL document, a
	 * usageParameter may reference the specific portType that is being invoked.
	 * Multiple usageParameter values may be specified for a SpecificationLink.
	 */
	public void setUsageDescription(InternationalString usageDescription)
			throws JAXRException {
		this.usageDescription = usageDescription;
	}

	/**
	 * Gets usageParameters for SpecificationLink.
	 */
	public Collection getUsageParameters() throws JAXRException {
		// Returns the stored reference, which is null until it is set.
		return usageParameters;
	}

	/**
	 * Sets usageParameters for SpecificationLink.
	 */
	public void setUsageParameters(Collection usageParameters)
			throws JAXRException {
		this.usageParameters = usageParameters;
	}

	/**
	 * Gets a reference to parent ServiceBinding of SpecificationLink.
	 */
	public ServiceBinding getServiceBinding() throws JAXRException {
		return serviceBinding;
	}

	/**
	 * For use by the implementation only
	 */
	void setServiceBinding(ServiceBinding parentBinding)
			throws JAXRException {
		// The organization is taken from the binding at the time of attachment; later changes to
		// the binding's organization reach this link only if it is attached again.
		this.serviceBinding = parentBinding;
		if (this.serviceBinding != null) {
			super.setOrganization(((RegistryObject) serviceBinding)
					.getSubmittingOrganization());
		}
	}

	/**
	 * For use by the implementation only
	 */
	void unsetServiceBinding() throws JAXRException {
		// Passing null skips the organization copy, so the organization is cleared explicitly on
		// the next line.
		setServiceBinding(null);
		super.setOrganization(null);
	}
}
