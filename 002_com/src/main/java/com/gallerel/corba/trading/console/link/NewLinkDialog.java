/*
 * Collects the name, target Lookup reference and two follow rules for a new trader link, then asks
 * the TraderModel to create it. setValues must be called before each showing. It either copies an
 * existing LinkInfo into the fields, or resets them and, through initDialog, preselects both rules
 * from the trader's maximum link follow policy. Pressing OK runs ok, which parses the IOR, narrows
 * it to Lookup, maps the two combo indices back to FollowOption values and calls addLink; only
 * success closes the dialog. Cancel and the window close box both go through close, which hides
 * the dialog so the same instance can be reused.
 */
package com.gallerel.corba.trading.console.link;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.IORInputPanel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;
import com.gallerel.util.gui.Constrain;
import com.gallerel.util.gui.StatusBar;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;

/**
 *  A dialog to prompt the user to fill out information about a new
 *  link.
 *
 */
public class NewLinkDialog extends JDialog implements ActionListener
{
    /**
     * Owner frame, also handed to the IOR input panel. Its location is read to place the dialog,
     * so it must not be null.
     */
    private Frame parent_;
    
    /**
     * Supplies the trader's Admin interface for the default policy and performs addLink.
     */
    private TraderModel model_;
    
    private JTextField name_;
    
    private IORInputPanel iorPanel_;

    /**
     * Item order matches the FollowOption enumeration (local_only, if_no_local, always), so the
     * selected index is the enum's integer value in both directions.
     */
    private JComboBox defaultRule_;

    /**
     * Uses the same index-to-FollowOption mapping as defaultRule_.
     */
    private JComboBox limitingRule_;

    /**
     * Shows progress and errors from the trader calls; it is cleared whenever new values are
     * loaded.
     */
    private StatusBar status_;

