package com.gallerel.common.gui.dialogs;

import com.gallerel.common.gui.Validatable;
import com.gallerel.common.gui.components.ITPanel;
import com.gallerel.common.gui.utils.ITResourceManager;
import com.gallerel.common.gui.utils.ITUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * A generic dialog class.
 *
 * The dialog has a main panel (see mainPanel()) where you can add components,
 * like in an ITPanel. And it has a panel with a configurable series of
 * buttons at the bottom. Some of these buttons have a given meaning and have
 * special behaviour, others are more generic.
 *
 * The on<Button> methods provide a default behaviour, so a specific dialog
 * will only have to override the required methods (for example, the onOK()
 * method). Also, a button can be customised after the dialog has been
 * constructed, so for example:
 *
 *   JButton bb = okButton();
 *   bb.setToolTipText...
 */
public class ITDialog extends JDialog implements Validatable
{
    /**
     * Flag for the OK button
     */
    public final static int OK = 0x0001;
    
    /**
     * Flag for the cancel button
     */
    public final static int CANCEL = 0x0002;
    
    /**
     * Flag for the apply button
     */
    public final static int APPLY = 0x0004;
    
    /**
     * Flag for the close button
     */
    public final static int CLOSE = 0x0008;
    
    /**
     * Flag for the help button
     */
    public final static int HELP = 0x0010;
    
    /**
     * The bitmask used to get the buttons contained in a dialog box from its
     * flags
     */
    public final static int BUTTON_MASK = 0x00FF;

    /**
     * Flag for the OK button to be the default action if true.
     */
    public final static int DEFAULT_OK = 0x0100;
    
    /**
     * Flag for the cancel button to be the default action if true.
     */
    public final static int DEFAULT_CANCEL = 0x0200;

    /**
     * Flag for the apply button to be the default action if true.
     */
    public final static int DEFAULT_APPLY = 0x0400;

    /**
     * Flag for the close button to be the default action if true.
     */
    public final static int DEFAULT_CLOSE = 0x0800;

    /**
     * Flag for the HELP button to be the default action if true.
     */
    public final static int DEFAULT_HELP = 0x1000;

    /**
     * The bitmask used to get the default button contained in a dialog box
     * from its flags
     */
    public final static int DEFAULT_BUTTON_MASK = 0xFF00;

    /**
     * The panel with the buttons to be displayed at the bottom
     */
    private JPanel buttonPanel;

    /**
     * The panel with all the content of the dialog box
     */
    private ITPanel mainPanel;

    /**
     * The flags.
     *
     * @see ITDialog.OK, ITDialog.CANCEL....
     */
    private int flags;

    /**
     * The result. Use this after the dialog has been dismissed.
     */
    private int result;

    /**
     * The dialog name is used to find a group of resources for this dialog
     */
    protected String dialogName;

    /**
     * The class logger
     */
    private static Logger logger = 
        Logger.getLogger(class$("com.gallerel.common.gui.dialogs.ITDialog").getName());



    /**
     * Constructs a new instance of a dialog box
     *
     * @param dialogName The name of the dialog is used to get its title and
     * prompt
     *
     * The dialog is created without any buttons.
     */
    public ITDialog(final Frame owner, final String dialogName)
    {
        // Zero flags means nButtons() is 0, so createButtons() adds nothing and the button panel
        // stays empty.
        this(owner, dialogName, 0);
    }



    /**
     * Constructs a new instance of a dialog box
     *
     * @param dialogName The name of the dialog is used to get its title and
     * prompt
     * @param flags any combination of the ITDialog buttons and style settings
     */
    public ITDialog(final Frame owner, final String dialogName, final int flags)
    {
        super(owner);

        this.dialogName = dialogName;
        this.flags = flags;
        // Zero means neither OK nor APPLY was accepted; only onOK() and onApply() change it.
        this.result = 0;

        // Runs inside the constructor, so dialogName and flags must be assigned before this call.
        initCfgDialog();
    }



    /**
     * Displays the dialog and wait for the user to respond to it
     *
     * @param visible true if the dialog is to be displayed, false otherwise
     */
    public void setVisible(final boolean visible)
    {
        // pack if needed
        if (visible)
        {
            // Packing before centering is needed because center() uses getWidth() and getHeight(),
            // which are only final after pack().
            pack();
            center();
        }

        // The dialog is modal, so for a visible call this blocks until the dialog is hidden or
        // disposed.
        super.setVisible(visible);
    }



    /**
     * Returns an integer user choice which could be OK, APPLY or 0
     */
    public int getResult()
    {
        return result; 
    }

    /**
     * A shortcut to find a child by its name in the mainPanel
     */
    public Component namedChild(final String name)
    {
        // Searches mainPanel only; buttons live in buttonPanel and are not found here.
        return ITUtilities.namedChild(mainPanel, name, true);
    }



