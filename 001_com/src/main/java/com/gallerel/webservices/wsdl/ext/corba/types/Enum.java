package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.List;

public class Enum extends NamedType {

    // CORBATypeNode methods
    public short getCorbaType() {
        // The code is Enum (0x09). In equals, only the number of enumerators is compared.
        return Enum;
    }

    // Enum methods

    public Enum(QName name, QName schemaType) {
        super(name,schemaType);
    }

    private List _enumerators = new ArrayList();

    /**
     * <p>Add an enumerator.</p>
     *
     * @param enumerator the enumerator.
     */

    public void addEnumerator(Enumerator enumerator) {
        _enumerators.add(enumerator);
    }

    /**
     * <p>Remove an enumerator.</p>
     *
     * @param enumerator the enumerator.
     */

    public void removeEnumerator(Enumerator enumerator) {
        // The removal follows List.remove, which removes the first equal entry. Because Enumerator
        // does not override equals, that means the same instance.
        _enumerators.remove(enumerator);
    }


    /**
     * <p>Return all enumerators as a List.</p>
     *
     * @return a <code>List</code> of all enumerators.
     */

    public List getEnumerators() {
        // The live list is returned, so changes made by the caller alter this enum directly.
        return _enumerators;
    }

}
