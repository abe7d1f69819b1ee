/*
 * Represents one constraint of a remote notification Filter as a node in the object tree, placed
 * under the filter's node. One constructor looks up an existing constraint by ID, and the other
 * creates the constraint through add_constraints and takes the ID the filter assigns. Reads, edits
 * and deletion all go back to the remote Filter using that ID. Remote errors become
 * ObjectNotExist: a missing constraint carries this node (or null during construction), and a
 * vanished filter carries the filter node.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.InvalidConstraint;

public final class ConstraintInfoObject extends AbstractObject {
    public ConstraintInfoObject(	AbstractObject object, Integer ID,
									Boolean display) throws ObjectNotExist {
		super("Constraint", "expression.png", object.getMyTree());
		filterObj_ = (AbstractFilterObject)object;
		ID_ = ID;

		try {
			Filter f = (Filter)filterObj_.getMyObject();
			// Asking for a single ID returns one entry, so index 0 is the constraint; an unknown
			// ID raises ConstraintNotFound instead.
			ConstraintInfo[] c_in = f.get_constraints (new int [] {ID_.intValue()});
			constraintInfo_ = c_in[0];
			tree_.add(filterObj_, this, display.booleanValue());
		} catch(ConstraintNotFound e) {
			throw new ObjectNotExist (null);
		} catch (OBJECT_NOT_EXIST e) {
			throw new ObjectNotExist(filterObj_);
		}
	}

    public ConstraintInfoObject(	AbstractObject filterObj, ConstraintExp expr,
									ObjectTree tree) throws ObjectNotExist {
		super("Constraint", "expression.png", tree);
		filterObj_ = (AbstractFilterObject)filterObj;
		Filter f = (Filter)filterObj_.getMyObject();

		try {
			// The filter assigns constraint_id, which becomes ID_ for every later remote call.
			ConstraintInfo[] c_in = f.add_constraints(new ConstraintExp [] {expr});

			// An empty reply leaves constraintInfo_ null and keeps the node off the tree.
			if(c_in.length == 0)
				return;

			constraintInfo_ = c_in[0];
			ID_ = new Integer(constraintInfo_.constraint_id);
			tree_.add (filterObj, this, true);
		} catch(InvalidConstraint e) {
			// An invalid expression only shows an error; the node is not added to the tree and no
			// exception reaches the caller.
			Message.getInstance().showInvalidExpressionError();
		} catch (OBJECT_NOT_EXIST e) {
			throw new ObjectNotExist (filterObj_);
		}
	}

    public void createChild(WizardResults results) {
		// nothing to do here.  Filters don't support
		// the adding of other NotifyType objects (yet).
	}

    public void destroy() throws ObjectNotExist {
		Filter f = (Filter)filterObj_.getMyObject();
		try {
			// The delete list holds this ID and the add list is empty, so the call only removes.
			// The tree is changed only after this remote call succeeds.
			f.modify_constraints(new int [] {ID_.intValue()}, new ConstraintInfo [] {});
		} catch(InvalidConstraint e) {
			// technically impossible
		} catch(ConstraintNotFound e) {
			throw new ObjectNotExist (this);
		} catch (OBJECT_NOT_EXIST e) {
			throw new ObjectNotExist (filterObj_);
		}

		tree_.remove (this);
		filterObj_.refreshAssociatedFilters();
	}

    public ConstraintExp getConstraintExp() throws ObjectNotExist {
		try {
			Filter f = (Filter)filterObj_.getMyObject();
			// Reads the expression from the filter each time rather than from constraintInfo_
			// cached at construction, so changes made through setConstraintExp show up.
			ConstraintInfo[] c_in = f.get_constraints (new int [] {ID_.intValue()});
			return c_in[0].constraint_expression;
		} catch(ConstraintNotFound e) {
			throw new ObjectNotExist (this);
		} catch (OBJECT_NOT_EXIST e) {
			throw new ObjectNotExist (filterObj_);
		}
	}

    public int getMyChannelID() { return -999; }
    public Object getMyObject() { return constraintInfo_; }
    public void refresh() {}

    /**
	  *  Will notify this Object that it is being removed
	  *  from its parent (and probably from the tree) to
	  *  allow it the perform any cleanup that would be
	  *  necessary (ie. stopping threads, writing data
	  *  to disk, etc.)
	  */
	public void removed() {
		// Unlike destroy, this makes no remote call; it only refreshes the parent filter's
		// associated filters.
		filterObj_.refreshAssociatedFilters();
	}

    public boolean setConstraintExp(ConstraintExp expr) throws ObjectNotExist {
		boolean success = true;

		try {
			ConstraintInfo[] c_in = new ConstraintInfo [] {
										new ConstraintInfo(expr, ID_.intValue())
									};
			Filter f = (Filter)filterObj_.getMyObject();
			// An empty delete list plus a ConstraintInfo with the same ID replaces the expression
			// in place and keeps the ID.
			f.modify_constraints(new int [] {}, c_in);
		} catch(InvalidConstraint e) {
			// A rejected expression returns false instead of throwing.
			success = false;		
		} catch(ConstraintNotFound e) {
			throw new ObjectNotExist (this);
		} catch (OBJECT_NOT_EXIST e) {
			throw new ObjectNotExist (filterObj_);
		}

		return success;
	}

    public void showWizard(Wizard wizard) {}

	private AbstractFilterObject filterObj_;
	private ConstraintInfo constraintInfo_;
}
