/*
 * Holds one admin sub-request and its reply. encode writes the id, entity type and both attribute
 * lists to an SSP stream. decode reads the reply's return code, reads past the entity instances
 * and replaces attributes with the decoded reply list. getAttributes therefore returns the request
 * list before decode and the reply list after it.
 */
package com.gallerel.sequelink.admin;

import com.gallerel.sequelink.ssp.AttribList;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;

import java.io.IOException;

public class AdminSubVerb {

    int id;
    int entityType;
    AttribList pkAttributes;
    AttribList attributes;
    int returnCode;
    int nrEntityInstances;

    public AdminSubVerb (int id, int entityType,
                            AttribList PKAttributes,
                            AttribList attributes) {
        this.id = id;
        this.entityType = entityType;
        this.pkAttributes = PKAttributes;
        this.attributes = attributes;
    }

    public void decode (SspInputStream sis)
        throws IOException, UtilException
    {
        returnCode = sis.readSSPUInt32();
        readEntityInstances (sis);
        // A fresh list is decoded, so the request attributes are replaced rather than merged with
        // the reply.
        attributes = new AttribList();
        attributes.decode (sis);
    }

    public void encode (SspOutputStream sos)
        throws IOException, UtilException
    {
        sos.writeSSPInt32 (id);
        sos.writeSSPUInt32 (entityType);
        if (pkAttributes != null) {
            pkAttributes.encode (sos);
        } else {
            // A null list is written as a full-width 32-bit 0 in the place its encoding would
            // take.
            sos.writeSSPFullInt32 (0);
        }
        if (attributes != null) {
            attributes.encode (sos);
        } else {
            sos.writeSSPFullInt32 (0);
        }
    }

    public AttribList getAttributes() {
        return attributes;
    }

    private void readEntityInstances (SspInputStream sis)
        throws IOException, UtilException
    {
        // The count is read full-width; a count of zero or less reads no instances.
        nrEntityInstances = sis.readSSPFullInt32();
        for (int i = 0; i < nrEntityInstances; i++) {
            // each instance's id and attributes are read off the stream but not kept
            sis.readSSPInt32();
            AttribList ei = new AttribList();
            ei.decode (sis);
        }
    }
}
