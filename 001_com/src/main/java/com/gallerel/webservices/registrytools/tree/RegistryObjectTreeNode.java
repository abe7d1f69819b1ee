/*
 * Tree node wrapping a RegistryObjectModel and binding that model back to itself, so each model
 * knows its node. Children are built on demand: the first getChildCount call realizes the node,
 * adding service nodes under an organization or binding nodes under a service, each only while the
 * matching Expose flag is on. isLeaf answers from the JAXR object directly, so expand handles can
 * show before children exist, and toString gives the label the renderer displays.
 */
package com.gallerel.webservices.registrytools.tree;

import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class RegistryObjectTreeNode extends DefaultMutableTreeNode {

	/**
	 * These static flags apply to every node; a node already realized keeps the children it built,
	 * so changing them later does not alter it.
	 */
	public static boolean ExposeServiceBindings = true;
	public static boolean ExposeServices = true;

	/**
	 * Set once realize passes its null check, so children are built at most once per node.
	 */
	protected boolean 			isRealized_ = false;
    	
	public RegistryObjectTreeNode(RegistryObjectModel rom) {
		super(rom);
		// realize relies on this link to skip models that already have a node.
		rom.setTreeNode(this);
	}
	
	public boolean getAlowsChildren() {
		return (isLeaf());
	}
	
	public int getChildCount() {

		// children are created lazily on first access
		if (!isRealized_) {
			realize();		
		}
		return (super.getChildCount());
	}
	
	public boolean isLeaf() {

		RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
		RegistryObject ro = rom.getRegistryObject();
		
		// A node with no registry object counts as a branch, not a leaf.
		if (ro == null) {
			return (false);
		}
		
	  	if ((ro instanceof Organization)&&(ExposeServices)) {
	  	    try {
				Organization org = (Organization)ro;
				Collection services = org.getServices();
				// An organization is a leaf only when it has no services; if fetching them throws,
				// control reaches the final return and the node is treated as a leaf.
				return (services.isEmpty());
		    } catch (JAXRException e) {
				e.printStackTrace();
		    } catch (Exception e) {
				e.printStackTrace();
		    }
		} else if ((ro instanceof Service)&&(ExposeServiceBindings)) {
	  	    try {
				Service service = (Service)ro;
				Collection serviceBindings = service.getServiceBindings();
				return (serviceBindings.isEmpty());
		    } catch (JAXRException e) {
				e.printStackTrace();
		    } catch (Exception e) {
				e.printStackTrace();
		    }
	  	} else if (ro instanceof ServiceBinding) {
		  	return (true);
	  	}
		return (true);
	}
    
	public boolean isOrganization() {
		RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
		if (rom == null) {
			return (false);
		}
		
      	if (rom instanceof OrganizationModel) {
		  	return (true);
	  	}
		return (false);
	}
    
	public boolean isService() {
		RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
		if (rom == null) {
			return (false);
		}
		
      	if (rom instanceof ServiceModel) {
		  	return (true);
	  	}
		return (false);
	}
    
	public boolean isServiceBinding() {
		RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
		if (rom == null) {
			return (false);
		}
		
      	if (rom instanceof ServiceBindingModel) {
		  	return (true);
	  	}
		return (false);
	}
	
	protected void realize() {
		RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
		RegistryObject ro = rom.getRegistryObject();
		
		if (ro == null) {
			return;
		}
		
		if (isRealized_) {
			return;
		}
		
		// DefaultMutableTreeNode.add calls getChildCount, so setting the flag first keeps the adds
		// below from calling realize again.
		isRealized_ = true;
		
	  	if ((ro instanceof Organization)&&(ExposeServices)) {
	  	    try {
				// If the model is not an OrganizationModel the cast throws, is printed, and the
				// node stays realized with no children.
				OrganizationModel orgM = (OrganizationModel)rom;
				Collection services = orgM.getServiceModels();
			
				Iterator svcIter = services.iterator();
				while (svcIter.hasNext()) {
					ServiceModel service = (ServiceModel)svcIter.next();	
					// Models that already have a tree node are skipped, so a service is not given
					// a second node here.
					if (service.getTreeNode() == null) {
						add(new RegistryObjectTreeNode(service));
					}
			  	}
		    } catch (Exception e) {
				e.printStackTrace();
		    }
		} else if ((ro instanceof Service)&&(ExposeServiceBindings)) {
	  	    try {
				ServiceModel serviceM = (ServiceModel)rom;
				Collection serviceBindings = serviceM.getServiceBindingModels();
			
				Iterator svcIter = serviceBindings.iterator();
				while (svcIter.hasNext()) {
					ServiceBindingModel serviceBinding = (ServiceBindingModel)svcIter.next();
					if (serviceBinding.getTreeNode() == null) {	
						add(new RegistryObjectTreeNode(serviceBinding));
					}
			  	}
		    } catch (Exception e) {
				e.printStackTrace();
		    }
	  	} else if (ro instanceof ServiceBinding) {

	  	}
	}

	public String toString() {
	    RegistryObjectModel rom = (RegistryObjectModel)getUserObject();
        RegistryObject ro = rom.getRegistryObject();

        if (ro == null) {
            return "????";
        }

		// Label used when a service binding has no usable name, description or access URI, or when
		// reading them throws.
		String defaultvalue = "New Service Binding";
	  
		if (ro instanceof ServiceBinding) {
		    try {
		        ServiceBinding serviceBinding = (ServiceBinding)ro;
		        
		        // Service bindings take the first non-blank of name, description and access URI; a
		        // name of only spaces falls through to the description.
		        if ((serviceBinding.getName() != null)&&
		        	(serviceBinding.getName().getValue() != null)&&
		        	(!serviceBinding.getName().getValue().trim().equals(""))) {
		        	
		        	return (serviceBinding.getName().getValue());
		        	
		        } else if (
		        	(serviceBinding.getDescription() != null)&&
		        	(serviceBinding.getDescription().getValue() != null)&&
		        	(!serviceBinding.getDescription().getValue().trim().equals(""))) {
		        	
		        	return (serviceBinding.getDescription().getValue());
		        	
		        } else if (
		        	(serviceBinding.getAccessURI() != null)&&
		        	(!serviceBinding.getAccessURI().trim().equals(""))) {
		        	
		        	return (serviceBinding.getAccessURI());
		        }
		        		        
		    } catch (JAXRException e) {
		        return (defaultvalue);
		    }	  		  
		    return (defaultvalue);
		} else {
		    try {
                // Other objects show their name, or their own toString when the name or its value
                // is null; a JAXRException's toString becomes the label.
                if ((ro.getName() != null)&&
                    (ro.getName().getValue() != null)) {
                    return (ro.getName().getValue());
                }
                return (ro.toString());
		    } catch(JAXRException e) {
		        return (e.toString());
		    }
		}
	}
}
