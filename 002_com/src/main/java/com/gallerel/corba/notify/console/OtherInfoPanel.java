/*
 * Wizard panel with four numeric fields for timeout, priority, maximum batch size and pacing
 * interval, which turns their text into CosNotification QoS properties and back again. Timeout and
 * pacing are typed in milliseconds and converted by the Util helpers into the unsigned long long
 * carried in the property; priority travels as a short and batch size as a long. Each field sits
 * in a ParameterPair, and only visible pairs add a property in getQoS. setMaxBatchSizeEnabled,
 * setPacingIntervalEnabled and setUsable toggle these pairs, and the set methods copy incoming
 * property values into the fields.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Panel for the other QoS settings.
 */
public final class OtherInfoPanel extends DefaultWizardPanel
{
    private final static int TIMEOUT = 0;
    private final static int PRIORITY = 1;
    private final static int MAX_BATCH_SIZE = 2;
    private final static int PACING = 3;

    private NumberField timeoutFld_;
    private NumberField priorityFld_;
    private NumberField maxBatchFld_;
    private NumberField pacingFld_;
    private ParameterPair timeoutPair_;
    private ParameterPair priorityPair_;
    private ParameterPair maxBatchPair_;
    private ParameterPair pacingPair_;
    /**
     * getQoS replaces this array with one sized to the properties it actually adds, so the initial
     * length of 4 has no effect on callers.
     */
    private Property[] qos_ = new Property[4];

    public OtherInfoPanel()
    {
        super("Please supply the desired values for the following QoS " +
        "parameters. The default values are given.");
        // The timeout and pacing fields start out holding the DefaultQoS value already converted
        // to millisecond text.
        timeoutFld_ = new NumberField("Timeout",
            Util.convertHNanosToStrMillis(DefaultQoS._Timeout), 1);
        // Priority and batch size receive their default together with DefaultQoS bounds, which
        // isInputValid relies on when checking the entered text.
        priorityFld_ = new NumberField("Priority",
            DefaultQoS._Priority,
            DefaultQoS._MaxPriority,
            DefaultQoS._MinPriority);
        maxBatchFld_ = new NumberField("Maximum Batch Size",
            DefaultQoS._MaximumBatchSize,
            DefaultQoS._MaxMaximumBatchSize,
            DefaultQoS._MinMaximumBatchSize);
        pacingFld_ = new NumberField("Pacing Interval",
            Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval), 1);

        timeoutPair_ =
            new ParameterPair("Timeout (msec)", timeoutFld_);
        priorityPair_ =
            new ParameterPair("Priority", priorityFld_);
        maxBatchPair_ =
            new ParameterPair("Maximum Batch Size", maxBatchFld_);
        pacingPair_ =
            new ParameterPair("Pacing Interval (msec)", pacingFld_);

