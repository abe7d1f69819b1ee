package com.gallerel.services.audit;

import com.gallerel.services.Service;
import com.gallerel.services.docmgmt.Document;
import com.gallerel.tp.PartnerID;

/**
 * The AuditService  is used to track trading partner activity.
 * Audit records will include receiving and sending acknowledgement.
 */
public interface AuditService extends Service
{
    /**
     * Name under which this service is registered and looked up.
     */
    public static final String ServiceName = "XDI.AUDIT";

    /**
     * @param doc
     * @param sender
     * @param receiver
     * @param outbound
     * @param txName
     * @param documentName
     * @param documentStatus
     * @param customField 
     * @return The new audit record identifier (perhaps some kind of serial number)
     *         that is passed into the AuditAck() method.
     */
    public abstract long AuditTransaction
    (
		Document doc,
        PartnerID sender,
        PartnerID receiver,
        boolean outbound,
        String txName,
        String documentName,
        String documentStatus,
        String customField
    );

    /**
     * @param auditId
     */
    public abstract void AuditAck (long auditId);

} // AuditService
