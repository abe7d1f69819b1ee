/*
 * Shows a modal AWT alert. The alert has an icon chosen by alert level, a heading, a smaller
 * narrative text, and a row of up to three buttons: default, cancel and details. The constructor
 * detects the platform, builds the components, lays them out, wires listeners, places the dialog
 * and makes it modal. Placement reads the size that pack() set in majorLayout, so that order
 * matters. Each label or icon change reruns majorLayout, which rebuilds the grid from scratch. A
 * click, or Enter on a focused button, records the button, forwards a command string to registered
 * listeners and disposes the dialog.
 */
package com.zerog.awt;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import unnamed.DialogFocusListener;
import unnamed.DialogIcon;
import unnamed.DialogWindowListener;
import unnamed.GridBagHelper;
import unnamed.IconPanel;
import unnamed.QuitListener;
import unnamed.QuitListenerHost;
import unnamed.TextWrap;

/**
 * Listens to its own three buttons for both clicks and key releases, so a single actionPerformed
 * handles mouse and keyboard presses alike.
 */
public class ZGStandardDialog extends Dialog implements ActionListener, KeyListener, iStandardDialog, QuitListener {

    /**
     * The raw strings are read only once, in createUI, to build the wrap components that are
     * actually laid out.
     */
    private String labelText = "";
    private TextWrap labelTextWrap;
    private String narrativeText = "";
    private TextWrap narrativeTextWrap;

    /**
     * Alert levels used by setAlertLevel are 0 warning, 1 error, 2 information and 3 query; any
     * other value falls back to the warning icon.
     */
    public static final int ERROR = 1;

    private static final String defaultDialogTitle = "Alert";
    /**
     * Icon paths are resolved as resources through resourceAnchorClass, not as file paths.
     */
    private static final String warningIconPath = "com/zerog/util/images/Warn.gif";
    private static final String errorIconPath = "com/zerog/util/images/Error.gif";
    private static final String informationIconPath = "com/zerog/util/images/Info.gif";
    private static final String queryIconPath = "com/zerog/util/images/Query.gif";

    /**
     * Created as a DialogIcon in createUI; setAlertLevel and setImage replace only its image.
     */
    private IconPanel dialogIcon;
    private int totalHeight;
    /**
     * Width handed to both text wraps, so it bounds how wide the heading and narrative lines grow.
     */
    private int DIALOG_WIDTH = 330;
    /**
     * Mirror of the modal flag kept by the setModal override and read by bringToFront.
     */
    private boolean isModal = true;

    /**
     * Used for placement and quit-listener registration; the constructors without a frame pass a
     * new Frame that is not shown, so placement falls back to the screen.
     */
    private Frame parentFrame = null;

    private Button defaultButton;
    private Button cancelButton;
    private Button detailsButton;

    private String defaultButtonText = "OK";
    private String cancelButtonText = "Cancel";
    private String detailsButtonText = "Details...";

    /**
     * Both start hidden, so by default only the default button shows; majorLayout reapplies them
     * because it re-adds the buttons each time.
     */
    private boolean cancelVisibility = false;
    private boolean detailsVisibility = false;

    private ActionListener actionListener = null;

    /**
     * 0 means no button, 1 default, 2 cancel and 3 details; getLastButtonPressed reports it.
     */
    private int whichButton = 0;

    private boolean isCentered = true;
    /**
     * Set once in the constructor and read only to choose the heading font style.
     */
    private int whichPlatform;
    private static final int WIN32 = 0;
    private static final int MACOS = 1;
    private static final int OTHER = 2;

    // Class used as the anchor for loading the icon resources
    public static Class resourceAnchorClass;

