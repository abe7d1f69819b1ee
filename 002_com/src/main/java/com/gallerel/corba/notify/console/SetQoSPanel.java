/*
 * Edits CosNotification QoS properties for one notification object in a Swing form, and converts
 * between that form and a Property array. The constructor builds combo boxes and NumberFields,
 * wraps each one in a labelled ParameterPair, adds the pairs to the panel and loads DefaultQoS
 * values. init chooses which pairs are visible for the object's kind. setQoS loads a Property
 * array into the widgets and records which names it contained. getQoS turns the visible widgets
 * back into properties, so it depends on the visibility left by init and on the ...Set_ flags left
 * by setQoS, and both should run on the same object before it.
 */
package com.gallerel.corba.notify.console;

import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

/**
 *  Set QoS panel.
 *
 */
public
class SetQoSPanel extends JPanel
{

    ////////////////////////////////////////////////////////////////////////////
    // Fields

    protected boolean             orderPolSet_;
    /**
     * Each ...Set_ flag, from orderPolSet_ above through requestTimeoutSet_ below, is cleared at
     * the start of setQoS and set when that call finds the matching property name. getQoS then
     * emits a visible property whose flag is true even if its value equals the default. Until
     * setQoS first runs, the flags hold Java's default of false.
     */
    protected boolean             discardPolSet_;
    protected boolean             prioritySet_;
    protected boolean             maxEventsSet_;
    protected boolean             maxBatchSet_;
    protected boolean             pacingSet_;

    protected boolean             timeoutSet_;
    protected boolean             pullIntervalSet_;
    protected boolean             retryTimeoutSet_;

    protected boolean             retryMultiplierSet_;
    protected boolean             maxRetriesSet_;
    protected boolean             maxRetryTimeoutSet_;
    protected boolean             requestTimeoutSet_;

    /**
     * The reliability boxes are disabled in the constructor, so they only show what setQoS or
     * setDefaultQoS selects, and getQoS builds no property from them.
     */
    protected JComboBox           eventRelBox_;
    protected JComboBox           connectionRelBox_;
    /**
     * Box indexes matter here: setQoS selects by index from the wire code, and getQoS maps the
     * selected label back through orderValue, so the labels must match orderValue's strings
     * exactly.
     */
    protected JComboBox           orderPolBox_;
    protected JComboBox           discardPolBox_;

    /**
     * The time fields hold millisecond text converted to and from ulonglong property values
     * through Util; the other fields hold plain numbers.
     */
    protected NumberField         priorityFld_;
    protected NumberField         maxEventsFld_;
    protected NumberField         maxBatchFld_;
    protected NumberField         pacingFld_;

    protected NumberField         timeoutFld_;
    protected NumberField         pullIntervalFld_;
    protected NumberField         retryTimeoutFld_;

    protected NumberField         retryMultiplierFld_;
    protected NumberField         maxRetriesFld_;
    protected NumberField         maxRetryTimeoutFld_;
    protected NumberField         requestTimeoutFld_;

    /**
     * Each pair couples a label with one widget; init toggles visibility at this level, and getQoS
     * reads that visibility to decide which properties to build.
     */
    protected ParameterPair       eventRelPair_;
    protected ParameterPair       connectionRelPair_;
    protected ParameterPair       orderPolPair_;
    protected ParameterPair       discardPolPair_;

    protected ParameterPair       priorityPair_;
    protected ParameterPair       maxEventsPair_;
    protected ParameterPair       maxBatchPair_;
    protected ParameterPair       pacingPair_;

    protected ParameterPair       timeoutPair_;
    protected ParameterPair       pullIntervalPair_;
    protected ParameterPair       retryTimeoutPair_;

    protected ParameterPair       retryMultiplierPair_;
    protected ParameterPair       maxRetriesPair_;
    protected ParameterPair       maxRetryTimeoutPair_;
    protected ParameterPair       requestTimeoutPair_;

    ////////////////////////////////////////////////////////////////////////////
    //

