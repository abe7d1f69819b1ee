/*
 * Wizard panel that lets the user pick the order in which events are buffered for delivery, using
 * a four-entry combo box, and converts that choice to and from an "OrderPolicy" QoS property. The
 * combo index and the short held in the property match one to one, so getQoS and setOrderPolicy
 * map the values 0 to 3 in both directions. setUsable shows or hides the combo pair; while it is
 * hidden, getQoS returns an empty array and isUsable returns false.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 * Order policy panel.
 */
public final class OrderPanel extends DefaultWizardPanel
{
    /**
     * These indexes follow the order of options_ and also equal the short written to the property;
     * for example, "FIFO Order" sits at index 1 and is sent as 1.
     */
    private final static int ANY = 0;
    private final static int FIFO = 1;
    private final static int PRIORITY = 2;
    private final static int DEADLINE = 3;

    private JComboBox orderPolBox_;
    private ParameterPair orderPolPair_;
    private String[] options_ = { "Any Order", "FIFO Order",
                                  "Priority Order", "Deadline Order" };
    private Property[] qos_ = new Property[1];

    public OrderPanel()
    {
        super("The Order Policy determines the order that "
                + "events are buffered for delivery.");
        orderPolBox_ = new JComboBox(options_);
        orderPolPair_ = new ParameterPair("Order Policy", orderPolBox_);

        super.addHSpace(this);
        super.addHeader(this, "Order Policy");
        DefaultWizardPanel.addDescription(this, description_);
        super.addHeader(this, "Please choose:");
        super.addParameterPair(this, orderPolPair_);
    }

    /**
     * Gets the QoS currently selected in this panel.
     */
    public Property[] getQoS()
    {
        ORB orb = ORB.init();
        Any any = orb.create_any();
        Vector qos = new Vector();

        // The property is added only while the pair is visible, so a hidden pair gives a
        // zero-length result.
        if (orderPolPair_.isVisible())
        {
            switch (orderPolBox_.getSelectedIndex())
            {
            case ANY:
                any.insert_short((short) 0);
                break;
            case FIFO:
                any.insert_short((short) 1);
                break;
            case PRIORITY:
                any.insert_short((short) 2);
                break;
            case DEADLINE:
                any.insert_short((short) 3);
                break;
            // An index outside 0 to 3, such as -1 when nothing is selected, inserts nothing into
            // the Any, yet the property below is still added.
            default:
            }
            qos.addElement(new Property("OrderPolicy", any));
        }

        // A new array is built on each call, sized to the properties actually added, which is zero
        // or one here.
        qos_ = new Property[qos.size()];
        qos.copyInto(qos_);
        return qos_;
    }

    /**
     * Sets the order policy.
     *
     * @param qos the Order policy QoS
     */
    public void setOrderPolicy(Property qos)
    {
        short value = qos.value.extract_short();

        // A value outside 0 to 3 leaves the current selection as it is.
        if(value == 0)
            orderPolBox_.setSelectedIndex(ANY);
        else if (value == 1)
            orderPolBox_.setSelectedIndex(FIFO);
        else if (value == 2)
            orderPolBox_.setSelectedIndex(PRIORITY);
        else if (value == 3)
            orderPolBox_.setSelectedIndex(DEADLINE);
    }

    /**
     * Determines if this panel should be displayed.
     */
    public boolean isUsable()
    {
        // Both the flag and the pair's visibility must hold; setUsable sets the two together.
        return usable_ && orderPolPair_.isVisible();
    }

    public void setUsable(boolean value)
    {
        usable_ = value;
        orderPolPair_.setVisible(value);
    }

    public void setDefaults()
    {
        // The DefaultQoS value is used directly as the combo index, so it has to lie between 0 and
        // 3.
        orderPolBox_.setSelectedIndex(DefaultQoS._OrderPolicy);
    }

    public String getHelp()
    {
        return "order_policy_html";
    }
}   // OrderPanel
