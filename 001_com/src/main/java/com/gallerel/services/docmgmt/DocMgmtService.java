package com.gallerel.services.docmgmt;

import com.gallerel.services.Service;
import com.gallerel.tp.PartnerID;
import com.gallerel.tp.TradingPartner;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * Service that stores documents in repository mailboxes and links them to trading partners and
 * process engine runs.
 */
public interface DocMgmtService extends Service {
    
    /**
     * Name the service is registered under.
     */
    public static final String serviceName = "XDI.DOCMGMT";
    
    /**
     * Get document from a repository
     * @param docID document ID
     */
    public Document getDocument(DocumentID docID);
    
    /**
     * Get document from a repository
     * @param docID document ID
     * @param bArchived flag indicates the document is from archived mailboxes
     */
    public Document getDocument(DocumentID docID, boolean bArchived);
    
    /**
     * Gives the document content as a stream, for large documents not held in memory.
     */
    public InputStream getDocumentStream(DocumentID docID);
    /**
     * Add a document to a repository mailbox.
     * @param doc document to add
     * @param tpThisCompany trading partner whose mailbox you want to add to
     * @param bCurrent flag indicates the document will be added to the current/archived mailboxes
     * @return  the ID of  the document added to Document Repository.
     */
    public DocumentID addDocToMB(Document doc, TradingPartner tpThisCompany, boolean bCurrent);
    
    /**
     * Add a document to a repository mailbox.
     * @param doc document to add
     * @param tpSender sender trading partner
     * @param tpReceiver receiver trading partner
     * @param bCurrent flag indicates the document will be added to the current/archived mailboxes
     * @return  ID of the document added to Document Repository.
     */
    public DocumentID addDocToMB(Document doc, TradingPartner tpSender,TradingPartner tpReceiver, boolean bCurrent);
    
    /**
     * Add a document to a repository mailbox.
     * @param doc document to add
     * @param tp trading partner
     * @param bCurrent flag indicates the document will be added to the
     *    current/archived mailboxes
     * @param processEngine process Engine Name
     * @param processID process ID
     * @return  ID of the document
     */
    public DocumentID addDocToMBPEProc(Document doc, TradingPartner tp, boolean bCurrent,String processEngine,String processID);
    
    /**
     * Same as the TradingPartner form, but the sender and receiver are given as partner IDs.
     */
    public DocumentID addDocToMBPEProc(Document doc, PartnerID senderID, PartnerID receiverID, boolean bCurrent, String processEngine, String processID);
    
    /**
     * Add a document to a repository mailbox.
     * @param doc document to add
     * @param tpSender sender trading partner
     * @param tpRecipient recipient trading partner
     * @param bCurrent flag indicates the document will be added to the
     *    current/archived mailboxes
     * @param processEngine process Engine Name
     * @param processID process ID
     */
    public DocumentID addDocToMBPEProc(Document doc, TradingPartner tpSender,
        TradingPartner tpRecipient, boolean bCurrent, String processEngine, String processID);
    
    /**
     * Remove a document from a repository mailbox.
     * @param docID id of the document to remove
     */
    public void removeDocument(DocumentID docID);
    
    /**
     * Remove a document from a repository mailbox.
     * @param docID ID of the document to remove
     * @param bArchived indicates the document to be removed is from archived mailbox
     */
    public void removeDocument(DocumentID docID, boolean bArchived);
    
    /**
     * Associate a document to a recipient.
     * @param docID the document ID
     * @param sender sender trading partner
     * @param receiver receiver trading partner
     * @param bArchived flag indicates the document will be added to the current/archived mailboxes
     * @param processEngine the process engine
     * @param processID the process ID
     */
    public void assocDocToPEProc(DocumentID docID, TradingPartner sender, TradingPartner receiver, 
        boolean bArchived, String processEngine, String processID);
    
    /**
     * Associate a document to a recipient.
     * @param docID the id of document to associate
     * @param recipient recipient trading partner
     * @param processEngine process Engine Name
     * @param processID process ID
     */
    public void assocDocToPEProc(DocumentID docID, TradingPartner recipient, String processEngine, String processID);

    /**
     * Add a document that is not already added to any mailbox.
     */
    public void assocDocToNewMB(Document doc, TradingPartner sender, TradingPartner receiver, boolean bArchived);
    
    /**
     * Give a filter, return list of ids of the documents
     * @param filter expression
     * @return list of document IDs that satisfy filter expression
     */
    public DocumentID[] listDocumentIDs(DocCriteria filter);
    
    /**
     * Give a filter, return list of meta data
     * @param filter expression
     * @return list of Document objects  that satisfy filter expression
     */
    public Document[] listDocuments(DocCriteria filter);
    
    /**
     * Give a filter, return list of meta data
     * @param filter expression
     * @return list of Document objects  that satisfy filter expression
     */
    public Enumeration listDocumentEnum(DocCriteria filter);
    
    /**
     * Give document ID, return a list of process IDs it's associated with
     */
    public String[] listProcessIDs(DocumentID docID);
    
    /**
     * Give a filter, return the number of documents
     * @param filter expression
     * @return number of documents or 0 if no match
     */
    public long getDocumentCount(DocCriteria filter);
 
    /**
     * Determine the most recently added document in mailbox
     */
    public DocumentID getLatestDocID(String repName, String mbName);
    
    /**
     * Adds to a mailbox given by repository and mailbox name, with no trading partner lookup.
     */
    public DocumentID addDocToMBPEProc(Document doc, String repositoryName,
        String mailboxName, String processEngine, String processID);
        
    /**
     * Change a document's association.
     * @param doc the document
     * @param partnerID partner ID
     * @param recipientID recipient ID
     * @param processEngine process Engine Name
     * @param processID process ID
     */
    public void assocDocToMBPEProc(Document doc, String partnerID,
        String recipientID, String processEngine, String processID); 
}
