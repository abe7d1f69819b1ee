/*
 * Builds HTML fragments that describe JAXR registry objects for a Swing UI, and links each model
 * to its parent, its children and the tree node that displays it. A model wraps one
 * RegistryObject. setParent records the parent and adds this model to the parent's child list, and
 * setTreeNode ties the model to its display node. The toHTML overloads build table rows through
 * toHTMLtuple and section headers through toHTMLWrapper, and they call each other for nested
 * objects: Organization to Service, Service to ServiceBinding, ServiceBinding to
 * SpecificationLink, and SpecificationLink to Concept. Each attribute is read in its own try
 * block, so a JAXRException on one field is reported through showException and becomes an error
 * row, while the remaining rows are still produced.
 */
package com.gallerel.webservices.registrytools.infomodel;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.tree.RegistryObjectTreeNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Classification;
import javax.xml.registry.infomodel.Concept;
import javax.xml.registry.infomodel.EmailAddress;
import javax.xml.registry.infomodel.ExternalIdentifier;
import javax.xml.registry.infomodel.ExternalLink;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.PersonName;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;
import javax.xml.registry.infomodel.SpecificationLink;
import javax.xml.registry.infomodel.User;

/**
 * Base class for all model representations in this UI:
 * e.g. used for Organization, Service, ServiceBinding, etc.
 *
 */
public class RegistryObjectModel
{
    /**
     * Holds JAXR implementation-layer data.
     */ 
    protected RegistryObject registryObject_ = null; 
    
    /**
     * Used to allow linking the UI and the model: the UI updates
     * the model if something changes.
     * This node in the UI tree represents this object model.   
     */
    protected RegistryObjectTreeNode node_ = null;
    
    /**
     * Hierarchical representation of all registry content.
     */
    protected RegistryObjectModel parent_ = null;
    
    /**
     * Hierarchical representation of all registry content.
     * Collection<RegistryObjectModel>
     * 
     * (Separating this relationship from the node in the tree
     * allows separation of structure from implementation.)
     */
    protected Collection children_ = null;
    
    
    /**
     * The non-breaking-space entity. It fills cells that must not collapse, and it serves as the
     * label of the specification object row in toHTML(SpecificationLink).
     */
    protected static final String Blank = "&nbsp;";
    
    
    // For Titles within the UI Tree.
    public String name = new String("");
    /**
     * Like name, these start as empty strings rather than null. No method in this class assigns
     * them, so their values come from subclasses or callers.
     */
    public String description = new String("");
    public String key = new String("");
    

    

    /**
     * @param ro The RegistryObject that holds JAXR data.
     */
    protected RegistryObjectModel(RegistryObject ro)
    {
        // Stored as given, with no null check. If ro is null, the no-argument toHTML fails on its
        // first access and returns only the exception text.
        this.registryObject_ = ro;
    }
    
    /**
     * Add an object model to this containing object model.
     */
    public void addChild(RegistryObjectModel child)
    {
        // The child list is created on the first addChild. Until then getChildren returns null
        // rather than an empty collection, so callers must check for null.
        if(this.children_==null) 
        	this.children_=new Vector<RegistryObjectModel>();
        // Duplicates are not checked. Adding the same child twice lists it twice.
        this.children_.add(child);
    }
    
    
    /**
     * Normally, populates this RegistryObjectModel from JAXR data.
     * Used by subclasses.
     */
    public void bind( JAXRClient client )
    {
    }
    
    /**
     * @return Collection<RegistryObjectModel>
     */
    public Collection getChildren()
    {
        // Returns the live collection itself, so a caller that adds to it changes this model's
        // children directly.
        return this.children_;
    }
    
    /**
     * Return the RegistryObject data held by this object.
     * 
     * @return RegistryObject
     */
    public RegistryObject getData()
    {
        // Delegates to getRegistryObject, so a subclass that overrides that method changes what
        // getData returns too.
        return getRegistryObject();
    }
    
    /**
     * Return the parent of this node in the hierarchy.
     * 
     * @return RegistryObjectModel
     */
    public RegistryObjectModel getParent()
    {
        return this.parent_;
    }
    
    /**
     * Return the RegistryObject data held by this object.
     * 
     * @return RegistryObject
     */
    public RegistryObject getRegistryObject()
    {
        return this.registryObject_;
    }
    
    /**
     * Return the node in the UI that represents this node in the object hierarchy.
     * 
     * @return RegistryObjectTreeNode
     */
    public RegistryObjectTreeNode getTreeNode()
    {
        return this.node_;
    }
    
    /** 
     * Set the parent of this node, and add this node to the parent.
     */
    public void setParent( RegistryObjectModel parent )
    {
        // The previous parent's child list is left unchanged. Calling setParent twice with the
        // same parent therefore adds this model to that parent's children twice.
        this.parent_ = parent;

        // ensure bidirectional link.
        if( parent!=null)
            parent.addChild(this); 

    }
    
