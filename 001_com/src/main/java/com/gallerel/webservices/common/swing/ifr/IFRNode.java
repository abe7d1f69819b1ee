/*
 * Builds Swing tree nodes on demand from a CORBA Interface Repository. Each node keeps its
 * Contained entry; the root, modules and interfaces also keep a Container whose contents become
 * child nodes when loadChildren runs, either through the inherited lazy loading or through
 * multi-selection. Only items whose kind is one of the owning IFRTree's leaf constraints and that
 * pass isValidType are added as leaves. A module or interface is added only if expandp finds such
 * a leaf somewhere below it. Selection flags spread from a node to its descendants, and
 * getSelectionSubtree gathers every flagged node in preorder.
 */
package com.gallerel.webservices.common.swing.ifr;

import com.gallerel.webservices.j2w.SupportedTypeInfo;
import com.gallerel.webservices.reflect.ClassDescription;
import com.gallerel.webservices.reflect.corbaifr.CorbaUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.TypeCode;

public class IFRNode extends JTree.DynamicUtilTreeNode
{
	/**
	 * Maps each DefinitionKind to the suffix shown in a node's label and returned by getKindName.
	 */
	protected static HashMap kindNames = new HashMap();

	protected String name;
	protected DefinitionKind kind;
	protected Contained entry;
	protected Container cont;
	protected Repository repos;
	protected boolean isSelected;

	protected IFRTree tree;
	protected TreePath path;

	static
	{
		kindNames.put(DefinitionKind.dk_Alias,"Alias");
		kindNames.put(DefinitionKind.dk_all,"all");
		kindNames.put(DefinitionKind.dk_Array,"Array");
		kindNames.put(DefinitionKind.dk_Attribute,"Attribute");
		kindNames.put(DefinitionKind.dk_Constant,"Constant");
		kindNames.put(DefinitionKind.dk_Enum,"Enum");
		kindNames.put(DefinitionKind.dk_Exception,"Exception");
		kindNames.put(DefinitionKind.dk_Fixed,"Fixed");
		kindNames.put(DefinitionKind.dk_Interface,"Interface");
		kindNames.put(DefinitionKind.dk_Module,"Module");
		kindNames.put(DefinitionKind.dk_Native,"Native");
		kindNames.put(DefinitionKind.dk_none,"none");
		kindNames.put(DefinitionKind.dk_Operation,"Operation");
		kindNames.put(DefinitionKind.dk_Primitive,"Primitive");
		kindNames.put(DefinitionKind.dk_Repository,"Repository");
		kindNames.put(DefinitionKind.dk_Sequence,"Sequence");
		kindNames.put(DefinitionKind.dk_String,"String");
		kindNames.put(DefinitionKind.dk_Struct,"Struct");
		kindNames.put(DefinitionKind.dk_Typedef,"Typedef");
		kindNames.put(DefinitionKind.dk_Union,"Union");
		kindNames.put(DefinitionKind.dk_Value,"Value");
		kindNames.put(DefinitionKind.dk_ValueBox,"ValueBox");
		kindNames.put(DefinitionKind.dk_ValueMember,"ValueMember");
		kindNames.put(DefinitionKind.dk_Wstring,"Wstring");
	}

	/**
	 * Only these kinds are descended into; any other non-leaf kind is dropped from the tree.
	 */
	protected static ArrayList containerKinds_ = new ArrayList();

	static
	{
		containerKinds_.add(DefinitionKind.dk_Module);
		containerKinds_.add(DefinitionKind.dk_Interface);
	}

	/**
	 * Root node: kind and entry are null, so its label is just the name and getFullName gives "".
	 * The repository is narrowed to a Container so its contents can load.
	 */
	public IFRNode(String theName,Repository theRepository,IFRTree theTree)
	{
		this(theName,null,null,ContainerHelper.narrow(theRepository),theRepository,theTree);
	}

	protected IFRNode(String theName,DefinitionKind theKind,Contained theEntry,
	Container theContainer,Repository theRepository,IFRTree theTree)
	{
		// Label example: name "Account" with dk_Interface gives "Account (Interface)". The
		// non-null Vector lets the inherited node hold children, while the null passed by the leaf
		// constructor makes it a leaf.
		super(theKind == null  ?
				theName : theName+" ("+(String)kindNames.get(theKind)+")"
			 ,new Vector());

		name = theName;
		kind = theKind;
		entry = theEntry;
		cont = theContainer;
		repos = theRepository;
		tree = theTree;
		isSelected = false;
		// getPath runs before the node is added to any parent, so this path holds only this node.
		path = new TreePath(getPath());
	}

	/**
	 * Leaf constructor: cont is null, so loadChildren never expands these nodes.
	 */
	protected IFRNode(String theName,DefinitionKind theKind,Contained theEntry,Repository theRepository,IFRTree theTree)
	{
		super(theKind == null  ? theName : theName+" ("+(String)kindNames.get(theKind)+")"
			  ,null);

		name = theName;
		kind = theKind;
		entry = theEntry;
		cont = null;
		repos = theRepository;
		tree = theTree;
		isSelected = false;
		path = new TreePath(getPath());
	}

	public String getName()
	{
		return name;
	}

	public DefinitionKind getKind()
	{
		return kind;
	}

	public String getKindName()
	{
		return kind == null ? "" : (String)kindNames.get(kind);
	}

