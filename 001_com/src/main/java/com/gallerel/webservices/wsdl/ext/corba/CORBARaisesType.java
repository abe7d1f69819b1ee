package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;

/**
 * <p>This represents a CORBA raises exception in a operation.</p>
 *
 */
public class CORBARaisesType extends CORBAExtensor {

    private QName exception;

    /**
     * <p>Create a CORBARaisesType extensor.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public CORBARaisesType(QName extname) {
        super(extname);
    }

    /**
     * <p>Return the CORBA exception QName for this CORBA raises type.</p>
     *
     * @return the CORBA exception QName for this CORBA raises type.
     */

    public QName getException() {
        return exception;
    }

    /**
     * <p>Set the CORBA exception QName for this CORBA raises type.</p>
     *
     * @param exception the CORBA exception QName for this CORBA raises type.
     */

    public void setException(QName exception) {
        this.exception = exception;
        // The exception QName is mirrored into the "exception" property for generic readers.
        setProperty("exception", exception);
    }

    /**
     * Returns the CORBA extensor type.
     * @return the CORBA extensor type.
     */
    public short getCORBAExtensorType() {
        // CORBA_RAISES is the code that lets callers tell raised exceptions apart from the
        // parameters returned by CORBAOperation.getExtensors.
        return CORBA_RAISES;
    }
}
