package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents a CORBA binding extensor.</p>
 */
public class CORBABinding extends CORBAExtensor {

    /**
     * This field is mirrored in the "repositoryID" property by setRepositoryID. Unlike the
     * address, there is no clear method, so the property can only be overwritten.
     */
    private String repositoryID;

    /**
     * <p>Create a CORBABinding extensor.</p>
     */

    public CORBABinding(QName opname) {
        super(opname);
    }

    /**
     * <p>Return the CORBA extensor type. In this case, the CORBA extensor type is
     * <code>CORBAExtensor.CORBA_BINDING</code>.</p>
     *
     * @return the <code>CORBAExtensor.CORBA_BINDING</code> CORBA extensor type.
     */

    public short getCORBAExtensorType() {
        return CORBA_BINDING;
    }

    /**
     * <p>Returns the repositoryID that references this CORBA object binding.</p>
     *
     * @return the repositoryID that references this CORBA object binding.
     */

    public String getRepositoryID() {
        return repositoryID;
    }

    /**
     * <p>Sets the repositoryID that references this CORBA object binding.</p>
     *
     * @param repositoryID a repositoryID that references this CORBA object binding.
     */

    public void setRepositoryID(String repositoryID) {
        this.repositoryID = repositoryID;
        // The property map is kept in step with the field, so generic property readers see the
        // repository ID.
        setProperty("repositoryID", repositoryID);
    }


}
