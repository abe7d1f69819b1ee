package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.List;

public class Union extends NamedType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Union (0x02). In equals, the discriminator and the number of branches are
        // compared.
        return Union;
    }

    // Union constructor
    public Union(QName name, QName schemaType) {
        super(name, schemaType);
    }

    private QName _disc;
    private List _union_branches = new ArrayList();

    /**
     * <p>Returns the element discriminator.</p>
     *
     * @return the element discriminator.
     */

    public QName getDiscriminator() {
        return _disc;
    }

    /**
     * <p>Sets the element discriminator type.</p>
     *
     * @param disc the element discriminator.
     */

    public void setDiscriminator(QName disc) {
        // The equals method calls equals on this value, so it must be set before a union is
        // compared.
        _disc = disc;
    }

    /**
     * <p>Add a union branch.</p>
     *
     * @param branch the union branch.
     */

    public void addUnionBranch(UnionBranch branch) {
        _union_branches.add(branch);
    }


    /**
     * <p>Remove a union branch.</p>
     *
     * @param branch the union branch.
     */

    public void removeUnionBranch(UnionBranch branch) {
        // The removal follows List.remove, which removes the first equal entry and does nothing if
        // the branch is absent.
        _union_branches.remove(branch);
    }


    /**
     * <p>Return all union branches.</p>
     *
     * @return a <code>List</code> of all union branches.
     */

    public List getUnionBranches() {
        // The live list is returned, so changes made by the caller alter this union directly.
        return _union_branches;
    }

}