    /**
     * Returns the main panel.
     *
     * Use this method to easily access components in the dialog
     */
    public ITPanel mainPanel()
    {
        return mainPanel;
    }



    /**
     * Returns the button panel
     */
    public JPanel buttonPanel()
    {
        return buttonPanel;
    }



    /**
     * Returns the OK JButton object in the button panel
     */
    public JButton okButton()
    {
        // Returns null when the flags held no OK, because no button named "ok" was added.
        return (JButton) ITUtilities.namedChild(buttonPanel, "ok", false);
    }



    /**
     * Returns the Apply JButton object in the button panel
     */
    public JButton applyButton()
    {
        // Returns null when the flags held no APPLY.
        return (JButton) ITUtilities.namedChild(buttonPanel, "apply", false);
    }



    /**
     * Creates all default buttons and panels in the dialog
     */
    private void initCfgDialog()
    {
        setModal(true);

        // A dialog named "about" reads its title from the key "dialog.about.title".
        setTitle(
            ITResourceManager.getResourceManager().get("dialog." + dialogName + ".title")
        );

        // Panels must exist before createButtons(), which adds buttons to buttonPanel.
        createPanels();
        createButtons();
    }



    /**
     * Centers this dialog relative to the parent or the screen size.
     */
    protected void center()
    {
        // get the parent and its size
        Component comp = getOwner();
        Dimension prSize = null;
        if (null != comp)
            prSize = comp.getSize();
        else
            prSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Calculate the frame location
        int x = (int) ((prSize.getWidth() / 2.0) - (getWidth() / 2));
        // Integer division halves the dialog size, e.g. a 600 by 400 parent and a 201 by 100
        // dialog give 300 - 100 = 200 and 200 - 50 = 150.
        int y = (int) ((prSize.getHeight() / 2.0) - (getHeight() / 2));

        // adjust to the parent location
        if (null != comp)
        {
            Point point = comp.getLocation();
            // getLocation() is relative to the owner's own parent, which for a top-level Frame is
            // the screen.
            x += point.x;
            y += point.y;
        }

        setLocation(x, y);
    }



    /**
     * Default method to validate content of fields.
     *
     * Subclasses should redefine this method only for extra validation
     * of fields, and then call super.validateInputs() first, to ensure
     * agreggated types are also validated.
     *
     * @return true if all content of all fields on all panels is valid
     */
    public boolean validateInputs()
    {
        boolean result = true;



        // The base dialog has no fields, so it always accepts.
        return result;
    }



    /**
     * <p>Method to save content of fields on a document.
     *
     * <p>Subclasses may override this method to save the content of their
     * components on their document model, according to the MVC paradigm.
     */
    public void updateDocument()
    {
    }



    // Methods to override
    // ---------------------------------------------------------------------

    /**
     * Called when the OK button has been pressed
     */
    public void onOK()
    {
        logger.debug("onOK");

        // On failed validation the dialog stays open and result is unchanged.
        if (validateInputs())
        {
            updateDocument();
            setVisible(false);
            dispose();
            // Set after dispose(), so a caller unblocked by setVisible(false) in a modal loop must
            // not read the result before this handler returns.
            result = OK;
        }
    }



    /**
     * Called when the Cancel button or the Esc key has been pressed
     */
    public void onCancel()
    {
        logger.debug("onCancel");
        setVisible(false);
        // Result is left as it was, so it is still APPLY if Apply succeeded earlier.
        dispose();
    }



    /**
     * Called when the Close button has been pressed
     */
    public void onClose()
    {
        onCancel();
    }



    /**
     * Called when the Apply button has been pressed
     */
    public void onApply()
    {
        logger.debug("onApply");

        if (validateInputs())
        {
            updateDocument();
            // The dialog stays open after Apply; only OK or Cancel dismisses it.
            result = APPLY;
        }
    }



    /**
     * Called when the HELP button has been pressed
     */
    public void onHelp()
    {
        logger.debug("onHelp");
    }
    
    // Internal methods
    // ---------------------------------------------------------------------

    /**
     * Creates all the panels in the dialog
     */
    private void createPanels()
    {
        JPanel panel = new JPanel();
        getContentPane().add(panel, BorderLayout.CENTER);
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Main panel (containing dialog box controls)
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(12, 12, 0, 11);
        // The panel's container name is "dialog." plus dialogName, which ITAboutDialog uses as the
        // prefix for its ".image" key.
        mainPanel = new ITPanel("dialog." + dialogName);
        panel.add(mainPanel, gbc);

        // Button panel
        gbc.gridy = 1;
        // The button panel sits below the main panel in the same column, with a larger top gap
        // separating it.
        gbc.insets = new Insets(17, 12, 11, 11);
        buttonPanel = new JPanel();
        panel.add(buttonPanel, gbc);
    }



