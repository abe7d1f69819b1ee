/*
 * JTree over an Interface Repository whose two factories choose which kinds appear as leaves;
 * every IFRNode reads that list through getLeafConstraints. validKinds_ is checked only by
 * addLeafConstraint. The WatchSel listener removes each newly selected path whose node kind is not
 * among the IFRSelectionModel's constraints, unless that list is empty. setSelectionModel accepts
 * only an IFRSelectionModel, because the listener casts to it.
 */
package com.gallerel.webservices.common.swing.ifr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.Repository;

public class IFRTree extends JTree
{
	/**
	 * Shared with every node of this tree; changing it affects only children loaded afterwards.
	 */
	protected ArrayList leafConstraints_;
	protected ArrayList validKinds_;

	protected class WatchSel implements TreeSelectionListener
	{
		protected IFRTree tree_;

		public WatchSel(IFRTree theTree)
		{
			tree_ = theTree;
		}

		public void valueChanged(TreeSelectionEvent ev)
		{
			TreePath [] paths = ev.getPaths();
			int numPaths = ev.getPaths().length;
			IFRSelectionModel selectionModel =
			(IFRSelectionModel)tree_.getSelectionModel();
			Collection selectionConstraints =
			selectionModel.getSelectionConstraints();


			// With no constraints, every selection is kept.
			if (!selectionModel.isSelectAny())
			{
				for (int inx = 0; inx < numPaths; inx++)
				{
					// Only paths being added are checked. The removal below fires a fresh event
					// whose paths are not added, so that event changes nothing.
					boolean isSel = ev.isAddedPath(inx);
					if (isSel)
					{
						IFRNode node =
						(IFRNode)paths[inx].getLastPathComponent();
						// The root's null kind fails here unless null was added as a constraint.
						if (!selectionConstraints.contains(node.getKind()))
						{
							selectionModel.removeSelectionPath(paths[inx]);
						}
					}
				}
			}
		}
	}

	/**
	 * Operations become leaves, and modules and interfaces appear only when they lead to an
	 * operation. The selection model starts empty, so any node can be selected.
	 */
	public static IFRTree makeInterfaceTree
	(String theName,Repository theRepository)
	{
		ArrayList validKinds = new ArrayList();
		validKinds.add(DefinitionKind.dk_Module);
		validKinds.add(DefinitionKind.dk_Operation);
		validKinds.add(DefinitionKind.dk_Interface);

		ArrayList leafConstraints = new ArrayList();
		leafConstraints.add(DefinitionKind.dk_Operation);

		IFRTree tree =
		new IFRTree(theName,theRepository,validKinds,leafConstraints);
		return tree;
	}

	/**
	 * Structs, unions, enums and aliases become leaves, and each must also pass
	 * IFRNode.isValidType.
	 */
	public static IFRTree makeTypeSelectorTree
	(String theName,Repository theRepository)
	{
		ArrayList validKinds = new ArrayList();
		validKinds.add(DefinitionKind.dk_Module);
		validKinds.add(DefinitionKind.dk_Operation);
		validKinds.add(DefinitionKind.dk_Interface);
		validKinds.add(DefinitionKind.dk_Struct);
		validKinds.add(DefinitionKind.dk_Union);
		validKinds.add(DefinitionKind.dk_Enum);
		validKinds.add(DefinitionKind.dk_Alias);

		ArrayList leafConstraints = new ArrayList();
		leafConstraints.add(DefinitionKind.dk_Struct);
		leafConstraints.add(DefinitionKind.dk_Union);
		leafConstraints.add(DefinitionKind.dk_Enum);
		leafConstraints.add(DefinitionKind.dk_Alias);

		IFRTree tree =
		new IFRTree(theName,theRepository,validKinds,leafConstraints);
		return tree;
	}

	protected IFRTree
	(String theName,Repository theRepository,
	 ArrayList validKinds,ArrayList leafConstraints)
	{
		validKinds_ = validKinds;
		leafConstraints_ = leafConstraints;

		// Installed before the root is built and the listener is added, because nodes and WatchSel
		// read this model.
		setSelectionModel(new IFRSelectionModel());

		IFRNode topNode = new IFRNode(theName,theRepository,this);

		DefaultTreeModel model = new DefaultTreeModel(topNode);

		setModel(model);
		addTreeSelectionListener(new WatchSel(this));
	}

	/**
	 * With both lists empty, expandp rejects every item, so the root shows no children.
	 * addLeafConstraint also rejects every kind until addValidKind has listed it.
	 */
	protected IFRTree(String theName,Repository theRepository)
	{
		this(theName,theRepository,new ArrayList(),new ArrayList());
	}

	public Iterator getSelectionTree()
	{
		IFRNode topNode = (IFRNode)getModel().getRoot();
		Iterator iter = topNode.getSelectionSubtree();
		return iter;
	}

	protected boolean validKind(DefinitionKind defKind)
	{
		return validKinds_.contains(defKind);
	}

	protected void addValidKind(DefinitionKind defKind)
	{
		validKinds_.add(defKind);
	}

	protected void addLeafConstraint(DefinitionKind defKind)
	{
		if (!validKind(defKind))
		{
			throw new IllegalArgumentException();
		}

		leafConstraints_.add(defKind);
	}

	public Collection getLeafConstraints()
	{
		return leafConstraints_;
	}

	public void setSelectionModel(TreeSelectionModel ifrSelectionModel)
	{
		if (!(ifrSelectionModel instanceof IFRSelectionModel))
		{
			throw new IllegalArgumentException();
		}
		else
		{
			super.setSelectionModel(ifrSelectionModel);
		}
	}
}
