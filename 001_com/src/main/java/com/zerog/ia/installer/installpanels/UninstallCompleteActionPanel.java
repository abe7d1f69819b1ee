/*
 * Shows the final uninstall panel, adding to InstallCompleteActionPanel a read-only white text
 * area that lists the result lines held by the Uninstaller. setupUI runs the parent's setup, then,
 * depending on whether any results exist, puts either the text area or an empty panel into grid
 * row 2 of the content panel, and sets the action's message from its resource key. startPanel
 * writes the results into the area, one per line, before handing over to the parent's startPanel.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.Uninstaller;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.UninstallCompleteAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.BasicPanel;
import unnamed.ComponentFactory;
import unnamed.Fonts;
import unnamed.ResourceStrings;
import unnamed.TextAreaComponent;
import unnamed.UiComponent;

public class UninstallCompleteActionPanel extends InstallCompleteActionPanel {

    /**
     * UninstallCompleteActionPanel This panel is displayed during the uninstall process, after all
     * of the uninstaller steps have been completed.
     * 
     */

    private TextAreaComponent resultArea;
    private Uninstaller uninstaller = null;
    private BasicPanel emptyPanel = new BasicPanel();

    /**
     * UninstallCompleteActionPanel constructor initializes panel
     */
    public UninstallCompleteActionPanel(InstallPanelAction action) {
        super(action);
    }

    /**
     * Creates the read-only text area that shows the uninstall results.
     */
    public Component getMessageComponent() {
        // Created on the first call and reused afterwards, so every call returns the same
        // component.
        if (resultArea == null) {
            resultArea = ComponentFactory.createTextArea(true);
            resultArea.setEditable(false);
            ((UiComponent) resultArea).setBackground(Color.white);
            resultArea.setFont(Fonts.resultsFont);
        }
        return (Component) resultArea;
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanel) {
        super.setupUI(customCodePanel);

        // The Uninstaller serves as a model for easy access to the
        // update and error reports for this uninstall
        if (uninstaller == null) {
            // Fetched once and cached; startPanel reads results from this cached instance.
            uninstaller = Uninstaller.getInstance();
        }

        // With no results, the empty panel replaces the text area in row 2; the isAncestorOf check
        // keeps repeated setupUI calls from adding the same component twice.
        if (uninstaller.getResultArray().length == 0) {
            if (!((Container) contentPanel).isAncestorOf(emptyPanel)) {
                ((UiComponent) resultArea).setVisible(false);
                ((Container) contentPanel).remove((Component) resultArea);
                contentPanel.addComponent(emptyPanel, 0, 2, 0, 0, 1,
                        new Insets(0, 0, 0, 0), GridBagConstraints.CENTER,
                        1.0, 1.0);
            }
        }
        else {
            // With results, the swap runs the other way, hiding and removing the empty panel and
            // putting the text area back.
            if (!((Container) contentPanel).isAncestorOf((Component) resultArea)) {
                ((Component) emptyPanel).setVisible(false);
                ((Container) contentPanel).remove(emptyPanel);
                contentPanel.addComponent((Component) resultArea, 0, 2, 0, 0, 1,
                        new Insets(0, 0, 0, 0), GridBagConstraints.CENTER,
                        1.0, 1.0);
            }
        }

        // Only an UninstallCompleteAction gets its message reset, looked up from the action's own
        // resource key.
        if (getAction() instanceof UninstallCompleteAction) {
            UninstallCompleteAction action = (UninstallCompleteAction) getAction();
            String message = ResourceStrings.get(action
                    .getMessageResourceKey());
            ((DisplayMessage) action).setMessage(message);
        }
        return true;
    }

    /**
     * After the panel has been painted, display the information from the uninstaller
     */
    public void startPanel() {
        String[] resultArray = uninstaller.getResultArray();
        if (resultArray.length != 0) {
            // Cleared first so that showing the panel again does not repeat lines; for results
            // {"a", "b"} the area ends up holding "a\nb\n". With no results the area is left as
            // is.
            resultArea.setText("");
            for (int i = 0; i < resultArray.length; i++) {
                resultArea.append(resultArray[i] + "\n");
            }
        }
        super.startPanel();
    }
}
