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
 * Leaf tree node for one mapping constraint of a mapping filter; it caches the
 * MappingConstraintInfo it was built with.
 */
public final class MappingConstraintInfoObject extends AbstractObject {

    private AbstractMappingFilterObject filterObj_;   // parent
    private MappingConstraintInfo mappingConstraintInfo_;

    /**
     * Wraps an object with the name "Mapping Constraint"
     * and with the image expression.png
     * associated to the MappingFilter (AbstractMappingFilterObject)
     *
     * @param mappingFilterObj the parent (AbstractMappingFilterObject)
     * @param mappingConstraintInfoID constraint's ID
     * @param dispNode true for displayNode in the tree
     * @throws ObjectNotExist if parent filter or constraint not exist
     */
    public MappingConstraintInfoObject(AbstractObject mappingFilterObj, Integer mappingConstraintInfoID, Boolean dispNode) throws ObjectNotExist {
        // The parent must be an AbstractMappingFilterObject, otherwise the cast below throws
        // ClassCastException.
        super("Mapping Constraint", "expression.png", mappingFilterObj.getMyTree());
        filterObj_ = (AbstractMappingFilterObject)mappingFilterObj;
        ID_ = mappingConstraintInfoID.intValue();
        try {
            MappingFilter mf = (MappingFilter)filterObj_.getMyObject();
            // A single ID is requested, so the first element is the matching constraint; an
            // unknown ID throws ConstraintNotFound.
            MappingConstraintInfo[] m = mf.get_mapping_constraints(new int[]{ID_});
            mappingConstraintInfo_ = m[0];
            tree_.add(filterObj_, this, dispNode.booleanValue());
        }
        catch (ConstraintNotFound e){
            // The null argument marks that only the constraint, not the parent filter, is gone.
            throw new ObjectNotExist(null);
        }
        catch (OBJECT_NOT_EXIST e){
            throw new ObjectNotExist(filterObj_);
        }
    }

    /**
     * Creates an object with the name "Mapping Constraint"
     * and with the image expression.png
     * associated to the MappingFilter (AbstractMappingFilterObject)
     * For the treeNode creation
     *
     * @param mappingFilterObj the parent (AbstractMappingFilterObject)
     * @param constraintExp a ConstraintExp object
     * @param setValue the result to set
     * @param tree the tree
     * @throws ObjectNotExist if parent filter not exist
     */
    public MappingConstraintInfoObject(
        AbstractObject mappingFilterObj,
        ConstraintExp constraintExp,
        Any setValue,
        ObjectTree tree) throws ObjectNotExist {
            super("Mapping Constraint", "expression.png", tree);
            filterObj_ = (AbstractMappingFilterObject)mappingFilterObj;
            MappingFilter mf = (MappingFilter)filterObj_.getMyObject();
            try {
                MappingConstraintPair mp[] = new MappingConstraintPair[1];
                mp[0] = new MappingConstraintPair(constraintExp, setValue);
                // Adds exactly one constraint; on an empty result, an invalid constraint or an
                // invalid value the object is never added to the tree and keeps no info.
                MappingConstraintInfo[] mcf = mf.add_mapping_constraints(mp);
                if (mcf.length == 0)
                    return; // nothing added.
                mappingConstraintInfo_ = mcf[0];
                ID_ = mappingConstraintInfo_.constraint_id;
                tree_.add(mappingFilterObj, this, true);
            }
            catch (InvalidConstraint e){
                Message.getInstance().showInvalidExpressionError();
            }
            catch (InvalidValue v){
            }
            catch (OBJECT_NOT_EXIST e){
                throw new ObjectNotExist(filterObj_);
            }
    }

    public void showWizard(Wizard wizard){}

    /**
     * A constraint is a leaf, so wizard results never create children.
     */
    public void createChild(WizardResults wr){
        // nothing ...Leaf.
    }

    /**
     * By refresh() does nothing. Meaningless for Leaf.
     */
    public void refresh() {}

    /**
     * Is called by the parent (AbstractMappingFilterObject)
     * after actual object has been destroyed.
     */
    public void removed(){
        // callback
        filterObj_.refreshAssociatedFilters();
    }
    /**
     * destroy the actual object MappingConstraintInfo
     * and removes it from the tree.
     *
     * @throws ObjectNotExist if the constraint or the MappingFilter not exist
     */
    public void destroy() throws ObjectNotExist {
        MappingFilter mf = (MappingFilter)filterObj_.getMyObject();
        try {
            // Removes this constraint by ID and adds nothing; the tree node is removed only if no
            // exception escapes.
            int[] removeConstraints = {ID_};
            MappingConstraintInfo[] none ={};
            mf.modify_mapping_constraints(removeConstraints, none);
        }
        catch (InvalidConstraint e){
        }
        catch (InvalidValue v){
        }
        catch (ConstraintNotFound c){
            throw new ObjectNotExist(this);
        }
        catch (OBJECT_NOT_EXIST e){
            throw new ObjectNotExist(filterObj_);
        }
        // remove from the tree
        tree_.remove(this);

        filterObj_.refreshAssociatedFilters();
    }

    /**
     * gets the MappingConstraintInfo Object
     * @return the MappingConstraintInfo Object
     * @throws ObjectNotExist if MappingFilter not exist
     */
    public MappingConstraintInfo getMappingConstraintInfo() throws ObjectNotExist {
        try {
            MappingFilter mf = (MappingFilter)filterObj_.getMyObject();
            // Reads fresh from the filter each time rather than returning the cached info from
            // construction.
            MappingConstraintInfo[] mcf = mf.get_mapping_constraints(new int[]{ID_});
            return mcf[0];
        }
        catch (ConstraintNotFound e){
            throw new ObjectNotExist(this);
        }
        catch (OBJECT_NOT_EXIST e){
            throw new ObjectNotExist(filterObj_);
        }
    }
    /**
     * sets the MappingConstraintInfo Object
     * @return true for success
     * @throws ObjectNotExist if MappingFilter not exist
     */
    public boolean setMappingConstraintInfo(ConstraintExp constraintExp, Any setValue) throws ObjectNotExist {
        try {
            int[] none = {};
            MappingConstraintInfo[] m = new MappingConstraintInfo[1];
            // Replaces the constraint under the same ID; false means the filter rejected the
            // expression or value, true means it was stored.
            m[0] = new MappingConstraintInfo(constraintExp, ID_, setValue);
            MappingFilter mf = (MappingFilter)filterObj_.getMyObject();
            mf.modify_mapping_constraints(none, m);
            return true;
        }
        catch (InvalidConstraint e){
            return false;
        }
        catch (InvalidValue iv){
            return false;
        }
        catch (ConstraintNotFound e){
            throw new ObjectNotExist(this);
        }
        catch (OBJECT_NOT_EXIST e){
            throw new ObjectNotExist(filterObj_);
        }
    }

    /**
     * @return the interface to the tree
     */
    public Object getMyObject(){
        return mappingConstraintInfo_;
    }

    /**
     * @return -999, a constraint belongs to no channel
     */
    public int getMyChannelID() {
        // Sentinel -999 because constraints are not bound to a channel.
        return -999;
    }
}
