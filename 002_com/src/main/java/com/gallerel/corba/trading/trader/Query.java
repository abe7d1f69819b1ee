package com.gallerel.corba.trading.trader;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UserException;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.IllegalPolicyName;
import org.omg.CosTrading.LookupPackage.IllegalPreference;
import org.omg.CosTrading.LookupPackage.InvalidPolicyValue;
import org.omg.CosTrading.LookupPackage.PolicyTypeMismatch;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.PortableServer.POA;

/**
 * One Lookup::query: checks the constraint, preference and policies, gathers the offers of the
 * type (and of its subtypes unless exact_type_match), lets an OfferEvaluator pick the matches,
 * follows links, orders the matches by the preference and returns them.
 */
final class Query
{
    Query(ORB orb, POA poa, Lookup lookup, ServiceTypeRepository repos, OfferDB db,
          RequestHistory history, String type, String constr, String pref,
          Policy[] policies, Hashtable policyTable, SpecifiedProps desiredProps)
    {
        orb_ = orb;
        poa_ = poa;
        lookup_ = lookup;
        repos_ = repos;
        db_ = db;
        history_ = history;
        type_ = type;
        constr_ = constr;
        pref_ = pref;
        policies_ = policies;
        policyTable_ = policyTable;
        desiredProps_ = desiredProps;
    }

    /**
     * Adds to types every service type that has type among its super types.
     */
    static void findCompatibleTypes(ServiceTypeRepository repos, String type, Vector types)
    {
        // Lists every type and describes each one, so each call costs one repository call per
        // type. fully_describe_type gives all super types, so subtypes at any depth are added.
        // Names already in types are skipped.
        SpecifiedServiceTypes all = new SpecifiedServiceTypes();
        all.__default(ListOption.all);
        String[] names = repos.list_types(all);
        for (int i = 0; i < names.length; i++)
        {
            if (types.contains(names[i]))
                continue;
            try
            {
                TypeStruct ts = repos.fully_describe_type(names[i]);
                for (int j = 0; j < ts.super_types.length; j++)
                {
                    if (ts.super_types[j].equals(type))
                    {
                        types.addElement(names[i]);
                        break;
                    }
                }
            }
            catch (UserException ex)
            {
                // removed meanwhile
            }
        }
    }

