package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Represents component entries associated with a deployment descriptor.
 */

class Components
{

 /**
  * Construct a Components object.
  */
    public Components()
    {
	// Hashtable keyed by DeployNode, so hosts must have consistent equals and hashCode.
	this.components_by_node = new Hashtable();
    }

    // component manipulation ...

 /**
  * Create a new component.
  */
    ComponentEntry new_component(String name,DeployNode dn,DeploymentDescriptor dd)
    {
	// The factory creates the entry and it is then indexed under its own host node.
	ComponentEntry ce = DomainEntryFactory.createComponentEntry(name,dn,dd);
	this.add_to_components(ce);
	return ce;
    }

    /**
     * The first component for a node creates that node's list; later ones are appended, and
     * duplicates are not checked.
     */
    private void add_to_components(ComponentEntry ce)
     { 
	 Object obj = this.components_by_node.get(ce.getHost());
	 if(obj == null)
	 {
	     // create list for this node
	     List entries = new ArrayList();
	     entries.add(ce);
	     this.components_by_node.put(ce.getHost(),entries);
	 }
	 else
	 {   // stick it in the list that's already there for this node
	     
	     List component_list = (List)obj;
	     component_list.add(ce);
	 }
    }

 /**
  * Remove a component.
  */
    void remove_component(ComponentEntry ce)
    {
	// Throws NullPointerException if no component was ever added for this host.
	Collection all_components_for_host = (Collection)this.components_by_node.get(ce.getHost());
	all_components_for_host.remove(ce);
    }

    Collection get_all_components(DeployNode dnode)
    {
	Object obj = this.components_by_node.get(dnode);
	Collection returnCollection = new ArrayList();
	if(obj == null)
	{
	    // The shared empty list is returned here, so callers must not modify the result.
	    return empty_collection;  // no components associated with this node
	}
	else
	{   // return the component collection
	    // A copy is returned so callers cannot change the stored per-node list.
	    returnCollection.addAll((Collection)obj);
	    return returnCollection;
	}
    }

 /**
  * Obtain a collection of custom components for a node.
  */
    Collection get_all_custom_components(DeployNode dnode)
    {
	Collection all_comps = (Collection)this.components_by_node.get(dnode);
	Collection custom_comps = new ArrayList();
        if(all_comps == null)
	{   // no components associated at all with this node
	    return empty_collection; 
	}

        Iterator it = all_comps.iterator();
	while(it.hasNext())
        {
            DDEntry dde = (ComponentEntry)it.next();

            // Custom components are those whose name the factory does not recognise as an ASP
            // entry.
            if(!DomainEntryFactory.isASPEntry(dde.getName()))
            {    // select custom components only
		custom_comps.add(dde);
            }
        }
        return custom_comps;
    }

 /**
  * Obtain a collection of all components for the deployment descriptor.
  */
    Collection get_all_components()
    {
	ArrayList returnList = new ArrayList();
	// Order across nodes follows Hashtable iteration and is not defined.
	Iterator nodeLists = this.components_by_node.values().iterator();
	while(nodeLists.hasNext())
	 {
	  returnList.addAll((ArrayList)nodeLists.next());
	 }
	 return returnList;
    }

 /**
  * Obtain a collection of custom components for the deployment descriptor.
  */
    Collection get_all_custom_components()
    {
	Collection all_comps = this.get_all_components();
	ArrayList custom_comps = new ArrayList();

	Iterator it = all_comps.iterator();
	while(it.hasNext())
        {
            DDEntry dde = (ComponentEntry)it.next();

            if(!DomainEntryFactory.isASPEntry(dde.getName()))
            {    // select custom components only
		custom_comps.add(dde);
            }
        }
        return custom_comps;
    }

 /**
  * Look up a component by name.
  */
    ComponentEntry lookup_component(String name)
     {
	 ComponentEntry ce = null;
	 Iterator comps = get_all_components().iterator();
	 // Returns the first match in that undefined order, or null; names are compared exactly.
	 while(comps.hasNext() && ce == null) //searching for component ...
	 {
	     ComponentEntry temp_ce = (ComponentEntry)comps.next();
	     if(temp_ce.getName().equals(name))
	     { ce = temp_ce; }
	 }
	 return ce;
     }
 

 /**
  * Look up a component by node and name.
  */
    ComponentEntry lookup_component(String name,DeployNode dnode)
     {
	 ComponentEntry ce = null;
	 // Searches only the given node's components; returns null if none match or the node has none.
	 Iterator comps = get_all_components(dnode).iterator();
	 while(comps.hasNext() && ce == null)
	 {
	     ComponentEntry temp_ce = (ComponentEntry)comps.next();
	     if(temp_ce.getName().equals(name))
	     { ce = temp_ce; }
	 }
	 return ce;
     }

    // representation ...

 /**
  * A hash map of components, with each DeployNode acting as the key, and ArrayLists of 
  * components acting as the values. There can be many components for one host!
  */
    private Hashtable components_by_node;

 /**
  * A static empty collection ...
  */
    private static final ArrayList empty_collection = new ArrayList();
}
