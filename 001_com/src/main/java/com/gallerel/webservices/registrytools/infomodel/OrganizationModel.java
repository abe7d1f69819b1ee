/*
 * Wraps a JAXR Organization and adds editable contact fields, which are stored on the model rather
 * than on the Organization. bind sends the inherited name and description, these contact fields,
 * and the organization's current classifications and services to JAXRClient.bind. getServiceModels
 * builds ServiceModel children on its first call and caches them in children_. removeService
 * detaches a ServiceModel and removes its Service from the Organization. JAXR failures are
 * reported through showException instead of being thrown.
 */
package com.gallerel.webservices.registrytools.infomodel;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;

/*
           +-------------------------+
           | RegistryObjectModel     |
           |-------------------------|
           | + toHTML(boolean)       |
           +-------------------------+
                       ^
                       |
          /+-------------------------+\
         ( |     OrganizationModel   | )
          \|-------------------------/+
*/
public class OrganizationModel 
    extends RegistryObjectModel 
{
    //----------------------------------------------------------------------------
    // Instance Variables
    //----------------------------------------------------------------------------

    public String email         = new String("");
    /**
     * Like email, starts as an empty non-null string, so bind receives "" until a caller assigns a
     * value.
     */
    public String contactName   = new String("");
    /**
     * Public and written directly by callers before bind.
     */
    public String phoneNumber   = new String("");

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public OrganizationModel (Organization ro)
    {
        // The upcast passes the Organization to the RegistryObject constructor of the superclass.
        super((RegistryObject)ro);
    }

    public void bind(JAXRClient client)
    {
        // A JAXRException raised while reading classifications or services, or raised by the
        // client, is caught, so bind never throws it to the caller.
        try
        {
            Organization org = getOrganization();

            // Classifications and services are read from the Organization at call time, while the
            // contact values come from this model's fields.
            client.bind(org, name, description, contactName, phoneNumber, 
                    email, org.getClassifications(), org.getServices(), false);
        }
        catch (JAXRException e)
        {
            // The failure is reported with this method's name as its label, and the method then
            // returns normally.
            showException(e, "OrganizationModel.bind()");
        }
    }

    /**
     * Return the model's Organization.
     * @return Organization - the Organization for this model.
     */
    public Organization getOrganization()
    {
        // Returns the same object given to the constructor, cast back from the generic accessor.
        return (Organization)getRegistryObject();
    }

    /**
     * Children of an organization, as a collection of ServiceModels.
     * @return the Collection of ServiceModel objects serving this organization.
     */
    public Collection getServiceModels()
    {
        // The children are built only while children_ is null, so later calls skip the rebuild and
        // return the cached list.
        if (children_ == null)
        {
            // The Vector is set before the try, so a failure part-way leaves a partial or empty
            // list that later calls return without a retry.
            children_ = new Vector();

            try
            {
                Organization org    = (Organization)getRegistryObject();
                Collection services = org.getServices();
                Iterator svcIter    = services.iterator();  // Iterator over the services from the registry

                while (svcIter.hasNext())
                {
                    // Each Service gets a new ServiceModel; nothing in this loop adds to children_
                    // directly, and each model is attached only through setParent(this).
                    Service service = (Service)svcIter.next();
                    ServiceModel sm = new ServiceModel(service);
                    sm.setParent(this);
                }
            }
            catch (JAXRException e)
            {
                showException(e, "OrganizationModel.getServiceModels()");
            }
            catch (Exception e)
            {
                showException(e, "OrganizationModel.getServiceModels()");
            }
        }

        // The collection returned here comes from getChildren(), not from the local Vector.
        return getChildren();
    }

	/**
	 * Creates a new Organization through the client and wraps it; the model has no parent and no
	 * cached children.
	 */
	public static OrganizationModel makeOrganization(JAXRClient client)
	{
        Organization org = client.makeOrganization();
        OrganizationModel orgM = new OrganizationModel(org);
        return orgM;
    }

    public void removeService(ServiceModel serviceM)
    {
        try 
        { 
            // The model is detached before the JAXR removal, so it stays detached even if
            // removeService throws.
            serviceM.setParent(null);
            // Removes the wrapped Service from this model's Organization.
            getOrganization().removeService(serviceM.getService()); 
        }
        catch (JAXRException e) 
        { showException(e, "OrganizationModel.removeService()"); }
    }

    public String toHTML (boolean verbose)
    {
        // verbose is not forwarded; the one-argument Organization overload is called instead.
        return toHTML((Organization)registryObject_);
    }

} // End of Class: OrganizationModel