    void query()
        throws IllegalServiceType, UnknownServiceType, IllegalConstraint, IllegalPreference,
               IllegalPolicyName, PolicyTypeMismatch, InvalidPolicyValue, IllegalPropertyName,
               DuplicatePropertyName, DuplicatePolicyName
    {
        // The type is checked first, so an unknown or illegal type is reported before a bad
        // constraint or preference.
        TypeStruct ts = repos_.fully_describe_type(type_);

        Constraint constraint = new Constraint(orb_);
        if (!constraint.parse(constr_))
            throw new IllegalConstraint(constr_);

        // Preference errors are reported before any policy error.
        parsePreference();

        // Policies, each within the trader's maximum.
        int searchCard = cardinality("search_card", lookup_.def_search_card(), lookup_.max_search_card());
        // The policies are read in this order, which decides which PolicyTypeMismatch is raised
        // first.
        int matchCard = cardinality("match_card", lookup_.def_match_card(), lookup_.max_match_card());
        int returnCard = cardinality("return_card", lookup_.def_return_card(), lookup_.max_return_card());
        boolean exactType = flag("exact_type_match", false);
        // A client cannot switch on a feature the trader does not support. When the policy is
        // absent, the trader's support is the default.
        boolean useDynamic = flag("use_dynamic_properties", lookup_.supports_dynamic_properties())
            && lookup_.supports_dynamic_properties();
        boolean useModifiable = flag("use_modifiable_properties", lookup_.supports_modifiable_properties())
            && lookup_.supports_modifiable_properties();
        boolean useProxies = flag("use_proxy_offers", lookup_.supports_proxy_offers())
            && lookup_.supports_proxy_offers();
        int hopCount = cardinality("hop_count", lookup_.def_hop_count(), lookup_.max_hop_count());
        FollowOption follow = followRule();

        // The requested type comes first, so its offers fill search_card before those of its
        // subtypes.
        Vector types = new Vector();
        types.addElement(type_);
        if (!exactType)
            findCompatibleTypes(repos_, type_, types);

        // Gather the candidates, at most search_card of them.
        Vector candidates = new Vector();
        // The read lock covers only the gathering. Constraint evaluation, dynamic evaluators and
        // linked traders all run after it is released.
        db_.begin(AbstractDB.READ);
        try
        {
            for (int i = 0; i < types.size() && candidates.size() < searchCard; i++)
            {
                String t = (String)types.elementAt(i);
                // When modifiable properties are not allowed, this is the set of the type's
                // non-read-only property names, and offers carrying any of them are skipped. Null
                // means no filtering.
                Hashtable modifiable = useModifiable ? null : modifiableProps(t);
                Hashtable offers = db_.getOffers(t);
                if (offers != null)
                {
                    for (Enumeration e = offers.elements();
                         e.hasMoreElements() && candidates.size() < searchCard;)
                    {
                        OfferInfo info = (OfferInfo)e.nextElement();
                        if (!useDynamic && PropUtil.hasDynamicProperties(info.properties))
                            continue;
                        if (modifiable != null && hasAny(info.properties, modifiable))
                            continue;
                        candidates.addElement(new PropertyList(orb_, info.reference, info.properties));
                    }
                }
                // Proxy offers count toward search_card too and are taken after the plain offers
                // of the same type.
                Hashtable proxies = useProxies ? db_.getProxyOffers(t) : null;
                if (proxies != null)
                {
                    for (Enumeration e = proxies.elements();
                         e.hasMoreElements() && candidates.size() < searchCard;)
                    {
                        candidates.addElement(new ProxyPropertyList(orb_, (ProxyInfo)e.nextElement()));
                    }
                }
            }
        }
        finally
        {
            db_.end();
        }

        OfferEvaluator evaluator = new OfferEvaluator(orb_, type_, constr_, constraint, pref_,
                                                      policies_, desiredProps_, limits_,
                                                      candidates, matchCard);
        Vector matches = new Vector(evaluator.getResults());

        // Links are followed only when hops remain and the rule is not local_only. With
        // if_no_local, they are followed only if nothing matched locally.
        if (hopCount > 0 && follow != FollowOption.local_only
            && (follow == FollowOption.always || matches.isEmpty()))
        {
            followLinks(matches, hopCount, follow);
        }

        // Offers from linked traders are ranked together with the local ones, and only then cut to
        // return_card.
        order(matches);
        if (matches.size() > returnCard)
            matches.setSize(returnCard);

        // Desired properties are built now, so dynamic properties of returned offers are evaluated
        // here if the constraint did not already do it.
        results_ = new Offer[matches.size()];
        for (int i = 0; i < results_.length; i++)
        {
            PropertyList pl = (PropertyList)matches.elementAt(i);
            results_[i] = new Offer(pl.getReference(), desired(pl));
        }
    }

    void getResults(int howMany, OfferSeqHolder offers, OfferIteratorHolder itr,
                    PolicyNameSeqHolder limits)
    {
        // A negative howMany counts as 0. For example, 25 results with howMany 10 return 10 and
        // put 15 in the iterator.
        int n = Math.max(0, Math.min(howMany, results_.length));
        offers.value = new Offer[n];
        System.arraycopy(results_, 0, offers.value, 0, n);
        if (results_.length > n)
        {
            Offer[] rest = new Offer[results_.length - n];
            System.arraycopy(results_, n, rest, 0, rest.length);
            // The iterator stays active until the client calls destroy.
            itr.value = new OfferIterator_impl(orb_, rest)._this(orb_);
        }
        else
        {
            // Null when every result fit into the sequence.
            itr.value = null;
        }
        // Names of capped policies, including those reported by linked traders.
        limits.value = new String[limits_.size()];
        limits_.copyInto(limits.value);
    }

