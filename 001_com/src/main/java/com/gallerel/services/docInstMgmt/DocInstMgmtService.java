package com.gallerel.services.docInstMgmt;

import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.DocMgmtService;

/**
 * Standard Interface for the Document Instance Management Service, which acts as
 * the interface between the XIP and the Document Management Service.
 * A Document Instance is a Document object derived from a Document that has
 * Transaction Records associated with it.
 *
 */

public interface DocInstMgmtService extends DocMgmtService
{
    // official name of the service
    public static final String serviceName = "XDI.DOCINSTMGMT";

    /**
     * Return a list of the objects that match the search criteria
     * specified in the Advanced Criteria object.
     *
     * @param critObject criteria used for the search
     * @return list of matching Document objects
     * @see AdvancedDocCriteria
     * @exception DmException thrown if error occurs
     */

    DocumentInstance[] listDocumentInstances( AdvancedDocCriteria critObject )
        throws DmException;

}
