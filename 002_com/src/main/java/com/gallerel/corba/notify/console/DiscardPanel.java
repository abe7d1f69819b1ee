/*
 * Wizard page for the discard policy and the maximum number of queued events per consumer. The
 * constructor lays out a header, the description and two labelled inputs. getQoS turns the visible
 * inputs into CosNotification properties, and setDiscardPolicy and setMaxEvents load existing
 * properties back into them. setUsable shows or hides both inputs together, and both isUsable and
 * getQoS depend on that visibility.
 */
package com.gallerel.corba.notify.console;

import java.util.Vector;

import javax.swing.JComboBox;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;

public final class
DiscardPanel extends DefaultWizardPanel
{
  /**
   * Positions in options_, not the policy codes sent in the property.
   */
  private final static int  ANY = 0;
  private final static int FIFO = 1;
  private final static int LIFO = 2;
  private final static int PRIORITY = 3;
  private final static int DEADLINE = 4;

  private final static int DISCARD_POLICY = 0;
  private final static int MAX_EVENTS     = 1;

  private JComboBox      discardPolBox_;
  private NumberField    maxEventsFld_;

  private ParameterPair  discardPolPair_;
  private ParameterPair  maxEventsPair_;

  private String[]       options_ = { "Any Order",
                                      "FIFO Order",
                                      "LIFO Order",
                                      "Priority Order",
                                      "Deadline Order" };

  /**
   * Replaced by a new array on each getQoS call.
   */
  private Property[]     qos_ = new Property [2];

  public
  DiscardPanel ()
  {
    super ("Discard Policy determines the order in which events are " +
           "discarded when the number of queued events exceeds " +
           "`MaxEventsPerConsumer'.");

    discardPolBox_    = new JComboBox (options_);

    maxEventsFld_ = new NumberField ("Max Events per Consumer",
                                     DefaultQoS._MaxEventsPerConsumer,
                                     DefaultQoS._MaxMaxEventsPerConsumer,
                                     DefaultQoS._MinMaxEventsPerConsumer);

    discardPolPair_ = new ParameterPair ("Discard Policy", discardPolBox_);
    maxEventsPair_  = new ParameterPair ("Max Events per Consumer", maxEventsFld_);

    super.addHSpace (this);
    super.addHeader (this, "Discard Policy");
    DefaultWizardPanel.addDescription (this, description_);
    super.addHeader (this, "Please choose:" );
    super.addParameterPair (this, discardPolPair_);
    super.addParameterPair (this, maxEventsPair_);
  }

  public Property[]
  getQoS ()
  {
    // ORB.init() with no arguments returns the process-wide singleton ORB; here it only serves as
    // a factory for Any values.
    ORB orb = ORB.init();
    Any any = orb.create_any();
    java.util.Vector qos = new java.util.Vector();

    // Hidden inputs are left out, so after setUsable(false) the result is an empty array.
    if (discardPolPair_.isVisible ())
    {
      // the combo box order differs from the policy values
      switch (discardPolBox_.getSelectedIndex ())
      {
      // For example, choosing "LIFO Order" (index 2) sends 4, and "Priority Order" (index 3) sends
      // 2.
      case ANY       : any.insert_short ((short) 0); break;
      case FIFO      : any.insert_short ((short) 1); break;
      case LIFO      : any.insert_short ((short) 4); break;
      case PRIORITY  : any.insert_short ((short) 2); break;
      case DEADLINE  : any.insert_short ((short) 3); break;

      default : ;
      }

      qos.addElement (new Property ("DiscardPolicy",
                                    any));
    }

    try
    {
      if (maxEventsPair_.isVisible ())
      {
        // A new Any is needed because the first one already holds the discard policy.
        any = orb.create_any ();
        // insert_long takes a Java int, which maps to a CORBA long.
        any.insert_long (Integer.parseInt (maxEventsFld_.getText()));
        qos.addElement (new Property ("MaxEventsPerConsumer",
                                      any));
      }
    }
    catch (NumberFormatException ex)
    {
      // If the text is not an integer, the maximum is left out and the discard policy, if visible,
      // is still returned.
      System.err.println ("value is not a valid long");
    }


    // Sized from the collected entries, so it holds zero, one or two properties.
    qos_ = new Property [qos.size ()];

    qos.copyInto (qos_);

    return qos_;

  }

  public void
  setDiscardPolicy (Property qos)
  {
    // This is the reverse of the mapping in getQoS: code 4 selects index 2 ("LIFO Order") and code
    // 2 selects index 3. Codes outside 0 to 4 leave the current selection unchanged.
    short value = qos.value.extract_short ();

    if (value == 0)
    {
      discardPolBox_.setSelectedIndex (0);
    }
    else if (value == 1)
    {
      discardPolBox_.setSelectedIndex (1);
    }
    else if (value == 4)
    {
      discardPolBox_.setSelectedIndex (2);
    }
    else if (value == 2)
    {
      discardPolBox_.setSelectedIndex (3);
    }
    else if (value == 3)
    {
      discardPolBox_.setSelectedIndex (4);
    }

  }

  public void
  setMaxEvents (Property qos)
  {
    maxEventsFld_.setText (String.valueOf (qos.value.extract_long ()));
  }

  public boolean
  isInputValid ()
  {
    // Only the number field is checked; the combo box offers only fixed choices.
    return maxEventsFld_.isInputValid ();
  }

  public boolean
  isUsable ()
  {
    // The page counts as usable only when the flag is set and at least one input is shown.
    return    usable_
           && (   discardPolPair_.isVisible ()
               || maxEventsPair_.isVisible ());
  }

  public void
  setUsable (boolean value)
  {
    usable_ = value;

    // Both pairs follow the flag, so hiding them also drops them from getQoS.
    discardPolPair_.setVisible (value);
    maxEventsPair_.setVisible (value);
  }

  public void
  setDefaults ()
  {
    // The default discard policy is applied directly as a list position.
    discardPolBox_.setSelectedIndex (DefaultQoS._DiscardPolicy);
    maxEventsFld_.setValue (DefaultQoS._MaxEventsPerConsumer);
  }


  public String
  getHelp ()
  {
    return "discard_policy_html";
  }

}
