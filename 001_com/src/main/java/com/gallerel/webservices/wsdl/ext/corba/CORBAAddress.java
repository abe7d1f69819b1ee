package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents a CORBA address. The address is simply an stringified IOR
 * that references a CORBA object.</p>
 *
 */
public class CORBAAddress extends CORBAExtensor {

    /**
     * This field is mirrored in the "location" property, so setLocation and clearLocation keep the
     * two in step. Null means the address has not been specified.
     */
    private String location;

    /**
     * <p>Create a CORBAAddress extensor.</p>
     *
     * @param opname the <code>QName</code> of this extension element.
     */

    public CORBAAddress(QName opname) {
        super(opname);
    }

    /**
     * <p>Return the CORBA extensor type. In this case, the CORBA extensor type is
     * <code>CORBAExtensor.CORBA_ADDRESS</code>.</p>
     *
     * @return the <code>CORBAExtensor.CORBA_ADDRESS</code> CORBA extensor type.
     */

    public short getCORBAExtensorType() {
        return CORBA_ADDRESS;
    }

    /**
     * <p>Returns the stringified IOR that specifies this CORBA object address.</p>
     *
     * @return the stringified IOR that specifies this CORBA object address.
     */

    public String getLocation() {
        return location;
    }

    /**
     * <p>Sets the stringified IOR that specifies this CORBA object address.</p>
     *
     * @param location a stringified IOR that specifies this CORBA object address.
     */

    public void setLocation(String location) {
        this.location = location;
        // The value is mirrored into the generic property map so that code reading properties sees
        // the same location as getLocation.
        setProperty("location", location);
    }

    /**
     * <p>Clears any contained stringified IOR that specifies this CORBA object address.</p>
     */

    public void clearLocation() {
        this.location = null;
        // Both the field and the property are cleared, so isLocationSpecified returns false and
        // the attribute disappears from the property view.
        removeProperty("location");
    }

    /**
     * <p>Returns true if a stringified IOR that specifies this CORBA object address
     * has been specified.</p>
     *
     * @return true if a stringified IOR that specifies this CORBA object address
     *         has been specified.
     */

    public boolean isLocationSpecified() {
        // Only null counts as unspecified. An empty string still counts as specified.
        return location != null;
    }
}
