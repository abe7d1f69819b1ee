/*
 * Builds the model behind RegistryObjectTree: a root with no user object whose children are one
 * node per registry object, with deeper levels filled in lazily by RegistryObjectTreeNode. The
 * constructor wraps each JAXR RegistryObject in a model of its kind and attaches it straight to
 * the root, while the public add methods insert through insertNodeInto so listening views are told
 * of the change. registryObjects_ records the RegistryObject behind each top-level node.
 */
package com.gallerel.webservices.registrytools.tree;

import com.gallerel.webservices.registrytools.RegistryOperationsUI;
import com.gallerel.webservices.registrytools.infomodel.OrganizationModel;
import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceBindingModel;
import com.gallerel.webservices.registrytools.infomodel.ServiceModel;
import com.gallerel.webservices.registrytools.jaxr.JAXRClient;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class RegistryObjectTreeModel extends DefaultTreeModel {
	
	protected JAXRClient         jaxrClient_;
	protected RegistryOperationsUI        ui_;
    protected Collection registryObjects_;

	public RegistryObjectTreeModel(RegistryOperationsUI ui, Collection ros) {
		super(new DefaultMutableTreeNode());
        try {
      		ui_ = ui;
      		
      		// With no UI the model stays empty, and jaxrClient_ and registryObjects_ remain null.
      		if (ui_ == null) {
      			return;
      		}
		  
      		jaxrClient_ = ui_.getJAXRClient();
            registryObjects_ = new Vector();

            // add each RegistryObject as a top level node
            RegistryObject ro;
            Iterator iter = ros.iterator();
            while(iter.hasNext()) {
                // Items must be RegistryObjects; a failed cast ends the loop in the outer catch,
                // keeping the nodes added so far.
                ro = (RegistryObject) iter.next();
                addTopLevel(ro);
            }
        } catch (Exception e) {
            e.printStackTrace();
            
        }
	}

    /**
     * Add the RegistryObject data to the tree
     */     
    public void addChild(RegistryObjectModel parent, RegistryObjectModel child) {
        try {            
            RegistryObjectTreeNode parentNode = parent.getTreeNode();
            RegistryObjectTreeNode childNode = new RegistryObjectTreeNode(child);
            // The index is the parent's current child count, so the child is appended last. That
            // count first realizes an unrealized parent; because childNode was already built and
            // bound to the child model, realize skips that model and the child is not added twice.
            insertNodeInto(childNode, parentNode, this.getChildCount(parentNode));
        } catch (Exception e) {
            e.printStackTrace();
        }     
    }

    /**
     * Add the top level RegistryObjectModel
     */     
	public void addTopLevel(RegistryObjectModel rom) {
		try {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();

            registryObjects_.add(rom.getRegistryObject());
			RegistryObjectTreeNode newNode = new RegistryObjectTreeNode(rom);

            int count = this.getChildCount(root);            
            this.insertNodeInto(newNode, root, this.getChildCount(root));

			// When the root had no children before this insert, the whole model is reloaded so the
			// view redraws from the root.
			if (count == 0) {
				reload();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Add the top level RegistryObject's to the tree
     */     
    protected void addTopLevel(RegistryObject ro) {
        try {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.getRoot();

            if (ro instanceof Organization) {
                Organization org = (Organization)ro; 
                // root.add fires no model events, so a view learns of these nodes only when the
                // model is set on it or reloaded.
                root.add(new RegistryObjectTreeNode(new OrganizationModel(org)));
                registryObjects_.add(ro);
            }
            else if (ro instanceof Service) {
                Service service = (Service)ro;
                root.add(new RegistryObjectTreeNode(new ServiceModel(service)));
                registryObjects_.add(ro);
            }
            else if (ro instanceof ServiceBinding) {
                ServiceBinding serviceBinding = (ServiceBinding)ro;
                root.add(new RegistryObjectTreeNode(new ServiceBindingModel(serviceBinding)));
                registryObjects_.add(ro);
            }
            else {
                // Any other type is printed and skipped rather than added.
                throw new Exception("unanticipated RegistryObject type");
            }            
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

}
