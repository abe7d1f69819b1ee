/*
 * Base for filter nodes in the console tree. A wizard result holding a constraint expression
 * becomes a ConstraintInfoObject child, and then refreshAssociatedFilters runs as a hook that does
 * nothing here.
 */
package com.gallerel.corba.notify.console;

import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.Filter;

public abstract class AbstractFilterObject extends AbstractObject {
   
   // attributes
   protected Filter       filter_;
   protected static final String DEFAULT_EXPRESSION = "NewExpression";
   protected static final String DEFAULT_GRAMMAR    = "EXTENDED_TCL";
   protected static boolean refreshingFilters_ = false;
             
   public AbstractFilterObject(String name, String iconName, ObjectTree tree) {
      super(name, iconName, tree);
   }
    
   /**
    * A null result, or a result without a constraint expression, leaves the node unchanged.
    */
   public void createChild(WizardResults results) throws ObjectNotExist {
      if (results == null) {
         return;
      }
      ConstraintExp newConstraint = results.getConstraintExp();
      if (newConstraint == null) {
         return;
      }
      ConstraintInfoObject obj = new ConstraintInfoObject(this, newConstraint,
                                                          tree_);
      refreshAssociatedFilters();
   }
   
   /**
    * Filters are not bound to one channel, so both IDs report UNDEFINED (-999).
    */
   public int getMyChannelID() {
      return UNDEFINED;
   }
   
   public int getMyGlobalID() {
      return UNDEFINED;
   }
   
   public void refreshAssociatedFilters() {}

   public void showWizard(Wizard parent) {
      parent.showFilterWizard();
   }
}
