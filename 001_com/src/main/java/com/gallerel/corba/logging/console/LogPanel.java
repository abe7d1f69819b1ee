/*
 * A wizard page that collects four log settings and writes them into a LogAttributes: the
 * quality-of-service type, max size, max record life and the log-full action. The constructor
 * builds the two combo boxes and two number fields, wraps each in a labelled ParameterPair and
 * lays them out. setAttributes copies the current selections across. It parses the field text
 * without catching NumberFormatException, so callers should check isInputValid before calling it.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.DefaultWizardPanel;
import com.gallerel.corba.notify.console.NumberField;
import com.gallerel.corba.notify.console.ParameterPair;
import com.gallerel.corba.notify.console.Wizardable;

import javax.swing.JComboBox;

public final class LogPanel extends DefaultWizardPanel implements Wizardable
{
    private static final int MAX_SIZE=0;
    private static final int
        MAX_RECORD_LIFE=1;
    private static final int LOG_FULL_ACTION=3;
    private static final int HALT=0;
    private static final int WRAP=1;

    private ParameterPair maxSizePair_;
    private ParameterPair maxRecordLifePair_;
    private ParameterPair logFullActionPair_;
    private ParameterPair qosTypePair_;

    private NumberField maxSizeFld_=new NumberField("Max Size","0",2);
    private NumberField maxRecordLifeFld_=new NumberField(
        "Max Record Life",0,Integer.MAX_VALUE,Integer.MIN_VALUE);

    private JComboBox logFullActionBox_;
    private JComboBox qosTypeBox_;


    public LogPanel()
    {
        super(
            "These attributes lets you set the quality of service," +
            "max size, max record life and the log full action of a log " +
            "object.");

        // The option order fixes the indexes that setAttributes switches on, so reordering either
        // array changes the values it writes.
        String options[] = { "Halt", "Wrap" };

        logFullActionBox_ = new JComboBox(options);

        options = new String[] { "None", "Flush", "Reliability" };

        qosTypeBox_ = new JComboBox(options);

        maxSizePair_ = new ParameterPair("Max Size (octet)",maxSizeFld_);
        maxRecordLifePair_ = new ParameterPair(
            "Max Record Life (s)",maxRecordLifeFld_);

        logFullActionPair_ = new ParameterPair("Log Full Action",
        logFullActionBox_);

        qosTypePair_ = new ParameterPair(
            "Quality of Service",qosTypeBox_);

        // Widgets appear in the order they are added: the spacing, the title, the description, the
        // prompt, then the four pairs with the quality of service first.
        super.addHSpace(this);

        super.addHeader(this,"Log Administrative Attributes");

        DefaultWizardPanel.addDescription(this, description_);

        super.addHeader(this,"Enter required values:");

        super.addParameterPair(this,qosTypePair_);
        super.addParameterPair(this,maxSizePair_);
        super.addParameterPair(this,maxRecordLifePair_);
        super.addParameterPair(this,logFullActionPair_);

    }

    public String getHelp()
    {
        return "log_administrative_properties_htm";
    }

    /**
     * Only the two number fields are checked, because each combo box can only select one of its
     * fixed options.
     */
    public boolean isInputValid()
    {
        return maxSizeFld_.isInputValid() && maxRecordLifeFld_.isInputValid();
    }

    public void setAttributes(LogAttributes attrs)
    {
        // The QoS type written is the selected index itself. For example, "Flush" at index 1
        // writes 1. With no selection the index is -1, no case matches, and the attribute is left
        // as it was.
        switch(qosTypeBox_.getSelectedIndex())
        {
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

        // A zero entry leaves the attribute untouched. A nonzero size is kept as a long.
        long maxSize = Long.parseLong(maxSizeFld_.getText());

        if( maxSize != 0 )
            attrs.setMaxSize( maxSize );

        // Parsed as an int; the field's bounds keep isInputValid() to the int range.
        int maxRecordLife = Integer.parseInt(maxRecordLifeFld_.getText());

        if( maxRecordLife != 0 )
            attrs.setMaxRecordLife( maxRecordLife );

        // Combo index 0 is "Halt" (action 1), index 1 is "Wrap" (action 0)
        switch(logFullActionBox_.getSelectedIndex())
        {
        case 0:
            attrs.setLogFullAction((short) 1);
            break;

        case 1:
            attrs.setLogFullAction((short) 0);
            break;
        }
    }

    /**
     * Resets only the two combo boxes, to "None" and "Halt". The number fields keep whatever text
     * they hold.
     */
    public void setDefaults()
    {
        qosTypeBox_.setSelectedIndex(0);
        logFullActionBox_.setSelectedIndex(0);
    }
}