    /**
     *  Default constructor.
     */
    public
    SetQoSPanel()
    {
        super(new GridBagLayout());

        String[]  choices;

                  // The same two-label array feeds both reliability boxes, so index 0 is Best
                  // Effort and index 1 is Persistent in each, matching setQoS's mapping of 0 and
                  // non-zero.
                  choices = new String[] {
                      "Best Effort",
                      "Persistent"
                  };

        eventRelBox_      = new JComboBox(choices);
        eventRelBox_.setEnabled(false);

        connectionRelBox_ = new JComboBox(choices);
        connectionRelBox_.setEnabled(false);

                  // Order box indexes 0 to 3 equal the codes orderValue returns for these labels,
                  // so setQoS can select directly by code and setDefaultQoS by
                  // DefaultQoS._OrderPolicy.
                  choices = new String[] {
                      "Any Order",
                      "FIFO Order",
                      "Priority Order",
                      "Deadline Order"
                  };

        orderPolBox_      = new JComboBox(choices);

                  // The discard box puts LIFO Order third, so its indexes differ from the codes:
                  // index 2 is code 4, index 3 is code 2 and index 4 is code 3, and setQoS and
                  // orderValue translate in both directions.
                  choices = new String[] {
                      "Any Order",
                      "FIFO Order",
                      "LIFO Order",
                      "Priority Order",
                      "Deadline Order"
                  };

        discardPolBox_    = new JComboBox(choices);

        // Time fields start from the DefaultQoS time values, turned into millisecond text by
        // Util.convertHNanosToStrMillis.
        timeoutFld_ =
            new NumberField(
                    "Timeout",
                    Util.convertHNanosToStrMillis(DefaultQoS._Timeout),
                    1);

        // Count-style fields receive the DefaultQoS default for the setting, followed by the
        // DefaultQoS maximum and minimum constants for it.
        priorityFld_ =
            new NumberField(
                    "Priority",
                    DefaultQoS._Priority,
                    DefaultQoS._MaxPriority,
                    DefaultQoS._MinPriority);

        maxEventsFld_ =
            new NumberField(
                    "Max Events per Consumer",
                    DefaultQoS._MaxEventsPerConsumer,
                    DefaultQoS._MaxMaxEventsPerConsumer,
                    DefaultQoS._MinMaxEventsPerConsumer);

        maxBatchFld_ =
            new NumberField(
                    "Max Batch Size",
                    DefaultQoS._MaximumBatchSize,
                    DefaultQoS._MaxMaximumBatchSize,
                    DefaultQoS._MinMaximumBatchSize);

        pacingFld_ =
            new NumberField(
                    "Pacing Interval",
                    Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval),
                    1);

        pullIntervalFld_ =
            new NumberField(
                    "Pull Interval",
                    Util.convertHNanosToStrMillis(DefaultQoS._PullInterval),
                    1);

