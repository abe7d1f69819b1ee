package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.Any;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.Policy;

/**
    The import policies a query is made with: the cardinalities, the hop count and link follow
    rule, exact type matching and the use of modifiable and dynamic properties and proxy offers.
    A field left empty (or "default") leaves that policy to the trader.
 */
public class QueryPoliciesDialog extends JDialog implements ActionListener
{
    private static final String[] CARDS = { "search_card", "match_card", "return_card", "hop_count" };
    private static final String[] FLAGS = { "exact_type_match", "use_modifiable_properties",
                                            "use_dynamic_properties", "use_proxy_offers" };
    /**
     * Index 0 omits the policy, index 1 gives true and index 2 gives false.
     */
    private static final String[] YES_NO = { "default", "true", "false" };
    /**
     * Index minus one gives the FollowOption value: local_only 0, if_no_local 1, always 2.
     */
    private static final String[] FOLLOW = { "default", "local_only", "if_no_local", "always" };

    private JTextField[] cards_ = new JTextField[CARDS.length];
    private JComboBox[] flags_ = new JComboBox[FLAGS.length];
    private JComboBox follow_ = new JComboBox(FOLLOW);
    /**
     * Empty, never null, until the first OK.
     */
    private Policy[] policies_ = new Policy[0];

    public QueryPoliciesDialog(Frame parent, TraderModel model)
    {
        // Modal: the caller waits until OK or Cancel hides the dialog.
        super(parent, AppStandards.getString("QueryPoliciesTitleKey"), true);
        // One row per card, one per flag, and one for the follow rule: 4 + 4 + 1 = 9 rows.
        JPanel fields = new JPanel(new GridLayout(CARDS.length + FLAGS.length + 1, 2, 5, 5));
        for (int i = 0; i < CARDS.length; i++) {
            fields.add(new javax.swing.JLabel(CARDS[i]));
            fields.add(cards_[i] = new JTextField(10));
        }
        for (int i = 0; i < FLAGS.length; i++) {
            fields.add(new javax.swing.JLabel(FLAGS[i]));
            fields.add(flags_[i] = new JComboBox(YES_NO));
        }
        fields.add(new javax.swing.JLabel("link_follow_rule"));
        fields.add(follow_);
        JPanel buttons = new JPanel();
        JButton ok = AppStandards.createButton("OKKey");
        ok.setActionCommand("ok");
        ok.addActionListener(this);
        JButton cancel = AppStandards.createButton("CancelKey");
        cancel.setActionCommand("cancel");
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** The policies as last accepted with OK. */
    public Policy[] getPolicies()
    {
        return policies_;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("ok")) {
            Vector vec = new Vector();
            for (int i = 0; i < CARDS.length; i++) {
                String s = cards_[i].getText().trim();
                if (s.length() == 0)
                    continue;
                Any any = ORBManager.ORB().create_any();
                try {
                    long v = Long.parseLong(s);
                    // Limits the value to the unsigned long range 0..4294967295. The int cast
                    // keeps the bits, so 4294967295 becomes -1, which insert_ulong stores as the
                    // unsigned maximum.
                    if (v < 0 || v > 0xFFFFFFFFL)
                        throw new NumberFormatException(s);
                    any.insert_ulong((int)v);
                } catch (NumberFormatException ex) {
                    MessageDialog.showError(this, AppStandards.getFormattedString("NotANumberKey", CARDS[i]));
                    // The dialog stays open, and the policies last accepted are kept.
                    return;
                }
                vec.addElement(new Policy(CARDS[i], any));
            }
            for (int i = 0; i < FLAGS.length; i++) {
                if (flags_[i].getSelectedIndex() == 0)
                    continue;
                Any any = ORBManager.ORB().create_any();
                any.insert_boolean(flags_[i].getSelectedIndex() == 1);
                vec.addElement(new Policy(FLAGS[i], any));
            }
            if (follow_.getSelectedIndex() > 0) {
                Any any = ORBManager.ORB().create_any();
                FollowOptionHelper.insert(any, FollowOption.from_int(follow_.getSelectedIndex() - 1));
                vec.addElement(new Policy("link_follow_rule", any));
            }
            // Replaced only on a valid OK; Cancel keeps the previous policies.
            policies_ = new Policy[vec.size()];
            vec.copyInto(policies_);
        }
        setVisible(false);
    }
}
