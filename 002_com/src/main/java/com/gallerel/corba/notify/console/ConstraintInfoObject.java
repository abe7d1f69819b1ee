/*
 * Represents one constraint of a filter as a node in the object tree, keyed by its constraint ID
 * within the parent filter. One constructor loads an existing constraint by ID, and the other adds
 * a new expression to the filter and takes the ID the filter assigns. Later reads and edits go
 * back to the remote filter through that ID. Removal or deletion asks the parent filter object to
 * refresh its associated filters. Remote failures become ObjectNotExist, naming either the
 * constraint or the filter that vanished.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.InvalidConstraint;

public final class ConstraintInfoObject extends AbstractObject
{
    
    // ------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------
    
    public 
	ConstraintInfoObject(AbstractObject parent, Integer ID, Boolean display)
	throws ObjectNotExist
    {
	super("Constraint", "expression.png", parent.getMyTree());
	
	// The parent must be an AbstractFilterObject whose getMyObject() is a Filter; any other parent
	// fails this cast.
	filterObj_ = (AbstractFilterObject) parent;
	ID_ = ID.intValue();
	try {
	    Filter filter = (Filter)filterObj_.getMyObject();
	    ConstraintInfo[] con_info = 
		filter.get_constraints(new int[]{ ID_ });
	    // get_constraints returns one entry per requested ID, so index 0 is the constraint for
	    // ID_.
	    constraintInfo_ = con_info[0];
	    tree_.add(filterObj_, this, display.booleanValue());
	} catch ( ConstraintNotFound e ) {
	    // The node has not been added to the tree yet when the constraint is missing, so the
	    // exception carries null.
	    throw new ObjectNotExist(null);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(filterObj_);
	}
    }
    
    
    public 
	ConstraintInfoObject(AbstractObject parent, 
			     ConstraintExp expr, 
			     ObjectTree tree)
	throws ObjectNotExist
    {
	super("Constraint", "expression.png", tree);
	
	filterObj_ = (AbstractFilterObject)parent;
	try {
	    Filter filter = (Filter)filterObj_.getMyObject();
	    ConstraintExp[] con_array = 
		new ConstraintExp[]{ expr };
	    ConstraintInfo[] con_info = 
		filter.add_constraints(con_array);
	    
	    // With no returned entry the node keeps no ID and is not added to the tree; an invalid
	    // expression likewise only shows an error and leaves the node out of the tree.
	    if( con_info.length == 0 ) return;
	    constraintInfo_ = con_info[0];
	    ID_ = constraintInfo_.constraint_id;
	    tree_.add(parent, this, true);
	} catch ( InvalidConstraint e ) {
	    Message.getInstance().showInvalidExpressionError();
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(filterObj_);
	}
    }
    
    
    public void
	destroy()
	throws ObjectNotExist
    {
	Filter filter = (Filter)filterObj_.getMyObject();
	try {
	    // modify_constraints takes IDs to delete and entries to change, so listing ID_ for
	    // deletion with no changes removes just this constraint.
	    filter.modify_constraints(new int[]{ ID_ }, new ConstraintInfo[0]);
	} catch ( InvalidConstraint e ) {
	    // Deleting a constraint will not cause this exception.
	} catch ( ConstraintNotFound e ) {
	    throw new ObjectNotExist(this);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(filterObj_);
	}
	
	// The tree node is removed only after the remote deletion returned normally.
	tree_.remove(this);
	filterObj_.refreshAssociatedFilters();
    }
    
    
    public void
	removed()
    {
	filterObj_.refreshAssociatedFilters();
    }
    
    
    public void
	refresh()
    {
    }
    
    
    public int
	getMyChannelID()
    {
	// A constraint has no channel of its own and reports the fixed value -999.
	return -999;
    }
    
    
    public Object
	getMyObject()
    {
	return constraintInfo_;
    }
    
    
    public void
	showWizard(Wizard wizard)
    {
    }
    
    
    public void
	createChild(WizardResults results)
    {
    }
    
    
    public ConstraintExp
	getConstraintExp()
	throws ObjectNotExist
    {
	try {
	    Filter filter = (Filter)filterObj_.getMyObject();
	    // The filter is asked on each call instead of returning constraintInfo_, so an expression
	    // set through setConstraintExp is seen here.
	    ConstraintInfo[] con_info = 
		filter.get_constraints(new int[]{ ID_ });
	    return con_info[0].constraint_expression;
	} catch ( ConstraintNotFound e ) {
	    throw new ObjectNotExist(this);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(filterObj_);
	}
    }
    
    
    public boolean
	setConstraintExp(ConstraintExp expr)
	throws ObjectNotExist
    {
	try {
	    ConstraintInfo[] con_info = new ConstraintInfo[1];
	    con_info[0] = new ConstraintInfo(expr,ID_);
	    
	    Filter filter = (Filter)filterObj_.getMyObject();
	    // An empty delete list with one entry carrying ID_ replaces this constraint's expression
	    // in place; a rejected expression makes the method return false.
	    filter.modify_constraints(new int[0], con_info);
	} catch ( InvalidConstraint e ) {
	    return false;
	} catch ( ConstraintNotFound e ) {
	    throw new ObjectNotExist(this);
	} catch ( OBJECT_NOT_EXIST e ) {
	    throw new ObjectNotExist(filterObj_);
	}
	return true;
    }
    
    
    // ------------------------------------------------------------------
    // Private member data
    // ------------------------------------------------------------------
    
    private AbstractFilterObject filterObj_;
    private ConstraintInfo constraintInfo_;
}
