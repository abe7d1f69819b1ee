package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Key;

/**Represents a unique identifier within the scope of a Registry.
 */

public class KeyImpl implements Key {

    public KeyImpl() {
    }

    public KeyImpl(String id) {
        this.id = id;
    }


    public String getId() throws JAXRException {
        return id;
    }

    public void setId(String id) throws JAXRException {
        this.id = id;
    }

    /** Return the internal representation of the Key.
     *
     *  In the present implementation this is the id String.
     */
    public Object internalRepresentation() {
        // getId never throws here, so the catch only covers the declared exception. The result is
        // the id String, which may be null.
        Object result = null;
        try {
            result = getId();
        } catch (JAXRException jaxre)
        {
            jaxre.printStackTrace();
        }
        return result;
    }

    public String toString() {
        String result = "Key[" + id + "]";
        return result;
    }

    /**
     * Equality uses only the id, matching hashCode, so two keys with the same id are equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof KeyImpl)) return false;

        String id1 = null;

        try {
           id1 = ((KeyImpl)obj).getId();
        } catch (JAXRException jex) {
            return false;
        }

        return id.equals(id1);
    }

    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Null after the no-argument constructor; toString then gives "Key[null]".
     */
    String id;

}