    // ---------------------------------------------------------------------------------------
    // preference: "", "first", "random", "min expr", "max expr", "with expr"

    private void parsePreference() throws IllegalPreference
    {
        // A null preference counts as empty, meaning first.
        String p = pref_ == null ? "" : pref_.trim();
        // Strips the optional 11-character "<<OMG 1.0>>" prefix.
        if (p.startsWith("<<OMG 1.0>>"))
            p = p.substring(11).trim();
        int end = 0;
        // The leading word is letters only. "min(x)" splits into "min" and "(x)", while "maxprice"
        // is one word and is rejected.
        while (end < p.length() && Character.isLetter(p.charAt(end)))
            end++;
        String word = p.substring(0, end);
        String rest = p.substring(end).trim();
        // "first" or "random" followed by more text falls through and is rejected, e.g. "first x".
        if (p.length() == 0 || (word.equals("first") && rest.length() == 0))
        {
            prefKind_ = PREF_FIRST;
            return;
        }
        if (word.equals("random") && rest.length() == 0)
        {
            prefKind_ = PREF_RANDOM;
            return;
        }
        prefExpr_ = new Constraint(orb_);
        boolean ok;
        if (word.equals("min") || word.equals("max"))
        {
            prefKind_ = word.equals("min") ? PREF_MIN : PREF_MAX;
            // min and max need a value expression; "with" needs a full boolean constraint.
            ok = rest.length() > 0 && prefExpr_.parseExpression(rest);
        }
        else if (word.equals("with"))
        {
            prefKind_ = PREF_WITH;
            ok = rest.length() > 0 && prefExpr_.parse(rest);
        }
        else
        {
            ok = false;
        }
        if (!ok)
            throw new IllegalPreference(pref_);
    }

    /**
     * Stable: offers the preference ranks equal, or for which its expression is undefined, keep
     * their order (the undefined ones last).
     */
    private void order(Vector matches)
    {
        // first keeps the offers in the order they were gathered.
        if (prefKind_ == PREF_FIRST)
            return;
        if (prefKind_ == PREF_RANDOM)
        {
            Collections.shuffle(matches);
            return;
        }
        Vector defined = new Vector();
        Vector undefined = new Vector();
        final Hashtable keys = new Hashtable();
        for (int i = 0; i < matches.size(); i++)
        {
            PropertyList pl = (PropertyList)matches.elementAt(i);
            Value v = prefExpr_.value(pl);
            // For "with", only offers whose expression is true go first; false and undefined both
            // go last. For min and max, only numeric values can be sorted.
            boolean usable = v != null && (prefKind_ == PREF_WITH
                                           ? v.kind() == Value.KIND_BOOLEAN && v.get_boolean()
                                           : v.numeric());
            if (usable)
            {
                defined.addElement(pl);
                keys.put(pl, v);
            }
            else
            {
                undefined.addElement(pl);
            }
        }
        if (prefKind_ != PREF_WITH)
        {
            final boolean max = prefKind_ == PREF_MAX;
            // Collections.sort is stable, so offers with equal keys keep their order.
            Collections.sort(defined, new java.util.Comparator()
            {
                public int compare(Object a, Object b)
                {
                    Value va = (Value)keys.get(a);
                    Value vb = (Value)keys.get(b);
                    try
                    {
                        // Values that cannot be compared count as equal. max reverses the order.
                        int c = va.lessThan(vb) ? -1 : (va.equals(vb) ? 0 : 1);
                        return max ? -c : c;
                    }
                    catch (RuntimeException ex)
                    {
                        return 0;
                    }
                }
            });
        }
        matches.removeAllElements();
        matches.addAll(defined);
        matches.addAll(undefined);
    }

    // ---------------------------------------------------------------------------------------
    // policies

