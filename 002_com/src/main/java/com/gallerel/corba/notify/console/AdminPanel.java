/*
 * Wizard page that asks whether a consumer admin or a supplier admin should be created, using two
 * radio buttons in one ButtonGroup so that at most one is selected. The page is laid out with
 * DefaultWizardPanel's header, description, spacing and parameter helpers, and the choice is read
 * back through isConsumerAdminSelected and isSupplierAdminSelected.
 */
package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public final class AdminPanel extends DefaultWizardPanel
{
    private JRadioButton consumerAdminBtn_;
    private JRadioButton supplierAdminBtn_;

    public AdminPanel()
    {
        super("Both Consumer Admins and Supplier Admins can be attached to an Event Channel. Which would you like to create?");
        
        consumerAdminBtn_ = new JRadioButton("Consumer Admin");
        supplierAdminBtn_ = new JRadioButton("Supplier Admin");

        ButtonGroup buttonGrp = new ButtonGroup();

        buttonGrp.add(consumerAdminBtn_);
        buttonGrp.add(supplierAdminBtn_);

        super.addHSpace(this);
        super.addHeader(this, "Select Admin Type");
        super.addHSpace(this);
        addDescription(this, description_);
        super.addHSpace(this);
        super.addHeader(this, "Please choose:");
        super.addHSpace(this);
        super.addParameter(this, consumerAdminBtn_);
        super.addParameter(this, supplierAdminBtn_);
        super.addHSpace(this);
    }

    public boolean isConsumerAdminSelected()
    {
        return consumerAdminBtn_.isSelected();        
    }

    public boolean isSupplierAdminSelected()
    {
        return supplierAdminBtn_.isSelected();        
    }

    /**
     * Selecting consumer admin clears supplier admin through the group, so after defaults exactly
     * one choice is selected.
     */
    public void setDefaults()
    {
        consumerAdminBtn_.setSelected(true);
    }

    /**
     * Topic name the wizard's Help button passes to the help set.
     */
    public String getHelp()
    {
        return "admin_html";
    }
}
