/*
 * Base for tree nodes that wrap a notification filter: it reports no channel or global ID, and it
 * turns a completed filter wizard into a new constraint child node before calling the
 * refreshAssociatedFilters hook.
 */
package com.gallerel.corba.notify.console;

import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.Filter;

public abstract class AbstractFilterObject extends AbstractObject
{
   protected static final String DEFAULT_EXPRESSION = "NewExpression";
   protected static final String DEFAULT_GRAMMAR = "EXTENDED_TCL";
   protected Filter filter_;
   /**
    * Static, so a single flag is shared by every filter node.
    */
   protected static boolean refreshingFilters_ = false;

   public AbstractFilterObject(String name, String icon, ObjectTree tree)
   {
      super(name, icon, tree);
   }

   public int getMyChannelID()
   {
      // The UNDEFINED sentinel (-999) is returned because no channel ID is tracked here.
      return UNDEFINED;
   }

   public int getMyGlobalID()
   {
      return UNDEFINED;
   }

   /**
    * Does nothing here; createChild calls it after adding a constraint node.
    */
   public void refreshAssociatedFilters()
   {
   }

   // ---------------------------------------------------------------------
   // AbstractObject Abstract Methods
   // ---------------------------------------------------------------------

   public void showWizard(Wizard wizard)
   {
      wizard.showFilterWizard();
   }

   public void createChild(com.gallerel.corba.notify.console.WizardResults results)
      throws ObjectNotExist
   {
      // Null results or a null constraint expression leave the node unchanged, and the hook is
      // then not called.
      if (results == null)
         return;

      ConstraintExp c = results.getConstraintExp();
      if (c == null)
         return;

      new ConstraintInfoObject(this, c, tree_);

      // refresh filters that are using this filter
      refreshAssociatedFilters();
   }
}