    /**
     * Normally called by the reference to the client node.
     * This link allows the UI to follow changes in this model. 
     * @param node RegistryObjectTreeNode
     */
    public void setTreeNode( RegistryObjectTreeNode node )
    {
    	// Only stores the reference; the node is not told about the link. This model keeps its
    	// node so that it can reach the node that displays it.
    	this.node_ = node;
    }
    

    /**
     * Note: this method should not be declared "static" because it can be
     * overridden. But we don't need an instance.
     */
    public void showException( Exception e, String method )
    {
        // Only JAXR failures reach the user. Every other exception is written to the console only.
        if( e instanceof javax.xml.registry.JAXRException ) 
        {
            e.printStackTrace();
            // JOptionPane.showMessageDialog is modal and blocks until the user closes it. Because
            // the toHTML methods report per field, one rendering pass can raise several dialogs in
            // a row. The null parent centres the dialog on the screen, and the method argument
            // becomes its title.
            JOptionPane.showMessageDialog(
                    null,
                    e.toString(),
                    method,JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            e.printStackTrace();
            // Prints the method label and the exception on standard error, for example "toHTML() :
            // java.lang.NullPointerException".
            System.err.println(method+" : "+e.toString());
        }
                    
    }
    
    /**
     * @return String HTML representation of this object: used in UI.
     */
    protected String toHTML()
    {
        // Renders the wrapped registryObject_ itself, whereas the toHTML(RegistryObject) overload
        // renders whatever object it is given. This form also adds the key row and external links,
        // which that overload omits.
        StringBuffer html = new StringBuffer();
        RegistryObject ro = registryObject_;
		try
        {
	        // Get the attributes for which we want to generate HTML.
	        // Most of this content is stored in the RegistryObject.
	        String value = new String();
	        // The key row is written only when the object has a key, so an object without a key
	        // starts directly with its link or identifier sections.
	        if ( ro.getKey() != null ) {
	            value = ro.getKey().getId();
	            html.append(toHTMLtuple("key",value));
	        }    
	        
	        Collection externalLinks = ro.getExternalLinks();
	        // Sections are emitted only for non-empty collections, so an object with no external
	        // links gets no "External Links" header at all.
	        if (externalLinks.size()>0 ) {
	            html.append(toHTMLWrapper("External Links", "ExternalLink",true));
	            for ( Iterator iterLinks = externalLinks.iterator(); iterLinks.hasNext(); ) {
	                ExternalLink link = (ExternalLink)iterLinks.next();
	                // verbose false has no effect here, because the ExternalLink overload ignores
	                // the flag.
	                html.append(toHTML(link,false));
	            }
	            html.append(toHTMLWrapper("External Links", "ExternalLink",false));
	        }
	            
	            
	        Collection externalIdentifiers = ro.getExternalIdentifiers();
	        if (externalIdentifiers.size()>0 ) {
	            html.append(toHTMLWrapper("External Identifiers", "ExternalIdentifiers",true));
	            for ( Iterator iterIds = externalIdentifiers.iterator(); iterIds.hasNext(); ) {
	                ExternalIdentifier extid = (ExternalIdentifier)iterIds.next();
	                html.append(toHTML(extid,false));
	            }
	            html.append(toHTMLWrapper("External Identifiers", "ExternalIdentifiers",false));
	        }
	            
	        Collection classifications = ro.getClassifications();
	        if ( classifications.size()>0 ) {
	            html.append(toHTMLWrapper("Classifications", "Classifications", true));
	            for ( Iterator iterClassifications = classifications.iterator(); iterClassifications.hasNext(); ) {
	                Classification classification = (Classification)iterClassifications.next();
	                html.append(toHTML(classification,false));
	            }
	            html.append(toHTMLWrapper("Classifications", "Classifications",false));
	        }
	        return html.toString();
        } catch ( JAXRException e ) {
            showException(e,"toHTML()");
            // A JAXR failure keeps the rows built so far and appends an ERROR row after them, so
            // the UI still shows the partial description.
            html.append(toHTMLtuple("ERROR", e.toString()));
            return html.toString();
        } catch ( Exception e ) {
            showException(e,"toHTML()");
            // Any other failure, such as a null registryObject_, discards the partial HTML and
            // returns only the exception text.
            return e.toString();
        }

    }
    
 
    /**
     * @param classification
     * @param verbose - ignored
     * @return String
     */
    public String toHTML(Classification classification, boolean verbose)
    {
        // Get the attributes for which we want to generate HTML.
        StringBuffer html = new StringBuffer();
        String value = new String();

	    // Each attribute has its own try block, so a failure reading the name still lets the
	    // description, scheme and concept rows be produced.
	    try
        {
	        // Both the name and the value must be present. A classification named Color with value
	        // Red gives one row labelled "Name, Value" containing "Color : Red".
	        if ((((RegistryObject)classification).getName() != null) && (classification.getValue() != null) )
	        {
	            value = (((RegistryObject)classification).getName().getValue()+" : "+classification.getValue());
	            html.append(toHTMLtuple("Name, Value",value));
	        }
        }   
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");            
            html.append(toHTMLtuple("Classification",e.toString()));
        }
	    try
	    {
	        if ((((RegistryObject)classification).getDescription()) != null)
	        {
	            value = (((RegistryObject)classification).getDescription().getValue());
	            html.append(toHTMLtuple("Description",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");
            html.append(toHTMLtuple("Description",e.toString()));
        }
	    try
	    {
	        // The scheme must exist and have a name; otherwise no row is written. A scheme that
	        // has no name is skipped silently rather than reported.
	        if ((classification.getClassificationScheme() != null) && ((RegistryObject)classification.getClassificationScheme()).getName() != null)
	        {
	            value = ((RegistryObject)classification.getClassificationScheme()).getName().getValue();
	            html.append(toHTMLtuple("CScheme Name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");
            html.append(toHTMLtuple("Classification Scheme",e.toString()));
        }
	    try
	    {
	        // The concept is looked up again in each of the following blocks, rather than once, so
	        // each check stands on its own inside its own try.
	        if ((classification.getConcept() != null) && ((RegistryObject)classification.getConcept()).getName() != null)
	        {
	            value = ((RegistryObject)classification.getConcept()).getName().getValue();
	            html.append(toHTMLtuple("Concept Name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");            
            html.append(toHTMLtuple("Concept Name",e.toString()));
        }
	    try
	    {
	        // Shows the concept's own value, which is separate from the classification value shown
	        // in the "Name, Value" row.
	        if ((classification.getConcept() != null) && (classification.getConcept().getValue() != null))
	        {
	            value = classification.getConcept().getValue();
	            html.append(toHTMLtuple("Concept Value",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");
            html.append(toHTMLtuple("Concept Value",e.toString()));
        }
	    try
	    {
	        // A scheme without a name gives no row, as in the checks above.
	        if ((classification.getConcept() != null) && (classification.getConcept().getClassificationScheme() != null)
	                && ((RegistryObject)classification.getConcept().getClassificationScheme()).getName() != null)
	        {
	            // This is the scheme of the referenced concept, which can differ from the
	            // classification's own scheme shown earlier under "CScheme Name".
	            value = ((RegistryObject)classification.getConcept().getClassificationScheme()).getName().getValue();
	            html.append(toHTMLtuple("Concept CScheme",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Classification)");
            html.append(toHTMLtuple("Concept Classification Scheme",e.toString()));
        }
	    return html.toString();
    }
    
    /**
     * @param concept
     * @param verbose wraps the output in its own table
     * @return String
     */
    public String toHTML(Concept concept,boolean verbose)
    {
        // When verbose is true, the rows are wrapped in their own table. This lets
        // toHTML(SpecificationLink) embed the result as the value of a single row.
        StringBuffer html = new StringBuffer();
        String value = new String();
        // Get the attributes for which we want to generate HTML.
        if (verbose)
            html.append("<table width=\"100%\">");

        // Asks the shared JAXRClient to fetch the concept before any attribute is read. Any
        // failure is reported and printed, and rendering continues with whatever data the concept
        // already holds.
        try
        {
            // Populate the collection
            JAXRClient.getJAXRClient().fetch(concept);
        }
        catch (Exception e) {showException(e,"toHTML(Concept)");e.printStackTrace();}

	    try
	    {
	        // Name, description and value each produce a row only when present.
	        if (((RegistryObject)concept).getName() != null)
	        {
                value = ((RegistryObject)concept).getName().getValue();
	            html.append(toHTMLtuple("Concept Name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Concept)");
            html.append(toHTMLtuple("Concept Name",e.toString()));
        }
	    try
	    {
	        if (((RegistryObject)concept).getDescription() != null)
	        {
                value = ((RegistryObject)concept).getDescription().getValue();
	            html.append(toHTMLtuple("Description",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Concept)");
            html.append(toHTMLtuple("Description",e.toString()));
        }
	    try
	    {
	        if ((concept.getValue() != null) )
	        {
                value = concept.getValue();
	            html.append(toHTMLtuple("Value",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Concept)");
            html.append(toHTMLtuple("Value",e.toString()));
        }
	    try
	    {
	        // Links are rendered with verbose true, but the ExternalLink overload ignores the
	        // flag, so the output is the same as with false.
	        Collection externalLinks = ((RegistryObject)concept).getExternalLinks();
	        if (externalLinks.size()>0 )
	        {
	            html.append(toHTMLWrapper("External Links", "ExternalLink", true));
	            for ( Iterator iterLinks = externalLinks.iterator(); iterLinks.hasNext(); )
	            {
	                ExternalLink link = (ExternalLink)iterLinks.next();
	                html.append(toHTML(link,true));
	            }
	            html.append(toHTMLWrapper("External Links", "ExternalLink", false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("ExternalLinks",e.toString()));
            html.append(toHTMLWrapper("External Links", "ExternalLink", false));
        }
	    try
	    {
	        // The scheme row appears only when the concept has a scheme and that scheme has a
	        // name.
	        if ((concept.getClassificationScheme() != null) && ((RegistryObject)concept.getClassificationScheme()).getName() != null)
	        {
	            value = ((RegistryObject)concept.getClassificationScheme()).getName().getValue();
	            html.append(toHTMLtuple(" CScheme",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Concept)");
            html.append(toHTMLtuple("CScheme",e.toString()));
        }
	       
        // Because the static type Concept does not match Organization, this call resolves to
        // toHTML(RegistryObject). It adds the concept's external identifiers and classifications
        // before the table is closed.
        html.append(toHTML(concept));
        if (verbose)        
            html.append("</table>");
	    return html.toString();
    }
    
    /**
     * @param extid
     * @param verbose - ignored
     * @return String
     */
    public String toHTML(ExternalIdentifier extid,boolean verbose)
    {
        StringBuffer html = new StringBuffer();
        String value = new String();
	    try
	    {
	        // Only the identifier's name is shown, so an identifier without a name produces an
	        // empty string.
	        if (((RegistryObject)extid).getName() != null)
	        {
	            value = ((RegistryObject)extid).getName().getValue(); 
	            html.append(toHTMLtuple("name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ExternalIdentifier)");
            html.append(toHTMLtuple("Name",e.toString()));
        }
        return html.toString();
    }
    
    /**
     * @param link
     * @param verbose - ignored
     * @return String
     */
    public String toHTML(ExternalLink link, boolean verbose)
    {
        StringBuffer html = new StringBuffer();   
        String value = new String();
	    try
	    {
	        if (((RegistryObject)link).getName() != null)
	        {
	            value = ((RegistryObject)link).getName().getValue();
	            html.append(toHTMLtuple("Name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ExternalLink)");
            html.append(toHTMLtuple("Name",e.toString()));
        }
	    try
	    {
	        if (((RegistryObject)link).getDescription()!=null)
	        {
	            value = ((RegistryObject)link).getDescription().getValue();
	            html.append(toHTMLtuple("Description",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ExternalLink)");
            html.append(toHTMLtuple("Description",e.toString()));
        }
	    try
	    {
	        // The URI is passed through toURL, so the value cell holds an anchor rather than plain
	        // text.
	        if (link.getExternalURI() != null)
	        {
	            value = link.getExternalURI();
	            html.append(toHTMLtuple("ExternalURI",toURL(value)));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ExternalLink)");
            html.append(toHTMLtuple("ExternalURI",e.toString()));
        }
        return html.toString();
    }
    
    /**
     * @param org
     * @return String
     */
    public String toHTML(Organization org)
    {
        StringBuffer html = new StringBuffer();
        // Organizations are always wrapped in their own table, whatever the caller does. The table
        // is closed at the end of the method.
        html.append("<table width=\"100%\" cellspacing=\"1\">");

        String value = new String();
	    try
	    {
	        if (((RegistryObject)org).getName() != null)
	        {
	            value = ((RegistryObject)org).getName().getValue();
	            html.append(toHTMLtuple("Name", value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Organization)");
            html.append(toHTMLtuple("Name", e.toString()));
        }
	    try
	    {
	        if (((RegistryObject)org).getDescription()!=null)
	        {
	            value = ((RegistryObject)org).getDescription().getValue();
	            html.append(toHTMLtuple("Description", value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Organization)");
            html.append(toHTMLtuple("Description", e.toString()));
        }
		
      try
	    {
			// Generate HTML
	        Collection services = org.getServices();
	        // Each service is preceded by a grey spacer row and is rendered with verbose false.
	        // That gives one concise "Service" row per service, without its bindings.
	        if (services.size()>0)
	        {
	            html.append(toHTMLWrapper("Services", "Service" , true));
	            for ( Iterator iter = services.iterator(); iter.hasNext(); )
	            {
	                html.append(toHTMLSpacer("#E0E0E0"));
	                Service service = (Service) iter.next();    
	                html.append(toHTML(service,false));   
	            }
	            html.append(toHTMLWrapper("Services", "Service" , false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Organization)");
            html.append(toHTMLtuple("Service", e.toString()));
            html.append(toHTMLWrapper("Services", "Service" , false));
        }
	    // Places the organization's external identifiers and classifications between the services
	    // and the users.
	    html.append(toHTML((RegistryObject)org));
	    try
	    {
	        // Every user gets a block of rows: full name, organization, each email address, type,
	        // and its own identifiers and classifications.
	        Collection users = org.getUsers();
	        if (users.size() > 0)
	        {
	            html.append(toHTMLWrapper("Users", "User", true));
	            for ( Iterator iterUsers = users.iterator(); iterUsers.hasNext(); )
	            {
	                User user = (User)iterUsers.next();
	                html.append(toHTML(user,false));
	            }
	            html.append(toHTMLWrapper("Users", "User", false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Organization)");
            html.append(toHTMLtuple("Users", e.toString()));
            html.append(toHTMLWrapper("Users", "User", false));
        }
	    try
	    {
	        Collection externalLinks = ((RegistryObject)org).getExternalLinks();
	        if (externalLinks.size()>0 )
	        {
	            html.append(toHTMLWrapper("External Links", "ExternalLink", true));
	            for ( Iterator iterLinks = externalLinks.iterator(); iterLinks.hasNext(); )
	            {
	                ExternalLink link = (ExternalLink)iterLinks.next();
	                // External links come last in the organization table, after the users.
	                html.append(toHTML(link,true));
	            }
	            html.append(toHTMLWrapper("External Links", "ExternalLink", false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(RegistryObject)");
            html.append(toHTMLtuple("ExternalLinks", e.toString()));
            html.append(toHTMLWrapper("External Links", "ExternalLink", false));
        }
	    
	    html.append("</table>");
	    return html.toString();
    }

    /**
     * Add all content from base class RegistryObject to the specified
     * aggregate table.
     * @param o JAXR data 
     * @return decorated HTML representation 
     */
    protected String toHTML(RegistryObject o)
    {
        // Only external identifiers and classifications are produced here. Callers add the name,
        // description and other type-specific rows themselves.
        StringBuffer html = new StringBuffer();

        //Get all attributes and generate HTML equivalent
	    try
	    {
			Collection externalIdentifiers = o.getExternalIdentifiers();
			if (externalIdentifiers.size()>0)
	        {
	            html.append(toHTMLWrapper("External Identifiers", "ExternalIdentifiers", true));
	            for ( Iterator iterIds = externalIdentifiers.iterator(); iterIds.hasNext(); )
	            {
	                ExternalIdentifier extid = (ExternalIdentifier)iterIds.next();
	                // verbose true is ignored by both the ExternalIdentifier and Classification
	                // overloads.
	                html.append(toHTML(extid,true));
	            }
	            html.append(toHTMLWrapper("External Identifiers", "ExternalIdentifiers", false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(RegistryObject)");
            html.append(toHTMLtuple("External Identifiers", e.toString()));
            html.append(toHTMLWrapper("External Identifiers", "ExternalIdentifiers", false));
        }
	    try
	    {
	        Collection classifications = o.getClassifications();
	        if (classifications.size()>0)
	        {
	            html.append(toHTMLWrapper("Classifications", "Classifications", true));
	            for ( Iterator iterClassifications = classifications.iterator(); iterClassifications.hasNext(); )
	            {
	                Classification classification = (Classification)iterClassifications.next();
	                html.append(toHTML(classification,true));
	            }
	            html.append(toHTMLWrapper("Classifications", "Classifications", false));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(RegistryObject)");
            html.append(toHTMLtuple("Classifications", e.toString()));
            html.append(toHTMLWrapper("Classifications", "Classifications", false));
        }
		return html.toString();

    }
    
    /**
     * @param service
     * @param verbose must be true to traverse object hierarchy.
     * @return String
     */
       public String toHTML(Service service,boolean verbose)
    {
        StringBuffer html = new StringBuffer();
        
        // Get the attributes for which we want to generate HTML.
        String value = new String();
        
        // In verbose mode the service gets its own table, with name and description rows,
        // bindings, and identifiers and classifications. Otherwise it yields a single row.
        if (verbose)
         html.append("<table width=\"100%\" cellspacing=\"1\">");
        
        if (verbose)
        {
	        try
	        {
	            // Name and description are read in separate try blocks so that one failure does
	            // not hide the other.
	            if (((RegistryObject)service).getName() != null)
	            {
	                value = ((RegistryObject)service).getName().getValue();
	                html.append(toHTMLtuple("Name", value));
	            }
	        }
	        catch ( JAXRException e )
	        {
	            showException(e,"toHTML(Service)");
	            html.append(toHTMLtuple("Name", e.toString()));
	        }
	        
	        try
	        {
	            if (((RegistryObject)service).getDescription() != null)
	            {
	                value = ((RegistryObject)service).getDescription().getValue();
	                html.append(toHTMLtuple("Description", value));
	            }
	        }
	        catch ( JAXRException e )
	        {
	            showException(e,"toHTML(Service)");
	            html.append(toHTMLtuple("Description", e.toString()));
	        }
        }
	    else // a more concise representation
	    {
            try
            {
            	// In concise form, a service named Quotes with description Stock prices gives
            	// "<i>Quotes</i> Stock prices". With a description but no name, value stays empty
            	// and the row starts with an empty italic element.
            	value = "";
            	
                if ((((RegistryObject)service).getName() != null) &&
                   (((RegistryObject)service).getName().getValue() != null))
                    value =((RegistryObject)service).getName().getValue();
                if ((((RegistryObject)service).getDescription() != null) &&
                   (((RegistryObject)service).getDescription().getValue() != null))
                    value = "<i>"+value+"</i> " +
                    ((RegistryObject)service).getDescription().getValue();
                html.append(toHTMLtuple("Service", value));
            }
            catch ( JAXRException e )
            {
	            showException(e,"toHTML(Service)");
                html.append(toHTMLtuple("Service", e.toString()));
            }
	    }
	    
    	// Bindings are listed only in verbose mode, and each binding is rendered with verbose
    	// false. So no target bindings or specification links appear beneath a service.
    	if (verbose)
        try
        {
			Collection bindings = service.getServiceBindings();
	        if (bindings.size() > 0)
	        {
	            html.append(toHTMLWrapper("Service Bindings", "ServiceBinding",true));
                for ( Iterator bindingsIter = bindings.iterator(); bindingsIter.hasNext(); )
	            {
	                ServiceBinding binding = (ServiceBinding)bindingsIter.next();
	                html.append(toHTML(binding,false));
	            }
	            html.append(toHTMLWrapper("Service Bindings", "ServiceBinding", false));
	        }
        }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(Service)");
            html.append(toHTMLtuple("Service Bindings",e.toString()));
            html.append(toHTMLWrapper("Service Bindings", "ServiceBinding", false));
        }
		
	    // Resolves to toHTML(RegistryObject) and adds the service's identifiers and
	    // classifications.
	    if (verbose)
        	html.append(toHTML(service));
        
        if (verbose)
         html.append("</table>");
	    return html.toString();
    }
    
    /**
     * @param serviceBinding
     * @param verbose must be true to traverse object hierarchy.
     * @return String
     */
       public String toHTML(ServiceBinding serviceBinding,boolean verbose)
    {
        StringBuffer html = new StringBuffer();
        String value = new String();
        
        if (verbose)
         html.append("<table width=\"100%\" cellspacing=\"1\">");

	    // Populate the collection
	    
        try
        {
            // Asks the shared JAXRClient to fetch the binding before reading it. A failure is
            // reported and rendering continues.
            JAXRClient.getJAXRClient().fetch(serviceBinding);
        }
         catch (Exception e) { showException(e,"toHTML(ServiceBinding)");  }

	    try
	    {
	        // Both the name and its value must be non-null. This is stricter than the
	        // Classification and ExternalLink overloads, which check only the name.
	        if ((((RegistryObject)serviceBinding).getName() != null) &&
	           (((RegistryObject)serviceBinding).getName().getValue() != null))
	
	        {
                value = ((RegistryObject)serviceBinding).getName().getValue();
	            html.append(toHTMLtuple("Name", value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ServiceBinding)");            
            html.append(toHTMLtuple("Name", e.toString()));
        }
	    try
	    {
	        if ((((RegistryObject)serviceBinding).getDescription() != null) &&
	           (((RegistryObject)serviceBinding).getDescription().getValue() != null))
            {
                value = ((RegistryObject)serviceBinding).getDescription().getValue();
	            html.append(toHTMLtuple("Description", value));
	        }
	    }
        catch ( JAXRException e )
        {
        	showException(e,"toHTML(ServiceBinding)");
            html.append(toHTMLtuple("Description", e.toString()));
        }
	    try
	    {
	        if (serviceBinding.getAccessURI() != null)
	        {
                value = serviceBinding.getAccessURI();
	            // A line break is appended after the anchor inside the same cell.
	            html.append(toHTMLtuple("AccessURI", toURL(value) + "<br>"));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ServiceBinding)");
            html.append(toHTMLtuple("AccessURI",e.toString()));
        }
        
        if( verbose )
        try
        {
        	ServiceBinding targetBinding = null;
			// The target binding is rendered with verbose false, so its own target and
			// specification links are not followed. This stops the nesting after one level.
			if (serviceBinding.getTargetBinding()!= null)
            {
                targetBinding = serviceBinding.getTargetBinding();
                html.append(toHTMLtuple("targetBinding", toHTML(targetBinding,false)));
            }
        }
        catch ( JAXRException e )
        {
        	showException(e,"toHTML(ServiceBinding)");
            html.append(toHTMLtuple("targetBinding", e.toString()));
            
        }
	                
        if ( verbose )
        try
        {
			// A grey spacer separates consecutive specification links, matching the layout used
			// for services in an organization.
			Collection specLinks = serviceBinding.getSpecificationLinks();
	        if (specLinks.size()>0)
            {
                html.append(toHTMLWrapper("Specification Links", "SpecificationLink", true));
                for ( Iterator specLinksIter = specLinks.iterator(); specLinksIter.hasNext(); ) 
                {
                    html.append(toHTMLSpacer("#E0E0E0"));
                    SpecificationLink specLink = (SpecificationLink)specLinksIter.next();
                    html.append(toHTML(specLink,false));
                }
                html.append(toHTMLWrapper("Specification Links", "SpecificationLink", false));
            }
        }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(ServiceBinding)");
            html.append(toHTMLtuple("Specification Links", e.toString()));
            html.append(toHTMLWrapper("Specification Links", "SpecificationLink", false));
        }
		
	    // Resolves to toHTML(RegistryObject) and adds the binding's identifiers and
	    // classifications.
	    if ( verbose )
        	html.append(toHTML(serviceBinding));
		
		if ( verbose )
         html.append("</table>");
        
        return html.toString();
    }
    
    /**
     * @param specLink 
     * @param verbose - ignored
     * @return String
     */
     public String toHTML(SpecificationLink specLink,boolean verbose)
    {
        StringBuffer html = new StringBuffer();
        String value = new String();
        // Get the attributes for which we want to generate HTML.
        // Note: usageParams are not necessarily Strings or String
        // collections.

        // Populate the collection
        try
        {
            // Asks the shared JAXRClient to fetch the link before reading it. Failures are only
            // reported.
            JAXRClient.getJAXRClient().fetch(specLink);
        }
        catch (Exception e) { showException(e,"toHTML(SpecificationLink)");  }

	    try
	    {
	        if ((((RegistryObject)specLink).getName() != null) &&
	           (((RegistryObject)specLink).getName().getValue() != null))
            {
                value = ((RegistryObject)specLink).getName().getValue();
	            html.append(toHTMLtuple("name",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("name",e.toString()));
        }
	    try
	    {
	        if ((((RegistryObject)specLink).getDescription() != null) &&
	           (((RegistryObject)specLink).getDescription().getValue() != null) )
            {
                value = ((RegistryObject)specLink).getDescription().getValue();
	            html.append(toHTMLtuple("description",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("description",e.toString()));
        }
        try 
        {
	    // The specification object goes in a row labelled with Blank. A Concept is rendered
	    // verbose, as a nested table inside the value cell; any other type shows only its
	    // identifiers and classifications.
	    if (specLink.getSpecificationObject()!=null)        
            {
            	RegistryObject so = specLink.getSpecificationObject();
            // The Concept check must come first. Otherwise a Concept would fall through to the
            // generic RegistryObject rendering and lose its name, description and value rows.
            if (so instanceof Concept)
                html.append(toHTMLtuple(Blank, toHTML((Concept)so,true)));
            else
                html.append(toHTMLtuple(Blank, toHTML(so)));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("SpecificationObject", e.toString()));
        }
        catch ( Exception e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("SpecificationObject", e.toString()));
        }

	    try
	    {
	        if (specLink.getUsageDescription() != null)
            {
                value = specLink.getUsageDescription().getValue();
	            html.append(toHTMLtuple("Usage description", value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("UsageDescription", e.toString()));
        }
	    try
	    {
	        // A null parameter collection is treated like an empty one and produces no section.
	        Collection params = specLink.getUsageParameters();
			
			// Handle all the formats in which the (list of) used parameters could
			// be represented.
	        if (params != null && params.size()>0 )
	        {
                html.append(toHTMLWrapper("Usage Parameters","SpecificationLink",true));
                for ( Iterator paramsIter = params.iterator(); paramsIter.hasNext(); )
		        {
		            Object param = paramsIter.next();
		            // Each parameter gives one row. Elements that are neither a String nor a
		            // Collection are skipped without a row.
		            if ( param instanceof String)
		            {
		            		value = (String)param;
			                html.append(toHTMLtuple("parameter",value));
		            }
		            else if (param instanceof java.util.ArrayList)
		            {
		            		// Each element is written with a space on each side, so a list of a
		            		// and b becomes " a  b ".
		            		java.util.ArrayList arrayList = (java.util.ArrayList)param;
		            		Object [] paramset = arrayList.toArray();
		            		StringBuffer values = new StringBuffer();
		            		for (int i = 0;i<paramset.length;i++)
		            		{
		            			values.append(" "+paramset[i].toString()+" ");	
		            		}
		            		html.append(toHTMLtuple("parameter", values.toString()));
		            }
		            else if (param instanceof java.util.Collection)
		            {
		            		// Any other Collection is rendered exactly like the ArrayList case
		            		// above.
		            		java.util.Collection collection = (java.util.Collection)param;
		            		Object [] paramset = collection.toArray();
		            		StringBuffer values = new StringBuffer();
		            		for (int i = 0;i<paramset.length;i++)
		            		{
		            			values.append(" "+paramset[i].toString()+" ");	
		            		}
		            		html.append(toHTMLtuple("parameter", values.toString()));
		            }
		        }
                html.append(toHTMLWrapper("Usage Parameters", "SpecificationLink", false));
	        }            
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(SpecificationLink)");
            html.append(toHTMLtuple("UsageParameters",e.toString()));
            html.append(toHTMLWrapper("Usage Parameters", "SpecificationLink", false));
        }
        catch ( Exception e )
        {
            showException(e,"toHTML(SpecificationLink)");  
            html.append(toHTMLtuple("UsageParameters",e.toString()));
            html.append(toHTMLWrapper("Usage Parameters", "SpecificationLink", false));
        }
                
        // Resolves to toHTML(RegistryObject), so the link's identifiers and classifications follow
        // its other rows.
        html.append(toHTML(specLink));
        return html.toString();
    }
    
    /**
     * @param user 
     * @param verbose - ignored
     * @return String
     */
    public String toHTML(User user,boolean verbose)
    {
        //Get the attributes for which we want to generate HTML.
        StringBuffer html = new StringBuffer();
        String value = new String();
	    try
	    {
	        // The full name row needs both a PersonName and a non-null full name.
	        PersonName person = user.getPersonName();
	        if ((person != null)&&(person.getFullName()!=null))
		    {
                value = person.getFullName();
                html.append(toHTMLtuple("Full Name", value));
			}
			
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(User)");
            html.append(toHTMLtuple("Full name", e.toString()));
        }
	    try
	    {
	        Organization org = user.getOrganization();
			// Only the organization's name is shown. This avoids rendering the whole organization
			// again inside its own user list.
			if ((org != null)&&(((RegistryObject)org).getName() != null))
		    {
                value = ((RegistryObject)org).getName().getValue();
	            html.append(toHTMLtuple("Organization", value));
			}
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(User)");
            html.append(toHTMLtuple("Organization", e.toString()));
        }
	    try
	    {
	        // Writes one "Email" row per address, so a user with three addresses gets three rows.
	        Collection emails = user.getEmailAddresses();
	        for (Iterator iterEmails = emails.iterator(); iterEmails.hasNext(); )
		    {
		        EmailAddress email = (EmailAddress)iterEmails.next();
                value = email.getAddress();
                html.append(toHTMLtuple("Email", value));
		    }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(User)");
            html.append(toHTMLtuple("Email", e.toString()));
        }
	    try
	    {   
	        if (user.getType() != null)
	        {
	            // The type row appears only when the user has a type.
	            value = user.getType();
	            html.append(toHTMLtuple("type",value));
	        }
	    }
        catch ( JAXRException e )
        {
            showException(e,"toHTML(User)");
            html.append(toHTMLtuple("ExternalLinks",e.toString()));
        } 
 
	    // Resolves to toHTML(RegistryObject) and adds the user's identifiers and classifications.
	    html.append(toHTML(user));
        return html.toString();
    }
    
    // - - - Syntax Helpers . . .

    protected String toHTMLSpacer(String color)
    {
        // A thin row, 5 pixels high, with a white label cell and a cell shaded in the given
        // colour. It is used to separate repeated items visually.
        StringBuffer tuple = new StringBuffer();
        tuple.append("<tr>");
        tuple.append("<td height=5 width=\"20%\" bgcolor=\"White\" align=\"left\" valign=\"top\">&nbsp;</td>");
        tuple.append("<td height=5 bgcolor=\""+color+"\" width=\"80%\" align=\"left\" valign=\"top\">"+"<font face=\"sans-serif\">"+Blank+"</font></td>");
        tuple.append("</tr>");
        return tuple.toString();
    }
    
    
    protected String toHTMLtuple(String name, String value)
    {
        // A null value drops the whole row, so callers can pass optional values without checking
        // them. An empty string still produces a row.
        if (value == null)
            return "";
        
        StringBuffer tuple = new StringBuffer();
        tuple.append("<tr>");
        // Name and value are inserted as given, without escaping. This lets values carry markup,
        // such as the anchors from toURL or the italics in concise service rows.
        tuple.append("<td width=\"20%\" align=\"left\" valign=\"top\"><font face=\"sans-serif\"><i> <small>"+name+"</small> </i> </font></td>");
        tuple.append("<td bgcolor=\"#FFE7C6\" width=\"80%\" align=\"left\" valign=\"top\"><font face=\"sans-serif\">"+value+"</font></td>");
        tuple.append("</tr>");
        return tuple.toString();
    }
    
    /**
     * Variant that tags both cells with a CSS class, shows the name in bold and sets no widths. As
     * in the two-argument form, a null value yields an empty string.
     */
    protected String toHTMLtuple(String elemClass, String name, String value)
    {
        StringBuffer tuple = new StringBuffer();
        if (value == null)
            return "";
        tuple.append("<tr>");
        tuple.append("<td class=\""+elemClass+"\" align=\"left\" valign=\"top\"><b>"+"<font face=\"sans-serif\">"+name+"</b></font></td>");
        tuple.append("<td class=\""+elemClass+"\" bgcolor=\"#FFE7C6\" align=\"left\" valign=\"top\">"+"<font face=\"sans-serif\">"+value+"</font></td>");
        tuple.append("</tr>");
        return tuple.toString();
    }

 
    protected String toHTMLWrapper(String label, String elemclass, boolean nest)
    {
        // The flag is a local constant set to false, so only the else branch below runs, and
        // elemclass has no effect on the output in either branch.
        boolean doesHTMLNestingWork = false;
        if (doesHTMLNestingWork)
        {
            if (nest)
            {
                    return "<tr><td valign=\"top\"><b><font face=\"sans-serif\">"+label+"</b></font></td><td valign=\"top\"><table>";
            }
            else
            {
                return "</table></td></tr>"; 
            }
        } else {
                   if (nest)
                   {
                       // Opening a section emits a label row with an empty value cell. Closing it
                       // emits nothing, so a section's items are plain rows in the same table,
                       // directly after the label row.
                       return  "<tr><td valign=\"top\"><b><font face=\"sans-serif\">"+label+"</b></font></td><td valign=\"top\">"+Blank+"</td></tr>";
                   }
                   else
                   {
                        return ""; 
                   }
        }
   }
    
    
    
    protected String toURL( String url )
    {
    	// Null gives an empty string, which toHTMLtuple still places in a row because only a null
    	// value suppresses it.
    	if( url==null ) return "";
    	
        StringBuffer tuple = new StringBuffer();
        // A value u becomes an anchor whose href and visible text are both u, inserted without
        // escaping.
        tuple.append("<a href=\""+url+"\">"+url+"</a>");
        return tuple.toString();
    }
  
}
