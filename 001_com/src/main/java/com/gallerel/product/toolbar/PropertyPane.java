/*
 * Builds a property editor of five cards (Empty, Application, EJB, Web, Java) inside a
 * BorderLayout panel. Each setter stores a value in a field and also in its text box, and setCard
 * reloads the chosen card's text boxes from the stored values before showing it. Each card's Apply
 * Changes button compares its text boxes with the stored values. On a difference it calls
 * Text.updateText, and on the EJB, Web and Java cards it also replaces the selected tree node with
 * one named after the new text. It then refreshes the file view and sets the update flag.
 * setTreePanel and setFileViewWindow must be called before any button is pressed, because the
 * handlers use both.
 */
package com.gallerel.product.toolbar;

import com.gallerel.common.awt.StackLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class to display Module or J2EE Artifact Property panel, for example if an application,
 * EJB module, Servlet or Java project is currently selected, information about it, like
 * description, name, etc
 * 
 */
public class PropertyPane {

    /**
     *  Panel containing the input fields of the selected Tree Node
     */
    private JPanel panel;

    private JLabel filler;
    
    /**
     * Holds the five cards under the names added at the end of the constructor; setCard and
     * getCardLayout both work on this panel.
     */
    private JPanel cards;

    /**
     * Set to true by the Apply handlers and stays true until a caller resets it through setUpdate.
     */
    private boolean update = false;

    private JTextField displayField;

    private JTextField descField;

    private JTextField ejbField;

    /**
     * Created at declaration, unlike the other text fields, which are built in the constructor
     * together with their cards.
     */
    private JTextField webField = new JTextField(20);

    private JTextField uriField;

    private JTextField crField;

    private JTextField javaField;

    /**
     * These stored values are the baseline that the Apply handlers compare against. Only the
     * setters change them; applying an edit leaves them as they were.
     */
    private String displayName;

    private String description;

    private String ejbName;

    private String webName;

    private String webUri;

    private String contextRoot;

    private String javaName;

    /**
    * Editor window
    */    
    private DynamicTree treePanel;

    private DefaultMutableTreeNode modules;

    private DefaultMutableTreeNode ejb;

    private DefaultMutableTreeNode web;

    private DefaultMutableTreeNode java;

    private DefaultMutableTreeNode subweb;

    /**
    * File view
    */    
    private FileTree fileView;

