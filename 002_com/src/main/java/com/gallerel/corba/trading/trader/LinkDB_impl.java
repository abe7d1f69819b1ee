package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Register;

/**
 * This class implements the LinkDB, the store of the links known to the
 * Trader, optionally backed by a persistent log.
 * 
 */
final class LinkDB_impl extends AbstractDB_impl implements LinkDB
{
    /**
     * Construct a new LinkDB object.
     * 
     * @param the_orb
     *            the ORB used by this trader.
     * @param path
     *            the persistent store used by this LinkDB.
     */
    LinkDB_impl(ORB the_orb, String path)
    {
        super(the_orb);

        // The table is keyed by link name and holds LinkInfo_R entries.
        links_ = new Hashtable(67);
        if (path != null)
        {
            // Without a path the database lives only in memory and no log records are written.
            super.initDatabase(path, "links");
        }
    }

    /**
     * Update the database from log records.
     * 
     * @param any
     *            The Any created by a prior call to writeLog and extracted
     *            appropriately using the helper classes.
     * @exception PERSIST_STORE
     *                Indicates a missing or unknown record in the log.
     */
    protected void execute(Any any)
    {
        // Records are replayed in log order; a modify or remove must follow the add of the same
        // name.
        TypeCode tc = any.type();
        if (tc.equal(AddLinkInfoHelper.type()))
        {
            AddLinkInfo ali = AddLinkInfoHelper.extract(any);
            LinkInfo_R info = new LinkInfo_R();
            info.link_info = new LinkInfo();
            info.timestamp = ali.timestamp;
            info.link_info.target = ali.target;
            info.link_info.def_pass_on_follow_rule = ali.pass_on_follow;
            info.link_info.limiting_follow_rule = ali.limiting_follow;

            links_.put(ali.name, info);
        }
        else if (tc.equal(ModifyLinkInfoHelper.type()))
        {
            ModifyLinkInfo mli = ModifyLinkInfoHelper.extract(any);
            // A modify for a name never added means the log is inconsistent, so replay stops with
            // PERSIST_STORE.
            LinkInfo_R info = (LinkInfo_R) links_.get(mli.name);
            if (info == null)
            {
                Any[] params =
                {
                    orb_.create_any(), orb_.create_any()
                };
                params[0].insert_string("link");
                params[1].insert_string(mli.name);
                logger_.report_message("IT_TRADER", 90, (short) 32,
                        EventMessages.TRADER_DB_MISSING_RECORD, params);
                throw new PERSIST_STORE();
            }

            // Replay does not restore target_reg from a modify record; target_reg
            // is refetched later by describe.
            info.timestamp = mli.timestamp;
            info.link_info.def_pass_on_follow_rule = mli.pass_on_follow;
            info.link_info.limiting_follow_rule = mli.limiting_follow;
        }
        else if (tc.equal(RemoveLinkInfoHelper.type()))
        {
            RemoveLinkInfo rli = RemoveLinkInfoHelper.extract(any);
            // Removing an unknown name is also treated as a corrupt log.
            LinkInfo_R info = (LinkInfo_R) (links_.remove(rli.name));
            if (info == null)
            {
                Any[] params =
                {
                    orb_.create_any(), orb_.create_any()
                };
                params[0].insert_string("link");
                params[1].insert_string(rli.name);
                logger_.report_message("IT_TRADER", 90, (short) 32,
                        EventMessages.TRADER_DB_MISSING_RECORD, params);
                throw new PERSIST_STORE();
            }
        }
        else
        {
            Any[] params =
            {
                orb_.create_any()
            };
            params[0].insert_string("link");
            logger_.report_message("IT_TRADER", 90, (short) 32,
                    EventMessages.TRADER_DB_UNKNOWN_RECORD, params);
            throw new PERSIST_STORE();
        }
    }

    /**
     * Update the persistent state of the database using the state of the Hashtable.
     * 
     * @exception IOException
     *                Unable to externalise data to the persistent store.
     * 
     */
    protected void update() throws IOException
    {
        // Each link is rewritten as one add record, so replaying the result rebuilds the table
        // without modify or remove records.
        for (Enumeration e = links_.keys(); e.hasMoreElements();)
        {
            String name = (String) e.nextElement();
            LinkInfo_R info = (LinkInfo_R) links_.get(name);
            AddLinkInfo ali = new AddLinkInfo();
            ali.timestamp = info.timestamp;
            ali.name = name;
            ali.target = info.link_info.target;
            ali.pass_on_follow = info.link_info.def_pass_on_follow_rule;
            ali.limiting_follow = info.link_info.limiting_follow_rule;
            Any any = orb_.create_any();
            AddLinkInfoHelper.insert(any, ali);
            writeLog(any);
        }
    }