    private int cardinality(String name, int def, int max)
        throws PolicyTypeMismatch, InvalidPolicyValue
    {
        Any value = (Any)policyTable_.get(name);
        int result = def;
        if (value != null)
        {
            // Must be an unsigned long. extract_ulong returns an int, so values above 2^31-1 come
            // out negative and are treated as Integer.MAX_VALUE, e.g. 4294967295 gives -1 and then
            // MAX_VALUE.
            if (value.type().kind() != TCKind.tk_ulong)
                throw new PolicyTypeMismatch(new Policy(name, value));
            result = value.extract_ulong();
            if (result < 0)
                result = Integer.MAX_VALUE;
        }
        // Also applies to a default above the maximum. Every cap is reported through limits_.
        if (result > max)
        {
            result = max;
            limits_.addElement(name);
        }
        return result;
    }

    private boolean flag(String name, boolean def) throws PolicyTypeMismatch
    {
        Any value = (Any)policyTable_.get(name);
        if (value == null)
            return def;
        if (value.type().kind() != TCKind.tk_boolean)
            throw new PolicyTypeMismatch(new Policy(name, value));
        return value.extract_boolean();
    }

    private FollowOption followRule() throws PolicyTypeMismatch, InvalidPolicyValue
    {
        FollowOption result = lookup_.def_follow_policy();
        Any value = (Any)policyTable_.get("link_follow_rule");
        if (value != null)
        {
            // BAD_OPERATION while extracting means the value cannot be read as a FollowOption and
            // is reported as InvalidPolicyValue.
            if (!value.type().equivalent(FollowOptionHelper.type()))
                throw new PolicyTypeMismatch(new Policy("link_follow_rule", value));
            try
            {
                result = FollowOptionHelper.extract(value);
            }
            catch (BAD_OPERATION ex)
            {
                throw new InvalidPolicyValue(new Policy("link_follow_rule", value));
            }
        }
        FollowOption max = lookup_.max_follow_policy();
        // The FollowOption values rise from local_only through if_no_local to always, so a larger
        // value is more permissive.
        if (result.value() > max.value())
        {
            result = max;
            limits_.addElement("link_follow_rule");
        }
        return result;
    }

    private Hashtable modifiableProps(String type)
    {
        // The type's non-read-only properties. If the repository fails, the table is empty and no
        // offers are skipped.
        Hashtable result = new Hashtable();
        try
        {
            PropStruct[] props = repos_.fully_describe_type(type).props;
            for (int i = 0; i < props.length; i++)
                if (!OfferUtil.isReadonly(props[i].mode))
                    result.put(props[i].name, props[i]);
        }
        catch (UserException ex)
        {
        }
        return result;
    }

