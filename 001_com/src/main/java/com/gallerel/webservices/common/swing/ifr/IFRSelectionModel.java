/*
 * Tree selection model that holds a list of DefinitionKinds that selected nodes must have; an
 * empty list lets any node be selected. The list is only stored here and is enforced by IFRTree's
 * selection listener.
 */
package com.gallerel.webservices.common.swing.ifr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.DefaultTreeSelectionModel;

import org.omg.CORBA.DefinitionKind;

public class IFRSelectionModel extends DefaultTreeSelectionModel
{
	protected ArrayList selectionConstraints_;

	protected static boolean validKind(DefinitionKind defKind)
	{
		// Null is allowed because the root node has no kind. Any kind outside this fixed set is
		// rejected.
		return defKind == null || defKind.equals(DefinitionKind.dk_Operation) || defKind.equals(DefinitionKind.dk_Interface) || defKind.equals(DefinitionKind.dk_Module) || defKind.equals(DefinitionKind.dk_Struct) || defKind.equals(DefinitionKind.dk_Union) || defKind.equals(DefinitionKind.dk_Enum) || defKind.equals(DefinitionKind.dk_Alias) || defKind.equals(DefinitionKind.dk_Primitive) || defKind.equals(DefinitionKind.dk_String) || defKind.equals(DefinitionKind.dk_all);
	}

	public IFRSelectionModel()
	{
		selectionConstraints_ = new ArrayList();
	}

	/**
	 * Appends to the current list rather than replacing it. An invalid kind throws partway
	 * through, leaving the kinds before it added.
	 */
	public void setSelectionConstraints(Collection definitionKinds)
	{
		Iterator iter = definitionKinds.iterator();

		while (iter.hasNext())
		{
			DefinitionKind defKind = (DefinitionKind)iter.next();
			addSelectionConstraint(defKind);
		}
	}

	public void addSelectionConstraint(DefinitionKind defKind)
	{
		if (!validKind(defKind))
		{
			throw new IllegalArgumentException();
		}

		selectionConstraints_.add(defKind);
	}

	public boolean isSelectAny()
	{
		return (selectionConstraints_.size() == 0);
	}

	public boolean hasConstraint(DefinitionKind constraint)
	{
		return selectionConstraints_.contains(constraint);
	}

	/**
	 * Returns the live list, so changes made by the caller change the constraints.
	 */
	public Collection getSelectionConstraints()
	{
		return selectionConstraints_;
	}
}
