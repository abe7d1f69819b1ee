package com.gallerel.corba.trading.console.tools;

import com.gallerel.corba.trading.console.util.FormattedText;
import com.gallerel.corba.trading.console.util.PropUtil;
import com.gallerel.util.corba.ORBManager;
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
import javax.swing.JTextArea;

import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIterator;
import org.omg.CosTrading.OfferSeqHolder;

/**
    Shows the offers a query returned, read from its offer iterator (which is destroyed once
    read): each offer's reference and properties, in the order the trader returned them.
 */
public class QueryResultsDialog extends JDialog implements ActionListener
{
    public QueryResultsDialog(Frame parent, OfferIterator iterator)
    {
        super(parent, AppStandards.getString("QueryResultsTitleKey"));
        FormattedText text = new FormattedText();
        try {
            int n = 0;
            boolean more;
            do {
                // A new holder for each batch of up to 50 offers. The loop stops when next_n
                // returns false.
                OfferSeqHolder offers = new OfferSeqHolder();
                more = iterator.next_n(50, offers);
                for (int i = 0; i < offers.value.length; i++) {
                    Offer o = offers.value[i];
                    // Numbering runs on across batches, starting at 1.
                    text.addLine(AppStandards.getFormattedString("OfferNumberKey", Integer.valueOf(++n)), 0);
                    text.addLine(o.reference == null ? "nil"
                                 : ORBManager.ORB().object_to_string(o.reference), 1);
                    for (int p = 0; p < o.properties.length; p++)
                        PropUtil.describe(o.properties[p], text);
                    text.addBlankLine();
                }
            } while (more);
            // A SystemException stops the reading. The dialog still opens with the offers read
            // before it.
            iterator.destroy();
        } catch (SystemException e) {
            MessageDialog.showSystemError(parent, e);
        }
        JTextArea area = new JTextArea(text.toString(), 20, 60);
        area.setEditable(false);
        getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        JButton close = AppStandards.createButton("CloseKey");
        close.addActionListener(this);
        buttons.add(close);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        setVisible(false);
        // Disposed on close: each query's results get a new dialog.
        dispose();
    }
}
