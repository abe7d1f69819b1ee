/*
 * Filter node for mapping filters. Their wizard results also carry a value to set, so each new
 * constraint becomes a MappingConstraintInfoObject.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.MappingFilter;

public abstract class AbstractMappingFilterObject extends AbstractFilterObject {
     
   // attributes
   protected MappingFilter filter_ = null;
   protected TypeCode      type_;
   protected Any           defaultValue_;
   
   public AbstractMappingFilterObject(String name, String iconName, ObjectTree tree) {
      super(name, iconName, tree);
   }
   
   public void createChild(WizardResults results) throws ObjectNotExist {
      if (results == null) return;
      ConstraintExp exp = results.getConstraintExp(); 
      if (exp == null) return;
      
      MappingConstraintInfoObject obj = 
         new MappingConstraintInfoObject(this, exp, results.getResultToSet(), tree_);
         
      refreshAssociatedFilters();
   }

   /**
    * Both accessors return null unless defaultValue_ and type_ have been set, since this class
    * never assigns them.
    */
   public Any defaultValue() {
      return defaultValue_; 
   } 
   
   public void showWizard(Wizard parent) {
      parent.showFilterWizard();
   }
               
   public TypeCode valueType() {
      return type_;
   }  
}