        retryTimeoutFld_ =
            new NumberField(
                    "Retry Timeout",
                    Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout),
                    1);

        retryMultiplierFld_ =
            new NumberField(
                    "Retry Multiplier",
                    DefaultQoS._RetryMultiplier,
                    DefaultQoS._MaxRetryMultiplier,
                    DefaultQoS._MinRetryMultiplier);

        maxRetriesFld_ =
            new NumberField(
                    "Max Retries",
                    DefaultQoS._MaxRetries,
                    DefaultQoS._MaxMaxRetries,
                    DefaultQoS._MinMaxRetries);

        maxRetryTimeoutFld_ =
            new NumberField(
                    "Max Retry Timeout",
                    Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout),
                    1);

        requestTimeoutFld_ =
            new NumberField(
                    "Request Timeout",
                    Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout),
                    1);

        // The pair labels are what the user sees; the "(msec)" ones mark the fields that take
        // milliseconds.
        eventRelPair_ =
            new ParameterPair(
                    "Event Reliability",
                    eventRelBox_);

        connectionRelPair_ =
            new ParameterPair(
                    "Connection Reliability",
                    connectionRelBox_);

        orderPolPair_ =
            new ParameterPair(
                    "Order Policy",
                    orderPolBox_);

        discardPolPair_ =
            new ParameterPair(
                    "Discard Policy",
                    discardPolBox_);

        priorityPair_ =
            new ParameterPair(
                    "Priority",
                    priorityFld_);

        maxEventsPair_ =
            new ParameterPair(
                    "Max Events per Consumer",
                    maxEventsFld_);

        maxBatchPair_ =
            new ParameterPair(
                    "Maximum Batch Size",
                    maxBatchFld_);

        pacingPair_ =
            new ParameterPair(
                    "Pacing Interval (msec)",
                    pacingFld_);

        timeoutPair_ =
            new ParameterPair(
                    "Timeout (msec)",
                    timeoutFld_);

        pullIntervalPair_ =
            new ParameterPair(
                    "Pull Interval (msec)",
                    pullIntervalFld_);

        retryTimeoutPair_ =
            new ParameterPair(
                    "Retry Timeout (msec)",
                    retryTimeoutFld_);

        retryMultiplierPair_ =
            new ParameterPair(
                    "Retry Multiplier",
                    retryMultiplierFld_);

        maxRetriesPair_ =
            new ParameterPair(
                    "Max Retries",
                    maxRetriesFld_);

        maxRetryTimeoutPair_ =
            new ParameterPair(
                    "Max Retry Timeout (msec)",
                    maxRetryTimeoutFld_);

        requestTimeoutPair_ =
            new ParameterPair(
                    "Request Timeout (msec)",
                    requestTimeoutFld_);

        // Every pair is added exactly once here; the rest of the class only hides or shows pairs
        // and never adds or removes them.
        Util.addDialogHSpace(this);
        Util.addDialogParameterPair(this, eventRelPair_, false);

        Util.addDialogParameterPair(this, connectionRelPair_, true);
        Util.addDialogParameterPair(this, orderPolPair_, false);

        Util.addDialogParameterPair(this, discardPolPair_, false);
        Util.addDialogParameterPair(this, maxEventsPair_, true);

        Util.addDialogParameterPair(this, timeoutPair_, false);
        Util.addDialogParameterPair(this, priorityPair_, false);

        Util.addDialogParameterPair(this, maxBatchPair_, false);
        Util.addDialogParameterPair(this, pacingPair_, true);

        Util.addDialogParameterPair(this, pullIntervalPair_, false);
        Util.addDialogParameterPair(this, retryTimeoutPair_, false);

        Util.addDialogParameterPair(this, retryMultiplierPair_, false);
        Util.addDialogParameterPair(this, maxRetriesPair_, false);

        Util.addDialogParameterPair(this, maxRetryTimeoutPair_, false);
        Util.addDialogParameterPair(this, requestTimeoutPair_, true);

        Util.addDialogInfo(this, "");

        // Loading defaults last leaves every widget, including the disabled reliability boxes, at
        // its DefaultQoS value before any init or setQoS call.
        setDefaultQoS();
    }

    ////////////////////////////////////////////////////////////////////////////
    //

    public
    void
    init(AbstractObject obj)
    {
        // Sets each pair's visibility from the concrete kind of obj, and because getQoS skips
        // hidden pairs, this decides which properties getQoS can return. Only a channel shows the
        // reliability pairs. A null obj fails every instanceof test, leaving only timeout,
        // priority and request timeout visible.
        if (obj instanceof ChannelObject)
        {
            eventRelPair_.setVisible(true);
            connectionRelPair_.setVisible(true);
        }
        else
        {
            eventRelPair_.setVisible(false);
            connectionRelPair_.setVisible(false);
        }

        // The order, discard and max-events pairs show for channels, consumer admins and proxy
        // suppliers only.
        if (obj instanceof ChannelObject ||
            obj instanceof ConsumerAdminObject ||
            obj instanceof AbstractProxySupplierObject)
        {
            orderPolPair_.setVisible(true);
            discardPolPair_.setVisible(true);
            maxEventsPair_.setVisible(true);
        }
        else
        {
            orderPolPair_.setVisible(false);
            discardPolPair_.setVisible(false);
            maxEventsPair_.setVisible(false);
        }

        // Timeout and priority show for every kind, as does request timeout at the end.
        timeoutPair_.setVisible(true);
        priorityPair_.setVisible(true);

        // Channels and admins always show batch and pacing; proxies show them only when
        // isSequenceType returns true; every other kind hides them. Channel and admin are tested
        // first, so the proxy branch never runs for them.
        if (obj instanceof ChannelObject ||
            obj instanceof AbstractAdminObject)
        {
            maxBatchPair_.setVisible(true);
            pacingPair_.setVisible(true);
        }
        else
        if (obj instanceof AbstractProxyObject)
        {
            boolean seq = ((AbstractProxyObject)obj).isSequenceType();
            maxBatchPair_.setVisible(seq);
            pacingPair_.setVisible(seq);
        }
        else
        {
            maxBatchPair_.setVisible(false);
            pacingPair_.setVisible(false);
        }

        // The four retry settings share one visibility: channels, admins,
        // NotifyProxyPushSupplierObject and NotifyProxyPullConsumerObject.
        if (obj instanceof ChannelObject ||
            obj instanceof AbstractAdminObject ||
            obj instanceof NotifyProxyPushSupplierObject ||
            obj instanceof NotifyProxyPullConsumerObject)
        {
            retryTimeoutPair_.setVisible(true);
            retryMultiplierPair_.setVisible(true);
            maxRetriesPair_.setVisible(true);
            maxRetryTimeoutPair_.setVisible(true);
        }
        else
        {
            retryTimeoutPair_.setVisible(false);
            retryMultiplierPair_.setVisible(false);
            maxRetriesPair_.setVisible(false);
            maxRetryTimeoutPair_.setVisible(false);
        }

        // Pull interval shows only for channels, supplier admins and
        // NotifyProxyPullConsumerObject.
        if (obj instanceof ChannelObject ||
            obj instanceof SupplierAdminObject ||
            obj instanceof NotifyProxyPullConsumerObject)
        {
            pullIntervalPair_.setVisible(true);
        }
        else
        {
            pullIntervalPair_.setVisible(false);
        }

        requestTimeoutPair_.setVisible(true);
    }

    ////////////////////////////////////////////////////////////////////////////
    //

    public
    void
    setDefaultQoS()
    {
        // Resets every widget to DefaultQoS but leaves the ...Set_ flags alone, so a later getQoS
        // still emits the settings the last setQoS marked as set. Time defaults go through the
        // millisecond conversion.
        eventRelBox_.setSelectedIndex(DefaultQoS._EventReliability);
        connectionRelBox_.setSelectedIndex(DefaultQoS._ConnectionReliability);
        orderPolBox_.setSelectedIndex(DefaultQoS._OrderPolicy);
        discardPolBox_.setSelectedIndex(DefaultQoS._DiscardPolicy);

        priorityFld_.setValue(DefaultQoS._Priority);
        timeoutFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._Timeout));

        maxEventsFld_.setValue(DefaultQoS._MaxEventsPerConsumer);
        maxBatchFld_.setValue(DefaultQoS._MaximumBatchSize);

        pacingFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval));

        pullIntervalFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._PullInterval));

        retryTimeoutFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout));

        retryMultiplierFld_.setValue(DefaultQoS._RetryMultiplier);
        maxRetriesFld_.setValue(DefaultQoS._MaxRetries);

        maxRetryTimeoutFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout));

        requestTimeoutFld_.setText(
            Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout));
    }

    public
    void
    setQoS(Property[] props)
    {
        // Works in three steps: clear every ...Set_ flag, match each property name and extract its
        // value, then fall back to DefaultQoS for every setting whose flag is still false. props
        // must be non-null because its length is read directly. An empty array resets everything
        // except the reliability boxes to defaults.
        int    len = props.length;
        String str = null;

        orderPolSet_        = false;
        discardPolSet_      = false;
        prioritySet_        = false;
        maxEventsSet_       = false;
        maxBatchSet_        = false;
        pacingSet_          = false;

        timeoutSet_         = false;
        pullIntervalSet_    = false;
        retryTimeoutSet_    = false;

        retryMultiplierSet_ = false;
        maxRetriesSet_      = false;
        maxRetryTimeoutSet_ = false;
        requestTimeoutSet_  = false;

        // Set QoS for this entity

        for (int i = 0; i < len; ++i)
        {
            // Names are compared exactly and are case-sensitive. Unknown names are skipped, and
            // when a name repeats, the later entry wins. Each value must hold the CORBA type its
            // branch extracts, or the extract call throws BAD_OPERATION.
            str = props[i].name;

            // Reliability sets no flag and has no default fallback, so when it is absent the box
            // keeps its previous selection; 0 selects Best Effort and any other value selects
            // Persistent.
            if (str.equals("EventReliability"))
            {
                short val = props[i].value.extract_short();
                if (val == 0)
                     eventRelBox_.setSelectedIndex(0);
                else eventRelBox_.setSelectedIndex(1);
            }
            else
            if (str.equals("ConnectionReliability"))
            {
                short val = props[i].value.extract_short();
                if (val == 0)
                     connectionRelBox_.setSelectedIndex(0);
                else connectionRelBox_.setSelectedIndex(1);
            }
            else
            if (str.equals("Priority"))
            {
                priorityFld_.setValue(props[i].value.extract_short());
                prioritySet_ = true;
            }
            else
            if (str.equals("OrderPolicy"))
            {
                // Codes 0 to 3 select the same index. Any other code leaves the previous selection
                // but still sets orderPolSet_, so getQoS emits that selection's code.
                short val = props[i].value.extract_short();
                if (val == 0)
                     orderPolBox_.setSelectedIndex(0);
                else
                if (val == 1)
                     orderPolBox_.setSelectedIndex(1);
                else
                if (val == 2)
                     orderPolBox_.setSelectedIndex(2);
                else
                if (val == 3)
                     orderPolBox_.setSelectedIndex(3);

                orderPolSet_ = true;
            }
            else
            if (str.equals("DiscardPolicy"))
            {
                // Wire codes map to the discard box's label order: for example, code 4 selects
                // index 2, LIFO Order, which orderValue turns back into 4 in getQoS. A code
                // outside 0 to 4 leaves the selection unchanged but still marks it as set.
                short val = props[i].value.extract_short();
                if (val == 0)
                     discardPolBox_.setSelectedIndex(0);
                else
                if (val == 1)
                     discardPolBox_.setSelectedIndex(1);
                else
                if (val == 4)
                     discardPolBox_.setSelectedIndex(2);
                else
                if (val == 2)
                     discardPolBox_.setSelectedIndex(3);
                else
                if (val == 3)
                     discardPolBox_.setSelectedIndex(4);

                discardPolSet_ = true;
            }
            else
            if (str.equals("MaxEventsPerConsumer"))
            {
                // A CORBA long arrives as a Java int.
                maxEventsFld_.setValue(props[i].value.extract_long());
                maxEventsSet_ = true;
            }
            else
            if (str.equals("MaximumBatchSize"))
            {
                maxBatchFld_.setValue(props[i].value.extract_long());
                maxBatchSet_ = true;
            }
            else
            if (str.equals("PacingInterval"))
            {
                // Time values are ulonglong, read into a signed Java long and shown as millisecond
                // text; getQoS runs the reverse conversion.
                pacingFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                pacingSet_ = true;
            }
            else
            if (str.equals("Timeout"))
            {
                timeoutFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                timeoutSet_ = true;
            }
            else
            if (str.equals("RetryTimeout"))
            {
                retryTimeoutFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                retryTimeoutSet_ = true;
            }
            else
            if (str.equals("MaxRetries"))
            {
                // MaxRetries is a CORBA unsigned long, extracted as a Java int.
                maxRetriesFld_.setValue(props[i].value.extract_ulong());
                maxRetriesSet_ = true;
            }
            else
            if (str.equals("MaxRetryTimeout"))
            {
                maxRetryTimeoutFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                maxRetryTimeoutSet_ = true;
            }
            else
            if (str.equals("PullInterval"))
            {
                pullIntervalFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                pullIntervalSet_ = true;
            }
            else
            if (str.equals("RetryMultiplier"))
            {
                // RetryMultiplier is a double, the only floating-point setting in the panel.
                retryMultiplierFld_.setValue(props[i].value.extract_double());
                retryMultiplierSet_ = true;
            }
            else
            if (str.equals("RequestTimeout"))
            {
                requestTimeoutFld_.setText(
                    Util.convertHNanosToStrMillis(
                        props[i].value.extract_ulonglong()));

                requestTimeoutSet_ = true;
            }
        }

        // Set potentially undefined QoS for this entity

        if (!orderPolSet_)
        {
            // The fallbacks run after the loop, so a property found anywhere in the array is never
            // overwritten by its default.
            orderPolBox_.setSelectedIndex(DefaultQoS._OrderPolicy);
        }
        if (!discardPolSet_)
        {
            discardPolBox_.setSelectedIndex(DefaultQoS._DiscardPolicy);
        }
        if (!prioritySet_)
        {
            priorityFld_.setValue(DefaultQoS._Priority);
        }
        if (!timeoutSet_)
        {
            timeoutFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._Timeout));
        }
        if (!maxEventsSet_)
        {
            maxEventsFld_.setValue(DefaultQoS._MaxEventsPerConsumer);
        }
        if (!maxBatchSet_)
        {
            maxBatchFld_.setValue(DefaultQoS._MaximumBatchSize);
        }
        if (!pacingSet_)
        {
            pacingFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._PacingInterval));
        }
        if (!pullIntervalSet_)
        {
            pullIntervalFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._PullInterval));
        }
        if (!retryTimeoutSet_)
        {
            retryTimeoutFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._RetryTimeout));
        }
        if (!retryMultiplierSet_)
        {
            retryMultiplierFld_.setValue(DefaultQoS._RetryMultiplier);
        }
        if (!maxRetriesSet_)
        {
            maxRetriesFld_.setValue(DefaultQoS._MaxRetries);
        }
        if (!maxRetryTimeoutSet_)
        {
            maxRetryTimeoutFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._MaxRetryTimeout));
        }
        if (!requestTimeoutSet_)
        {
            requestTimeoutFld_.setText(
                Util.convertHNanosToStrMillis(DefaultQoS._RequestTimeout));
        }
    }

    public
    Property[]
    getQoS()
    {
        // Builds properties from visible pairs only, in a fixed order from OrderPolicy to
        // RequestTimeout. A setting is included when setQoS marked it as set or when its widget
        // differs from the DefaultQoS default. For example, if Priority was absent from the last
        // setQoS call and its field still shows the default, Priority is left out; editing it to
        // another value includes it. The no-argument ORB.init returns the singleton ORB, used here
        // only to create Any values.
        ORB    orb         = ORB.init();
        Any    any         = null;
        String choice      = null;
        // The Vector starts with capacity 0 and grows as properties are added; its final size
        // fixes the length of the result.
        Vector qosVct      = new Vector(0);

        short  value_s   = 0;
        int    value_i   = 0;
        long   value_l   = 0;
        double value_d   = 0.0;

        if (orderPolPair_.isVisible())
        {
            // orderValue turns the selected label back into its policy code.
            value_s = orderValue((String)orderPolBox_.getModel().getSelectedItem());

            if (orderPolSet_ || value_s != DefaultQoS._OrderPolicy)
            {
                any = orb.create_any();
                any.insert_short(value_s);
                qosVct.addElement(new Property("OrderPolicy", any));
            }
        }

        if (discardPolPair_.isVisible())
        {
            // The discard box uses the same orderValue mapping, which covers LIFO Order as code 4.
            value_s = orderValue((String)discardPolBox_.getModel().getSelectedItem());

            if (discardPolSet_ || value_s != DefaultQoS._DiscardPolicy)
            {
                any = orb.create_any();
                any.insert_short(value_s);
                qosVct.addElement(new Property("DiscardPolicy", any));
            }
        }

        if (maxEventsPair_.isVisible())
        {
            // The (int) cast keeps only the low 32 bits of longValue, to match the CORBA long
            // inserted below.
            value_i = (int) maxEventsFld_.longValue();
            if (maxEventsSet_ || value_i != DefaultQoS._MaxEventsPerConsumer)
            {
                any = orb.create_any();
                any.insert_long(value_i);
                qosVct.addElement(new Property("MaxEventsPerConsumer", any));
            }
        }

        if (timeoutPair_.isVisible())
        {
            // Time fields are converted from millisecond text back to the time value and then
            // compared with the DefaultQoS time default.
            value_l = Util.convertStrMillisToHNanos(timeoutFld_.getText());
            if (timeoutSet_ || value_l != DefaultQoS._Timeout)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("Timeout", any));
            }
        }

        if (priorityPair_.isVisible())
        {
            // shortValue supplies the priority as the CORBA short that gets inserted.
            value_s = priorityFld_.shortValue();
            if (prioritySet_ || value_s != DefaultQoS._Priority)
            {
                any = orb.create_any();
                any.insert_short(value_s);
                qosVct.addElement(new Property("Priority", any));
            }
        }

        if (maxBatchPair_.isVisible())
        {
            value_i = (int) maxBatchFld_.longValue();
            if (maxBatchSet_ || value_i != DefaultQoS._MaximumBatchSize)
            {
                any = orb.create_any();
                any.insert_long(value_i);
                qosVct.addElement(new Property("MaximumBatchSize", any));
            }
        }

        if (pacingPair_.isVisible())
        {
            value_l = Util.convertStrMillisToHNanos(pacingFld_.getText());
            if (pacingSet_ || value_l != DefaultQoS._PacingInterval)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("PacingInterval", any));
            }
        }

        if (retryTimeoutPair_.isVisible())
        {
            value_l = Util.convertStrMillisToHNanos(retryTimeoutFld_.getText());
            if (retryTimeoutSet_ || value_l != DefaultQoS._RetryTimeout)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("RetryTimeout", any));
            }
        }

        if (maxRetriesPair_.isVisible())
        {
            value_i = (int) maxRetriesFld_.longValue();
            if (maxRetriesSet_ || value_i != DefaultQoS._MaxRetries)
            {
                any = orb.create_any();
                // MaxRetries is sent back as an unsigned long, matching how setQoS extracted it.
                any.insert_ulong(value_i);
                qosVct.addElement(new Property("MaxRetries", any));
            }
        }

        if (maxRetryTimeoutPair_.isVisible())
        {
            value_l = Util.convertStrMillisToHNanos(maxRetryTimeoutFld_.getText());
            if (maxRetryTimeoutSet_ || value_l != DefaultQoS._MaxRetryTimeout)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("MaxRetryTimeout", any));
            }
        }

        if (pullIntervalPair_.isVisible())
        {
            value_l = Util.convertStrMillisToHNanos(pullIntervalFld_.getText());
            if (pullIntervalSet_ || value_l != DefaultQoS._PullInterval)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("PullInterval", any));
            }
        }

        if (retryMultiplierPair_.isVisible())
        {
            value_d = retryMultiplierFld_.doubleValue();
            // The multiplier is compared with != on doubles, so any difference from the default,
            // however small, includes it.
            if (retryMultiplierSet_ || value_d != DefaultQoS._RetryMultiplier)
            {
                any = orb.create_any();
                any.insert_double(value_d);
                qosVct.addElement(new Property("RetryMultiplier", any));
            }
        }

        if (requestTimeoutPair_.isVisible())
        {
            value_l = Util.convertStrMillisToHNanos(requestTimeoutFld_.getText());
            if (requestTimeoutSet_ || value_l != DefaultQoS._RequestTimeout)
            {
                any = orb.create_any();
                any.insert_ulonglong(value_l);
                qosVct.addElement(new Property("RequestTimeout", any));
            }
        }

        // The array is sized from the Vector, so copyInto fills it exactly; if nothing qualified,
        // the result is an empty array, not null.
        Property[] qos = new Property[qosVct.size()];
        qosVct.copyInto(qos);

        return qos;
    }

    ////////////////////////////////////////////////////////////////////////////
    //

    public
    boolean
    isInputValid()
    {
        // Checks only the NumberFields, hidden ones included, and not the combo boxes; && stops at
        // the first invalid field.
        return
            priorityFld_.isInputValid()          &&
            maxEventsFld_.isInputValid()         &&
            maxBatchFld_.isInputValid()          &&
            pacingFld_.isInputValid()            &&
            timeoutFld_.isInputValid()           &&
            pullIntervalFld_.isInputValid()      &&
            retryTimeoutFld_.isInputValid()      &&
            retryMultiplierFld_.isInputValid()   &&
            maxRetriesFld_.isInputValid()        &&
            maxRetryTimeoutFld_.isInputValid()   &&
            requestTimeoutFld_.isInputValid();
    }

    ////////////////////////////////////////////////////////////////////////////
    //

    private
    short
    orderValue(String choice)
    {
        // Maps a label from either policy box to its code: Any 0, FIFO 1, Priority 2, Deadline 3,
        // LIFO 4. A label that matches none of these returns 0, the same as Any Order.
        short  value = 0;

        if (choice.equals("Any Order"))
        {
            value = 0;
        }
        else
        if (choice.equals("FIFO Order"))
        {
            value = 1;
        }
        else
        if (choice.equals("Priority Order"))
        {
            value = 2;
        }
        else
        if (choice.equals("Deadline Order"))
        {
            value = 3;
        }
        else
        if (choice.equals("LIFO Order"))
        {
            value = 4;
        }

        return value;
    }
}
