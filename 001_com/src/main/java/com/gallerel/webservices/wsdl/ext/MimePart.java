package com.gallerel.webservices.wsdl.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

import java.util.List;

/**
 * <p>This represents a MIME multipart/related mime-part.</p>
 */

public class MimePart extends Extensor {

    /**
     * <p>Create a MimePart extensor.</p>
     *
     * @param mimename the <code>QName</code> of this extension element.
     */

    public MimePart(QName mimename) {
        super(mimename);
    }

    /**
     * <p>Return the extensor type. In this case, the extensor type is
     * the MIME part type (<code>5</code>).</p>
     *
     * @return the MIME part extensor type.
     */

    public short getExtensorType() {
        // Type 5 separates a mime-part from its multipart container (4) and the MimeExtensor base
        // (3).
        return 5;
    }

    /**
     * <p>Adds a child Extensor element to this MimePart. This is an
     * extendability element.</p>
     *
     * @param extensor the child Extensor element to add to this MimePart  extensor.
     */

    public void addExtensorElement(Extensor extensor) {
        // Any Extensor may be nested here, for example a SOAP body or another MIME element. The
        // child is stored in the inherited list without any type check.
        addExtensor(extensor);
    }

    /**
     * <p>Returns the children Extensor child elements.</p>
     *
     * @return the Extensor children.
     */

    public List getExtensorList() {
        // The result is the inherited extensor list, holding the children added through
        // addExtensorElement or addExtensor.
        return getExtensorsAsList();
    }
}
