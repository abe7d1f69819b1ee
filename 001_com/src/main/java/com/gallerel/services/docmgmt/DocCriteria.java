package com.gallerel.services.docmgmt;

import com.gallerel.tp.TradingPartner;

/**
 * Specifies a criteria that will be used for a document query.
 */
public class DocCriteria {        
    /**
     * repository name
     */
    public String repName;
    
    /** 
     * mailbox name 
     */
    public String mbName;
    
    /**
     * should we include archived documents 
     */
    public boolean includeArchived = false; 
        
    /**
     * trading partner
     */
    public TradingPartner tp;
    
    /**
     * process Engine name 
     */
    public String procEng;
    
    /** 
     * filter on process ID 
     */
    public String procID;
    
    /**
     * base document ID
     */
    public DocumentID baseID;
        
    /** 
     * field ID to sort by 
     */
    public int sortByFieldID;
    
    /** 
     * whether the sorting order is ascending 
     */
    public boolean isAscending = true;
}
