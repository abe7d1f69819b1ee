/*
 * Wizard page offering a choice between creating a consumer admin and a supplier admin. The two
 * radio buttons share a ButtonGroup, and setDefaults selects the consumer option so one choice is
 * always made before the user acts. The wizard reads the choice through the two isSelected
 * queries, and HelpAction takes getHelp's key.
 */
package com.gallerel.corba.notify.console;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

// This panel is used to select whether a Consumer Admin
// or a Supplier Admin needs to be created
public final class AdminPanel extends DefaultWizardPanel
{
    private JRadioButton consumerAdminBtn_, supplierAdminBtn_;

    public AdminPanel()
    {
        super("Both Consumer Admins and Supplier Admins can be attached to an Event Channel. Which would you like to create?");
        consumerAdminBtn_ = new JRadioButton("Consumer Admin");
        supplierAdminBtn_ = new JRadioButton("Supplier Admin");
        // Until setDefaults runs, neither button is selected and both queries return false.
        ButtonGroup buttonGrp = new ButtonGroup();
        buttonGrp.add(consumerAdminBtn_);
        buttonGrp.add(supplierAdminBtn_);

        // Set up the Panel layout
        super.addHSpace(this);
        super.addHeader(this, "Select Admin Type");
        super.addHSpace(this);
        DefaultWizardPanel.addDescription(this, description_);
        super.addHSpace(this);
        super.addHeader(this, "Please choose:");
        super.addHSpace(this);
        super.addParameter(this, consumerAdminBtn_);
        super.addParameter(this, supplierAdminBtn_);
        super.addHSpace(this);
    }

    public String getHelp()
    {
        // Key passed to JavaHelpSingleton.setCurrent when Help is pressed on this page.
        return "admin_html";
    }

    public boolean isConsumerAdminSelected()
    {
        return consumerAdminBtn_.isSelected();
    }

    public boolean isSupplierAdminSelected()
    {
        return supplierAdminBtn_.isSelected();
    }

    public void setDefaults()
    {
        consumerAdminBtn_.setSelected(true);
    }
}
