/*
 * Filter node variant for mapping filters. It exposes the value type and default value held in its
 * fields, and from the filter wizard it adds a mapping-constraint child that carries both the
 * constraint expression and the wizard's result value to set, then calls the
 * refreshAssociatedFilters hook.
 */
package com.gallerel.corba.notify.console;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.MappingFilter;

public abstract class AbstractMappingFilterObject extends AbstractFilterObject
{
   /**
    * Declares its own MappingFilter-typed filter_, which hides the inherited Filter field; the two
    * are separate variables.
    */
   protected MappingFilter filter_ = null;
   protected TypeCode type_;
   protected Any defaultValue_;

   public AbstractMappingFilterObject(String name, String icon, ObjectTree tree)
   {
      super(name, icon, tree);
   }

   // ---------------------------------------------------------------------
   // AbstractMappingfilterObject Methods
   // ---------------------------------------------------------------------

   public TypeCode valueType()
   {
      return type_;
   }

   public Any defaultValue()
   {
      return defaultValue_;
   }

   // ---------------------------------------------------------------------
   // AbstractObject Methods
   // ---------------------------------------------------------------------

   public void showWizard(Wizard wizard)
   {
      wizard.showFilterWizard();
   }

   public void createChild(com.gallerel.corba.notify.console.WizardResults results)
      throws ObjectNotExist
   {
      // Null results or a null constraint expression add nothing, and refreshAssociatedFilters is
      // then not called.
      if (results == null)
         return;

      ConstraintExp c = results.getConstraintExp();
      if (c == null)
         return;

      // Unlike the plain filter node, the child also gets the result value from the wizard.
      new MappingConstraintInfoObject(
         this, c, results.getResultToSet(), tree_);

      // refresh filters that are using this filter
      refreshAssociatedFilters();
   }
}
