package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.QuickSort;
import com.gallerel.util.corba.IORUtil;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;

/**
 * Dialog used to connect to a trader.
 */
public class ConnectDialog extends JDialog 
    implements ActionListener, ItemListener
{
    //
    // Private attributes
    //
    private Frame        parent_;
    private TraderModel  model_;
    private ActionListener owner_;
    private String       actionCommand_;
    private Lookup       trader_;

    private JRadioButton iorButton_;
    private JTextField   ior_;

    private JRadioButton fileButton_;
    private JTextField   file_;
    private JButton      browseButton_;

    private JRadioButton linkButton_;
    private JComboBox    link_;

    private StatusBar    status_;

    private FileDialog   dialog_;

    // ---------------------------------------------------------------
    // Public operations
    // ---------------------------------------------------------------

    public ConnectDialog(Frame parent, TraderModel model, ActionListener owner)
    {
        // parent must not be null: its location places the dialog once it is packed.
        super(parent, AppStandards.getString("ConnectTitleKey"));
        parent_ = parent;
        model_  = model;
        owner_  = owner;
        setResizable(true);

        Container content = getContentPane();
        content.setLayout(new GridBagLayout());

        // Add the "ior string" choice.

        ButtonGroup group = new ButtonGroup();
        iorButton_ = AppStandards.createRadioButton("ConnectIORKey");
        iorButton_.addItemListener(this);
        group.add(iorButton_);
        Constrain.constrain(content, iorButton_, 0, 0, 2, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);

        ior_ = AppStandards.createTextField(25);
        Constrain.constrain(content, ior_, 0, 1, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add the "ior file" choice.

        fileButton_ = AppStandards.createRadioButton("ConnectFileKey");
        fileButton_.addItemListener(this);
        group.add(fileButton_);
        Constrain.constrain(content, fileButton_, 0, 2, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 5, 0);

        browseButton_ = AppStandards.createButton("BrowseButtonKey");
        browseButton_.addActionListener(this);
        browseButton_.setActionCommand("browse");
        Constrain.constrain(content, browseButton_, 1, 2, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 5, 5, 10);

        file_ = AppStandards.createTextField(25);
        Constrain.constrain(content, file_, 0, 3, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add the "link" choice.

        linkButton_ = AppStandards.createRadioButton("ConnectLinkKey");
        linkButton_.addItemListener(this);
        group.add(linkButton_);
        Constrain.constrain(content, linkButton_, 0, 4, 2, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);

        link_ = AppStandards.createComboBox();
        link_.setMaximumRowCount(3);
        Constrain.constrain(content, link_, 0, 5, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 10, 20, 5);

        // Add glue components at bottom of dialog.
        
        Constrain.constrain(content, Box.createGlue(), 0, 6, 2, 1, 
            GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

        // Add [OK] and [Cancel] buttons.

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));

        JButton button = AppStandards.createButton("OkButtonKey");
        button.setActionCommand("ok");
        button.addActionListener(this);
        buttonPanel.add(button);

        button = AppStandards.createButton("CancelButtonKey");
        button.setActionCommand("cancel");
        button.addActionListener(this);
        buttonPanel.add(button);

        Constrain.constrain(content, buttonPanel, 0, 7, 2, 1, GridBagConstraints.NONE, 
            GridBagConstraints.EAST, 0.0, 0.0, 15, 0, 0, 10);

        // Add status bar.

        status_ = new StatusBar(false);
        Constrain.constrain(content, status_, 0, 8, 2, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 10, 0, 10);

        // Position the dialog relative the parent.

        pack();
        Point p = parent.getLocation();
        setLocation(p.x + 20, p.y + 20);
    }

    //
    // Accessors
    //

    public void setActionCommand(String command)
    {
        // Sent as the command of the ActionEvent that notifies the owner after a successful
        // connect. It stays null if never set.
        actionCommand_ = command;
    }

    public Lookup getTrader()
    {
        // Null until OK succeeds. Reset to null each time the dialog is shown again.
        return trader_;
    }

    // ---------------------------------------------------------------
    // Overridden JDialog operations
    // ---------------------------------------------------------------

    /**
     * Overridden from JDialog to perform initialization of the dialog
     * prior to it becoming visible.
     */
    public void setVisible(boolean visible)
    {
        // initDialog runs only when the dialog goes from hidden to shown. A repeated
        // setVisible(true) while open keeps the user's input, and close() never triggers it.
        if (visible && !isVisible()) {
            initDialog();
        }
        super.setVisible(visible);
    }

    // ---------------------------------------------------------------
    // ActionListener impl
    // ---------------------------------------------------------------

    public void actionPerformed(ActionEvent e)
    {        
        // Commands other than ok, cancel and browse are ignored.
        String command = e.getActionCommand();
        if (command.equals("ok")) {
            ok();
        } else if (command.equals("cancel")) {
            close();
        } else if (command.equals("browse")) {

            // Display a file dialog to allow the user to select the
            // IOR string file.

            synchronized (this) {

                // Create the file dialog if we need to.

                if (dialog_ == null) {
                    // The file dialog is built on the first browse and reused after that. The lock
                    // keeps two callers from each creating one.
                    String title = AppStandards.getString("IORFileTitleKey");
                    dialog_ = new FileDialog(parent_, title, FileDialog.LOAD);
                }
            }

            // Display the file dialog. If the user didn't cancel out
            // of the dialog, then show the absolute path of the chosen
            // file in the file text field.

            dialog_.show();
            // FileDialog is modal, so these are read only after the user closes it. Both are null
            // when the user cancels.
            String dir  = dialog_.getDirectory();
            String file = dialog_.getFile();
            // On cancel the file field keeps its previous text.
            if ((dir != null) && (file != null)) {
                File f = new File(dir, file);
                file_.setText(f.getAbsolutePath());
            }
        }
    }

    // ---------------------------------------------------------------
    // ItemListener impl
    // ---------------------------------------------------------------

    /**
     * This method is invoked when the user chooses whether to specify
     * the IOR string, IOR string file, or link. It updates the
     * appropriate GUI components.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // The ButtonGroup sends DESELECTED for the old button and SELECTED for the new one. Acting
        // only on SELECTED applies each switch once. Every control is enabled or disabled from the
        // new choice, so only one input area is active at a time.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object item = e.getItem();
            ior_.setEditable(item == iorButton_);
            file_.setEditable(item == fileButton_);
            browseButton_.setEnabled(item == fileButton_);
            link_.setEnabled(item == linkButton_);
        }
    }

    //
    // Protected operations
    //

    /**
     * Invoked before the dialog is make visible to initialize the
     * display.
     */
    protected void initDialog()
    {
        // Defaults to the IOR string choice. On first display nothing is selected yet, so this
        // fires itemStateChanged and sets up the controls.
        try {

            // Clear out existing contents.

            iorButton_.setSelected(true);
            ior_.setText("");
            file_.setText("");
            trader_ = null;

            // Display a status message and throw out old values.

            status_.setText(AppStandards.getString("LoadingLinksKey"));
            // Emptied before list_links is called. If the call fails, no stale links remain and
            // the status bar shows the error.
            link_.removeAllItems();

            // Find out the currently defined links and sort them.

            Link link = model_.getLink();
            String[] links = link.list_links();
            QuickSort.sort(links);

            for (int i = 0; i < links.length; ++i) {
                // Adding the first item to an empty combo box selects it. The selection is cleared
                // below so a link must be picked explicitly, and ok() reports NothingSelectedKey
                // otherwise.
                link_.addItem(links[i]);
            }

            // Clear out the initial selection.

            link_.getModel().setSelectedItem(null);

            status_.clear();

        } catch (SystemException e) {
            // Leaves the error text in the status bar. trader_ has already been reset.
            status_.setText(AppStandards.getString("SystemErrorKey"));
        }
    }

    /**
     * Connects to the trader specified in the dialog.
     */
    protected void ok()
    {
        // Any failure shows an error and returns with the dialog still open and trader_ unchanged.
        // Only a trader that narrows and answers lookup_if is kept.
        try {

            // IORUtil writes its reason for returning null into message, and that text is shown
            // below.
            StringBuffer message = new StringBuffer();
            org.omg.CORBA.Object obj;

            // Get the trader object corresponding to the users
            // specification. Depending on the user's choice, use
            // either the IOR string, IOR file, or target reference of
            // the chosen link.

            // Check the "ior string" choice.

            if (iorButton_.isSelected()) {
                String ref = ior_.getText().trim();
                obj = IORUtil.getObject(ref, message);
            } else if (fileButton_.isSelected()) {

                // Check the "ior file" choice.

                String fileName = file_.getText().trim();
                File f = new File(fileName);
                obj = IORUtil.getObject(f, message);
            } else {

                // Check the "link" choice.

                String linkName = (String) link_.getSelectedItem();
                // Null when no link is chosen, because initDialog clears the selection.
                if (linkName == null) {
                    MessageDialog.showError
                        (this, AppStandards.getString("NothingSelectedKey"));
                    return;
                }

                Link link = model_.getLink();
                // The link may have been removed since the list was loaded. IllegalLinkName and
                // UnknownLinkName are reported by the handlers at the end.
                LinkInfo info = link.describe_link(linkName);
                obj = info.target;
            }
            if (obj == null) {
                MessageDialog.showError(this, message.toString());
                return;
            }

            // Next, narrow the object to a Lookup object.

            Lookup trader = null;
            try {
                // A narrow failure and a null result both mean the reference is not usable as a
                // Lookup, so both show the same message.
                trader = LookupHelper.narrow(obj);
            } catch (SystemException e) {
                MessageDialog.showError
                    (this, AppStandards.getString("InvalidLookupKey"));
                return;
            }
            if (trader == null) {
                MessageDialog.showError
                    (this, AppStandards.getString("InvalidLookupKey"));
                return;
            }

            // Make sure server is alive.
                
            try {
                // A remote call used only to check that the server answers. Any SystemException is
                // reported as a connection failure.
                trader.lookup_if();
            } catch (SystemException e) {
                MessageDialog.showError
                    (this, AppStandards.getString("CannotConnectKey"));
                return;
            }

            // Save trader and close dialog.

            trader_ = trader;
            // trader_ is assigned before the owner is notified, so the owner's handler can read it
            // through getTrader(). Hiding the dialog does not rerun initDialog, so the value
            // survives.
            close();

            // Finally, notify owner.

            owner_.actionPerformed
                (new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                                 actionCommand_));

        } catch (IllegalLinkName e) {
            MessageDialog.showError
                (this, 
                 AppStandards.getFormattedString("IllegalLinkNameKey", e.name));
        } catch (UnknownLinkName e) {
            MessageDialog.showError
                (this, 
                 AppStandards.getFormattedString("UnknownLinkNameKey", e.name));
        } catch (SystemException e) {
            MessageDialog.showError(this, AppStandards.getString("SystemErrorKey"));
        }
    }

    /**
     * Closes the dialog.
     */
    protected void close()
    {
        // Clears any loading or error text so it does not reappear the next time the dialog is
        // shown.
        status_.clear();
        setVisible(false);
    }

}