    /**
     * Return True if the parameter name corresponds to a name entry which is already registered with this Linkdb.
     */
    public boolean exists(String name)
    {
        return links_.containsKey(name);
    }

    /**
     * Create a new entry in the LinkDB with the parameter information.
     */
    public void create(long timestamp, String name, Lookup target, FollowOption pass_on_follow, FollowOption limiting_follow)
    {
        // The log is written before the table changes so that a replay reproduces this entry.
        if (os_ != null)
        {
            AddLinkInfo ali = new AddLinkInfo();
            ali.timestamp = timestamp;
            ali.name = name;
            ali.target = target;
            ali.pass_on_follow = pass_on_follow;
            ali.limiting_follow = limiting_follow;

            Any any = orb_.create_any();
            AddLinkInfoHelper.insert(any, ali);
            writeLog(any);
            update_ = true;
            // The maximum timestamp is only advanced when a log is in use, so without persistence
            // get_max_timestamp stays at 0.
            set_max_timestamp(timestamp);
        }

        // Get the Register interface.
        Register target_reg = null;
        try
        {
            // A target that cannot be reached leaves target_reg null; describe retries later.
            target_reg = target.register_if();
        }
        catch (SystemException ex)
        {
        }

        LinkInfo_R info = new LinkInfo_R();
        info.link_info = new LinkInfo();
        info.timestamp = timestamp;
        info.link_info.target = target;
        info.link_info.target_reg = target_reg;
        info.link_info.def_pass_on_follow_rule = pass_on_follow;
        info.link_info.limiting_follow_rule = limiting_follow;

        links_.put(name, info);
    }

    /**
     * Remove the entry.
     */
    public void remove(String name)
    {
        if (os_ != null)
        {
            RemoveLinkInfo rli = new RemoveLinkInfo();
            rli.name = name;

            Any any = orb_.create_any();
            RemoveLinkInfoHelper.insert(any, rli);
            writeLog(any);
            update_ = true;
        }

        // Removing a missing name is harmless here, as Hashtable.remove returns null.
        links_.remove(name);
    }

    /**
     * Return the information associated with name, fetching the target's
     * Register interface if it is not yet known.
     */
    public LinkInfo describe(String name)
    {
        // The name must exist; a missing name gives a NullPointerException.
        LinkInfo info = ((LinkInfo_R) (links_.get(name))).link_info;
        if (info.target_reg == null)
        {
            try
            {
                // On failure target_reg stays null and the next call tries again.
                info.target_reg = info.target.register_if();
            }
            catch (SystemException ex)
            {
            }
        }

        return info;
    }

    /**
     * Modify the entry.
     */
    public void modify(long timestamp, String name, FollowOption pass_on_follow, FollowOption limiting_follow)
    {
        if (os_ != null)
        {
            ModifyLinkInfo mli = new ModifyLinkInfo();
            mli.timestamp = timestamp;
            mli.name = name;
            mli.pass_on_follow = pass_on_follow;
            mli.limiting_follow = limiting_follow;

            Any any = orb_.create_any();
            ModifyLinkInfoHelper.insert(any, mli);
            writeLog(any);
            update_ = true;
        }

        // The name must already exist; otherwise this throws NullPointerException after the log
        // record is written.
        LinkInfo_R info = (LinkInfo_R) (links_.get(name));
        info.timestamp = timestamp;
        info.link_info.def_pass_on_follow_rule = pass_on_follow;
        info.link_info.limiting_follow_rule = limiting_follow;
    }

    /**
     * List all the links in the database.
     */
    public String[] getLinkNames()
    {
        String [] result = new String[links_.size()];
        int i = 0;
        // The array is sized from the table before it is filled, so the table must not change
        // during the loop.
        for (Enumeration e = links_.keys(); e.hasMoreElements();)
        {
            result[i++] = (String) e.nextElement();
        }
        return result;
    }

    /**
     * Returns the most recent update timestamp for the database.
     */
    public long get_max_timestamp()
    {
        return m_max_timestamp;
    }

    /**
     * Returns the most recent update timestamp associated with the link.
     * @param name the name of the link.
     */
    public long get_link_timestamp(String name)
    {
        // A missing name gives a NullPointerException.
        return ((LinkInfo_R) (links_.get(name))).timestamp;
    }

    /**
     * A private method to update the max update timestamp for the database. 
     * Ensures that the assignment is synchronized.
     * @param time_stamp the timestamp to be stored as the max update timestamp.
     */
    private synchronized void set_max_timestamp(long time_stamp)
    {
        m_max_timestamp = time_stamp;
    }
    
    private Hashtable links_;
    private long m_max_timestamp;
}