    /**
    * Builds the property cards; text is updated whenever changes are applied
    */    
    public PropertyPane(final Text text) {

        panel = new JPanel();
        cards = new JPanel();  
        panel.setLayout(new BorderLayout());
        // getCardLayout and setCard cast the layout back to CardLayout, which relies on this
        // assignment.
        cards.setLayout(new CardLayout());

        JPanel empty = new JPanel();

        JPanel app = new JPanel();
        app.setLayout(new StackLayout(10));

        JLabel displayLabel = new JLabel("Display Name");
        app.add(displayLabel);
        displayField = new JTextField(20);
        app.add(displayField);

        JLabel descLabel = new JLabel("Description");
        app.add(descLabel);
        descField = new JTextField(20);
        app.add(descField);
        JButton applyButton = new JButton("Apply Changes");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // A null stored display name counts as a change, so updateText runs whenever
                    // no name was set. The name and the description are checked separately, so one
                    // press can call updateText twice.
                    if(displayName != null) {
                        if(!displayName.equals(displayField.getText())) {
                            text.updateText();
                        }
                    }
                    else {
                        text.updateText();
                    }
                    if(description != null) {
                        if(!description.equals(descField.getText())) {
                            text.updateText();
                        }
                    }
                    else {
                        text.updateText();
                    }
                    // On this card the flag is set and the file view is refreshed on every press,
                    // even when nothing changed; the other cards do this only after a difference.
                    update = true;
                    fileView.update(false);
                } catch(Exception ex) {
                    System.err.println(ex);
                }
            }
        });

        applyButton.setMaximumSize(new Dimension(50, 25));
        app.add(applyButton);

        // These local panels share names with the ejb, web and java fields and shadow them; the
        // fields are not assigned here.
        JPanel ejb = new JPanel();
        ejb.setLayout(new StackLayout(10));

        JLabel ejbLabel = new JLabel("EJB Module Name:");
        ejb.add(ejbLabel);
        ejbField = new JTextField(20);
        ejb.add(ejbField);
        // add new changes button
        applyButton = new JButton("Apply Changes");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Acts on whichever node is currently selected in the tree panel. Its parent is
                // captured before removal so that the replacement can be added under the same
                // parent.
                DefaultMutableTreeNode node = treePanel.getCurrentNode();
                node.getUserObject();
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();

                try {
                    // An unchanged name does nothing: the node is kept and the flag is not set.
                    if(!ejbName.equals(ejbField.getText())) {
                        text.updateText();
                        // The node is replaced rather than edited: the current node is removed and
                        // a new one built from the field text is added under the captured parent.
                        treePanel.removeCurrentNode();
                        treePanel.addObject(parentNode, ejbField.getText());
                        fileView.update(false);
                        update = true;
                    }
                } catch(Exception ex) {
                    System.err.println(ex);
                }
            }
        });
        applyButton.setMaximumSize(new Dimension(50, 25));
        ejb.add(applyButton);

        JPanel web = new JPanel();
        web.setLayout(new StackLayout(10));

        JLabel uriLabel = new JLabel("Web Module Name:");
        web.add(uriLabel);
        uriField = new JTextField(20);
        web.add(uriField);

        JLabel crLabel = new JLabel("Context Root:");
        web.add(crLabel);
        crField = new JTextField(20);
        web.add(crField);
        // add new changes button
        applyButton = new JButton("Apply Changes");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode node = treePanel.getCurrentNode();
                node.getUserObject();
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();

                try {
                    // A difference in either field triggers one replacement. updateText then runs
                    // once for each changed field. For example, if the URI changes from "a" to "b"
                    // and the context root stays the same, there is one replacement and one
                    // updateText call.
                    if(!webUri.equals(uriField.getText()) || !contextRoot.equals(crField.getText())) {
                        treePanel.removeCurrentNode();
                        // The replacement is named from the URI field only, so a change to the
                        // context root alone still re-adds the node with its current URI text.
                        treePanel.addObject(parentNode, uriField.getText());
                        if(!webUri.equals(uriField.getText())) {
                            text.updateText();
                        }
                        if(!contextRoot.equals(crField.getText())) {
                            text.updateText();
                        }
                        fileView.update(false);
                        update = true;
                    }
                } catch(Exception ex) {
                    System.err.println(ex);
                }
            }
        });
        applyButton.setMaximumSize(new Dimension(50, 25));
        web.add(applyButton);

        JPanel java = new JPanel();
        java.setLayout(new StackLayout(10));

        JLabel javaLabel = new JLabel("Application Client Module Name:");
        java.add(javaLabel);
        javaField = new JTextField(20);
        java.add(javaField);
        applyButton = new JButton("Apply Changes");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode node = treePanel.getCurrentNode();
                node.getUserObject();
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();

                try {
                    // Same replace-and-refresh sequence as the EJB card, keyed on the client
                    // module name.
                    if(!javaName.equals(javaField.getText())) {
                        text.updateText();
                        treePanel.removeCurrentNode();
                        treePanel.addObject(parentNode, javaField.getText());
                        fileView.update(false);
                        update = true;
                    }
                } catch(Exception ex) {
                    System.err.println(ex);
                }
            }
        });
        applyButton.setMaximumSize(new Dimension(50, 25));
        java.add(applyButton);

        // These names are the strings that callers must pass to setCard; the Empty card holds no
        // fields.
        cards.add(empty, "Empty");
        cards.add(app, "Application");
        cards.add(ejb, "EJB");
        cards.add(web, "Web");
        cards.add(java, "Java");

        // Added without a constraint, so BorderLayout places the cards in the center.
        panel.add(cards);
    }

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JPanel getCards() {
        return cards;
    }

    public CardLayout getCardLayout() {
        CardLayout cl = (CardLayout)(cards.getLayout());
        return cl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        // Setting the stored value and the text box together means Apply sees no difference until
        // the user edits the box.
        displayField.setText(displayName);
    }

    public void setDescription(String description) {
        this.description = description;
        descField.setText(description);
    }

    public void setEjbName(String ejbName) {
        this.ejbName = ejbName;
        ejbField.setText(ejbName);
    }

    public void setWebName(String webName) {
        this.webName = webName;
        // webField holds the name but is not shown on any card.
        webField.setText(webName);
    }

    public void setWebUri(String webUri) {
        this.webUri = webUri;
        uriField.setText(webUri);
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
        crField.setText(contextRoot);
    }

    public void setJavaName(String javaName) {
        this.javaName = javaName;
        javaField.setText(javaName);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEjbName() {
        return this.ejbName;
    }

    public String getWebName() {
        return this.webName;
    }

    public String getWebUri() {
        return this.webUri;
    }

    public String getContextRoot() {
        return this.contextRoot;
    }

    public String getJavaName() {
        return this.javaName;
    }

    public void setTreePanel(DynamicTree treePanel) {
        this.treePanel = treePanel;
    }

    public void setFileViewWindow(FileTree fileView) {
        this.fileView = fileView;
    }

    /**
     * Reloading the text boxes before showing a card discards any edits that were not applied the
     * last time that card was visible; "Empty" only shows the blank card.
     */
    public void setCard(String cardName) {
        CardLayout cl = (CardLayout)(cards.getLayout());

        if(cardName.equals("Application")) {
            displayField.setText(displayName);
            descField.setText(description);
        } else if(cardName.equals("EJB")) {
            ejbField.setText(ejbName);
        } else if(cardName.equals("Web")) {
            uriField.setText(webUri);
            crField.setText(contextRoot);
        } else if(cardName.equals("Java")) {
            javaField.setText(javaName);
        }
        cl.show(cards, cardName);
    }
}