    /**
     * The convenience constructors default the title to "Alert" and the level to 0, the warning
     * icon.
     */
    public ZGStandardDialog(String labelText, String narrativeText) {
        this(new Frame(), defaultDialogTitle, labelText, narrativeText, 0);
    }
    public ZGStandardDialog(Frame parentFrame, String labelText, String narrativeText) {
        this(parentFrame, defaultDialogTitle, labelText, narrativeText, 0);
    }
    public ZGStandardDialog(String dialogTitle, String labelText, String narrativeText) {
        this(new Frame(), dialogTitle, labelText, narrativeText, 0);
    }
    public ZGStandardDialog(Frame parentFrame, String dialogTitle, String labelText, String narrativeText) {
        this(parentFrame, dialogTitle, labelText, narrativeText, 0);
    }

    /**
     * All other constructors delegate here; super receives true so the dialog is modal from the
     * start.
     */
    public ZGStandardDialog(Frame parentFrame, String dialogTitle, String labelText, String narrativeText, int alertLevel) {
        // Set up the Dialog
        super(parentFrame, dialogTitle, true);

        this.labelText = labelText;
        this.narrativeText = narrativeText;
        this.parentFrame = parentFrame;

        // Set up the OS-specific stuff
        String OSname = System.getProperty("os.name").toLowerCase();
        if (OSname.indexOf("mac") != -1) {
            whichPlatform = MACOS;
        } else {
            if (OSname.indexOf("win") != -1) {
                whichPlatform = WIN32;
            } else {
                whichPlatform = OTHER;
            }
        }

        // Do all the details
        createUI(alertLevel);
        // majorLayout needs the components createUI made, and centerOnScreen needs the size that
        // majorLayout's pack() gives, so these calls cannot be reordered.
        majorLayout();
        addListeners();
        centerOnScreen();
        // Goes through the override below so the isModal field matches the dialog's state.
        setModal(true);
        setResizable(false);
    }

    /**
     * Keeps the field and the AWT modal state in step.
     */
    public void setModal(boolean modal) {
        isModal = modal;
        super.setModal(isModal);
    }

    /**
     * Grants quit approval only while the dialog is not modal, so a modal alert declines it.
     */
    public boolean quitApprovalRequested()
    {
        return !isModal();
    }

    /**
     * Registers with the parent before showing and unregisters before hiding; the show and hide
     * overrides below do the same, so either AWT entry point keeps registration in step.
     */
    public void setVisible(boolean doShow) {
        if (doShow) {
            addListener();
        } else {
            removeListener();
        }
        super.setVisible(doShow);
    }

    public void show() {
        addListener();
        super.show();
    }

    /**
     * Unregisters only after the window is hidden, the mirror of show's order.
     */
    public void hide() {
        super.hide();
        removeListener();
    }

    /**
     * Does nothing unless the parent frame is a QuitListenerHost.
     */
    private void removeListener() {
        if (this.parentFrame instanceof QuitListenerHost)
        {
            ((QuitListenerHost)parentFrame).removeQuitListener(this);
        }
    }

    private void addListener() {
        if (this.parentFrame instanceof QuitListenerHost)
        {
            ((QuitListenerHost)parentFrame).addQuitListener(this);
        }
    }

    /**
     * Stores the flag as well, because the next majorLayout re-adds the button and would otherwise
     * reset it; no relayout happens here.
     */
    public void setDetailsButtonVisible(boolean isVisible) {
        detailsButton.setVisible(isVisible);
        detailsVisibility = isVisible;
    }

    public void setCancelButtonVisible(boolean isVisible) {
        cancelButton.setVisible(isVisible);
        cancelVisibility = isVisible;
    }

    /**
     * Relays out so pack() resizes the dialog to fit the new label; the position is not
     * recomputed.
     */
    public void setDefaultButtonLabel(String newDefaultButtonText) {
        defaultButton.setLabel(newDefaultButtonText);
        majorLayout();
    }
    public void setCancelButtonLabel(String newCancelButtonText) {
        cancelButton.setLabel(newCancelButtonText);
        majorLayout();
    }
    public void setDetailsButtonLabel(String newDetailsButtonText) {
        detailsButton.setLabel(newDetailsButtonText);
        majorLayout();
    }