    /**
     *  Create the dialog.
     *
     *  @param parent the parent frame
     *  @param model the trader model
     */
    public NewLinkDialog(Frame parent, TraderModel model)
    {
        super(parent, AppStandards.getString("NewLinkTitleKey"));
        parent_ = parent;
        model_ = model;
        
        setResizable(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) { close(); }
        });

        Container content = getContentPane();
        content.setLayout(new GridBagLayout());

        Constrain.constrain(
            content, AppStandards.createLabel("LinkNameKey"),
            0, 0, 2, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
            0, 0, 10, 10, 0, 0);

        name_ = AppStandards.createTextField(25);
        Constrain.constrain(
            content, name_,
            0, 1, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 0, 10, 0, 10);

        iorPanel_ = new IORInputPanel(parent_, "LinkTargetKey");
        Constrain.constrain(
            content, iorPanel_,
            0, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 10, 10, 0, 10);

        Constrain.constrain(
            content, AppStandards.createLabel("DefFollowRuleKey"),
            0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
            0, 0, 10, 10, 0, 0);

        defaultRule_ = AppStandards.createComboBox();
        // The order of these three items must stay aligned with FollowOption values 0, 1 and 2,
        // because setValues, initDialog and ok all convert by index.
        defaultRule_.addItem(AppStandards.getString("LocalOnlyKey"));
        defaultRule_.addItem(AppStandards.getString("IfNoneLocalKey"));
        defaultRule_.addItem(AppStandards.getString("AlwaysKey"));
        Constrain.constrain(
            content, defaultRule_,
            1, 3, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
            1, 0,
                10,
                10, 0, 10,
                20, 5);

        Constrain.constrain(
            content, AppStandards.createLabel("LimitFollowRuleKey"),
            0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
            0, 0, 10, 10, 0, 0);

        limitingRule_ = AppStandards.createComboBox();
        limitingRule_.addItem(AppStandards.getString("LocalOnlyKey"));
        limitingRule_.addItem(AppStandards.getString("IfNoneLocalKey"));
        limitingRule_.addItem(AppStandards.getString("AlwaysKey"));
        Constrain.constrain(
            content, limitingRule_,
            1, 4, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
            1, 0,
                10,
                10, 0, 10,
                20, 5);

        Constrain.constrain(
            content, Box.createGlue(),
            0, 5, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
            1, 1, 0, 0, 0, 0);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));

        JButton button;

        button = AppStandards.createButton("OkButtonKey");
        button.setActionCommand("ok");
        button.addActionListener(this);
        buttonPanel.add(button);

        button = AppStandards.createButton("CancelButtonKey");
        button.setActionCommand("cancel");
        button.addActionListener(this);
        buttonPanel.add(button);

        Constrain.constrain(
            content, buttonPanel,
            0, 6, 2, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
            0, 0, 15, 0, 0, 10);
        
        status_ = new StatusBar(false);
        Constrain.constrain(
            content, status_,
            0, 7, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
            1, 0, 5, 10, 0, 10);
        
        // pack sets the size before positioning. The dialog is then offset 20 pixels right and
        // down from the parent's corner, so a parent at (100, 50) puts it at (120, 70).
        pack();
        Point p = parent.getLocation();
        setLocation(p.x + 20, p.y + 20);
    }

    /**
     *  Set the values to display.
     *
     *  @param name       The name of the link, or null for an empty name
     *  @param info       If non-null, information about the link is displayed;
     *                    otherwise the follow rules are loaded from the trader
     */
    public void setValues(String name, LinkInfo info)
    {
        // Removes any error text left from a previous use of this reused dialog.
        status_.clear();

        if (name != null) {
            name_.setText(name);
        } else {
            name_.setText("");
        }
        
        if (info != null) {
            ORB orb = ORBManager.ORB();
            // The target reference is shown as a stringified IOR, the text form the panel turns
            // back into an object in ok.
            String ref = orb.object_to_string(info.target);
            iorPanel_.setIOR(ref);

            // value() yields 0, 1 or 2, which selects the matching combo item.
            defaultRule_.setSelectedIndex(info.def_pass_on_follow_rule.value());
            limitingRule_.setSelectedIndex(info.limiting_follow_rule.value());

        } else {
            iorPanel_.reset();
            // With no existing link, both rules default to the trader's current maximum link
            // follow policy; this makes a remote call.
            initDialog();
        }
    }

    /**
     *  Callback to listen for button events.
     *
     *  @param e the event
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        // Commands are the strings set on the two buttons in the constructor; any other command is
        // ignored.
        if (command.equals("ok")) {
            ok();
        } else if (command.equals("cancel")) {
            close();
        }
    }

    /**
     *  Set both follow rules to the trader's maximum link follow policy.
     */
    protected void initDialog()
    {
        try {
            status_.setText(AppStandards.getString("LoadingDefAttribKey"));
            Admin admin = model_.getAdmin();
            // A CORBA SystemException from these calls, such as an unreachable trader, lands in
            // the catch and leaves both combos at their previous selection.
            FollowOption policy = admin.max_link_follow_policy();
            defaultRule_.setSelectedIndex(policy.value());
            limitingRule_.setSelectedIndex(policy.value());
            status_.clear();
        } catch (SystemException e) {
            // On failure the loading text is replaced by a generic system error instead of being
            // cleared, and no message dialog is shown.
            status_.setText(AppStandards.getString("SystemErrorKey"));
        }
    }
    
    /**
     *  Validate the values and try to add the link.
     */
    protected void ok()
    {
        StringBuffer message = new StringBuffer();

        // The name is trimmed but not otherwise checked here, and is passed as it stands to
        // addLink.
        String name = name_.getText().trim();
        
        // When getObject cannot produce an object, it fills message with the reason, and that
        // reason is shown unchanged.
        org.omg.CORBA.Object object = iorPanel_.getObject(message);
        if (object == null) {
            MessageDialog.showError(this, message.toString());
            return;
        }

        Lookup target = null;
        try {
            // narrow raises BAD_PARAM when the object is not a Lookup, so a reference to another
            // interface is rejected before any link is created.
            target = LookupHelper.narrow(object);
        } catch (BAD_PARAM ex) {
            MessageDialog.showError(this, AppStandards.getString("InvalidLookupKey"));
            return;
        }

        // from_int reverses the index mapping; index 1, for instance, becomes if_no_local.
        FollowOption defaultRule =
            FollowOption.from_int(defaultRule_.getSelectedIndex());
        FollowOption limitingRule =
            FollowOption.from_int(limitingRule_.getSelectedIndex());

        status_.setText(AppStandards.getString("CreatingLinkKey"));
        // The true flag and the message buffer go to addLink unchanged. On failure the buffer
        // holds the text shown to the user.
        boolean ok = model_.addLink(
            name, target, defaultRule, limitingRule, true, message);
        if (!ok) {
            MessageDialog.showError(this, message.toString());
        } else {
            // Only success closes the dialog. On failure it stays open with the user's input so it
            // can be corrected.
            close();
        }
        // Reached on both outcomes, so the creating text does not linger after the call.
        status_.clear();
    }

    /**
     *  Close the dialog.
     */
    protected void close()
    {
        // Hides rather than disposes, so this instance and its fields survive for the next
        // setValues call.
        iorPanel_.close();
        setVisible(false);
    }
}
