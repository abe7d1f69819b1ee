package com.gallerel.webservices.registrytools.infomodel;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.util.Collection;
import java.util.Iterator;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;

/*              +------------------------+
                | RegistryObjectModel    |
                |------------------------|
                | + toHTML(boolean)      |
                +------------------------+
                            ^
                            |
                +------------------------+
                | ServiceBindingModel    |
                |------------------------|
                |                        |
                +------------------------+
*/
/**
 * The <code>ServiceBindingModel</code> class implements the info model
 * for the Service Registry tool.
 */
public class ServiceBindingModel 
    extends RegistryObjectModel 
{
    //----------------------------------------------------------------------------
    // Instance Variables
    //----------------------------------------------------------------------------

	protected String accessURI_                  	= new String();
	/**
	 * These fields start as empty strings, so bind sends empty strings, not null, until
	 * setEndpointInfo is called.
	 */
	protected String endpointDefinition_       		= new String();
	protected String endpointDescription_      		= new String();
	protected String endpointName_             	= new String();
	/**
	 * The target binding fields are public and are not read anywhere in this class.
	 */
	public String targetBindingName                 = new String();
	public String targetBindingDescription          = new String();
	public String targetBindingAccessURI            = new String();

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    /**
     * Constructs a service binding model for the specified service binding.
     * @param ro - the service binding.
     */
    public ServiceBindingModel (ServiceBinding ro)
    {
        // The binding is kept as the base registry object; getServiceBinding casts it back.
        super((RegistryObject)ro);
    }

    /**
     * Binds this service binding and its endpoint information through the client.
     * @param client - the JAXRClient to use.
     */
    public void bind(JAXRClient client)
    {
        try 
        {
			// bind sends the cached endpoint fields from setEndpointInfo, not values read back
			// from the binding.
			ServiceBinding serviceBinding = getServiceBinding();

            // Consider how we're supposed to be dealing with logical, specification links
	        client.bind(serviceBinding, description, description, 
                accessURI_, endpointDefinition_, endpointName_, 
                endpointDescription_, null);
        }
        catch (Exception e) 
        { showException(e, "ServiceBindingModel.bind()"); }
    }

    /**
     * Count how many SpecificationLinks this serviceBinding has to
     * external specifications.
     *
     * @return number of SpecificationLinks associated with this serviceBinding.
     */
    public int countSpecificationLinks()
    {
        // Stays 0 if the registry call fails, so failure and no links look the same to the caller.
        int numLinks = 0;   // Simplest case first

        try
        {
            ServiceBinding serviceBinding = getServiceBinding();
            Collection specLinks = serviceBinding.getSpecificationLinks();
            numLinks = specLinks.size();
        }
        catch (JAXRException e)
        { showException(e, "ServiceBindingModel.countSpecificationLinks()"); }

        return numLinks;
    }

    /**
     * Return the access URI for this serviceBinding.
     *
     * @return the access URI.
     */
    public String getAccessURI()
    {
        // If the lookup fails, an empty string is returned.
        String uri = new String();  // Default value

        // The URI returned by the registry may be null; no check is made here.
        try { uri = getServiceBinding().getAccessURI(); }
        catch (JAXRException e) 
        { showException(e, "ServiceBindingModel.getAccessURI()"); }

        return uri;
    }

    /**
     * Get the endpoint definition for this serviceBinding.
     *
     * @return the endpoint definition for this serviceBinding.
     */
    public String getEndpointDefinition()
    {
        // Walks every link on every specification concept; the last non-null external URI wins.
        String value = new String();

        try
        {
			ServiceBinding serviceBinding = getServiceBinding();

            value = "";          // Default value
            Collection specLinks = serviceBinding.getSpecificationLinks();

            if (specLinks.size() > 0) 
            {
                Iterator specLinksIter = specLinks.iterator();

                while (specLinksIter.hasNext())
                {
                    SpecificationLink specLink = (SpecificationLink)specLinksIter.next();
                    // This cast fails if a specification object is not a Concept, and only
                    // JAXRException is caught.
                    Concept concept = (Concept)specLink.getSpecificationObject();
                    Collection externalLinks = concept.getExternalLinks();

                    if (externalLinks.size() > 0)
                    {
                        Iterator iterLinks = externalLinks.iterator();

                        while (iterLinks.hasNext())
                        {
                            ExternalLink link = (ExternalLink)iterLinks.next();
                            // Null URIs are skipped, so the default empty string is kept when none
                            // is set.
                            if (link.getExternalURI() != null)
                            {
                                value = link.getExternalURI();
                            }
                        }
                    }
                }
            }
        }
        catch (JAXRException e)
        { showException(e, "ServiceBindingModel.getEndpointDefinition()"); return e.toString(); }

        // An empty string means nothing was found; on error the exception text is returned
        // instead.
        return value;
    }

    /**
     * Get the endpoint description for this serviceBinding.
     *
     * @return the endpoint description for this serviceBinding.
     */
    public String getEndpointDescription()
    {
        // Same walk as getEndpointDefinition; the last link with a description wins.
        String value = new String();

        try
        {
			ServiceBinding serviceBinding = getServiceBinding();

            value = "";          // Default value
            Collection specLinks = serviceBinding.getSpecificationLinks();

            if (specLinks.size() > 0) 
            {
                Iterator specLinksIter = specLinks.iterator();

                while (specLinksIter.hasNext())
                {
                    SpecificationLink specLink = (SpecificationLink)specLinksIter.next();
                    Concept concept = (Concept)specLink.getSpecificationObject();
                    Collection externalLinks = concept.getExternalLinks();

                    if (externalLinks.size() > 0)
                    {
                        Iterator iterLinks = externalLinks.iterator();

                        while (iterLinks.hasNext())
                        {
                            ExternalLink link = (ExternalLink)iterLinks.next();
                            if (link.getDescription() != null) 
                            {
                                // Returns the description's value string, which can itself be
                                // null.
                                value = link.getDescription().getValue();
                            }
                        }
                    }
                }
            }
        }
        catch (JAXRException e)
        { showException(e, "ServiceBindingModel.getEndpointDescription()"); return e.toString(); }

        return value;
    }

    /**
     * Get the endpoint name for this serviceBinding.
     *
     * @return the endpoint name for this serviceBinding.
     */
    public String getEndpointName()
    {
        // Unlike the two methods above, this one checks with instanceof and skips specification
        // objects that are not concepts.
        String value = new String();

        try
        {
			ServiceBinding serviceBinding = getServiceBinding();

            value = "";          // Default value
            Collection specLinks = serviceBinding.getSpecificationLinks();

            if (specLinks.size() > 0) 
            {
                Iterator specLinksIter = specLinks.iterator();

                while (specLinksIter.hasNext())
                {
                    SpecificationLink specLink = (SpecificationLink)specLinksIter.next();
                    RegistryObject so = specLink.getSpecificationObject();
                    if (so instanceof Concept)
                    {
                        Concept concept = (Concept)so;
                        if (concept.getName() != null) 
                        {
                            // The last concept with a name wins when a binding has several links.
                            value = concept.getName().getValue();
                        }
                    }
                }
            }
        }
        catch (JAXRException e)
        { showException(e, "ServiceBindingModel.getEndpointName()"); return e.toString(); }

        return value;
    }

    /**
     * Get the serviceBinding for this serviceBinding model.
     *
     * @return the serviceBinding for this model.
     */
    public ServiceBinding getServiceBinding()
    {
        // Valid only because the constructor accepts only a ServiceBinding.
        return (ServiceBinding)getRegistryObject();
    }

    public ServiceModel getServiceModel()
    {
		// The cast assumes the parent was set by makeServiceBinding or
		// ServiceModel.getServiceBindingModels.
		return (ServiceModel)getParent();
	}

    public static ServiceBindingModel makeServiceBinding(JAXRClient client, ServiceModel service)
	{
        try
        {
			// The new binding is attached to the in-memory service but not saved; bind must still
			// be called.
			ServiceBinding serviceBinding = client.makeServiceBinding();
            service.getService().addServiceBinding(serviceBinding);
            ServiceBindingModel sm = new ServiceBindingModel(serviceBinding);
            sm.setParent(service);
            return sm;
        }
        catch (JAXRException e)
        { ((Throwable)e).printStackTrace(); }

        // Null means creation failed; the stack trace is printed and nothing else is reported.
        return null;
    }

    /**
     * Sets the basic endpoint information for this endpoint.
     *
     * @param accessURI cited for this binding.
     * @param endpointDef endpointDefinition for this binding.
     * @param endpointName endpointName for this binding.
     * @param endpointDesc endpointDescription for this binding.
     */
    public void setEndpointInfo(
            String accessURI, 
            String endpointDef, 
            String endpointName, 
            String endpointDesc)
    {
        // These values are only cached here and are used by the next bind call.
        accessURI_ = accessURI;
        endpointDefinition_ = endpointDef;
        endpointDescription_ = endpointDesc;
        endpointName_ = endpointName;
    }

    public String toHTML (boolean verbose)
    {
        // The cast is valid because the constructor accepts only a ServiceBinding.
        return toHTML((ServiceBinding)registryObject_, verbose);
    }

} // End of Class: ServiceBindingModel
