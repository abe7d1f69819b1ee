/*
 * Wraps a JAXR ExternalIdentifier in the tool's model hierarchy. The constructor stores the object
 * through RegistryObjectModel, and toHTML(boolean) casts it back so the inherited
 * ExternalIdentifier-specific formatter produces the HTML.
 */
package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.ExternalIdentifier;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                       ^
                       |
          /+------------------------+\
         ( | ExternalIdentifierModel| ) 
          \|------------------------/+
*/
public class ExternalIdentifierModel 
    extends RegistryObjectModel 
{

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public ExternalIdentifierModel (ExternalIdentifier ro)
    {
        // Only an ExternalIdentifier can be passed in, so the later cast matches the object stored
        // here.
        super(ro);
    }

    public String toHTML (boolean verbose)
    {
        // The cast picks the ExternalIdentifier overload; verbose is forwarded as given.
        return toHTML((ExternalIdentifier)registryObject_, verbose);
    }

} // End of Class: ExternalIdentifierModel
