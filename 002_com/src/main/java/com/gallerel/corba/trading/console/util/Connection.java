package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.ORBManager;

import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;

/**
    The trader the console works on: its Lookup interface and the other trader components and the
    type repository reached through it. A component the trader does not support is null.
 */
public class Connection
{
    private Lookup lookup_;
    private Register register_;
    private Admin admin_;
    private Link link_;
    private Proxy proxy_;
    private ServiceTypeRepository repos_;

    /**
        Connects to the trader published as the initial reference of that name; the lookup is
        null when there is none.
     */
    public Connection(String serviceName)
    {
        try {
            org.omg.CORBA.Object obj = ORBManager.ORB().resolve_initial_references(serviceName);
            // _non_existent is a remote call. A nil or unreachable trader leaves the connection
            // with every component null.
            if (obj != null && !obj._non_existent())
                init(LookupHelper.narrow(obj));
        } catch (InvalidName e) {
            // no such initial reference: not connected
        }
    }

    public Connection(Lookup lookup)
    {
        init(lookup);
    }

    private void init(Lookup lookup)
    {
        lookup_ = lookup;
        // With no lookup, every component stays null.
        if (lookup_ == null)
            return;
        // Each component is optional. A SystemException leaves that one null and does not stop the
        // others from being read.
        try { register_ = lookup_.register_if(); } catch (SystemException e) { }
        try { admin_ = lookup_.admin_if(); } catch (SystemException e) { }
        try { link_ = lookup_.link_if(); } catch (SystemException e) { }
        try { proxy_ = lookup_.proxy_if(); } catch (SystemException e) { }
        repos_ = ServiceTypeRepositoryHelper.narrow(lookup_.type_repos());
    }

    public Lookup getLookup() { return lookup_; }
    public Register getRegister() { return register_; }
    public Admin getAdmin() { return admin_; }
    public Link getLink() { return link_; }
    public Proxy getProxy() { return proxy_; }
    public ServiceTypeRepository getRepos() { return repos_; }
}
