/*
 * Wizard page for a constraint expression, plus an optional result to set whose row appears only
 * when the caller makes it visible. That visibility also picks the help key: the mapping help when
 * the row is shown, the plain help when it is not.
 */
package com.gallerel.corba.notify.console;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

public final class ExpressionPanel extends DefaultWizardPanel
{
  private ExpressionField  expressionFld_;

  private ResultToSetField resultToSetFld_;
  private ParameterPair    resultToSetPair_;

  public
  ExpressionPanel()
  {
    super ("Please supply the desired value for the constraint expression. It must conform " +
           "to the extended trader constraint langage.");

    expressionFld_ = new ExpressionField ();
    JScrollPane expressionSP = new JScrollPane (expressionFld_);
    // Width 0 leaves the width to the GridBag fill and fixes the preferred height at 100 pixels.
    expressionSP.setPreferredSize (new Dimension (0, 100));

    resultToSetFld_  = new ResultToSetField ();
    resultToSetPair_ = new ParameterPair ("Result to Set", resultToSetFld_);

    super.addHSpace (this);
    super.addHeader (this, "Constraint Expression");
    DefaultWizardPanel.addDescription (this, description_);
    super.addHeader (this, "Enter expression value:");
    super.addParameter (this, expressionSP);
    super.addHSpace (this);
    super.addParameterPair (this, resultToSetPair_);
  }

  public String
  getExpression ()
  {
    return expressionFld_.getText();
  }

  public Any
  getResultToSet ()
  {
    return resultToSetFld_.getValue ();
  }

  public void
  setResultToSetType (TypeCode type)
  {
    // The type passed here decides the field's default value.
    resultToSetFld_.setDefaultValue (type);
  }

  public void
  setResultToSetVisible (boolean value)
  {
    resultToSetPair_.setVisible (value);
  }

  public boolean
  isInputValid ()
  {
    // Short-circuits: if the expression is invalid, its error is shown and the result field is not
    // checked.
    return    expressionFld_.isExpressionValid ()
           && resultToSetFld_.isInputValid ();
  }

  public void
  setDefaults ()
  {
    // Only the expression is reset; the result field keeps its value.
    expressionFld_.setText ("");
  }

  public String
  getHelp ()
  {
    if (resultToSetPair_.isVisible ())
    {
      return "mapping_constraint_expression_htm";
    }
    else
    {
      return "constraint_expression_htm";
    }
  }
}
