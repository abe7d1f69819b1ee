package com.gallerel.webservices.wsdl.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * <p>This is the base class for all WSDL MIME extension elements.</p>
 */

public class MimeExtensor extends Extensor {

    /**
     * <p>Create a MimeExtensor.</p>
     *
     * @param extname the <code>QName</code> of this extension element.
     */

    public MimeExtensor(QName extname) {
        super(extname);
    }

    /**
     * <p>Returns the numeric extensor type.</p>
     *
     * @return the numeric extensor type.
     */

    public short getExtensorType() {
        // Extensor type 3 marks every MIME extension element. It is separate from MimeMultiPart
        // (4) and MimePart (5), which extend Extensor directly rather than this class.
        return 3;
    }
}