    /**
     * Public form always relays out; createUI uses the private form with relayout off because no
     * layout exists yet.
     */
    public void setAlertLevel(int alertLevel) {
        setAlertLevel(alertLevel, true);
    }

    private void setAlertLevel(int alertLevel, boolean relayout) {
        // Case 0 shares its body with default, so an unknown level such as 5 prints a notice to
        // stderr and shows the warning icon.
        switch(alertLevel) {
            case 0:
            default:
                if (alertLevel != 0)
                System.err.println("ZGStandardDialog: Unregocnized Alert Level, using WARNING.");
                // Each branch loads the anchor class on first use and caches it in the static
                // field; loadClass raises NoClassDefFoundError if it is absent.
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage((resourceAnchorClass == null ? (resourceAnchorClass = loadClass("__resourceanchor")) : resourceAnchorClass).getResource(warningIconPath)));
                if (relayout) majorLayout();
                break;
            case ERROR:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage((resourceAnchorClass == null ? (resourceAnchorClass = loadClass("__resourceanchor")) : resourceAnchorClass).getResource(errorIconPath)));
                if (relayout) majorLayout();
                break;
            case 2:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage((resourceAnchorClass == null ? (resourceAnchorClass = loadClass("__resourceanchor")) : resourceAnchorClass).getResource(informationIconPath)));
                if (relayout) majorLayout();
                break;
            case 3:
                dialogIcon.setImage(Toolkit.getDefaultToolkit().getImage((resourceAnchorClass == null ? (resourceAnchorClass = loadClass("__resourceanchor")) : resourceAnchorClass).getResource(queryIconPath)));
                if (relayout) majorLayout();
                break;
        }
    }
    /**
     * Replaces the level icon with the caller's image and relays out, since the image size can
     * change the grid.
     */
    public void setImage(Image i) {
        dialogIcon.setImage(i);
        majorLayout();
    }

    /**
     * Builds the components once; majorLayout later only arranges them.
     */
    private void createUI(int alertLevel) {

        labelTextWrap = new TextWrap(labelText);
        labelTextWrap.setWidth(DIALOG_WIDTH);

        narrativeTextWrap = new TextWrap(narrativeText);
        narrativeTextWrap.setWidth(DIALOG_WIDTH);

        // The icon must exist before setAlertLevel assigns its image.
        dialogIcon = new DialogIcon(this);
        setAlertLevel(alertLevel, false);

        defaultButton = new Button(defaultButtonText);
        cancelButton = new Button(cancelButtonText);
        detailsButton = new Button(detailsButtonText);

        // Style 1 is Font.BOLD and 0 is Font.PLAIN, so the 12-point heading is bold only on
        // Windows; the narrative uses 10-point sans serif.
        labelTextWrap.setFont(new Font("Dialog", (whichPlatform == WIN32) ? 1 : 0, 12));
        narrativeTextWrap.setFont(new Font("SansSerif", 0, 10));
        // System control colors make the dialog match native alerts.
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.textText);
    }

    /**
     * Removes every child and rebuilds the grid on a fresh helper, so it can run repeatedly
     * without duplicating components.
     */
    private void majorLayout() {

        final int LEADING = 15;
        final int GAP = 10;
        final int BETWEEN_PARTS = 7;

        // Without this, each relayout would add a second copy of the grid helper.
        this.removeAll();

        // The helper is itself a component; it is filled below and added to the dialog at the end.
        GridBagHelper g = new GridBagHelper(this);

        // The icon is column 0 and spans the three rows; weighty 1.0 lets it take spare height
        // while staying pinned top-left.
        g.add(dialogIcon,                                           /* Component  */
                                      0,                            /* x-Position */
                                      0,                            /* y-Position */
                                      1,                            /* width      */
                                      3,                            /* height     */
                                      GridBagConstraints.NONE,      /* fill       */
                                      new Insets(LEADING,           /* top        */
                                                 LEADING,           /* left       */
                                                 0,                 /* bottom     */
                                                 0),                /* right      */
                                      GridBagConstraints.NORTHWEST, /* anchor     */
                                      0.0,                          /* weightx    */
                                      1.0);                         /* weighty    */

        // The heading spans the rest of row 0 and fills horizontally, taking all spare width.
        g.add(labelTextWrap,                                        /* Component  */
                                      1,                            /* x-Position */
                                      0,                            /* y-Position */
                                      GridBagConstraints.REMAINDER, /* width      */
                                      1,                            /* height     */
                                      GridBagConstraints.HORIZONTAL,/* fill       */
                                      new Insets(LEADING,           /* top        */
                                                 LEADING,           /* left       */
                                                 0,                 /* bottom     */
                                                 LEADING),          /* right      */
                                      GridBagConstraints.NORTHWEST, /* anchor     */
                                      1.0,                          /* weightx    */
                                      0.0);                         /* weighty    */

        // The narrative sits in row 1 and takes spare vertical space, pushing the button row down.
        g.add(narrativeTextWrap,                                    /* Component  */
                                      1,                            /* x-Position */
                                      1,                            /* y-Position */
                                      GridBagConstraints.REMAINDER, /* width      */
                                      1,                            /* height     */
                                      GridBagConstraints.HORIZONTAL,/* fill       */
                                      new Insets(BETWEEN_PARTS,     /* top        */
                                                 LEADING,           /* left       */
                                                 LEADING,           /* bottom     */
                                                 LEADING),          /* right      */
                                      GridBagConstraints.NORTHWEST, /* anchor     */
                                      1.0,                          /* weightx    */
                                      1.0);                         /* weighty    */

        // The details button sits at the bottom left of row 2, the last row.
        g.add(detailsButton,                                        /* Component  */
                                      1,                            /* x-Position */
                                      2,                            /* y-Position */
                                      1,                            /* width      */
                                      GridBagConstraints.REMAINDER, /* height     */
                                      GridBagConstraints.NONE,      /* fill       */
                                      new Insets(0,                 /* top        */
                                                 LEADING,           /* left       */
                                                 LEADING,           /* bottom     */
                                                 0),                /* right      */
                                      GridBagConstraints.SOUTHWEST, /* anchor     */
                                      1.0,                          /* weightx    */
                                      0.0);                         /* weighty    */

        // Reapplied because the button was just re-added to a fresh layout.
        detailsButton.setVisible(detailsVisibility);

        // The 1x2 GridLayout gives cancel and default equal widths with GAP between them; cancel
        // is added first, so the default button sits on the right.
        Panel p = new Panel();
        GridLayout buttonLayout = new GridLayout(1,2);
        buttonLayout.setHgap(GAP);
        p.setLayout(buttonLayout);
        p.add(cancelButton);
        cancelButton.setVisible(cancelVisibility);

        p.add(defaultButton);

        // The button panel is anchored bottom right in row 2, beside the details button.
        g.add(p,                                                    /* Component  */
                                      2,                            /* x-Position */
                                      2,                            /* y-Position */
                                      2,                            /* width      */
                                      GridBagConstraints.REMAINDER, /* height     */
                                      GridBagConstraints.NONE,      /* fill       */
                                      new Insets(0,                 /* top        */
                                                 GAP,               /* left       */
                                                 LEADING,           /* bottom     */
                                                 LEADING),          /* right      */
                                      GridBagConstraints.SOUTHEAST, /* anchor     */
                                      0.0,                          /* weightx    */
                                      0.0);                         /* weighty    */

        this.add(g);
        // Sizes the dialog to the grid's preferred size; callers such as the constructor rely on
        // this size when placing it.
        this.pack();
        this.repaint();
    }

    /**
     * Window and focus listeners get the dialog itself; buttons get both action and key listeners
     * so clicks and Enter take the same path.
     */
    private void addListeners() {
        defaultButton.addActionListener(this);
        cancelButton.addActionListener(this);
        detailsButton.addActionListener(this);
        this.addWindowListener(new DialogWindowListener(this));
        this.addFocusListener(new DialogFocusListener(this));

        // Lets the Enter key activate the focused button
        defaultButton.addKeyListener(this);
        cancelButton.addKeyListener(this);
        detailsButton.addKeyListener(this);
    }

    /**
     * Centers horizontally and places the dialog a third of the way down the screen.
     */
    private void centerAbsolute() {

        final int up = 3;    // Places the dialog a third of the way down

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogDim = this.getSize();

        // E.g. a 1280x1024 screen and a 330x150 dialog give x = (1280 - 330) / 2 = 475 and y =
        // (1024 - 150) / 3 = 291.
        this.setLocation( (screenDim.width - dialogDim.width) / 2, (screenDim.height - dialogDim.height) / up);
    }

    // Method to center the dialog over the frame
    public void centerOnScreen() {
        // The visibility test precedes getLocationOnScreen, which AWT rejects for a component that
        // is not showing; negative parent coordinates also count as off-screen.
        if (parentFrame == null ||
            !parentFrame.isVisible() ||
             parentFrame.getLocation().x < 0 ||
             parentFrame.getLocation().y < 0) {
             centerAbsolute();  // If we don't have a parent or if it's not on the screen.
        } else {
            final int up = 3;    // Places the dialog a third of the way down
            Point parentPoint = parentFrame.getLocationOnScreen();
            Dimension parentDim = parentFrame.getSize();
            Dimension dialogDim = this.getSize();
            Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers over the parent, a third of the way down, clamped 10 pixels inside the right
            // and bottom screen edges; e.g. parent at (100,100) sized 800x600, dialog 330x150,
            // screen 1024x768 give x = min(335, 684) = 335 and y = min(250, 608) = 250.
            Point p = new Point(Math.min(parentPoint.x + (parentDim.width - dialogDim.width) / 2,
                                screenDim.width - dialogDim.width - 10),  /* Keeps the dialog from running off the right of the screen */
                                Math.min(parentPoint.y + (parentDim.height - dialogDim.height) / up,
                                screenDim.height - dialogDim.height - 10)); /* Keeps the dialog from running off the bottom of the screen */
            this.setLocation(p);
        }
    }

    // Message Code:
    public synchronized void addActionListener(ActionListener l) {
        // AWTEventMulticaster chains listeners and handles a null chain, so the first add simply
        // stores l.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * Stays 0 until a button is pressed.
     */
    public int getLastButtonPressed() {
        return whichButton;
    }

    /**
     * Maps the source to a button number and command, then fires one event whose source is the
     * dialog; an unknown source sends "NO_BUTTON" with number 0.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        String cmd = "NO_BUTTON";
        if (source == defaultButton) {
            whichButton = 1;
            cmd = "DEFAULT";
        } else {
            if (source == cancelButton) {
                whichButton = 2;
                cmd = "CANCEL";
            } else {
                if (source == detailsButton) {
                    whichButton = 3;
                    cmd  = "DETAILS";
                } else {
                    whichButton = 0;
                }
            }
        }
        // Listeners run before dispose, while the dialog is still displayable.
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmd));
        }
        // Every button closes the dialog, details included.
        this.dispose();
    }

    // The keyboard hack:

    public void keyPressed(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
    /**
     * Only an Enter release on an enabled, visible button counts; the synthesized event keeps the
     * button as its source so actionPerformed maps it like a click.
     */
    public void keyReleased(KeyEvent e) {
        Component c = (Component)e.getSource();
        if (e.getKeyCode() == KeyEvent.VK_ENTER && c instanceof Button && c.isEnabled() && c.isVisible()) {
            actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ((Button)c).getActionCommand()));
        }
    }


    /**
     * Raises the dialog only while it is modal and showing.
     */
    private void bringToFront() {
        if (isModal && this.isVisible()) {
            this.toFront();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so the inline lookups in
     * setAlertLevel need no throws clause.
     */
    public static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
