package com.gallerel.webservices.wsdl.ext;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

import java.util.List;

/**
 * <p>This represents a MIME multipart/related element.</p>
 */

public class MimeMultiPart extends Extensor {

    /**
     * <p>Create a MimeMultiPart extensor.</p>
     *
     * @param mimename the <code>QName</code> of this extension element.
     */

    public MimeMultiPart(QName mimename) {
        super(mimename);
    }

    /**
     * <p>Return the extensor type. In this case, the extensor type is
     * the MIME multipart type (<code>4</code>).</p>
     *
     * @return the MIME multipart extensor type.
     */

    public short getExtensorType() {
        // Type 4 distinguishes multipart/related from MimeExtensor (3) and MimePart (5). Code that
        // switches on the extensor type relies on these values staying distinct.
        return 4;
    }

    /**
     * <p>Adds a child MimePart to this MimeMultiPart.</p>
     *
     * @param mimepart the child mimepart to add to this MimeMultiPart extensor.
     */

    public void addMimePart(MimePart mimepart) {
        // Children go into the generic extensor list, so getMimeParts returns whatever that list
        // holds. Nothing here checks that only MimePart instances are added.
        addExtensor(mimepart);
    }

    /**
     * <p>Returns the children MimeParts.</p>
     *
     * @return the children MimeParts.
     */

    public List getMimeParts() {
        // This is the same list that addExtensor fills, so any extensor added through the base
        // class also appears here.
        return getExtensorsAsList();
    }
}
