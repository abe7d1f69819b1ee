/*
 * Shows one of several named components at a time, picked from a combo box that sits above a
 * bordered card area. addCard records each name in the combo box and in the CardLayout panel, and
 * in two maps: name to component and component to name, which the lookup methods read. Every
 * selection change goes through the combo box: setSelectedIndex and setSelectedCard only change
 * its selection, and its action event reaches actionPerformed, which shows the card with the
 * selected name. The fields are initialized before the constructor body runs, so the constructor
 * can lay them out.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class PickableCardPanel extends JPanel implements ActionListener {

    public PickableCardPanel() {
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.insets  = new Insets(5,1,10,5);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        add(cbCards, gbc);


        // Put the card panel in the second row
        gbc.gridy   = 1;
        // weighty stays 0.0, so the card row keeps its preferred height instead of taking extra
        // vertical space.
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5,1,10,5);
        CompoundBorder cbd = new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5,5,5,5));
        cardPanel.setBorder(cbd);
        add(cardPanel, gbc);

        cbCards.setActionCommand(CARD_CHANGE_COMMAND);
        cbCards.addActionListener(this);
    }

    public void addCard(String name, Component component)
    {
        // A repeated name adds a second combo entry, and the put calls replace the earlier
        // component in the name map.
        cbCards.addItem(name);
        cardPanel.add(name, component);

        cards.put(name, component);
        cardNames.put(component, name);
    }

    public void actionPerformed(ActionEvent ev)
    {
        if ( ev.getActionCommand().equals(CARD_CHANGE_COMMAND) )
        {
            String name = (String) cbCards.getSelectedItem();
            // The combo item text doubles as the CardLayout key, which is why addCard registers
            // both under the same name.
            cardLayout.show(cardPanel, name);
        }
    }

    public int getSelectedIndex()
    {
        return cbCards.getSelectedIndex();
    }

    public void setSelectedIndex(int p_iIndex)
    {
        cbCards.setSelectedIndex(p_iIndex);
    }

    public void setSelectedCard(String name)
    {
        cbCards.setSelectedItem(name);
    }

    public void setSelectedCard(Component card)
    {
        // A component never passed to addCard maps to a null name, which is then handed to the
        // combo box.
        setSelectedCard(getCardName(card));
    }

    public String getCardName(Component card)
    {
        return (String) cardNames.get(card);
    }

    public Component getCard(String name)
    {
        return (Component) cards.get(name);
    }

    public Component getSelectedCard()
    {
        // Gives null when the combo box has no selection.
        return (Component) cards.get( cbCards.getSelectedItem() );
    }

    public String getSelectedCardName()
    {
        return (String) cbCards.getSelectedItem();
    }

    public Iterator getCards()
    {
        // HashMap values come back in no defined order, not necessarily the order of addCard
        // calls.
        return cards.values().iterator();
    }

    private final CardLayout cardLayout    = new CardLayout();
    private final JPanel     cardPanel     = new JPanel(cardLayout);
    private final Map        cardNames     = new HashMap();
    private final Map        cards         = new HashMap();
    private final JComboBox  cbCards       = new JComboBox();

    private static final String CARD_CHANGE_COMMAND = "ChangeCard";
}
