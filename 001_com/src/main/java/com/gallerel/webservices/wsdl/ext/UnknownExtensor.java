package com.gallerel.webservices.wsdl.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * <p>UnknownExtensor represents an extension element that the WSDL parser does not
 * understand. In this case, the extension element is simply treated as an unknown QName
 * with unknown attributes. The extensor type is always <code>0</code>.</p>
 *
 * @see Extensor
 */
public class UnknownExtensor extends Extensor {

    /**
     * <p>Creates an UnknownExtensor.</p>
     *
     * @param extname the qualified name of the unknown extensor.
     */

    public UnknownExtensor(QName extname) {
        super(extname);
    }

    /**
     * <p>Returns the extensor type. In this case, the extensor type is
     * the unknown extensor type (<code>0</code>).</p>
     *
     * @return the unknown extensor type.
     */

    public short getExtensorType() {
        // Type 0 is reserved for elements the parser did not recognise. Their content is kept only
        // as a QName with attributes.
        return 0;
    }
}
