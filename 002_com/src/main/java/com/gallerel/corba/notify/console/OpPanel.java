/*
 * Wizard panel that lets the user choose how an admin's filter results combine with its proxies'
 * filters, through two radio buttons that map to InterFilterGroupOperator AND_OP or OR_OP. The
 * constructor lays the buttons out with the DefaultWizardPanel helpers, setDefaults selects AND,
 * and getOperator reads back whichever button is chosen.
 */
package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;

/**
 * Operation panel.
 */
public final class OpPanel extends DefaultWizardPanel
{
    private JRadioButton andOpBtn_ = new JRadioButton("AND OP");
    private JRadioButton orOpBtn_ = new JRadioButton("OR OP");

    public OpPanel()
    {
        super("This option specifies the logical operation that is " +
            "used to combine the results of the admin's filters with " +
            "the proxies." );
        // The group makes the two buttons exclusive, so at most one of them is selected at a time.
        ButtonGroup buttonGrp = new ButtonGroup();
        buttonGrp.add(andOpBtn_);
        buttonGrp.add(orOpBtn_);

        super.addHSpace(this);
        super.addHeader(this, "Select Operation");
        DefaultWizardPanel.addDescription(this, description_);
        super.addHeader(this, "Please choose:");
        super.addParameter(this, andOpBtn_);
        super.addParameter(this, orOpBtn_);
        super.addHSpace(this);
    }

    public boolean isAndOpSelected()
    {
        return andOpBtn_.isSelected();
    }

    public boolean isOrOpSelected()
    {
        return orOpBtn_.isSelected();
    }

    /**
     * Gets the operator.
     */
    public InterFilterGroupOperator getOperator()
    {
         // Anything other than AND selected, including no selection at all before setDefaults
         // runs, yields OR_OP.
         if (andOpBtn_.isSelected())
                  return InterFilterGroupOperator.AND_OP;
         else
             return InterFilterGroupOperator.OR_OP;
    }

    public void setDefaults()
    {
        andOpBtn_.setSelected(true);
    }

    public String getHelp()
    {
        return "op_html";
    }
}   // OpPanel