        super.addHSpace(this);
        super.addHeader(this, "Other QoS Settings");
        DefaultWizardPanel.addDescription(this, description_);
        super.addHeader(this, "Enter required values:");
        super.addParameterPair(this, timeoutPair_);
        super.addParameterPair(this, priorityPair_);
        super.addParameterPair(this, maxBatchPair_);
        super.addParameterPair(this, pacingPair_);
    }

    /**
     * Gets the QoS currently selected in this panel.
     */
    public Property[] getQoS()
    {
        ORB orb = ORB.init();
        Any any = null;
        Vector qos = new Vector();

        // Each property is parsed in its own try block, so one bad entry drops only that property;
        // for example, priority "abc" prints a message while timeout, batch size and pacing are
        // still returned.
        try
        {
            if (timeoutPair_.isVisible())
            {
                // A fresh Any is created for each property because every Property holds its own
                // value.
                any = orb.create_any();
                any.insert_ulonglong(
                    Util.convertStrMillisToHNanos(timeoutFld_.getText()));
                qos.addElement(new Property("Timeout", any));
            }
        }
        catch (NumberFormatException ex)
        {
            System.err.println("timeout value is not a number");
        }

        try
        {
            if (priorityPair_.isVisible())
            {
                any = orb.create_any();
                // parseShort rejects text outside -32768 to 32767, so "40000" throws, prints the
                // message and leaves out Priority.
                any.insert_short(Short.parseShort(priorityFld_.getText()));
                qos.addElement(new Property("Priority", any));
            }
        }
        catch (NumberFormatException ex)
        {
            System.err.println("value is not a valid short");
        }

        try
        {
            if (maxBatchPair_.isVisible())
            {
                any = orb.create_any();
                // The CORBA long type is 32 bits wide, so the text is parsed as a Java int; values
                // beyond that range throw and the property is left out.
                any.insert_long(Integer.parseInt(maxBatchFld_.getText()));
                qos.addElement(new Property("MaximumBatchSize", any));
            }
        }
        catch (NumberFormatException ex)
        {
            System.err.println("value is not a valid long");
        }

        try
        {
            if (pacingPair_.isVisible())
            {
                any = orb.create_any();
                any.insert_ulonglong(
                    Util.convertStrMillisToHNanos(pacingFld_.getText()));
                qos.addElement(new Property("PacingInterval", any));
            }
        }
        catch (NumberFormatException ex)
        {
            System.err.println("pacing interval value is not a number");
        }


        // The result holds between zero and four properties, in the order timeout, priority, batch
        // size, pacing, skipping any that are hidden or failed to parse.
        qos_ = new Property[qos.size()];
        qos.copyInto(qos_);
        return qos_;
    }

    /**
     * Sets the timeout value.
     *
     * @param qos the timeout QoS
     */
    public void setTimeout(Property qos)
    {
        // The extract type matches what getQoS inserts; an Any holding a different type makes the
        // extract call throw BAD_OPERATION.
        timeoutFld_.setText(
            Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Sets the priority.
     *
     * @param qos the priority QoS
     */
    public void setPriority(Property qos)
    {
        priorityFld_.setText(String.valueOf(qos.value.extract_short()));
    }

    /**
     * Sets the Maximum Batch Size.
     *
     * @param qos the maximum batch size QoS
     */
    public void setMaxBatchSize(Property qos)
    {
        maxBatchFld_.setText(String.valueOf(qos.value.extract_long()));
    }

    /**
     * Sets the pacing interval.
     *
     * @param qos the pacing interval QoS
     */
    public void setPacing(Property qos)
    {
        pacingFld_.setText(
            Util.convertHNanosToStrMillis(qos.value.extract_ulonglong()));
    }

    /**
     * Enable or disable the Max Batch option for this panel.
     *
     * @param value true or false
     */
    public void setMaxBatchSizeEnabled(boolean value)
    {
        // Only visibility changes here, not usable_; a hidden pair simply drops out of getQoS.
        maxBatchPair_.setVisible(value);
    }

    /**
     * Enable or disable the Pacing option for this panel.
     *
     * @param value true or false
     */
    public void setPacingIntervalEnabled(boolean value)
    {
        pacingPair_.setVisible(value);
    }

    public boolean isInputValid()
    {
        // All four fields are checked, including those whose pairs are hidden.
        return timeoutFld_.isInputValid() &&
            priorityFld_.isInputValid() &&
            maxBatchFld_.isInputValid() &&
            pacingFld_.isInputValid();
    }

    public boolean isUsable()
    {
        // The panel stays usable while at least one pair is visible, for example when batch size
        // and pacing are disabled but timeout is still shown.
        return usable_ &&
        (timeoutPair_.isVisible() ||
        priorityPair_.isVisible() ||
        maxBatchPair_.isVisible() ||
        pacingPair_.isVisible());
    }

    public void setUsable(boolean value)
    {
        usable_ = value;
        // Calling setUsable(true) shows all four pairs again, undoing an earlier
        // setMaxBatchSizeEnabled(false) or setPacingIntervalEnabled(false).
        timeoutPair_.setVisible(value);
        priorityPair_.setVisible(value);
        maxBatchPair_.setVisible(value);
        pacingPair_.setVisible(value);
    }

    public void setDefaults()
    {
        // Timeout and pacing are reset through millisecond text conversion, while priority and
        // batch size take their numeric defaults directly.
        timeoutFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._Timeout));
        priorityFld_.setValue(DefaultQoS._Priority);
        maxBatchFld_.setValue(DefaultQoS._MaximumBatchSize);
        pacingFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval));
    }

    public String getHelp()
    {
        return "other_html";
    }
}   // OtherInfoPanel
