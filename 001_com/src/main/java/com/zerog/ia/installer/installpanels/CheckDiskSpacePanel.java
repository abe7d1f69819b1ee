/*
 * Shows whether the install target has enough free disk space, asking the wrapped CheckDiskSpace
 * action for the install path, the required space and the free space. When showDiskCheck finds a
 * shortfall, it builds a success card and a warning card once, puts them in a CardLayout on the
 * panel container, and shows the warning card. showNotEnoughCard fills the action's figures into
 * localized "XXX" templates and disables Next, while showEnoughCard enables it again.
 * validateSpace repeats the check, goBack disables Next and resets the action's check, and
 * allowProceed marks space as sufficient without checking.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;

import unnamed.ZeroGContainerPanel;
import unnamed.ZeroGGridBagPanel;
import unnamed.ZeroGLabelFactory;
import unnamed.ZeroGFiller;
import unnamed.ZeroGLabel;
import unnamed.ZeroGMultiLineLabel;

public class CheckDiskSpacePanel
extends ZGInstallPanelProxy
{
    /**
     * Red is for the warning card heading and green is for the ready card heading.
     */
    private static final Color errorColor = new Color(255, 30, 30);
    private static final Color successColor = new Color(40, 170, 40);

    /**
     * Holds the constructor's action cast to CheckDiskSpace, the only source of the path and space
     * figures.
     */
    private CheckDiskSpace checkDiskSpace;
    /**
     * Set true after a check passes or by allowProceed; showNotEnoughCard disables Next only while
     * it is false.
     */
    public boolean enoughDiskSpace = false;

    private final String panelTitle = getLocalizedText("CheckDiskSpace.title");
    private final String warningText = getLocalizedText("CheckDiskSpace.warning");
    /**
     * Each of these templates marks the number's position with "XXX", which showNotEnoughCard
     * replaces.
     */
    private String megsNeededText = getLocalizedText("CheckDiskSpace.megsNeeded");
    private String megsFreeText = getLocalizedText("CheckDiskSpace.megsFree");
    /**
     * Stays empty until showDiskCheck reads the path from the action.
     */
    private String installPath = "";
    private String pleaseFreeText = getLocalizedText("CheckDiskSpace.pleaseFree");
    private final String pleaseFreeAltText = getLocalizedText("CheckDiskSpace.pleaseFreeAlt");
    private final String otherwiseText = getLocalizedText("CheckDiskSpace.otherwise");
    private final String readyText = getLocalizedText("CheckDiskSpace.ready");
    private final String enoughMegsText = getLocalizedText("CheckDiskSpace.enoughMegs");
    private final String proceedText = getLocalizedText("CheckDiskSpace.proceed");

    /**
     * These are kept as fields so that showNotEnoughCard can rewrite their text; only
     * buildNotEnoughPanel assigns them.
     */
    private ZeroGMultiLineLabel messageLabel;
    private ZeroGMultiLineLabel actionLabel;
    /**
     * Guards card creation so repeated checks do not add a second pair of cards to the container.
     */
    private boolean cardsBuilt = false;

    public CheckDiskSpacePanel(InstallPanelAction action) {
        super(action);
        this.checkDiskSpace = (CheckDiskSpace)action;
    }

    /**
     * Returns true when space is short and the panel should stay, and false when there is enough.
     * The path must be read before the cards are built, because buildNotEnoughPanel shows it; the
     * path label keeps the path from the first build.
     */
    public boolean showDiskCheck(CustomCodePanelProxy proxy) {
        this.installPath = this.checkDiskSpace.getInstallPath();
        if (this.checkDiskSpace.isEnoughDiskSpace()) {
            this.enoughDiskSpace = true;
        } else {
            this.enoughDiskSpace = false;
            if (!this.cardsBuilt) {
                ZeroGGridBagPanel enoughPanel = this.buildEnoughPanel();
                ZeroGGridBagPanel notEnoughPanel = this.buildNotEnoughPanel();
                ((ZeroGContainerPanel)this.panelContainer).setLayout(new CardLayout());
                this.panelContainer.add(enoughPanel, "EnoughDiskSpacePanel");
                this.panelContainer.add(notEnoughPanel, "NotEnoughDiskSpacePanel");
                this.cardsBuilt = true;
            }
            this.showNotEnoughCard();
            return true;
        }
        return false;
    }

    private ZeroGGridBagPanel buildEnoughPanel() {
        Insets noInsets = new Insets(0, 0, 0, 0);
        ZeroGGridBagPanel panel = new ZeroGGridBagPanel();
        // The values 1 and 0 match Font.BOLD and Font.PLAIN.
        int fontStyle = ExternalPropertyLoader.isBoldFontEnabled() ? 1 : 0;
        ZeroGLabel titleLabel = ZeroGLabelFactory.createHeadingLabel(this.readyText);
        titleLabel.setForeground(this.successColor);
        // The heading keeps the container's font family at size 16.
        titleLabel.setFont(new Font(((ZeroGContainerPanel)this.panelContainer).getFont().getName(), fontStyle, 16));
        ZeroGGridBagPanel borderedPanel = new ZeroGGridBagPanel() {
            // Draws a double 3D frame around the message area
            public void paint(Graphics graphics) {
                super.paint(graphics);
                // The frame is drawn after super.paint so it sits over the children: an outer
                // lowered rectangle at the edge and a raised one a pixel inside it.
                Dimension size = this.size();
                graphics.setColor(this.getBackground());
                graphics.draw3DRect(0, 0, size.width - 1, size.height - 1, false);
                graphics.draw3DRect(1, 1, size.width - 3, size.height - 3, true);
            }
        };
        ZeroGMultiLineLabel enoughLabel = new ZeroGMultiLineLabel(this.enoughMegsText);
        ZeroGMultiLineLabel proceedLabel = new ZeroGMultiLineLabel(this.proceedText + "  " + this.otherwiseText);
        Insets firstInsets = new Insets(30, 20, 0, 20);
        Insets secondInsets = new Insets(30, 20, 0, 20);
        int row = 0;
        borderedPanel.addConstrained(enoughLabel, 0, 0, 1, 1, 0, firstInsets, 17, 0.0, 0.0);
        borderedPanel.addConstrained(proceedLabel, 0, 2, 1, 1, 0, secondInsets, 17, 0.0, 0.0);
        borderedPanel.addConstrained(new ZeroGFiller(), 0, 10, 1, 1, 1, noInsets, 18, 1.0, 1.0);
        panel.addConstrained(titleLabel, 0, 0, 1, 1, 0, noInsets, 17, 0.0, 0.0);
        panel.addConstrained(borderedPanel, 0, 1, 1, 1, 1, noInsets, 10, 1.0, 1.0);
        return panel;
    }

    private ZeroGGridBagPanel buildNotEnoughPanel() {
        Insets noInsets = new Insets(0, 0, 0, 0);
        ZeroGGridBagPanel panel = new ZeroGGridBagPanel();
        int fontStyle = ExternalPropertyLoader.isBoldFontEnabled() ? 1 : 0;
        ZeroGLabel titleLabel = ZeroGLabelFactory.createHeadingLabel(this.warningText);
        titleLabel.setForeground(this.errorColor);
        titleLabel.setFont(new Font(((ZeroGContainerPanel)this.panelContainer).getFont().getName(), fontStyle, 16));
        ZeroGGridBagPanel borderedPanel = new ZeroGGridBagPanel() {
            // Draws a double 3D frame around the message area
            public void paint(Graphics graphics) {
                super.paint(graphics);
                Dimension size = this.size();
                graphics.setColor(this.getBackground());
                graphics.draw3DRect(0, 0, size.width - 1, size.height - 1, false);
                graphics.draw3DRect(1, 1, size.width - 3, size.height - 3, true);
            }
        };
        // These are raw templates for now; showNotEnoughCard replaces them with the formatted
        // figures.
        this.messageLabel = new ZeroGMultiLineLabel(this.megsNeededText + " " + this.megsFreeText);
        String displayPath = this.installPath;
        // Shorten long paths by replacing the middle with an ellipsis
        if (displayPath.length() > 50) {
            int length = displayPath.length();
            int excess = (length - 50) / 2;
            displayPath = displayPath.substring(0, length / 2 - excess) + "..." + displayPath.substring(length / 2 + excess);
        }
        ZeroGMultiLineLabel pathLabel = new ZeroGMultiLineLabel(displayPath);
        // The path uses the container's font name and size, bolded only when bold fonts are
        // enabled.
        pathLabel.setFont(new Font(((ZeroGContainerPanel)this.panelContainer).getFont().getName(), fontStyle, ((ZeroGContainerPanel)this.panelContainer).getFont().getSize()));
        this.actionLabel = new ZeroGMultiLineLabel(this.pleaseFreeText + "  " + this.otherwiseText);
        Insets topInsets = new Insets(30, 20, 0, 20);
        Insets actionInsets = new Insets(20, 20, 0, 20);
        Insets pathInsets = new Insets(0, 45, 0, 0);
        int row = 0;
        borderedPanel.addConstrained(this.messageLabel, 0, row, 1, 1, 0, topInsets, 17, 0.0, 0.0);
        ++row;
        borderedPanel.addConstrained(pathLabel, 0, row, 1, 1, 0, pathInsets, 17, 0.0, 0.0);
        ++row;
        borderedPanel.addConstrained(this.actionLabel, 0, row, 1, 3, 0, actionInsets, 17, 0.0, 0.0);
        borderedPanel.addConstrained(new ZeroGFiller(), 0, 10, 1, 1, 1, noInsets, 18, 1.0, 1.0);
        panel.addConstrained(titleLabel, 0, 0, 1, 1, 0, noInsets, 17, 0.0, 0.0);
        panel.addConstrained(borderedPanel, 0, 1, 1, 1, 1, noInsets, 10, 1.0, 1.0);
        return panel;
    }

    public void showEnoughCard() {
        // Next is enabled before the card switch, and this needs the cards that showDiskCheck
        // builds.
        AAMgr.getInstance().setNextButtonEnabled(true);
        ((CardLayout)((ZeroGContainerPanel)this.panelContainer).getLayout()).show((Container)this.panelContainer, "EnoughDiskSpacePanel");
    }

    public void showNotEnoughCard() {
        String pleaseFreeMessage;
        // After allowProceed the flag is true, so Next is left as it was.
        if (!this.enoughDiskSpace) {
            AAMgr.getInstance().setNextButtonEnabled(false);
        }
        // The format always shows two decimals, with grouping from the default locale. For
        // example, 1234.5 becomes "1,234.50" in a US locale.
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        // Each template used below must contain "XXX", and only its last occurrence is replaced.
        double required = this.checkDiskSpace.getRequiredDiskSpace();
        double free = this.checkDiskSpace.getFreeDiskSpace(this.installPath);
        double shortfall = required - free;
        // The localized texts mark the spot for the number with "XXX"
        String spaceMessage = this.megsNeededText.substring(0, this.megsNeededText.lastIndexOf("XXX")) + format.format(required) + this.megsNeededText.substring(this.megsNeededText.lastIndexOf("XXX") + 3) + " " + this.megsFreeText.substring(0, this.megsFreeText.lastIndexOf("XXX")) + format.format(free) + this.megsFreeText.substring(this.megsFreeText.lastIndexOf("XXX") + 3);
        // For example, 500 required with 499.5 free gives 0.5, which picks the alternate text with
        // no number. With 500 free and 520 required, the text reads "20.00".
        if (shortfall < 1.0) {
            pleaseFreeMessage = this.pleaseFreeAltText;
        } else {
            pleaseFreeMessage = this.pleaseFreeText.substring(0, this.pleaseFreeText.lastIndexOf("XXX")) + format.format(shortfall) + this.pleaseFreeText.substring(this.pleaseFreeText.lastIndexOf("XXX") + 3);
        }
        // These labels exist only after buildNotEnoughPanel has run, so showDiskCheck must have
        // built the cards first.
        this.messageLabel.setDisplayText(spaceMessage);
        this.actionLabel.setDisplayText(pleaseFreeMessage + "  " + this.otherwiseText);
        ((CardLayout)((ZeroGContainerPanel)this.panelContainer).getLayout()).show((Container)this.panelContainer, "NotEnoughDiskSpacePanel");
    }

    /**
     * Resetting the action's check means the next visit measures space again, and Next stays
     * disabled until a card enables it.
     */
    public void goBack() {
        AAMgr.getInstance().setNextButtonEnabled(false);
        this.checkDiskSpace.resetCheck();
    }

    /**
     * Returns true without touching the cards when space suffices. Otherwise it refreshes and
     * shows the warning card, which needs the cards already built.
     */
    public boolean validateSpace() {
        if (this.checkDiskSpace.isEnoughDiskSpace()) {
            this.enoughDiskSpace = true;
            return true;
        }
        this.showNotEnoughCard();
        return false;
    }

    /**
     * Skips the space check entirely and marks space as sufficient, so later showNotEnoughCard
     * calls leave Next alone.
     */
    public boolean allowProceed() {
        this.enoughDiskSpace = true;
        return true;
    }

    /**
     * The title is read once from the localized text when the panel is constructed.
     */
    public String getTitleProxy() {
        return this.panelTitle;
    }
}
