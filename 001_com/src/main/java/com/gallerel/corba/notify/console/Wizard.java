/*
 * Builds one instance of each of six wizards at construction, all sharing the main window and the
 * object tree, and opens the matching one on request. Tree nodes reach it through their showWizard
 * methods, as the supplier admin node does with showAdminWizard.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

//
//
//  This is public class Wizard
//
//
//  A class that keeps track of all the available wizards:
//
//   1.) Channel Factory
//   2.) Filter Factory
//   3.) Channel
//   4.) Admin
//   5.) Proxy
//   6.) Filter
//
public class Wizard {
    //  CTOR
    //  Instantiate all available wizards
    public Wizard (JFrame  mainWindow,
            ObjectTree tree) {

        // Every wizard is created here up front, so each show method only displays an already
        // built instance.
        channelFactoryWizard_ = new ChannelFactoryWizard (mainWindow, tree);
        filterFactoryWizard_  = new FilterFactoryWizard  (mainWindow, tree);
        channelWizard_        = new ChannelWizard        (mainWindow, tree);
        adminWizard_          = new AdminWizard          (mainWindow, tree);
        proxyWizard_          = new ProxyWizard          (mainWindow, tree);
        filterWizard_         = new FilterWizard         (mainWindow, tree);
    }

    //  API
    public void showAdminWizard() {
        adminWizard_.showWizard();
    }

    public void showChannelFactoryWizard() {
        channelFactoryWizard_.showWizard();
    }

    public void showChannelWizard() {
        channelWizard_.showWizard();
    }

    public void showFilterFactoryWizard() {
        filterFactoryWizard_.showWizard();
    }

    public void showFilterWizard() {
        filterWizard_.showWizard();
    }

    public void showProxyWizard() {
        proxyWizard_.showWizard();
    }

    //  MEMBER DATA
    private ChannelFactoryWizard channelFactoryWizard_;
    /**
     * These fields are assigned only in the constructor.
     */
    private FilterFactoryWizard  filterFactoryWizard_;
    private ChannelWizard        channelWizard_;
    private AdminWizard          adminWizard_;
    private ProxyWizard          proxyWizard_;
    private FilterWizard         filterWizard_;
}
