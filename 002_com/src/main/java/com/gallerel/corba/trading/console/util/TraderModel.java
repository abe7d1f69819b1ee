package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.gui.IORStatusBar;
import com.gallerel.util.gui.AppStandards;

import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/**
    The console's view of one trader: the operations the console's commands make on its types,
    offers and links, each telling the model listeners what changed. An operation that fails
    returns false (or null) and appends the reason to the message buffer.
 */
public class TraderModel
{
    private IORStatusBar status_;
    private Connection connection_;
    private Vector listeners_ = new Vector();

    public TraderModel(IORStatusBar status)
    {
        status_ = status;
    }

    public void setConnection(Connection connection)
    {
        // Listeners are told the whole repository changed, so they reload everything from the new
        // trader.
        connection_ = connection;
        fireRepositoryModified();
    }

    public Connection getConnection() { return connection_; }
    /**
     * These getters throw NullPointerException before setConnection. The operations below catch
     * only CORBA exceptions, so that exception reaches their callers.
     */
    public Lookup getLookup() { return connection_.getLookup(); }
    public Register getRegister() { return connection_.getRegister(); }
    public Admin getAdmin() { return connection_.getAdmin(); }
    public Link getLink() { return connection_.getLink(); }
    public Proxy getProxy() { return connection_.getProxy(); }
    public ServiceTypeRepository getRepos() { return connection_.getRepos(); }

    /**
     * Synchronized with the copy taken in fire, so the list is not changed while being copied.
     */
    public synchronized void addModelListener(TraderModelListener l)
    {
        listeners_.addElement(l);
    }

    public synchronized void removeAllModelListeners()
    {
        listeners_.removeAllElements();
    }

    //================================================================
    // service types

    public String[] listTypes(StringBuffer message)
    {
        try {
            SpecifiedServiceTypes all = new SpecifiedServiceTypes();
            // Asks for every type, not only those added since an incarnation number.
            all.__default(ListOption.all);
            return getRepos().list_types(all);
        } catch (SystemException e) {
            failed(message, e);
            return null;
        }
    }

    public TypeStruct describeType(String name, StringBuffer message)
    {
        try {
            return getRepos().describe_type(name);
        } catch (UserException e) {
            failed(message, e);
        } catch (SystemException e) {
            failed(message, e);
        }
        return null;
    }

    public TypeStruct fullyDescribeType(String name, StringBuffer message)
    {
        try {
            return getRepos().fully_describe_type(name);
        } catch (UserException e) {
            failed(message, e);
        } catch (SystemException e) {
            failed(message, e);
        }
        return null;
    }

