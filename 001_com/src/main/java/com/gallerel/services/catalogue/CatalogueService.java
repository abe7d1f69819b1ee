package com.gallerel.services.catalogue;

import com.gallerel.common.transform.Source;
import com.gallerel.services.ResourceUpdateListener;
import com.gallerel.services.Service;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * The CatalogueService 
 * retrieves templates (DTDs, annotations, etc.) that correspond to
 * specific documents/use cases and trading partners.  The service is
 * also used to control catalogue (file system or database) updates.  
 * The URI used to identify a template is composed of: 
 * 		transaction type, template type, optional destination transaction type (used with translation), and direction.
 */
public interface CatalogueService extends Service
{
    /**
     * Name under which this service is registered and looked up.
     */
    public static final String serviceName = "XDI.CATMGMT";

 	/**
     * Used by resource consumers to get notification of updates to an individual resource.
     * @param	name	the unique name of the resource
     * @param   l the listener that is being registered
     * @return the CatalogueService which called this method
     */
    public CatalogueService setUpdateListener (String name, ResourceUpdateListener l);
      /**
       * See getTemplateStream; ID is just a cached version of name.  Does not Check updated/modified.
       * @param	tpName			the participant Id of the tp
       * @param	typeName		the name of transaction (or use case), e.g. "purchaseOrder" 
       * @param	resourceType	the type of resource e.g. "DTD", "annotations" 
       * @param 	isInbound	 	true if inbound message, false if outbound 
	   * @return	long id valid in the context of this service.
       */
    public long getTemplateId (
		String tpName,
		String typeName,
		String resourceType, 
		boolean isInbound    
    );

	/**
		Get a stream for the specified resource using its ID.
		Does not check updated/modified.
	*/
	public InputStream getTemplateStream(long templateId);

	/**
		Get a stream for the specified resource by name.
		Does not check updated/modified.
	*/
	public InputStream getTemplateStream(String tpName, 
										 String typeName, 
										 String resourceType, 
										 boolean isInbound);

	/**
		Get the contents of the specified resource by name as a string.
	*/
	public String getTemplate(String tpName, 
										 String typeName, 
										 String resourceType, 
										 boolean isInbound);

	/**
	 *
	 *	@param  tpName       the name of the trading partner
	 *	@param  transType    transaction type (like "Purchase Order")
	 *	@param  templateType (DTD, Annotation, or other)
	 *	@param  direction    (inbound or outbound)
	 *
	 *	@return Retrieves the next lock and adds it to the current checkedOutSet.
	 *			The lock is necessary to insure that we only check it back in.
	 */
	public String checkOut(String tpName, 
						   String transType, 
						   String templateType, 
						   String direction)
		throws CatalogueException;


	 /**
		The following are used for updating content.
	 */
	 /**
		@param tpName identifies TP
		@param transType e.g. "POs"
		@param templateType e.g. "DTD", "DOM", "XSLT-T"
		@param direction inbound, outbound of undefined
	 */
	public void checkIn(String tpName, 
						String transType, 
						String templateType, 
						String direction, 
						byte[] content)
		throws CatalogueException;

	/**
	 * uri uses the layout built by B2BResourceUtil.compose.
	 */
	public com.gallerel.common.transform.Source getResourceAsSource (String uri)
		throws CatalogueException;

    /**
     * @param srctxType
     * @param destTxTYpe
     * @param tpname
     * @param content
     */
    public void checkInMapping (
		String srctxType,
        String destTxTYpe,
		String tpname,
        byte[] content
    ) throws CatalogueException;


	/**
	 * Returns the mapping content for this source and destination type pair of the partner.
	 */
	public String checkOutMapping (
		String srctxType,
		String destTxTYpe,
		String tpname
	) throws CatalogueException;

	/**
	 * Provides focused mapping lkup to trading partner
	 */
	public String getMapping (
		String srctxType,
		String destTxTYpe,
		String tpname
	);

	/**
	 * args are passed through as given.
	 */
	public void createTransactionType(
		String tpname, 
		String newTxType, 
		String[] args 
											 );


   /**
    ** XRef lookups
    */
   public Enumeration getXRefTableNames(
      String tpName
   ) throws XRefLookupException;

   /**
    * Table, category and domain names narrow each lookup step by step.
    */
   public Enumeration getXRefTableCategories(
      String tpName,
      String tableName
   ) throws XRefLookupException;

   public Hashtable getXRefDomains(
      String tpName,
      String tableName,
      String category
   ) throws XRefLookupException;

