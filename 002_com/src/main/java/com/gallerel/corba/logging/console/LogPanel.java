package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.NumberField;
import com.gallerel.corba.notify.console.ParameterPair;
import com.gallerel.corba.notify.console.Wizardable;

import javax.swing.JComboBox;

// Wizard page for the log's administrative attributes.
//
public final class LogPanel extends DefaultWizardPanel implements Wizardable
{
    // Constants representing order in list
    //
    final static private int MAX_SIZE                = 0;
    /**
     * These positions give the order of the parameters in the list.
     */
    final static private int MAX_RECORD_LIFE         = 1;
    final static private int LOG_FULL_ACTION         = 3;

    // Indices in the log full action box
    //
    final static private int HALT                    = 0;
    /**
     * These indices must match the order of the options array built in the constructor: "Halt"
     * first, "Wrap" second.
     */
    final static private int WRAP                    = 1;

    // Parameter components
    //
    private ParameterPair maxSizePair_;
    private ParameterPair maxRecordLifePair_;
    private ParameterPair logFullActionPair_;
    private ParameterPair qosTypePair_;

    // Components for entering parameters
    //
    private NumberField maxSizeFld_  =
        new NumberField("Max Size", "0", 2);
    /**
     * A field starts at "0", which setAttributes treats as "leave unchanged".
     */
    private NumberField maxRecordLifeFld_ =
        new NumberField("Max Record Life", 0, Integer.MAX_VALUE, Integer.MIN_VALUE);

    // Component used to denote the log full action
    //
    private JComboBox logFullActionBox_;

    // Component denoting the quality of service type of the log
    //
    private JComboBox qosTypeBox_;

    // Constructor
    //
    public LogPanel() {
        super("These attributes lets you set the quality of service,"+
              "max size, max record life and the log full action of a log object.");

        // Create the various boxes
        //
        String[] options = { "Halt", "Wrap" };
        logFullActionBox_ = new JComboBox(options);
        // The index of each option is sent as the QoS value, so the order None, Flush, Reliability
        // gives 0, 1, 2.
        options = new String[] { "None", "Flush", "Reliability" };
        qosTypeBox_ = new JComboBox(options);

        // Add the parameter pairs
        //
        maxSizePair_ = new ParameterPair("Max Size (octet)", maxSizeFld_);
        maxRecordLifePair_ = new ParameterPair("Max Record Life (s)",
                                               maxRecordLifeFld_);
        logFullActionPair_ = new ParameterPair("Log Full Action",
                                               logFullActionBox_);
        qosTypePair_ = new ParameterPair("Quality of Service",
                                         qosTypeBox_);

        // Add the main heading
        //
        super.addHSpace(this);
        super.addHeader(this, "Log Administrative Attributes");
        DefaultWizardPanel.addDescription(this, description_);
        super.addHeader(this, "Enter required values:");
        // The order of these calls sets the on-screen order. It differs from the field order given
        // by the index constants.
        super.addParameterPair(this, qosTypePair_);
        super.addParameterPair(this, maxSizePair_);
        super.addParameterPair(this, maxRecordLifePair_);
        super.addParameterPair(this, logFullActionPair_);
    }

    // Fills the logging attributes specified by the user
    //
    public void setAttributes(LogAttributes attrs) {
        // The selected index is used directly as the QoS value, for example "Flush" at index 1
        // sends 1. With no selection (-1) the QoS is left unset.
        switch(qosTypeBox_.getSelectedIndex()) {
        case 0:
            attrs.setQoSType((short) 0);
            break;
        case 1:
            attrs.setQoSType((short) 1);
            break;
        case 2:
            attrs.setQoSType((short) 2);
            break;
        }

        // This throws NumberFormatException if the text is not numeric, so isInputValid must pass
        // before this method is called.
        long maxSize = Long.parseLong(maxSizeFld_.getText());
        // Zero means "not specified", so the attribute is not marked as changed and the log keeps
        // its current value.
        if (maxSize != 0) { attrs.setMaxSize(maxSize); }

        int maxRecordLife = Integer.parseInt(maxRecordLifeFld_.getText());
        // A life of 0 is likewise skipped, so it cannot be set to zero from this page.
        if (maxRecordLife != 0) { attrs.setMaxRecordLife(maxRecordLife); }

        // Maps the box index to the DsLogAdmin value (wrap = 0, halt = 1)
        //
        switch(logFullActionBox_.getSelectedIndex()) {
        // The list order (Halt, Wrap) is the reverse of the value order, so Halt at index 0 sends
        // 1 and Wrap at index 1 sends 0.
        case HALT:
            attrs.setLogFullAction((short) 1);
            break;
        case WRAP:
            attrs.setLogFullAction((short) 0);
            break;
        }
    }

    // Sets the default values for the panel, if necessary.
    //
    public void setDefaults() {
        qosTypeBox_.setSelectedIndex(0);
        // Halt is the default, which becomes log full action value 1 when the attributes are
        // filled.
        logFullActionBox_.setSelectedIndex(HALT);
    }

    // Returns true if the attributes of this page qualify as being a
    // legal configuration.
    //
    public boolean isInputValid() {
        // Only the two number fields are checked. Both combo boxes always hold one of their fixed
        // options.
        return (maxSizeFld_.isInputValid()
                && maxRecordLifeFld_.isInputValid());
    }

    // Returns the name of the help file
    //
    public String getHelp() { return "log_administrative_properties_htm"; }
}
