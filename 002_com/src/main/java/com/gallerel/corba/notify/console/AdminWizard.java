/*
 * Wizard that, for the admin selected in the tree, either attaches a filter (new or an existing
 * global one) or creates a proxy with a chosen model, client type and QoS. Pages are added in a
 * fixed order whose positions match the literal indexes in nextPanel and finish: 0
 * filter-or-proxy, 1 filter, 2 finish A, 3 consumer model, 4 supplier model, 5 proxy type, 6
 * order, 7 discard, 8 other info, 9 OB QoS, 10 finish B. initialize, run from showWizard, decides
 * from the selected object whether a proxy consumer is built and marks the pages that do not apply
 * as unusable.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

public final class AdminWizard extends AbstractWizard
{
    private FilterProxyPanel filterProxyPnl_;
    private FilterPanel filterPnl_;
    private FinishPanel finishAPnl_;

    private ProxyPanel proxyPnl_;
    private ConsumerProxyModelPanel consumerProxyModelPnl_;
    private SupplierProxyModelPanel supplierProxyModelPnl_;    
    private OrderPanel orderPnl_;
    private DiscardPanel discardPnl_;
    private OtherInfoPanel otherInfoPnl_;

    private OBQoSPanel obQoSPnl_;
    private FinishPanel finishBPnl_;

    /**
     * True when the selected object is a SupplierAdminObject; it picks the consumer model page and
     * makes the order and discard pages skipped.
     */
    private boolean isProxyConsumer_;
    
    public AdminWizard(JFrame parent, ObjectTree tree)
    {
        super(parent, "Add/Create Proxy or Filter Wizard", tree);

        JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
        
        filterProxyPnl_ = new FilterProxyPanel();
        filterPnl_ = new FilterPanel(tree);
        finishAPnl_ = new FinishPanel();
        proxyPnl_ = new ProxyPanel();
        consumerProxyModelPnl_ = new ConsumerProxyModelPanel();
        supplierProxyModelPnl_ = new SupplierProxyModelPanel();
        orderPnl_ = new OrderPanel();
        discardPnl_ = new DiscardPanel();
        otherInfoPnl_ = new OtherInfoPanel();        
        obQoSPnl_ = new OBQoSPanel();
        finishBPnl_ = new FinishPanel();

        // The order of these calls fixes each page's index, and the card names given here are the
        // ones cards_.show uses in nextPanel and backPanel.
        super.addPanel(filterProxyPnl_, "i");            
        helpSet.enableHelp(filterProxyPnl_, filterProxyPnl_.getHelp());
        
        super.addPanel(filterPnl_, "j");            
        helpSet.enableHelp(filterPnl_, filterPnl_.getHelp());
        
        super.addPanel(finishAPnl_, "p");            

        super.addPanel(consumerProxyModelPnl_, "m0");
        helpSet.enableHelp(consumerProxyModelPnl_, consumerProxyModelPnl_.getHelp());        

        super.addPanel(supplierProxyModelPnl_, "m1");    
        helpSet.enableHelp(supplierProxyModelPnl_, supplierProxyModelPnl_.getHelp());        

        super.addPanel(proxyPnl_, "l");            
        helpSet.enableHelp(proxyPnl_, proxyPnl_.getHelp());        

        super.addPanel(orderPnl_, "e");
        helpSet.enableHelp(orderPnl_, orderPnl_.getHelp());        
        
        super.addPanel(discardPnl_, "f");
        helpSet.enableHelp(discardPnl_, discardPnl_.getHelp());
        
        super.addPanel(otherInfoPnl_, "g");
        helpSet.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());
        
        super.addPanel(obQoSPnl_, "n");
        helpSet.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());
        
        super.addPanel(finishBPnl_, "q");
    }

    /**
     * Exactly one of the two model pages is usable, and order and discard are usable only when a
     * proxy supplier is built.
     */
    private void initialize()
    {
        // are we a consumer admin or a supplier admin?
        if (tree_.getSelectedObject() instanceof SupplierAdminObject)
        {
            isProxyConsumer_ = true;            
        }
        else
        {                
            isProxyConsumer_ = false;            
        }
                
        consumerProxyModelPnl_.setUsable(isProxyConsumer_);
        supplierProxyModelPnl_.setUsable(!isProxyConsumer_);
        orderPnl_.setUsable(!isProxyConsumer_);
        discardPnl_.setUsable(!isProxyConsumer_);

        // Finish stays off until nextPanel reaches the proxy-type or filter page.
        finishBtn_.setEnabled(false);
                
        pack();
        setResizable(false);
    }
    
    /**
     * initialize must run first because super.showWizard calls setDefaults, whose setQoSDefaults
     * reads isProxyConsumer_.
     */
    public void showWizard()
    {
        initialize();
        super.showWizard();
    }
    
    public void setDefaults()
    {
        filterProxyPnl_.setDefaults();
        filterPnl_.setDefaults();
        proxyPnl_.setDefaults();
        consumerProxyModelPnl_.setDefaults();
        supplierProxyModelPnl_.setDefaults();
        orderPnl_.setDefaults();
        discardPnl_.setDefaults();
        otherInfoPnl_.setDefaults();
        obQoSPnl_.setDefaults();

        setQoSDefaults();
    }

    /**
     * Batch size and pacing interval are enabled only for the sequence client type. The retry
     * settings are enabled for a pull-model proxy consumer or a push-model proxy supplier, pull
     * interval only in the first of those, and request timeout in all three branches. nextPanel
     * calls this again when leaving the proxy-type page so the choice made there is reflected
     * later.
     */
    private void setQoSDefaults()
    {
        if (proxyPnl_.isSequenceSelected())
        {
            otherInfoPnl_.setMaxBatchSizeEnabled(true);
            otherInfoPnl_.setPacingIntervalEnabled(true);
        }
        else
        {
            otherInfoPnl_.setMaxBatchSizeEnabled(false);
            otherInfoPnl_.setPacingIntervalEnabled(false);
        }

        if (isProxyConsumer_ && consumerProxyModelPnl_.isPullModel())
        {
            obQoSPnl_.setPullIntervalEnabled(true);
            obQoSPnl_.setRetryTimeoutEnabled(true);
            obQoSPnl_.setMaxRetriesEnabled(true);
            obQoSPnl_.setMaxRetryTimeoutEnabled(true);
            obQoSPnl_.setRetryMultiplierEnabled(true);
            obQoSPnl_.setRequestTimeoutEnabled(true);
        }
        else if (!isProxyConsumer_ && !supplierProxyModelPnl_.isPullModel())
        {
            obQoSPnl_.setPullIntervalEnabled(false);
            obQoSPnl_.setRetryTimeoutEnabled(true);
            obQoSPnl_.setMaxRetriesEnabled(true);
            obQoSPnl_.setMaxRetryTimeoutEnabled(true);
            obQoSPnl_.setRetryMultiplierEnabled(true);
            obQoSPnl_.setRequestTimeoutEnabled(true);
        }
        else
        {
            obQoSPnl_.setPullIntervalEnabled(false);
            obQoSPnl_.setRetryTimeoutEnabled(false);
            obQoSPnl_.setMaxRetriesEnabled(false);
            obQoSPnl_.setMaxRetryTimeoutEnabled(false);
            obQoSPnl_.setRetryMultiplierEnabled(false);
            obQoSPnl_.setRequestTimeoutEnabled(true);
        }
    }

    /**
     * From either model page it jumps straight back to the first page at index 0, passing over the
     * filter and finish A pages; elsewhere the base skipping logic applies. Finish is turned off
     * again on reaching a model page or the first page.
     */
    protected void backPanel()
    {
        if (!consumerProxyModelPnl_.isShowing() && !supplierProxyModelPnl_.isShowing())
        {
            super.backPanel();
        }
        else
        {        
            cards_.show(dynamicPnl_, "i");
            panelIndex_ = 0;            
        }

        if (consumerProxyModelPnl_.isShowing() || supplierProxyModelPnl_.isShowing() || filterProxyPnl_.isShowing())
        {
            finishBtn_.setEnabled(false);            
        }                            
    }

    /**
     * From the first page it jumps by card name: filter goes to "j" at index 1, a proxy consumer
     * to "m0" at 3, and a proxy supplier to "m1" at 4, skipping finish A and the other model page.
     * Example: a proxy consumer goes 0, 3, then 5 (page 4 is unusable), then 8 (6 and 7 are
     * unusable), 9 and 10. Finish is turned on once the proxy-type or filter page is showing.
     */
    protected void nextPanel()
    {
        if (filterProxyPnl_.isShowing())
        {
            if (filterProxyPnl_.isFilterSelected())
            {
                cards_.show(dynamicPnl_, "j");
                panelIndex_++;
            }
            else if (isProxyConsumer_)
            {
                cards_.show(dynamicPnl_, "m0");
                panelIndex_ = 3;                
            }
            else
            {
                cards_.show(dynamicPnl_, "m1");
                panelIndex_ = 4;                
            }
        }
        else if (proxyPnl_.isShowing())
        {
            setQoSDefaults();            
            super.nextPanel();
        }
        else
        {
            super.nextPanel();
        }
        
        if (proxyPnl_.isShowing() || filterPnl_.isShowing())
        {
            finishBtn_.setEnabled(true);
        }
    }

    /**
     * A filter choice sets action 4 for a new filter, or 8 with the chosen global filter. A proxy
     * choice sets action 7, model 9 when the model page that applies says push and 10 otherwise,
     * and the client type. It then appends QoS only from pages reached, judged by panelIndex_.
     * Example: a proxy consumer finishing on page 8 appends only the other-info QoS, and one
     * finishing on page 5 appends none.
     */
    protected AbstractObject finish()
    {
        if (filterProxyPnl_.isFilterSelected())
        {
            if (filterPnl_.isNewFilterSelected())
            {
                results_.setAction(4);
            }
            else
            {                
                results_.setAction(8);
                results_.setGlobalFilter(filterPnl_.getSelectedGlobalFilter());
            }
        }
        else
        {
            results_.setAction(7);
            
            if (isProxyConsumer_)
            {
                if (consumerProxyModelPnl_.isPushModel())
                {
                    results_.setProxyModel(9);                        
                }
                else
                {
                    results_.setProxyModel(10);                        
                }
            }
            else
            {
                if (supplierProxyModelPnl_.isPushModel())
                {
                    results_.setProxyModel(9);                        
                }
                else
                {
                    results_.setProxyModel(10);                        
                }
            }

            results_.setClientType(proxyPnl_.getClientType());
            
            if (!isProxyConsumer_)
            {
                // Page indexes: 6 is the order page, 7 discard, 8 other info and 9 OB QoS; each
                // page's QoS is collected once the user has reached that page.
                if (panelIndex_ >= 6)
                {
                    results_.appendQoS(orderPnl_.getQoS());
                }

                if (panelIndex_ >= 7)
                {
                    results_.appendQoS(discardPnl_.getQoS());
                }
            }

            if (panelIndex_ >= 8)
            {
                results_.appendQoS(otherInfoPnl_.getQoS());
            }

            if (panelIndex_ >= 9)
            {
                results_.appendQoS(obQoSPnl_.getQoS());
            }
        }
        
        // ensure that returned type is a valid choice 
        AbstractObject selectedObj = tree_.getSelectedObject();

        // If the selection's type no longer matches what initialize saw, null is returned and the
        // Finish handler creates nothing but still closes the dialog.
        if (isProxyConsumer_)
        {            
            if (selectedObj instanceof SupplierAdminObject)
            {
                return selectedObj;
            }
        }
        else
        {
            if (selectedObj instanceof ConsumerAdminObject)
            {
                return selectedObj;
            }
        }

        return null;
    }

    /**
     * Always checks the discard, other-info and OB QoS pages, whichever page is showing, so bad
     * input on any of them blocks both Next and Finish from every page.
     */
    public boolean isInputValid()
    {
        return discardPnl_.isInputValid() && otherInfoPnl_.isInputValid() && obQoSPnl_.isInputValid();
    }
}
