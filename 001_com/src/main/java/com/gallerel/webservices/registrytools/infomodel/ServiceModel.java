package com.gallerel.webservices.registrytools.infomodel;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                      ^          
                      |          
                      |          
      +---------------+-------+  
      |                       |  
/+------------------+\ /+------------------+\   
( |  ServiceModel    | ) |  UserModel       | ) 
\+------------------+/ \+------------------+/   
*/
/**
 * A <code>ServiceModel</code> is class used to represent a Service
 * in the <code>ServiceRegistryTool</code>.
 */
public class ServiceModel 
    extends RegistryObjectModel 
{
    /**
     * The service is kept as the base registry object; getService casts it back.
     */
    public ServiceModel (Service ro)
    {
        super(ro);
    }

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public void bind(JAXRClient client)
    {
        try 
        {
			Service service = getService();
            // The bindings come from the live Service object, so bindings added or removed through
            // this model are included.
            client.bind(service, name, description, service.getServiceBindings(), false); 
        }
        catch (JAXRException e) 
        { showException(e, "ServiceModel.bind()"); }
    }

    /**
     * Return the model of the Organization providing this Service.
     * @return OrganizationModel - the parent OrganizationModel of this model.
     */
    public OrganizationModel getProvidingOrganizationModel()
    {
        // For now, don't worry about multiple parents of a ServiceModel;
        // just break things down into an XOR relationship
		return (OrganizationModel)getParent();
	}

    /**
     * Return the model's Service.
     * @return Service - the Service for this model.
     */
    public Service getService()
    {
     	// Valid only because the constructor accepts only a Service.
     	return (Service)getRegistryObject();
	}

    /**
     * Children of a serviceModel, as a collection of ServiceBindingModels.
     * @return the Collection of ServiceBindingModel objects used
     * by this Service Model.
     */
    public Collection getServiceBindingModels()
    {
        // Built only once; later registry changes are not picked up unless children_ is cleared.
        if (children_ == null)
        {
            // The list is set before the registry is read, so a failure leaves an empty cache that
            // is never filled again.
            children_ = new Vector();

            try
            {
                Service service = (Service)getRegistryObject();
                Collection serviceBindings = service.getServiceBindings();
                Iterator svcIter = serviceBindings.iterator();   // Iterator over the service bindings from the registry

                while (svcIter.hasNext())
                {
                    ServiceBinding serviceBinding = (ServiceBinding)svcIter.next();
                    ServiceBindingModel sm = new ServiceBindingModel(serviceBinding);
                    // As in OrganizationModel, this relies on setParent to add the child to this
                    // model.
                    sm.setParent(this);
                }
            }
            catch (JAXRException e)
            { showException(e, "ServiceModel.getServiceBindModels()"); }
            catch (Exception e)
            { e.printStackTrace(); }
        }

        // Errors other than JAXRException are only printed, and the partial list is still
        // returned.
        return getChildren();
    }

    public static ServiceModel makeService(JAXRClient client, OrganizationModel org)
	{
        try
        {
			// The service is added to the in-memory organization only; the organization must be
			// bound to save it.
			Service service = client.makeService();
            org.getOrganization().addService(service);
            ServiceModel sm = new ServiceModel(service);
            sm.setParent(org);
            return sm;
        }
        catch (JAXRException e)
        { ((Throwable)e).printStackTrace(); }

        // Null means creation failed after the stack trace was printed.
        return null;
    }

    public void removeServiceBinding(ServiceBindingModel serviceBindingM)
    {
        try 
        {
            // The model is detached before the registry call, so a failure leaves the model
            // detached but the binding still attached.
            serviceBindingM.setParent(null);
            getService().removeServiceBinding(serviceBindingM.getServiceBinding()); 
        }
        catch (JAXRException e) 
        { showException(e, "ServiceModel.removeServiceBinding()"); }
    }

 	public String toHTML (boolean verbose)
	{
 		// The cast is valid because the constructor accepts only a Service.
 		return toHTML((Service)registryObject_, verbose);
	}

} // End of Class: ServiceModel
