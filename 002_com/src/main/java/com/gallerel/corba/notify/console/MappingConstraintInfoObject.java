package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintNotFound;
import org.omg.CosNotifyFilter.InvalidConstraint;
import org.omg.CosNotifyFilter.InvalidValue;
import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingConstraintPair;
import org.omg.CosNotifyFilter.MappingFilter;

/**
 * This class encapsulates a MappingContraintInfo object.
 * <p>
 *
 * Use getMappingConstraintInfo() and setMappingConstraintInfo() to get
 * or set the information for this object, and use destroy() to destroy it.
 */
public final class MappingConstraintInfoObject extends AbstractObject
{
    /**
     * The parent filter whose getMyObject() must yield the MappingFilter that every remote call in
     * this class goes through.
     */
    private AbstractMappingFilterObject filterObj_;
    /**
     * Snapshot taken at construction; getMyObject() returns it as is, while
     * getMappingConstraintInfo() fetches a fresh copy.
     */
    private MappingConstraintInfo mappingConstraintInfo_;

    /**
     * Create an instance of this class using a MappingFilter object.
     *
     * @param obj AbstractObject representing the parent MappingFilter object
     * @param ID identifier for this constraint
     * @param display whether the tree should be refreshed
     * @exception ObjectNotExist if the parent MappingFilter does not exist
     */
    public MappingConstraintInfoObject(AbstractObject obj, Integer ID, Boolean display) throws ObjectNotExist
    {
	super("Mapping Constraint","expression.png",obj.getMyTree());
    	filterObj_ = (AbstractMappingFilterObject)obj;
	ID_ = ID;

        try 
        {
            MappingFilter filter = (MappingFilter)filterObj_.getMyObject();
            // Asks for exactly one id, so a successful call is taken to hold that constraint at
            // index 0.
            MappingConstraintInfo[] msa = filter.get_mapping_constraints(new int [] {ID_});
            mappingConstraintInfo_ = msa[0];
	    // The node joins the tree only after the lookup succeeds, so a missing constraint leaves
	    // no orphan entry.
	    tree_.add(filterObj_,this,display);
        }
        catch (ConstraintNotFound cnf)
        {
	    // Passing null marks that the constraint itself is gone rather than its parent filter.
	    throw new ObjectNotExist(null);
        }
        catch( OBJECT_NOT_EXIST dne ) 
	{
	    // MappingFilter does not exist anymore!
            throw new ObjectNotExist(filterObj_);
        }
    }

    /**
     * Create an instance of this class
     *
     * @param filterObj AbstractObject representing the parent MappingFilter object
     * @param expression ConstraintExp for the new MappingConstraint
     * @param resultToSet The Any to set if the constraint is passed
     * @param tree ObjectTree containing the MappingConstraints
     * @exception ObjectNotExist if the parent MappingFilter does not exist
     */
    public MappingConstraintInfoObject(AbstractObject filterObj, ConstraintExp expression,
				       Any resultToSet, ObjectTree tree) throws ObjectNotExist
    {
	super("Mapping Constraint","expression.png",tree);
    	filterObj_ = (AbstractMappingFilterObject)filterObj;

        try 
        {
            MappingFilter filter = (MappingFilter)filterObj_.getMyObject();
            MappingConstraintInfo[] msa = 
		filter.add_mapping_constraints(new MappingConstraintPair[] {new MappingConstraintPair(expression, 
												      resultToSet)}); 
	    // Incase we don't get an exception, but also don't get a valid info back, just return.
	    if (msa.length == 0)
		return;
	    // Only one pair was added, so only the first returned info is kept; its server-assigned id
	    // becomes ID_.
	    mappingConstraintInfo_ = msa[0];
	    ID_ = mappingConstraintInfo_.constraint_id;
	    // Reached only on success; an empty result or a rejected expression or value leaves this
	    // object out of the tree with a null info.
	    tree_.add(filterObj,this,true);
        }
        catch (InvalidConstraint ic)
        {
            Message.getInstance().showInvalidExpressionError();
        }
	catch (InvalidValue inv)
	{
	}
        catch( OBJECT_NOT_EXIST dne ) 
	{
	    // MappingFilter does not exist anymore!
            throw new ObjectNotExist(filterObj_);
        }
    }

