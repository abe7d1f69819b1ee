package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.ExternalLink;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                       ^
                       |
          /+------------------------+\
         ( | ExternalLinkModel      | ) 
          \|------------------------/+
*/
/**
 * The <code>ExternalLinkModel</code> class implements the ExternalLink
 * info model for the Service Registry Tool.
 */
public class ExternalLinkModel 
    extends RegistryObjectModel 
{

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public ExternalLinkModel (ExternalLink ro)
    {
        // The link is stored as the base registryObject_, which toHTML later casts back.
        super(ro);
    }

    public String toHTML (boolean verbose)
    {
        // The cast always succeeds because the constructor accepts only an ExternalLink.
        return toHTML((ExternalLink)registryObject_, verbose);
    }

} // End of Class: ExternalLinkModel
