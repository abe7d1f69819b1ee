package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

/*
 *
 * Wizard is a class that manages the specific wizards for each operation.
 * The wizards are required by a number of different classes in the NotificationConsole package.
 * Wizard takes care of giving each class the correct wizard.
 * Most classes just call: getMyWizard.showCzFooWizard to get the correct behavior.
 * All classes that edit MyTree must call: tree_.requestFocus() so that the
 * refreshBranch call will work.
 *
 */

public class Wizard {

    /**
     * One instance per wizard kind, built once and reused each time it is shown.
     */
    private ChannelFactoryWizard channelFactoryWizard_;
    private FilterFactoryWizard filterFactoryWizard_;
    private ChannelWizard channelWizard_;
    private AdminWizard adminWizard_;
    private ProxyWizard proxyWizard_;
    private FilterWizard filterWizard_;

    /**
     * All six wizards are built eagerly here with the same parent frame and tree.
     */
    public Wizard(JFrame parent, ObjectTree tree) {

        channelFactoryWizard_ = new ChannelFactoryWizard(parent,tree);
        filterFactoryWizard_ = new FilterFactoryWizard(parent, tree);
        channelWizard_ = new ChannelWizard(parent, tree);
        adminWizard_ = new AdminWizard(parent, tree);
        proxyWizard_ = new ProxyWizard(parent, tree);
        filterWizard_ = new FilterWizard(parent, tree);

    }


    // Note that it is essential that the wizards are separated because
    // each wizard has a unique set of panels (each with their respective
    // name/id pair).  Therefore, any changes that need to be made for one
    // wizard in the course of one operation should not carry over into the
    // performing of another operation.

    public void showChannelFactoryWizard() {
        channelFactoryWizard_.showWizard();
    }




    public void showFilterFactoryWizard() {
        filterFactoryWizard_.showWizard();
    }



    public void showChannelWizard() {
        channelWizard_.showWizard();
    }


    public void showAdminWizard() {
        adminWizard_.showWizard();
    }

    public void showProxyWizard() {
        proxyWizard_.showWizard();
    }


    public void showFilterWizard() {
        filterWizard_.showWizard();

    }



}
