package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents a parameter in a CORBA operation.</p>
 *
 */
public class CORBAParamType extends CORBAArgType {

    /**
     * IN mode is a parameter whose value is passed from the client to the object.
     */

    public static final String MODE_IN = "in";

    /**
     * INOUT mode is a parameter whose value is passed from the client to the object,
     * and, optionally, from the object back to the client.
     */

    public static final String MODE_INOUT = "inout";

    /**
     * OUT mode is a parameter whose value is returned from the object to the client.
     */

    public static final String MODE_OUT = "out";

    /**
     * The mode is not checked against the MODE_ constants. Callers validate it with isValidMode,
     * and the value is mirrored into the "mode" property.
     */
    private String modeType;

    /**
     * <p>Create a CORBAParamType instance.</p>
     *
     * @param name the name of this type component.
     */

    public CORBAParamType(QName name) {
        super(name);
    }

    /**
     * <p>Return the CORBA parameter mode type. The standard mode types are:
     * <code>CORBAParamType.MODE_IN</code>,
     * <code>CORBAParamType.MODE_INOUT</code>, and
     * <code>CORBAParamType.MODE_OUT</code></p>
     *
     * @return the CORBA parameter mode type.
     */

    public String getModeType() {
        return modeType;
    }

    /**
     * <p>Sets the CORBA parameter mode type. The standard mode types are:
     * <code>CORBAParamType.MODE_IN</code>,
     * <code>CORBAParamType.MODE_INOUT</code>, and
     * <code>CORBAParamType.MODE_OUT</code></p>
     *
     * @param mode the CORBA parameter mode type.
     */

    public void setModeType(final String mode) {
        this.modeType = mode;
        // The property is written even when the mode is null or non-standard.
        setProperty("mode", mode);
    }

    /**
     * <p>Returns true if the specified mode is one of the following valid
     * string constants:<br>
     * CORBAParamType.MODE_IN = "in" <br>
     * CORBAParamType.MODE_INOUT = "inout" <br>
     * CORBAParamType.MODE_OUT = "out"</p>
     *
     * @return true if the specified mode is one of the following valid
     * string constants:<br>
     * CORBAParamType.MODE_IN = "in" <br>
     * CORBAParamType.MODE_INOUT = "inout" <br>
     * CORBAParamType.MODE_OUT = "out"
     */
    public static boolean isValidMode(final String mode) {
        // A null mode is rejected before equals is called.
        if (mode == null) {
            return false;
        }
        else if (mode.equals(MODE_IN) || mode.equals(MODE_INOUT) || mode.equals(MODE_OUT)) {
            return true;
        } else {
            return false;
        }
    }
}