   public Enumeration getLookupTableNames(
      String tpName
   ) throws XRefLookupException;

   public Enumeration getLookupTableCategories(
      String tpName,
      String tableName
   ) throws XRefLookupException;

   public String getXRefValue(
        String tpName,
        String tableName,
        String category,
        String domain,
        String fromValue,
        String toDomain
   );

   public String getLookupValue(
        String tpName,
        String tableName,
        String category,
        String value
   );

   /**
    **   Catalogue Update support
    */
   public void checkInXRefTableContents (
        String tpName,
        String tableName,
        String category,
        String fromDomain,
        String toDomain,
        Document domDoc
   ) throws XRefLookupException;

   /**
    * Removes every cross-reference table, not only one partner's tables.
    */
   public void deleteAllXRefTables(
   ) throws XRefLookupException;

   public void checkInLookupTableContents (
        String tpName,
        String tableName,
        String category,
        Document domDoc
   ) throws XRefLookupException;

   /**
    * Removes every lookup table.
    */
   public void deleteAllLookupTables(
   ) throws XRefLookupException;

   public Hashtable getXRefAllContent(
      String tpName,
      String tableName,
      String category,
      String domain,
      final String interTable
   );



   /**
    * Task Definition Document Handling
    */
   public String getTaskDefinitions(
   );

   /**
    * @return Input stream to the task definition contents document.
    */
   public InputStream getTaskDefinitionsStream(
   );

   /**
    **  Business Type Initialization
    */

   /**
    * A weak business type catalog setter.  Will override existing configurations (KLUDGE)
    * @param domDoc The taskDefinition document containing elements such as:
```XML
<TASK_DEFINITION>
  <txtype>Purchase Order v4</txtype>
  <ediMsgType>850</ediMsgType>
  <ediDocTag>PurchaseOrder</ediDocTag>
  <ediTemplateFileName>X12xxx/DTDs/850.DTD</ediTemplateFileName>
  <xmlTemplateFileName>RosettaNet/DTDs/Purchase Order v4/v4.0/P414P0.dtd</xmlTemplateFileName>
</TASK_DEFINITION>
```
    */
   public void checkInBusinessTypes (
        Document domDoc
   ) throws CatalogueException;
   
   /**
    * Add or update a task definition specific to a trading partner
    * @param tpName      the tp to which this definition belongs
    * @param txType      the transaction type, like "Order" or "RequestForInformation"
    * @param ediMsgType  the EDI message type that corresponds to the transaction type
    * @param resourceType      the xml doc tag for the xml document wrapping the edi elements
    * @param ediTemplateFileName    the edi template
    * @param xmlTemplateFileName   the xml template
   */
   public void checkInBusinessType (
        String tpName,
        String txType,
        String ediMsgType,
        String resourceType,
        String ediTemplateFileName,
        String xmlTemplateFileName
   ) throws CatalogueException;


   /*
    * Process oversight methods --- mailboxes.
    */
   /**
    * @return an Enumeration over Strings given as repository names.
    */
    public Enumeration getRepositories(
   ) throws CatalogueException;

    /**
     * @param tpName      the tp
     * @return an Enumeration over Strings given as Mailbox names, to which process flows may be set up.
     */
    public Enumeration getMailBoxes(
             String tpName
    )
          throws CatalogueException;

    /**
     * Binds a transaction and message type for one direction to a named mailbox.
     */
    public void setTransactionTypeToMB (
            String tpname,
            String transactionType,
            String messageType,
            String direction,
            String mailboxName
    )  throws CatalogueException;


    /**
    * Get a the String name of the mailbox to which the transaction type has
    * been assigned.
    *
    * @param partnerName name of partner
    * @param transType   transaction type (ONLY!), like "Purchase Order" (for group processing)
    * @param direction   inbound or outbound
    * @return name of mailbox used to hold extracted file contents until process acts on them, NULL for none.
    * @throws CatalogueException
    */
   public String getMBforTransactionType (
            String partnerName,
            String transType,
            String direction
   ) throws CatalogueException;

   /**
     * Delete a mailbox definition
     */
   public void deleteMailbox (
        String tpName,
        String transType,
        String messageType,
        String direction,
        String mailboxName
   )  throws CatalogueException;


    /**
     * Get the list of mailboxes
     */
   public String getMailboxes(
        String tpName,
        String transType
   )  throws CatalogueException;
   
   
   /**
    * Applies the mailbox definition in inputdoc under the given name.
    */
   public void setMailbox(
		Document inputdoc,
		String name
   )  throws CatalogueException;
	
	
		
}
