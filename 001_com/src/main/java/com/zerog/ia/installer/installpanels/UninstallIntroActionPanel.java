/*
 * Shows the opening uninstall panel: an about label, a centred status label holding the product
 * name, and a wrapping info text below. preparePanel creates the components, places them in three
 * grid rows and marks the panel prepared; setupUI prepares it on first use and refreshes the
 * product name each time it runs. The three resource strings are static, so they are read once,
 * when the class loads.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.ComponentFactory;
import unnamed.Fonts;
import unnamed.ResourceStrings;
import unnamed.TextLabel;
import unnamed.UiComponent;
import unnamed.VariableSubstitutor;
import unnamed.WrappingLabel;

public class UninstallIntroActionPanel extends ZGInstallPanelProxy {

	/**
	 * UninstallIntroActionPanel.java The first panel displayed during the uninstall process
	 */

	private TextLabel aboutLabel;
	private TextLabel statusLabel;
	private WrappingLabel infoPane;

	/**
	 * Static final, so each string is looked up once per class load and shared by every instance.
	 */
	private static final String infoText = ResourceStrings.get("UIntro.infoStr");
	private static final String aboutText = ResourceStrings.get("UIntro.aboutLbl");
	private static final String uninstallTitle = ResourceStrings.get("UnInstallerNavigator.uninstallStr");

	public UninstallIntroActionPanel(InstallPanelAction action) {
		super(action);
	}

	public void preparePanel() {
		createComponents();
		layoutComponents();
		super.prepared = true;
	}

	private void createComponents() {
		aboutLabel = ComponentFactory.createLabel(aboutText);
		// A single space holds the label's place until setupUI puts in the product name.
		statusLabel = ComponentFactory.createAlignedLabel(" ", 0);
		((UiComponent) statusLabel).setFont(Fonts.productNameFont);
		infoPane = new WrappingLabel(infoText);
		infoPane.horizontalAlignment = 1;
		infoPane.verticalAlignment = 3;
	}

	private void layoutComponents() {
		// When adding more components to the panel, remember to use the correct
		// arguments on the next method.

		super.contentPanel.addComponent((Component) aboutLabel,
			0, 0, 0, 1, 2,
			new Insets(0, 0, 0, 0),
			GridBagConstraints.WEST,
			1.0,
			0.0);
			
		// The status label sits in row 1, 10 below the about label, centred.
		super.contentPanel.addComponent((Component) statusLabel,
			0, 1, 0, 1, 0,
			new Insets(10, 0, 0, 0),
			GridBagConstraints.CENTER,
			1.0,
			0.0);

		// The info text fills row 2, with 10 above and below, anchored to the top.
		super.contentPanel.addComponent(infoPane,
			0, 2, 0, 0, 1,
			new Insets(10, 0, 10, 0),
			GridBagConstraints.NORTH,
			1.0,
			1.0);
	}

	public boolean setupUI(CustomCodePanelProxy customCodePanel) {
		if (!super.prepared) {
			System.err.println("Preparing Panel from inside setupUI: DisplayMessagePanel");
			preparePanel();
		}
		// Substituted on every setupUI call, so the label shows the current value of PRODUCT_NAME
		// each time the panel is set up.
		statusLabel.setText(VariableSubstitutor.getInstance().substitute("$PRODUCT_NAME$"));
		return true;
	}

	public String getTitleProxy() {
		return uninstallTitle;
	}
}
