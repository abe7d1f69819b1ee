package com.gallerel.webservices.wsdl.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * <p>This is the base class for all WSDL SOAP extension elements.</p>
 */

public class SoapExtensor extends Extensor {

    /** SOAP Binding. */                public static final short SOAP_BINDING                  = 1;

    /** SOAP Operation. */              public static final short SOAP_OPERATION                = 2;

    /** SOAP Body. */                   public static final short SOAP_BODY                     = 3;

    /** SOAP Fault. */                  public static final short SOAP_FAULT                    = 4;

    /** SOAP Header. */                 public static final short SOAP_HEADER                   = 5;

    /** SOAP Header Fault. */           public static final short SOAP_HEADER_FAULT             = 6;

    /** SOAP Address. */                public static final short SOAP_ADDRESS                  = 7;

    /**
     * <p>Create a SOAPExtensor.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public SoapExtensor(QName extname) {
        super(extname);
    }

    /**
     * <p>Returns the numeric extensor type.</p>
     *
     * @return the numeric extensor type.
     */

    public short getExtensorType() {
        // Extensor type 1 marks SOAP elements, in contrast to unknown (0), MIME (3 to 5) and CORBA
        // (6).
        return 1;
    }

    /**
     * <p>Returns the SOAP extension element type.</p>
     *
     * @return the SOAP extension element type.
     */

    public short getSOAPExtensorType() {
        // This base class always reports SOAP_BINDING. A subclass for another SOAP element must
        // override this method to return its own code.
        return SOAP_BINDING;
    }
}