    /**
     * Inserts the appropriate button into the dialog box
     */
    private void createButtons()
    {
        // Buttons are only created and the layout set when at least one button flag is present.
        int nrButtons = nButtons();

        if (nrButtons > 0)
        {
            // determine the default button if none was specified but we have
            // an ok
            if (0 == (flags & DEFAULT_BUTTON_MASK))
                if (0 != (flags & OK))
                    flags |= DEFAULT_OK;
            
            // Instantiate button listener
            ActionListener buttonListener = new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    String command = event.getActionCommand();

                    // Action commands equal the button names set in addButton(), and Esc reuses
                    // the same name as its command.
                    if (ok.equals(command))
                        onOK();
                    else if (cancel.equals(command))
                        onCancel();
                    else if (close.equals(command))
                        onClose();
                    else if (apply.equals(command))
                        onApply();
                    else if (help.equals(command))
                        onHelp();
                }
            };

            // One row with one equal-width cell per button, so nrButtons must match the number
            // added below.
            buttonPanel.setLayout(
                new GridLayout(1, nrButtons, 5, 0));

            // the OK button also reacts to Esc when it is the only button
            if (0 != (flags & OK))
                addButton(
                    ok,
                    buttonListener,
                    DEFAULT_OK == (flags & DEFAULT_BUTTON_MASK),
                    OK == (flags & BUTTON_MASK));

            // The order of these blocks fixes the left-to-right order: OK, Apply, Cancel, Close,
            // Help.
            if (0 != (flags & APPLY))
                addButton(
                    apply,
                    buttonListener,
                    DEFAULT_APPLY == (flags & DEFAULT_BUTTON_MASK),
                    false);

            // Cancel and Close both bind Esc; when both are present the later registration, Close,
            // takes the key.
            if (0 != (flags & CANCEL))
                addButton(
                    cancel,
                    buttonListener,
                    DEFAULT_CANCEL == (flags & DEFAULT_BUTTON_MASK),
                    true);

            if (0 != (flags & CLOSE))
                addButton(
                    close,
                    buttonListener,
                    DEFAULT_CLOSE == (flags & DEFAULT_BUTTON_MASK),
                    true);

            if (0 != (flags & HELP))
                addButton(
                    help,
                    buttonListener,
                    DEFAULT_HELP == (flags & DEFAULT_BUTTON_MASK),
                    false);
        }
    }



    /**
     * Returns the number of buttons to be displayed. This method just counts
     * the number of bits with one in the flags
     */
    private int nButtons()
    {
        // Counts only the five known button bits; other bits within BUTTON_MASK are ignored.
        int count = 0;

        if (0 != (flags & OK))
            count++;

        if (0 != (flags & CANCEL))
            count++;

        if (0 != (flags & CLOSE))
            count++;

        if (0 != (flags & APPLY))
            count++;

        if (0 != (flags & HELP))
            count++;

        return count;
    }



    /**
     * Adds a button to the dialog
     *
     * @param name The name of the button label
     * @param listener the listener for the button "onActionPerformed" messages
     * @param makeDefault If true, forces the button to be the default one
     * @param setEscapeAction If true, the Esc key triggers the button's action
     */
    private void addButton(
        final String name,
        final ActionListener listener,
        final boolean makeDefault,
        final boolean setEscapeAction)
    {
        // The label comes from "button.<name>.label", e.g. "button.ok.label".
        String label =
            ITResourceManager.getResourceManager().get("button." + name + ".label");
        JButton btn = new JButton(label);

        btn.setName(name);
        btn.setActionCommand(name);
        btn.addActionListener(listener);
        
        // Buttons triggered by Enter or Esc get no mnemonic; a mnemonic resource must be exactly
        // one character to be used.
        if (!makeDefault && !setEscapeAction)
        {
            String mnemonic = ITResourceManager.getResourceManager().getOptional("button." + name + ".mnemonic");
            if ((null != mnemonic) && (mnemonic.length() == 1))
                btn.setMnemonic(mnemonic.charAt(0));
        }
            
        buttonPanel.add(btn);

        // Only one default button can exist on the root pane; a later call would replace an
        // earlier one.
        if (makeDefault)
            getRootPane().setDefaultButton(btn);
        
        if (setEscapeAction)
        {
            KeyStroke stroke 
                = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    
            // The action command passed is the button name, so the shared listener dispatches Esc
            // exactly like a click.
            getRootPane().registerKeyboardAction(
                listener, 
                name, 
                stroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }

    /**
     * Get a class object for the class name.
     *
     * @param className the name of the class to load
     *
     * @return the class object
     */
    static Class class$(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error so it can be raised from static
            // initializers.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Standard button names
    private final static String ok = "ok";
    private final static String cancel = "cancel";
    private final static String close = "close";
    private final static String apply = "apply";
    private final static String help = "help";
}