	/**
	 * Recurses up the parents, and the root's empty name drops out. Example: module "Bank" under
	 * the root gives "Bank", and its child "Account" gives "Bank/Account".
	 */
	public String getFullName()
	{
		String result;

		if(kind == null)
		{
			result = "";
		}
		else
		{
			IFRNode parent = (IFRNode)getParent();
			if (parent != null)
			{
				String parentName = parent.getFullName();
				if (parentName.equals(""))
				{
					result = name;
				}
				else
				{
					result = parentName+"/"+name;
				}
			}
			else
			{
				result = name;
			}
		}
		return result;
	}

	public Contained getEntry()
	{
		return entry;
	}

	public Container getContainer()
	{
		return cont;
	}

	/**
	 * In single-selection mode only the flag changes. Otherwise children are loaded first so that
	 * the flag can reach nodes not yet expanded.
	 */
	protected void setSelected(boolean selected)
	{
		isSelected = selected;
		if (tree.getSelectionModel().getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION)
		{
			if (!loadedChildren)
			{
				loadChildren();
			}

			expandSelection();
		}
	}

	public boolean getSelected()
	{
		return isSelected;
	}

	protected void loadChildren()
	{
		// Nodes without a container never set loadedChildren and never get children.
		if ((cont != null) && (repos != null))
		{
			loadedChildren = true;
			expandNode();
		}
	}

	/**
	 * A selected node flags each child, which loads and spreads further through setSelected.
	 * Unselected nodes still recurse, so selected nodes deeper down pass their flag on.
	 */
	protected void expandSelection()
	{
		Enumeration enumeration = children();
		while (enumeration.hasMoreElements())
		{
			IFRNode child = (IFRNode)enumeration.nextElement();
			if (isSelected)
			{
				child.setSelected(isSelected);
			}
			child.expandSelection();
		}
	}

	public String toString()
	{
		return (String) super.getUserObject();
	}

	/**
	 * Flags the last node of each selected tree path, then walks this subtree in preorder and
	 * returns the flagged nodes in that order.
	 */
	public Iterator getSelectionSubtree()
	{
		Vector nodes = new Vector();
		TreePath [] paths = tree.getSelectionModel().getSelectionPaths();
		if (paths != null)
		{
			for (int inx = 0; inx < paths.length; inx++)
			{
				((IFRNode)paths[inx].getLastPathComponent()).setSelected(true);
			}
		}

		Enumeration enumeration = preorderEnumeration();
		while (enumeration.hasMoreElements())
		{
			IFRNode child = (IFRNode)enumeration.nextElement();
			if (child.getSelected())
			{
				nodes.add(child);
			}
		}
		return nodes.iterator();
	}

	protected void expandNode()
	{
		// The true argument leaves out inherited definitions, so an interface shows only what it
		// declares itself.
		Contained [] contents = cont.contents(DefinitionKind.dk_all,true);
		Collection leafConstraints = tree.getLeafConstraints();

		for (int inx = 0; inx < contents.length; inx++)
		{
			Contained item = contents[inx];
			// A BAD_PARAM raised for one item skips only that item; the rest still load.
			try
			{
				DefinitionKind kind = item.def_kind();
				IFRNode newNode;
				// The leaf test comes first. An item that fails it is kept only if it is a module
				// or interface with a valid leaf somewhere below it.
				if (leafConstraints.contains(kind) && isValidType(item))
				{
					newNode = new IFRNode(item.name(),kind,item,repos,tree);
					add(newNode);
				}
				else
				{
					if (containerKinds_.contains(kind))
					{
						if (expandp(item))
						{
							Container newCont = ContainerHelper.narrow(item);
							newNode = new IFRNode(item.name(),kind,item,newCont,repos,tree);
							add(newNode);
						}
					}
				}
			}
			catch (BAD_PARAM ex)
			{
			}
		}
	}

	/**
	 * Converts the entry to a TypeCode and then to a ClassDescription, and asks SupportedTypeInfo
	 * about it. If no TypeCode is found, the item is accepted.
	 */
	public boolean isValidType(Contained node) {
		TypeCode typeCode = CorbaUtils.getTypeCodeFromContained(RepositoryHelper._orb(),node,node.def_kind());
		if (typeCode != null) {
			ClassDescription cdesc = CorbaUtils.getClassFromTypeCode(RepositoryHelper._orb(),typeCode);
			return SupportedTypeInfo.isSupportedType(cdesc);
		}
		else return true;
	}

	// True if the node is a valid leaf or a container holding one somewhere below it
	protected boolean expandp(Contained node)
	{
		// Depth-first and stops at the first match, so an empty branch is walked to its bottom
		// before it is rejected.
		Collection leafConstraints = tree.getLeafConstraints();
		DefinitionKind nodeKind = node.def_kind();
		if (leafConstraints.contains(nodeKind) && isValidType(node))
		{
			return true;
		}
		else
		{
			if (containerKinds_.contains(nodeKind))
			{
				Container parent = ContainerHelper.narrow(node);

				Contained [] contents = parent.contents(DefinitionKind.dk_all,true);

				for (int i = 0; i < contents.length; i++)
				{
					contents[i].def_kind();
					if (expandp(contents[i]))
					{
						return true;
					}
				}
				return false;
			}
			else
			{
				return false;
			}
		}
	}
}