    /**
     * Destroy this object's CORBA reference and remove all references to the object.
     *
     * @exception ObjectNotExist if this object does not exist
     */
    public void destroy() throws ObjectNotExist
    {
        try
        {
            // Removal is done by listing ID_ in the delete array and passing no modifications.
            MappingFilter filter = (MappingFilter)filterObj_.getMyObject();
	    // Create a blank array and modify the constraints
            filter.modify_mapping_constraints(new int [] { ID_ }, new MappingConstraintInfo[] { });
        }
        catch (InvalidConstraint ic)
        {
        }
	catch (InvalidValue inv)
	{
	}
	catch (ConstraintNotFound cnf)
	{
            // A missing constraint is reported against this object, not the parent filter.
            throw new ObjectNotExist(this);
	}
        catch( OBJECT_NOT_EXIST dne ) 
	{
	    // MappingFilter does not exist anymore!
            throw new ObjectNotExist(filterObj_);
        }

	// Tree removal and the refresh of linked filters run only after the server call returns
	// normally or fails with an invalid constraint or value.
	tree_.remove(this);

	// Other filters sharing the same global filter must re-read their constraints after one is
	// deleted.
	filterObj_.refreshAssociatedFilters();
    }

    /**
     * Must implement this function from the parent class but since
     * this object does not have the ability to notify listeners of
     * certain events, this function actually does not do anything.
     */
    public void refresh()
    {
    }

    /**
     * This function is invoked when this object is removed from the
     * tree.  
     */
    public void removed()
    {
	// Keeps filters associated through the same global filter in step when this node leaves the
	// tree.
	filterObj_.refreshAssociatedFilters();
    }

    /**
     * Get the associated channel numeric identifier for this object.
     * Calling this method from this class will always return -999.
     *
     * @return -999
     */
    public int getMyChannelID()
    {
	// Constraints belong to no channel, so a fixed negative sentinel is returned.
	return -999;
    }

    /**
     * Get the MappingConstraintInfo structure reference.
     *
     * @return MappingConstraintInfo reference
     */
    public Object getMyObject()
    {
	return mappingConstraintInfo_;
    }

    /**
     * Since there is currently no wizard associated with this class
     * this method does nothing.
     *
     * @param wizard the Wizard object to display
     */
    public void showWizard(Wizard wizard)
    {
    }

    /**
     * Since this class can't contain children this method currently
     * does nothing.
     *
     * @param newChild the WizardResults used to create the child
     */
    public void createChild(WizardResults newChild)
    {
    }

    /**
     * Get the MappingConstraintInfo structure reference.  This method
     * differs from getMyObject by the fact that it fetches the info
     * from the server, and if there's any problem communicating with
     * the server, an ObjectNotExist exception will be raised.
     *
     * @return MappingConstraintInfo structure
     * @exception ObjectNotExist if there's a problem communicating with the server
     */
    public MappingConstraintInfo getMappingConstraintInfo() throws ObjectNotExist
    {
        // Refresh our contraint info
        try 
        {
            MappingFilter filter = (MappingFilter)filterObj_.getMyObject();
            MappingConstraintInfo[] msa = filter.get_mapping_constraints(new int [] {ID_});
            // Throws ArrayIndexOutOfBoundsException if the server returns an empty array without
            // raising ConstraintNotFound.
            return msa[0];
        }
        catch (ConstraintNotFound cnf)
        {
            throw new ObjectNotExist(this);
        }
        catch( OBJECT_NOT_EXIST dne ) 
	{
	    // MappingFilter does not exist anymore!
            throw new ObjectNotExist(filterObj_);
        }
    }

    /**
     * Set this MappingConstraintInfo object.
     * 
     * @param expr the expression in TCL.
     * @param resultToSet the value to set.
     * @return boolean true if successful, false otherwise
     * @exception ObjectNotExist if there's a problem communicating with the server
     */
    public boolean setMappingConstraintInfo(ConstraintExp expr, Any resultToSet) throws ObjectNotExist
    {
	MappingConstraintInfo[] delta = new MappingConstraintInfo[1];
        // The new info reuses ID_, so modify_mapping_constraints replaces this constraint in place
        // instead of adding one.
        delta[0] = new MappingConstraintInfo(expr, ID_, resultToSet);

        // Modify our contraint info
        try 
        {
            MappingFilter filter = (MappingFilter)filterObj_.getMyObject();
            // The empty first array means nothing is deleted, only delta is applied.
            filter.modify_mapping_constraints(new int [] {}, delta);
	}
	catch (InvalidConstraint ic)
	{
	    // Rejected expressions or values give false so the caller can prompt again; the server
	    // constraint is left as it was.
	    return false;
	}
	catch (InvalidValue inv)
	{
	    return false;	
        }
        catch (ConstraintNotFound cnf)
        {
            throw new ObjectNotExist(this);
        }
        catch( OBJECT_NOT_EXIST dne ) 
	{
	    // MappingFilter does not exist anymore!
            throw new ObjectNotExist(filterObj_);
        }

        return true;
    }
}
