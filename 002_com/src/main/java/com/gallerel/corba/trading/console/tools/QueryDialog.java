/*
 * Builds a trading-service Lookup query from the form fields and runs it against the Lookup held
 * by the TraderModel. Each time the dialog goes from hidden to visible, setVisible calls
 * initDialog, which reloads the service types through TypeComboBoxModel. The query button drives
 * query(), which gathers the type, constraint, preference, policies and desired properties, then
 * calls Lookup.query with a result count of 0 so that offers come back through an offer iterator,
 * which is handed to QueryResultsDialog. The policies dialog is created on first use and then
 * reused: query() reads policies from it only once it exists, and close() hides it along with this
 * dialog.
 */
package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.corba.trading.console.util.TypeComboBoxModel;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.UnknownMaxLeft;
import org.omg.CosTrading.UnknownServiceType;

/**
 * Dialog used to query the trader.
 */
public class QueryDialog extends JDialog 
    implements ActionListener, ItemListener
{
    //
    // Private attributes
    //
    private Frame             parent_;
    /**
     * Shared with TypeComboBoxModel and QueryPoliciesDialog; query() also takes the Lookup it
     * calls from here.
     */
    private TraderModel       model_;

    private JComboBox         type_;
    /**
     * Backs type_ and is refilled by reload() in initDialog each time the dialog is shown.
     */
    private TypeComboBoxModel typeModel_;

    private JTextField        constraint_;

    private JTextField        preference_;

    private JCheckBox         desiredPropsCheck_;
    private JTextField        desiredProps_;

    private StatusBar         status_;

    /**
     * Stays null until the Policies button is first pressed; until then every query is sent with
     * an empty policy list.
     */
    private QueryPoliciesDialog policiesDialog_;

    // ---------------------------------------------------------------
    // Public operations
    // ---------------------------------------------------------------

    public QueryDialog(Frame parent, TraderModel model)
    {
        super(parent, AppStandards.getString("QueryTitleKey"));
        parent_ = parent;
        model_  = model;
        setResizable(true);

        // Routes the window close button through close(), so the policies dialog is hidden as well
        // and not left open behind the desktop.
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    close();
                }
            }
        );

        Container content = getContentPane();
        content.setLayout(new GridBagLayout());

        // Add the "service type" component.

        Constrain.constrain(content, AppStandards.createLabel("QueryTypeKey"), 0, 0, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 10, 0, 0);

        typeModel_ = new TypeComboBoxModel(model_);
        type_ = AppStandards.createComboBox(typeModel_);
        type_.setMaximumRowCount(10);
        // Editable, so a service type can be typed even if it is missing from the loaded list.
        type_.setEditable(true);
        Constrain.constrain(content, type_, 0, 1, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add the constraint component.

        Constrain.constrain(content, AppStandards.createLabel("ConstraintKey"), 0, 2, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 10, 0, 0);

        constraint_ = AppStandards.createTextField(30);
        
        Constrain.constrain(content, constraint_, 0, 3, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add the preference component.

        Constrain.constrain(content, AppStandards.createLabel("PreferenceKey"), 0, 4, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 10, 0, 0);

        preference_ = AppStandards.createTextField(30);
        
        Constrain.constrain(content, preference_, 0, 5, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add the "desired props" component.

        desiredPropsCheck_ = AppStandards.createCheckBox("DesiredPropsKey");
        // Drives itemStateChanged, which makes desiredProps_ editable only while the box is
        // checked.
        desiredPropsCheck_.addItemListener(this);

        Constrain.constrain(content, desiredPropsCheck_, 0, 6, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 10, 0, 0);

        desiredProps_ = AppStandards.createTextField(30);
        
        Constrain.constrain(content, desiredProps_, 0, 7, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10, 0, 10);

        // Add glue components at bottom of dialog.
        
        Constrain.constrain(content, Box.createGlue(), 0, 8, 1, 1, 
            GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

        // Add buttons.

        JPanel buttonPanel = new JPanel();
        // One row of three columns with a 15-pixel gap; GridLayout gives the Query, Policies and
        // Close buttons equal widths.
        buttonPanel.setLayout(new GridLayout(1, 3, 15, 0));

        JButton button = AppStandards.createButton("QueryButtonKey");
        button.setActionCommand("query");
        button.addActionListener(this);
        buttonPanel.add(button);

        button = AppStandards.createButton("PoliciesButtonKey");
        button.setActionCommand("policies");
        button.addActionListener(this);
        buttonPanel.add(button);

        button = AppStandards.createButton("CloseButtonKey");
        button.setActionCommand("close");
        button.addActionListener(this);
        buttonPanel.add(button);

        Constrain.constrain(content, buttonPanel, 0, 9, 1, 1, GridBagConstraints.NONE, 
            GridBagConstraints.CENTER, 0.0, 0.0, 15, 10, 0, 10);

        // Add status bar.

        status_ = new StatusBar(false);
        Constrain.constrain(content, status_, 0, 10, 1, 1, GridBagConstraints.HORIZONTAL, 
            GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 10, 0, 10);

        // Position the dialog relative the parent.

        pack();
        Point p = parent.getLocation();
        // Places the dialog 20 pixels right of and below the parent's top-left corner, after
        // pack() has fixed its size.
        setLocation(p.x + 20, p.y + 20);

        // Start with the "desired props" checkbox cleared.

        desiredPropsCheck_.setSelected(false);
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
        // Reloads only on the hidden-to-visible change, so calling setVisible(true) on an already
        // showing dialog does not fetch the types again.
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
        String command = e.getActionCommand();
        // These strings match the action commands set on the three buttons in the constructor; any
        // other command is ignored.
        if (command.equals("query")) {
            query();
        } else if (command.equals("policies")) {
            showPoliciesDialog();
        } else if (command.equals("close")) {
            close();
        }
    }

    // ---------------------------------------------------------------
    // ItemListener impl
    // ---------------------------------------------------------------

    /**
     * This method is invoked when the user clicks the checkbox
     * controlling whether or not to enable the text field for the
     * "desired props" list.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Unchecking does not clear the text; query() simply ignores the field while the box is
        // unchecked.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            desiredProps_.setEditable(true);
        } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            desiredProps_.setEditable(false);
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
        // The loading message is cleared afterwards whether the reload succeeded or a
        // SystemException was reported.
        status_.setText(AppStandards.getString("LoadingTypesKey"));
        try {
            // The combo box is disabled while its model is refilled and is enabled again only once
            // reload() returns normally.
            type_.setEnabled(false);
            typeModel_.reload();
            type_.setEnabled(true);
        } catch (SystemException e) {
            MessageDialog.showSystemError(this, e);
        }
        status_.clear();
    }

    /**
     * Performs the query.
     */
    protected void query()
    {
        try {

            // The finally block clears this status on every exit path, including the early returns
            // below.
            status_.setText(AppStandards.getString("QueryingKey"));

            // Check the service type before attempting to query.

            String type = (String) type_.getSelectedItem();
            // Null when nothing was chosen or typed; an empty typed string is not caught here and
            // is left to the trader to reject.
            if (type == null) {
                MessageDialog.showError(this, AppStandards.getString("NoTypeKey"));
                return;
            }

            // Get the value of the constraint and preference.

            String constraint = constraint_.getText().trim();
            String preference = preference_.getText().trim();

            // Use the policies from the policies dialog if it has
            // been opened, otherwise no policies.

            Policy[] policies;
            // Policies are read at query time, so edits made in the policies dialog apply to the
            // next query even after that dialog is hidden.
            if (policiesDialog_ != null) {
                policies = policiesDialog_.getPolicies();
            } else {
                policies = new Policy[0];
            }

            // If the "desired props" checkbox is not checked, ask for
            // all properties; an empty list asks for none.

            SpecifiedProps desiredProps = new SpecifiedProps();
            // Three cases: unchecked asks for all properties; checked but blank asks for none;
            // otherwise the text is split on commas, e.g. "name, cost" gives tokens "name" and "
            // cost", trimmed to {"name", "cost"}.
            if (!desiredPropsCheck_.isSelected()) {
                desiredProps.__default(HowManyProps.all);
            } else {
                String props = desiredProps_.getText().trim();
                if (props.length() == 0) {
                    desiredProps.__default(HowManyProps.none);
                } else {
                    // User can currently only specify comma separated text. Build
                    // up an array of property names.
    
                    StringTokenizer tok = new StringTokenizer(props, ",");
                    // countTokens is taken before any token is consumed, so the array exactly fits
                    // the loop; consecutive commas produce no empty token, e.g. "a,,b" gives two
                    // names.
                    String[] names = new String[tok.countTokens()];
                    int count = 0;
                    while (tok.hasMoreTokens()) {
                        names[count++] = tok.nextToken().trim();
                    }
    
                    desiredProps.prop_names(names);
                }
            }

            // Initialize the parameters for the Lookup::query() method.

            OfferSeqHolder             offers = new OfferSeqHolder();
            // Out parameters filled by query(): the offer sequence, the iterator for remaining
            // offers, and the names of policies that limited the search, which this code does not
            // read.
            OfferIteratorHolder        iter   = new OfferIteratorHolder();
            PolicyNameSeqHolder        limits = new PolicyNameSeqHolder();

            // Finally, do the query.

            Lookup lookup = model_.getLookup();
            // With a count of 0 no offers are placed in the sequence, so every match is reached
            // through iter.
            lookup.query(type, constraint, preference, policies, 
                desiredProps, 0, offers, iter, limits);

            // Check to see if any offers were returned and if so, 
            // display the results.

            if (iter.value == null) {
                // A null iterator means the trader returned nothing beyond the empty sequence,
                // which here means no offers at all.
                MessageDialog.showError(this, AppStandards.getString("NoOffersKey"));
                return;
            }
            try {
                // A count of 0 means the iterator is empty, so it is destroyed on the trader
                // before returning; if the trader raises UnknownMaxLeft, the count is unknown and
                // the results are shown anyway.
                int numOffers = iter.value.max_left();
                if (numOffers == 0) {
                    MessageDialog.showError(this, AppStandards.getString("NoOffersKey"));
                    iter.value.destroy();
                    return;
                }
            } catch (UnknownMaxLeft e) {}

            status_.setText(AppStandards.getString("DisplayingResultsKey"));
            // The iterator goes to the results dialog and is not destroyed here.
            QueryResultsDialog results = new QueryResultsDialog(parent_, iter.value);
            results.setVisible(true);

            status_.clear();

        } catch (IllegalServiceType e) {
            // Each trading exception maps to its own localized message, most formatted with the
            // offending type, property or policy name carried in the exception.
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("IllegalTypeNameKey", e.type));
        } catch (UnknownServiceType e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("UnknownTypeNameKey", e.type));
        } catch (IllegalConstraint e) {
            MessageDialog.showError(this, AppStandards.getString("IllegalConstraintKey"));
        } catch (IllegalPreference e) {
            MessageDialog.showError(this, AppStandards.getString("IllegalPrefKey"));
        } catch (IllegalPolicyName e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("IllegalPolicyKey", e.name));
        } catch (PolicyTypeMismatch e) {
            // The policy name comes from the Policy object the exception carries rather than from
            // a name field.
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("PolicyTypeMismatchKey", e.the_policy.name));
        } catch (InvalidPolicyValue e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("InvalidPolicyValueKey", e.the_policy.name));
        } catch (IllegalPropertyName e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("IllegalPropNameKey", e.name));
        } catch (DuplicatePropertyName e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("DuplicatePropNameKey", e.name));
        } catch (DuplicatePolicyName e) {
            MessageDialog.showError(this, 
                AppStandards.getFormattedString("DuplicatePolicyKey", e.name));
        } catch (SystemException e) {
            // CORBA system errors, such as a failed connection to the trader, are shown through
            // the shared system-error dialog.
            MessageDialog.showSystemError(this, e);
        } finally { 
            status_.clear();
        }
    }

    /**
     * Displays the query policies dialog.
     */
    protected synchronized void showPoliciesDialog() 
    {
        // The method is synchronized so that two calls cannot each create a policies dialog.
        Frame parent = parent_;

        // Created once and reused, so policies entered earlier are kept between openings.
        if (policiesDialog_ == null) {
            policiesDialog_ = new QueryPoliciesDialog(parent, model_);
        }
        policiesDialog_.setVisible(true);
    }

    /**
     * Closes the dialog.
     */
    protected void close()
    {
        // Hiding does not trigger initDialog, which setVisible runs only when showing.
        setVisible(false);

        // Make sure and close the policies dialog because it may be
        // sitting behind the query dialog and thus not be visible
        // from the desktop.

        if (policiesDialog_ != null) {
            // Hiding does not discard the policies dialog, so its values remain for later queries.
            policiesDialog_.setVisible(false);
        }
    }

}
