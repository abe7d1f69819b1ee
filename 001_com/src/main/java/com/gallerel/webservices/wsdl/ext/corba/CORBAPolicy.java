package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents a CORBA policy extensor.</p>
 *
 */
public class CORBAPolicy extends CORBAExtensor {

    /**
     * The two string fields are mirrored into properties of the same name. The persistent flag is
     * mirrored into a Boolean property. Null strings mean the value has not been specified.
     */
    private String poaname;
    private String serviceid;
    private boolean persistent;

    /**
     * <p>Create a CORBAPolicy extensor.</p>
     *
     * @param opname the <code>QName</code> of this extension element.
     */

    public CORBAPolicy(QName opname) {
        super(opname);
    }

    /**
     * <p>Return the CORBA extensor type. In this case, the CORBA extensor type is
     * <code>CORBAExtensor.CORBA_POLICY</code>.</p>
     *
     * @return the <code>CORBAExtensor.CORBA_POLICY</code> CORBA extensor type.
     */

    public short getCORBAExtensorType() {
        return CORBA_POLICY;
    }

    /**
     * <p>Returns the poaname that specifies this CORBA policy.</p>
     *
     * @return the poaname that specifies this CORBA policy.
     */

    public String getPoaname() {
        return poaname;
    }

    /**
     * <p>Sets the poaname that specifies this CORBA policy.</p>
     *
     * @param poaname a poaname that specifies this CORBA policy.
     */

    public void setPoaname(String poaname) {
        this.poaname = poaname;
        // The property map is kept in step with the field. The clearPoaname method undoes both.
        setProperty("poaname", poaname);
    }

    /**
     * <p>Clears the poaname that specifies this CORBA policy.</p>
     */

    public void clearPoaname() {
        this.poaname = null;
        removeProperty("poaname");
    }

    /**
     * <p>Returns true if the poaname has been specified.</p>
     *
     * @return true if the poaname has been specified.
     */

    public boolean isPoanameSpecified() {
        // Only null counts as unspecified.
        return poaname != null;
    }

    /**
     * <p>Returns the serviceid that specifies this CORBA policy.</p>
     *
     * @return the serviceid that specifies this CORBA policy.
     */

    public String getServiceid() {
        return serviceid;
    }

    /**
     * <p>Sets the serviceid that specifies this CORBA policy.</p>
     *
     * @param serviceid a serviceid that specifies this CORBA policy.
     */

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
        // The property map is kept in step with the field. The clearServiceid method undoes both.
        setProperty("serviceid", serviceid);
    }

    /**
     * <p>Clears the CORBA serviceid that specifies this CORBA policy.</p>
     */

    public void clearServiceid() {
        this.serviceid = null;
        removeProperty("serviceid");
    }

    /**
     * <p>Returns true if the serviceid has been specified.</p>
     *
     * @return true if the serviceid has been specified.
     */

    public boolean isServiceidSpecified() {
        // Only null counts as unspecified.
        return serviceid != null;
    }

    /**
     * <p>Returns true if persistent object flag is set.</p>
     *
     * @return true if persistent object flag is set.
     */

    public boolean isPersistent() {
        return persistent;
    }

    /**
     * <p>Sets the persistent flag.</p>
     *
     * @param persistent object flag that specifies this CORBA policy.
     */

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
        // The flag is stored as a Boolean object, because the property map holds objects.
        setProperty("persistent", new Boolean(persistent));
    }

    /**
     * <p>Clears the persistent flag.</p>
     */

    public void clearPersistent() {
        // After clearing, isPersistent returns false, the same as an unset flag. The removed
        // property is what distinguishes a cleared flag from an explicit false.
        this.persistent = false;
        removeProperty("persistent");
    }
}
