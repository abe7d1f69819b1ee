package com.gallerel.webservices.wsdl.ext.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * <p>This is the base class for all WSDL CORBA extension elements.</p>
 */

public abstract class CORBAExtensor extends Extensor {

    /** CORBA Binding. */           public static final short CORBA_BINDING        = 1;
    /** CORBA Operation. */         public static final short CORBA_OPERATION      = 2;
    /** CORBA Parameter. */         public static final short CORBA_PARAM          = 3;
    /** CORBA Raises. */            public static final short CORBA_RAISES         = 4;
    /** CORBA Address. */           public static final short CORBA_ADDRESS        = 5;
    /** CORBA Policy. */            public static final short CORBA_POLICY         = 6;

    /**
     * <p>Create a CORBAExtensor.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public CORBAExtensor(QName extname) {
        super(extname);
    }

    /**
     * <p>Returns the numeric extensor type. Always
     * <code>6</code>, the CORBA extensor type.</p>
     *
     * @return the numeric extensor type.
     */

    public short getExtensorType() {
        // Every CORBA element reports type 6. The specific element kind comes from
        // getCORBAExtensorType.
        return 6;
    }

    /**
     * <p>Returns the CORBA extension element type.</p>
     *
     * @return the CORBA extension element type.
     */

    public abstract short getCORBAExtensorType();

}