    /**
     * With notify false nothing is fired. A caller doing a batch can then send one bulk event such
     * as fireTypesRemoved. Listeners hear only about calls that succeeded.
     */
    public boolean addType(String name, String ifName, PropStruct[] props, String[] superTypes,
                           boolean notify, StringBuffer message)
    {
        try {
            getRepos().add_type(name, ifName, props, superTypes);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("typeAdded", name);
        return true;
    }

    public boolean addType(String name, TypeStruct ts, boolean notify, StringBuffer message)
    {
        return addType(name, ts.if_name, ts.props, ts.super_types, notify, message);
    }

    public boolean removeType(String name, boolean notify, StringBuffer message)
    {
        try {
            getRepos().remove_type(name);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("typeRemoved", name);
        return true;
    }

    /** Masks (mask true) or unmasks the type. */
    public boolean modifyType(String name, boolean mask, boolean notify, StringBuffer message)
    {
        try {
            if (mask)
                getRepos().mask_type(name);
            else
                getRepos().unmask_type(name);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("typeModified", name);
        return true;
    }

    public void fireTypesRemoved()
    {
        fire("typesRemoved", null);
    }

    //================================================================
    // offers

    /** Exports an offer; its id, or null. */
    public String addOffer(Object reference, String type, Property[] props, boolean notify,
                           StringBuffer message)
    {
        String id;
        try {
            // reference must be an org.omg.CORBA.Object. Anything else throws ClassCastException,
            // which is not caught here.
            id = getRegister().export((org.omg.CORBA.Object)reference, type, props);
        } catch (UserException e) {
            failed(message, e);
            return null;
        } catch (SystemException e) {
            failed(message, e);
            return null;
        }
        if (notify)
            fire("offerAdded", id);
        return id;
    }

    public String addOffer(OfferInfo info, boolean notify, StringBuffer message)
    {
        return addOffer(info.reference, info.type, info.properties, notify, message);
    }

    public boolean modifyOffer(String id, String[] delList, Property[] modifyList, boolean notify,
                               StringBuffer message)
    {
        try {
            getRegister().modify(id, delList, modifyList);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("offerModified", id);
        return true;
    }

    public boolean removeOffer(String id, boolean notify, StringBuffer message)
    {
        try {
            getRegister().withdraw(id);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("offerRemoved", id);
        return true;
    }

    /** Withdraws the offers of the type that satisfy the constraint. */
    public boolean withdrawOffers(String type, String constraint, boolean notify, StringBuffer message)
    {
        try {
            // The trader does not report which offers went, so listeners get only the bulk
            // offersRemoved event.
            getRegister().withdraw_using_constraint(type, constraint);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fireOffersRemoved();
        return true;
    }

    public void fireOffersRemoved()
    {
        fire("offersRemoved", null);
    }

    public boolean removeProxy(String id, boolean notify, StringBuffer message)
    {
        try {
            getProxy().withdraw_proxy(id);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("proxyRemoved", id);
        return true;
    }

    public void fireProxiesRemoved()
    {
        fire("proxiesRemoved", null);
    }

    //================================================================
    // links

    public boolean addLink(String name, Lookup target, FollowOption defaultRule,
                           FollowOption limitingRule, boolean notify, StringBuffer message)
    {
        try {
            getLink().add_link(name, target, defaultRule, limitingRule);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("linkAdded", name);
        return true;
    }

    public boolean addLink(String name, LinkInfo info, boolean notify, StringBuffer message)
    {
        return addLink(name, info.target, info.def_pass_on_follow_rule, info.limiting_follow_rule,
                       notify, message);
    }

    public boolean modifyLink(String name, FollowOption defaultRule, FollowOption limitingRule,
                              boolean notify, StringBuffer message)
    {
        try {
            getLink().modify_link(name, defaultRule, limitingRule);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("linkModified", name);
        return true;
    }

    public boolean removeLink(String name, boolean notify, StringBuffer message)
    {
        try {
            getLink().remove_link(name);
        } catch (UserException e) {
            return failed(message, e);
        } catch (SystemException e) {
            return failed(message, e);
        }
        if (notify)
            fire("linkRemoved", name);
        return true;
    }

    public void fireLinksRemoved()
    {
        fire("linksRemoved", null);
    }

    public void fireRepositoryModified()
    {
        fire("repositoryModified", null);
    }

    //================================================================

    private boolean failed(StringBuffer message, Exception e)
    {
        String name = e.getClass().getName();
        message.append(AppStandards.getFormattedString("OperationFailedKey",
                                                       name.substring(name.lastIndexOf('.') + 1)
                                                       + (e.getMessage() == null ? "" : ": " + e.getMessage())));
        return false;
    }

    private void fire(String event, String name)
    {
        Object[] ls;
        // Listeners are copied under the lock and called outside it. A listener may therefore call
        // back into the model or add listeners without deadlock. One added during a fire misses
        // the current event.
        synchronized (this) {
            ls = listeners_.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            TraderModelListener l = (TraderModelListener)ls[i];
            switch (event) {
            case "typeAdded": l.typeAdded(name); break;
            case "typeModified": l.typeModified(name); break;
            case "typeRemoved": l.typeRemoved(name); break;
            case "typesRemoved": l.typesRemoved(); break;
            case "offerAdded": l.offerAdded(name); break;
            case "offerModified": l.offerModified(name); break;
            case "offerRemoved": l.offerRemoved(name); break;
            case "offersRemoved": l.offersRemoved(); break;
            case "proxyAdded": l.proxyAdded(name); break;
            case "proxyRemoved": l.proxyRemoved(name); break;
            case "proxiesRemoved": l.proxiesRemoved(); break;
            case "linkAdded": l.linkAdded(name); break;
            case "linkModified": l.linkModified(name); break;
            case "linkRemoved": l.linkRemoved(name); break;
            case "linksRemoved": l.linksRemoved(); break;
            // Any name not listed, including "repositoryModified", reaches repositoryModified.
            default: l.repositoryModified(); break;
            }
        }
    }
}
