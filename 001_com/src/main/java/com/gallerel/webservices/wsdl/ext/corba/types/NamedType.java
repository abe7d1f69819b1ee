package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

/**
 * This adds a repository ID to types that can be named. The repository ID never takes part in
 * CORBAType.equals.
 */
public abstract class NamedType extends CORBAType {

    // NamedType constructor
    public NamedType(QName name, QName schemaType) {
        super(name,schemaType);
    }

    private String _repositoryID;

    /**
     * <p>Returns the element repositoryID.</p>
     *
     * @return the element repositoryID.
     */

    public String getRepositoryID() {
        return _repositoryID;
    }

    /**
     * <p>Sets the element repositoryID.</p>
     *
     * @param repoID the element repositoryID.
     */

    public void setRepositoryID(String repoID) {
        _repositoryID = repoID;
    }

    public abstract short getCorbaType();
}
