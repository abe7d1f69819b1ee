package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.TraderModel;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Admin;

/**
    Shows the trader's attributes (cardinalities, hop counts, follow policies and what it
    supports), read from its Admin interface each time the dialog is shown or refreshed.
 */
public class AttributesDialog extends JDialog implements ActionListener
{
    private TraderModel model_;
    private DefaultTableModel table_;

    public AttributesDialog(Frame parent, TraderModel model)
    {
        super(parent, AppStandards.getString("AttributesTitleKey"));
        model_ = model;
        table_ = new DefaultTableModel(new Object[] { AppStandards.getString("AttributeKey"),
                                                      AppStandards.getString("ValueKey") }, 0)
        {
            // The table is read-only.
            public boolean isCellEditable(int row, int column) { return false; }
        };
        getContentPane().add(new JScrollPane(new JTable(table_)), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        JButton refresh = AppStandards.createButton("RefreshKey");
        refresh.setActionCommand("refresh");
        refresh.addActionListener(this);
        JButton close = AppStandards.createButton("CloseKey");
        close.setActionCommand("close");
        close.addActionListener(this);
        buttons.add(refresh);
        buttons.add(close);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(420, 420);
    }

    /**
     * Reads the attributes again each time the dialog is shown, not only once.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
            load();
        super.setVisible(visible);
    }

    private void load()
    {
        // Clears old rows first, so that a refresh replaces rows instead of appending to them.
        table_.setRowCount(0);
        Admin admin = model_.getAdmin();
        if (admin == null) {
            MessageDialog.showError(this, AppStandards.getString("NoAdminKey"));
            return;
        }
        // On a SystemException the rows read so far stay in the table.
        try {
            row("DefSearchCardKey", admin.def_search_card());
            row("MaxSearchCardKey", admin.max_search_card());
            row("DefMatchCardKey", admin.def_match_card());
            row("MaxMatchCardKey", admin.max_match_card());
            row("DefReturnCardKey", admin.def_return_card());
            row("MaxReturnCardKey", admin.max_return_card());
            row("MaxListKey", admin.max_list());
            row("DefHopCountKey", admin.def_hop_count());
            row("MaxHopCountKey", admin.max_hop_count());
            row("DefFollowPolicyKey", FollowRules.name(admin.def_follow_policy()));
            row("MaxFollowPolicyKey", FollowRules.name(admin.max_follow_policy()));
            row("MaxLinkFollowPolicyKey", FollowRules.name(admin.max_link_follow_policy()));
            row("SupportsModifiablePropertiesKey", admin.supports_modifiable_properties());
            row("SupportsDynamicPropertiesKey", admin.supports_dynamic_properties());
            row("SupportsProxyOffersKey", admin.supports_proxy_offers());
        } catch (SystemException e) {
            MessageDialog.showSystemError(this, e);
        }
    }

    private void row(String key, Object value)
    {
        table_.addRow(new Object[] { AppStandards.getString(key), String.valueOf(value) });
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any other command closes the dialog. Closing only hides it, so the dialog can be shown
        // again.
        if (e.getActionCommand().equals("refresh"))
            load();
        else
            setVisible(false);
    }

    static final class FollowRules
    {
        static String name(org.omg.CosTrading.FollowOption f)
        {
            // Any value other than local_only and if_no_local is shown as "always".
            switch (f.value()) {
            case org.omg.CosTrading.FollowOption._local_only: return "local_only";
            case org.omg.CosTrading.FollowOption._if_no_local: return "if_no_local";
            default: return "always";
            }
        }
    }
}
