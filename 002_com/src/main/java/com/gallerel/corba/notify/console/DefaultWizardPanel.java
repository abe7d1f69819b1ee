/*
 * Base for the wizard's pages. Each page is a panel with a GridBagLayout, and its subclass
 * constructor builds it through the add helpers below. The helpers stack full-width rows of
 * headers, descriptions, spacers and labelled inputs in the order they are called. Callers read
 * isUsable, isInputValid and getHelp, and call setDefaults to reset the inputs; subclasses must
 * supply the last two and may override the others.
 */
package com.gallerel.corba.notify.console;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class DefaultWizardPanel extends JPanel
{
  /**
   * Text that subclasses pass to addDescription; set once by the constructor.
   */
  protected String   description_;
  /**
   * Starts true; here it is only stored and returned, but subclasses may tie it to the visibility
   * of their inputs.
   */
  protected boolean  usable_;

  public boolean
  isInputValid ()
  {
    // Accepts everything by default; pages with fields override this to check them.
    return true;
  }

  public boolean
  isUsable ()
  {
    return usable_;
  }

  public void
  setUsable (boolean value)
  {
    usable_ = value;
  }

  public abstract void
  setDefaults ();

  public abstract String
  getHelp ();

  protected
  DefaultWizardPanel (String description)
  {
    // Every add helper casts the container's layout to GridBagLayout, so the panel must start with
    // one.
    super (new GridBagLayout ());

    description_ = description;
    usable_      = true;
  }

  protected void
  addHSpace (Container container)
  {
    GridBagLayout gridbag = null;

    // If the layout is not a GridBagLayout, or the container is null, the cast or call throws; the
    // helper then adds nothing and returns quietly. The other helpers repeat this guard.
    try
    {
      gridbag = (GridBagLayout) container.getLayout ();
    }
    catch (Exception e)
    {
      return;
    }

    // An invisible block 0 pixels wide and 13 pixels tall that serves as a vertical gap.
    Component comp = Box.createRigidArea (new Dimension (0, 13));
    GridBagConstraints c = new GridBagConstraints ();

    c.fill      = GridBagConstraints.HORIZONTAL;
    c.insets    = new Insets (0, 5, 0, 5);
    c.gridwidth = 2;
    c.weightx   = 1.0;
    // REMAINDER makes the spacer the last cell of its row, so the next component starts a new row.
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (comp, c);
    container.add (comp);
  }

  protected void
  addHeader (Container container, String header)
  {
    GridBagLayout gridbag = null;

    try
    {
      gridbag = (GridBagLayout) container.getLayout ();
    }
    catch (Exception e)
    {
      return;
    }

    JLabel        headerLbl = new JLabel (header);
    GridBagConstraints    c = new GridBagConstraints ();

    c.fill      = GridBagConstraints.HORIZONTAL;
    c.insets    = new Insets (0, 5, 0, 5);
    c.gridwidth = 2;
    c.weightx   = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (headerLbl, c);
    container.add (headerLbl);

    // The spacer reuses the same constraints object; setConstraints stores a copy, so changing c
    // later does not affect the label.
    Component comp = Box.createRigidArea (new Dimension (0, 13));

    c.weightx   = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (comp, c);
    container.add (comp);
  }

  /**
   * Static, so it works on any GridBagLayout container, not only on a wizard page.
   */
  public static void
  addDescription (Container container, String description)
  {
    GridBagLayout gridbag = null;

    try
    {
      gridbag = (GridBagLayout) container.getLayout ();
    }
    catch (Exception e)
    {
      return;
    }

    JTextArea descArea = new JTextArea (description );
    descArea.setColumns (20);
    descArea.setLineWrap (true);
    descArea.setWrapStyleWord(true);
    descArea.setEditable (false);
    // Read-only and transparent, so the text looks like a label but still wraps by word at the
    // 20-column preferred width.
    descArea.setOpaque (false);

    GridBagConstraints c = new GridBagConstraints ();

    c.fill      = GridBagConstraints.BOTH;
    c.insets    = new Insets (0, 5, 0, 5);
    c.gridwidth = 2;
    // With fill BOTH and weighty 1, the description takes up spare vertical space; the spacer
    // below reuses these constraints, so it gets weighty 1 too.
    c.weighty   = 1.0;
    c.weightx   = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (descArea, c);
    container.add (descArea);

    Component comp = Box.createRigidArea (new Dimension (0, 13));

    c.weightx   = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (comp, c);
    container.add (comp);
  }

  protected void
  addParameter (Container container, Component component)
  {
    GridBagLayout gridbag = null;

    try
    {
      gridbag = (GridBagLayout) container.getLayout ();
    }
    catch (Exception e)
    {
      return;
    }

    GridBagConstraints c = new GridBagConstraints ();

    c.fill      = GridBagConstraints.HORIZONTAL;
    c.insets    = new Insets (0, 5, 0, 5);
    c.gridwidth = 2;
    c.weightx   = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints (component, c);
    container.add (component);
  }

  protected void
  addParameterPair (Container container, ParameterPair pair)
  {
    GridBagLayout gridbag = null;

    try
    {
      gridbag = (GridBagLayout) container.getLayout ();
    }
    catch (Exception e)
    {
      return;
    }

    JLabel l = pair.getLabel ();
    Component c2 = pair.getComponent ();
    Component comp = pair.getSpacer ();

    GridBagConstraints c = new GridBagConstraints ();

    c.fill      = GridBagConstraints.HORIZONTAL;
    c.insets    = new Insets (0, 5, 0, 5);
    // The label keeps the default gridwidth and weightx 0, so it takes one cell at its preferred
    // width; the component then fills the rest of the row and gets all the extra width.
    gridbag.setConstraints (l, c);
    container.add (l);

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx   = 1.0;
    gridbag.setConstraints (c2, c);
    container.add (c2);

    // The spacer reuses the REMAINDER constraints, so it fills its own row below the pair.
    gridbag.setConstraints (comp, c);
    container.add (comp);

  }


}