    private static boolean hasAny(Property[] props, Hashtable names)
    {
        for (int i = 0; i < props.length; i++)
            if (names.containsKey(props[i].name))
                return true;
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // links

    private void followLinks(Vector matches, int hopCount, FollowOption follow)
    {
        // Without a link interface there are no links to follow.
        Link link = lookup_.link_if();
        if (link == null)
            return;
        String[] names;
        try
        {
            names = link.list_links();
        }
        catch (SystemException ex)
        {
            return;
        }
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                LinkInfo info = link.describe_link(names[i]);
                // The effective rule is the less permissive of the link's limiting rule and the
                // query's rule.
                FollowOption rule = info.limiting_follow_rule.value() < follow.value()
                    ? info.limiting_follow_rule : follow;
                if (rule == FollowOption.local_only)
                    continue;
                // matches includes results from links already followed, so once one link returns
                // offers, later if_no_local links are skipped.
                if (rule == FollowOption.if_no_local && !matches.isEmpty())
                    continue;

                // The client's policies are passed on except hop_count and link_follow_rule, which
                // are replaced below.
                Vector passOn = new Vector();
                for (int p = 0; p < policies_.length; p++)
                    if (!policies_[p].name.equals("hop_count")
                        && !policies_[p].name.equals("link_follow_rule"))
                        passOn.addElement(policies_[p]);
                Any hops = orb_.create_any();
                // hopCount is above 0 here, so the passed-on value is at least 0, e.g. 3 becomes
                // 2.
                hops.insert_ulong(hopCount - 1);
                passOn.addElement(new Policy("hop_count", hops));
                Any ruleAny = orb_.create_any();
                FollowOptionHelper.insert(ruleAny, info.def_pass_on_follow_rule);
                passOn.addElement(new Policy("link_follow_rule", ruleAny));
                Policy[] pol = new Policy[passOn.size()];
                passOn.copyInto(pol);

                OfferSeqHolder offers = new OfferSeqHolder();
                OfferIteratorHolder itr = new OfferIteratorHolder();
                PolicyNameSeqHolder limits = new PolicyNameSeqHolder();
                // how_many is MAX_VALUE so the target returns as much as it will in the sequence;
                // anything left comes through the iterator.
                info.target.query(type_, constr_, pref_, pol, desiredProps_, Integer.MAX_VALUE,
                                  offers, itr, limits);
                // Linked offers skip this trader's constraint and match_card and carry only the
                // desired properties, so the preference sees only those.
                for (int o = 0; o < offers.value.length; o++)
                    matches.addElement(new PropertyList(orb_, offers.value[o].reference,
                                                        offers.value[o].properties));
                if (itr.value != null)
                {
                    boolean more;
                    do
                    {
                        OfferSeqHolder seq = new OfferSeqHolder();
                        // Drains the iterator in batches of 20 until it reports nothing left.
                        more = itr.value.next_n(20, seq);
                        for (int o = 0; o < seq.value.length; o++)
                            matches.addElement(new PropertyList(orb_, seq.value[o].reference,
                                                                seq.value[o].properties));
                    }
                    while (more);
                    itr.value.destroy();
                }
                // limits.value is guarded against null. Names are merged without duplicates.
                for (int l = 0; limits.value != null && l < limits.value.length; l++)
                    if (!limits_.contains(limits.value[l]))
                        limits_.addElement(limits.value[l]);
            }
            catch (UserException ex)
            {
                // this link's trader refuses the query: the others still count
            }
            catch (SystemException ex)
            {
            }
        }
    }

    /**
     * The offer's properties as desired_props asks, dynamic ones by their evaluated value.
     */
    private Property[] desired(PropertyList pl)
    {
        // none gives no properties, all gives every one, and some gives only the named ones the
        // offer has. Properties whose value cannot be evaluated are left out.
        HowManyProps how = desiredProps_.discriminator();
        if (how == HowManyProps.none)
            return new Property[0];
        Property[] props = pl.getProperties();
        Hashtable wanted = null;
        if (how == HowManyProps.some)
        {
            wanted = new Hashtable();
            String[] names = desiredProps_.prop_names();
            for (int i = 0; i < names.length; i++)
                wanted.put(names[i], names[i]);
        }
        Vector result = new Vector();
        // The result follows the offer's property order, not the order of the requested names.
        for (int i = 0; i < props.length; i++)
        {
            if (wanted != null && !wanted.containsKey(props[i].name))
                continue;
            Any value = pl.getPropertyValue(props[i].name);
            if (value != null)
                result.addElement(new Property(props[i].name, value));
        }
        Property[] out = new Property[result.size()];
        result.copyInto(out);
        return out;
    }

    private static final int PREF_FIRST = 0;
    private static final int PREF_RANDOM = 1;
    private static final int PREF_MIN = 2;
    private static final int PREF_MAX = 3;
    private static final int PREF_WITH = 4;

    private ORB orb_;
    private POA poa_;
    private Lookup lookup_;
    private ServiceTypeRepository repos_;
    private OfferDB db_;
    private RequestHistory history_;
    private String type_;
    private String constr_;
    private String pref_;
    private Policy[] policies_;
    private Hashtable policyTable_;
    private SpecifiedProps desiredProps_;
    private Vector limits_ = new Vector();
    private int prefKind_ = PREF_FIRST;
    private Constraint prefExpr_;
    /**
     * Empty until query() succeeds, so getResults before then returns nothing.
     */
    private Offer[] results_ = new Offer[0];
}
