// Stand-in: a small notification service (the product's server is not in the code base, and the
// served JacORB notification service answers only the OMG interfaces, not the IT_ extensions the
// notification console narrows to). It keeps channels, their consumer and supplier admins, and a
// filter factory with its filters and their constraints, in memory, and answers the operations the
// notification console calls on them. Events are not delivered: proxies cannot be obtained.
//
//   java com.gallerel.corba.standin.NotificationServer [-channel NAME]... [-filter CONSTRAINT]...
//
// ORB name iona_services.notify; the factory is published under the plain-text key
// "NotificationService" on plugins:notify:iiop:port.
package com.gallerel.corba.standin;

import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;
import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelInfo;
import com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelInfoListHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.AdminNotFound;
import org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper;
import org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.ChannelNotFound;
import org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper;
import org.omg.CosNotifyChannelAdmin.EventChannelHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintExpSeqHelper;
import org.omg.CosNotifyFilter.ConstraintIDSeqHelper;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.ConstraintInfoSeqHelper;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingConstraintInfoSeqHelper;
import org.omg.CosNotifyFilter.MappingConstraintPair;
import org.omg.CosNotifyFilter.MappingConstraintPairSeqHelper;
import org.omg.CosNotifyFilter.MappingFilterHelper;

public final class NotificationServer
{
    public static void main(String[] args) throws Exception
    {
        StandInServer server = new StandInServer(args, "iona_services.notify");
        FilterFactory filters = new FilterFactory(server.orb());
        ChannelFactory factory = new ChannelFactory(server.orb(), filters);
        for (int i = 0; i + 1 < args.length; i++)
        {
            if (args[i].equals("-channel"))
                factory.create(args[++i], new Property[0], new Property[0]);
            else if (args[i].equals("-filter"))
                filters.createFilter("EXTENDED_TCL").add(new String[] { args[++i] });
        }
        server.publish("NotificationService", "plugins:notify", factory);
        System.out.println("Notification Service stand-in started: " + factory.channels_.size()
                           + " channel(s), " + filters.filters_.size() + " filter(s)");
        server.run();
    }

    static final class ChannelFactory extends InvokeServant
    {
        final ORB orb_;
        final FilterFactory filters_;
        final Map<Integer, Channel> channels_ = new TreeMap<Integer, Channel>();
        private int nextId_ = 0;

        ChannelFactory(ORB orb, FilterFactory filters)
        {
            super(com.gallerel.corba.IT_NotifyChannelAdminInternal._EventChannelFactoryStub._interfaces);
            orb_ = orb;
            filters_ = filters;
        }

        synchronized Channel create(String name, Property[] qos, Property[] admin)
        {
            Channel c = new Channel(this, nextId_++, name, qos, admin);
            channels_.put(c.id_, c);
            return c;
        }

        synchronized Channel find(int id) throws ChannelNotFound
        {
            Channel c = channels_.get(id);
            if (c == null)
                throw new ChannelNotFound();
            return c;
        }

        synchronized Channel find(String name) throws ChannelNotFound
        {
            for (Channel c : channels_.values())
                if (c.name_.equals(name))
                    return c;
            throw new ChannelNotFound();
        }

        protected OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            try
            {
                switch (op)
                {
                case "get_all_channels":
                {
                    int[] ids;
                    synchronized (this)
                    {
                        ids = new int[channels_.size()];
                        int i = 0;
                        for (Integer id : channels_.keySet())
                            ids[i++] = id;
                    }
                    out = rh.createReply();
                    ChannelIDSeqHelper.write(out, ids);
                    return out;
                }
                case "get_event_channel":
                {
                    Channel c = find(in.read_long());
                    out = rh.createReply();
                    EventChannelHelper.write(out, EventChannelHelper.narrow(ref(c)));
                    return out;
                }
                case "create_channel":
                {
                    Property[] qos = QoSPropertiesHelper.read(in);
                    Property[] admin = AdminPropertiesHelper.read(in);
                    Channel c;
                    synchronized (this)
                    {
                        c = create("channel" + nextId_, qos, admin);
                    }
                    out = rh.createReply();
                    EventChannelHelper.write(out, EventChannelHelper.narrow(ref(c)));
                    out.write_long(c.id_);
                    return out;
                }
                case "create_named_channel":
                {
                    String name = in.read_string();
                    Property[] qos = QoSPropertiesHelper.read(in);
                    Property[] admin = AdminPropertiesHelper.read(in);
                    Channel c;
                    synchronized (this)
                    {
                        try
                        {
                            find(name);
                            out = rh.createExceptionReply();
                            ChannelAlreadyExistsHelper.write(out, new ChannelAlreadyExists());
                            return out;
                        }
                        catch (ChannelNotFound ex)
                        {
                            c = create(name, qos, admin);
                        }
                    }
                    out = rh.createReply();
                    EventChannelHelper.write(out, EventChannelHelper.narrow(ref(c)));
                    out.write_long(c.id_);
                    return out;
                }
                case "find_channel":
                {
                    Channel c = find(in.read_string());
                    out = rh.createReply();
                    EventChannelHelper.write(out, EventChannelHelper.narrow(ref(c)));
                    out.write_long(c.id_);
                    return out;
                }
                case "find_channel_by_id":
                {
                    Channel c = find(in.read_long());
                    out = rh.createReply();
                    EventChannelHelper.write(out, EventChannelHelper.narrow(ref(c)));
                    out.write_string(c.name_);
                    return out;
                }
                case "list_channels":
                {
                    List<EventChannelInfo> infos = new ArrayList<EventChannelInfo>();
                    synchronized (this)
                    {
                        for (Channel c : channels_.values())
                            infos.add(new EventChannelInfo(c.name_, c.id_, EventChannelHelper.narrow(ref(c))));
                    }
                    out = rh.createReply();
                    EventChannelInfoListHelper.write(out, infos.toArray(new EventChannelInfo[0]));
                    return out;
                }
                case "default_filter_factory":
                case "_get_default_filter_factory":
                    out = rh.createReply();
                    org.omg.CosNotifyFilter.FilterFactoryHelper.write(
                        out, org.omg.CosNotifyFilter.FilterFactoryHelper.narrow(ref(filters_)));
                    return out;
                default:
                    return null;
                }
            }
            catch (ChannelNotFound ex)
            {
                out = rh.createExceptionReply();
                ChannelNotFoundHelper.write(out, ex);
                return out;
            }
        }
    }

    static final class Channel extends InvokeServant
    {
        final ChannelFactory factory_;
        final int id_;
        final String name_;
        Property[] qos_;
        Property[] admin_;
        final Map<Integer, Admin> consumerAdmins_ = new TreeMap<Integer, Admin>();
        final Map<Integer, Admin> supplierAdmins_ = new TreeMap<Integer, Admin>();
        private int nextAdmin_ = 1;

        Channel(ChannelFactory factory, int id, String name, Property[] qos, Property[] admin)
        {
            super(com.gallerel.corba.IT_NotifyChannelAdminInternal._EventChannelStub._interfaces);
            factory_ = factory;
            id_ = id;
            name_ = name;
            qos_ = qos;
            admin_ = admin;
            // the default admins have id 0
            consumerAdmins_.put(0, new Admin(this, 0, true, InterFilterGroupOperator.AND_OP));
            supplierAdmins_.put(0, new Admin(this, 0, false, InterFilterGroupOperator.AND_OP));
        }

        protected OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            switch (op)
            {
            case "get_all_consumeradmins":
            case "get_all_supplieradmins":
            {
                Map<Integer, Admin> admins = op.equals("get_all_consumeradmins") ? consumerAdmins_ : supplierAdmins_;
                int[] ids;
                synchronized (this)
                {
                    ids = admins.keySet().stream().mapToInt(Integer::intValue).toArray();
                }
                out = rh.createReply();
                AdminIDSeqHelper.write(out, ids);
                return out;
            }
            case "get_consumeradmin":
            case "get_supplieradmin":
            case "_get_default_consumer_admin":
            case "_get_default_supplier_admin":
            {
                boolean consumer = op.contains("consumer");
                int id = op.startsWith("_get_") ? 0 : in.read_long();
                Admin a;
                synchronized (this)
                {
                    a = (consumer ? consumerAdmins_ : supplierAdmins_).get(id);
                }
                if (a == null)
                {
                    out = rh.createExceptionReply();
                    AdminNotFoundHelper.write(out, new AdminNotFound());
                    return out;
                }
                out = rh.createReply();
                out.write_Object(ref(a));
                return out;
            }
            case "new_for_consumers":
            case "new_for_suppliers":
            {
                InterFilterGroupOperator operator = InterFilterGroupOperatorHelper.read(in);
                boolean consumer = op.equals("new_for_consumers");
                Admin a;
                synchronized (this)
                {
                    a = new Admin(this, nextAdmin_++, consumer, operator);
                    (consumer ? consumerAdmins_ : supplierAdmins_).put(a.id_, a);
                }
                out = rh.createReply();
                out.write_Object(ref(a));
                out.write_long(a.id_);
                return out;
            }
            case "_get_MyFactory":
                out = rh.createReply();
                out.write_Object(ref(factory_));
                return out;
            case "_get_default_filter_factory":
                out = rh.createReply();
                out.write_Object(ref(factory_.filters_));
                return out;
            case "get_qos":
                out = rh.createReply();
                QoSPropertiesHelper.write(out, qos_);
                return out;
            case "set_qos":
                qos_ = QoSPropertiesHelper.read(in);
                return rh.createReply();
            case "get_admin":
                out = rh.createReply();
                AdminPropertiesHelper.write(out, admin_);
                return out;
            case "set_admin":
                // Any admin list is kept as given; UnsupportedAdmin, which the OMG interface
                // raises for rejected admin properties, is never raised here.
                admin_ = AdminPropertiesHelper.read(in);
                return rh.createReply();
            case "obtain_offered_types":
            case "obtain_subscribed_types":
            {
                // the types the channel's admins were told of through offer_change /
                // subscription_change
                List<EventType> types = new ArrayList<EventType>();
                synchronized (this)
                {
                    for (Admin a : (op.equals("obtain_offered_types") ? supplierAdmins_ : consumerAdmins_).values())
                        for (EventType t : a.types_)
                            if (types.stream().noneMatch(u -> u.domain_name.equals(t.domain_name) && u.type_name.equals(t.type_name)))
                                types.add(t);
                }
                out = rh.createReply();
                EventTypeSeqHelper.write(out, types.toArray(new EventType[0]));
                return out;
            }
            case "destroy":
                // Only the channel's entry in the factory is removed and its Admin objects are
                // left as they are, unlike the OMG notification service, where destroying a
                // channel also destroys its admins.
                synchronized (factory_)
                {
                    factory_.channels_.remove(id_);
                }
                return rh.createReply();
            default:
                return null;
            }
        }
    }

    static final class Admin extends InvokeServant
    {
        final Channel channel_;
        final int id_;
        final boolean consumer_;
        final InterFilterGroupOperator operator_;
        Property[] qos_ = new Property[0];
        final Map<Integer, org.omg.CosNotifyFilter.Filter> filters_ = new TreeMap<Integer, org.omg.CosNotifyFilter.Filter>();
        final List<EventType> types_ = new ArrayList<EventType>();
        org.omg.CosNotifyFilter.MappingFilter lifetime_;
        org.omg.CosNotifyFilter.MappingFilter priority_;
        private int nextFilter_ = 1;

        Admin(Channel channel, int id, boolean consumer, InterFilterGroupOperator operator)
        {
            super(consumer ? com.gallerel.corba.IT_NotifyChannelAdmin._ConsumerAdminStub._interfaces
                           : com.gallerel.corba.IT_NotifyChannelAdmin._SupplierAdminStub._interfaces);
            channel_ = channel;
            id_ = id;
            consumer_ = consumer;
            operator_ = operator;
        }

        protected synchronized OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            switch (op)
            {
            case "_get_MyID":
                out = rh.createReply();
                out.write_long(id_);
                return out;
            case "_get_MyChannel":
                out = rh.createReply();
                out.write_Object(ref(channel_));
                return out;
            case "_get_MyOperator":
                out = rh.createReply();
                InterFilterGroupOperatorHelper.write(out, operator_);
                return out;
            case "_get_pull_suppliers":
            case "_get_push_suppliers":
            case "_get_pull_consumers":
            case "_get_push_consumers":
            case "bridge_pull_suppliers":
            case "bridge_push_suppliers":
            case "bridge_pull_consumers":
            case "bridge_push_consumers":
                // no proxy can be obtained from the stand-in
                out = rh.createReply();
                ProxyIDSeqHelper.write(out, new int[0]);
                return out;
            case "get_qos":
                out = rh.createReply();
                QoSPropertiesHelper.write(out, qos_);
                return out;
            case "set_qos":
                qos_ = QoSPropertiesHelper.read(in);
                return rh.createReply();
            case "add_filter":
            {
                org.omg.CosNotifyFilter.Filter f = FilterHelper.read(in);
                int id = nextFilter_++;
                filters_.put(id, f);
                out = rh.createReply();
                out.write_long(id);
                return out;
            }
            case "remove_filter":
            case "get_filter":
            {
                int id = in.read_long();
                org.omg.CosNotifyFilter.Filter f = op.equals("get_filter") ? filters_.get(id) : filters_.remove(id);
                if (f == null)
                {
                    out = rh.createExceptionReply();
                    FilterNotFoundHelper.write(out, new FilterNotFound());
                    return out;
                }
                out = rh.createReply();
                if (op.equals("get_filter"))
                    FilterHelper.write(out, f);
                return out;
            }
            case "get_all_filters":
                out = rh.createReply();
                FilterIDSeqHelper.write(out, filters_.keySet().stream().mapToInt(Integer::intValue).toArray());
                return out;
            case "remove_all_filters":
                filters_.clear();
                return rh.createReply();
            case "_get_lifetime_filter":
            case "_get_priority_filter":
                out = rh.createReply();
                MappingFilterHelper.write(out, op.contains("lifetime") ? lifetime_ : priority_);
                return out;
            case "_set_lifetime_filter":
                lifetime_ = MappingFilterHelper.read(in);
                return rh.createReply();
            case "_set_priority_filter":
                priority_ = MappingFilterHelper.read(in);
                return rh.createReply();
            case "subscription_change":
            case "offer_change":
            {
                // Event types are not validated, so InvalidEventType, which the OMG
                // subscription_change and offer_change raise for malformed types, is never raised
                // here.
                EventType[] added = EventTypeSeqHelper.read(in);
                EventType[] removed = EventTypeSeqHelper.read(in);
                for (EventType t : added)
                    types_.add(t);
                for (EventType t : removed)
                    types_.removeIf(u -> u.domain_name.equals(t.domain_name) && u.type_name.equals(t.type_name));
                return rh.createReply();
            }
            case "obtain_subscription_types_for_admin":
            case "obtain_offered_types_for_admin":
                out = rh.createReply();
                EventTypeSeqHelper.write(out, types_.toArray(new EventType[0]));
                return out;
            case "destroy":
                synchronized (channel_)
                {
                    (consumer_ ? channel_.consumerAdmins_ : channel_.supplierAdmins_).remove(id_);
                }
                return rh.createReply();
            default:
                return null;
            }
        }
    }

    static final class FilterFactory extends InvokeServant
    {
        final ORB orb_;
        final Map<Integer, Filter> filters_ = new TreeMap<Integer, Filter>();
        final Map<Integer, Filter> mappingFilters_ = new TreeMap<Integer, Filter>();
        private int nextId_ = 1;

        FilterFactory(ORB orb)
        {
            super(com.gallerel.corba.IT_NotifyFilterInternal._FilterFactoryStub._interfaces);
            orb_ = orb;
        }

        synchronized Filter createFilter(String grammar)
        {
            Filter f = new Filter(this, nextId_++, grammar, null, null);
            filters_.put(f.id_, f);
            return f;
        }

        protected synchronized OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            switch (op)
            {
            case "create_filter":
                out = rh.createReply();
                // Any grammar name is accepted, unlike the OMG filter factory, which raises
                // InvalidGrammar for a grammar it does not support.
                out.write_Object(ref(createFilter(in.read_string())));
                return out;
            case "create_mapping_filter":
            {
                // As with create_filter, the grammar is not checked and InvalidGrammar is never
                // raised.
                String grammar = in.read_string();
                Any def = in.read_any();
                Filter f = new Filter(this, nextId_++, grammar, def.type(), def);
                mappingFilters_.put(f.id_, f);
                out = rh.createReply();
                out.write_Object(ref(f));
                return out;
            }
            case "get_all_filters":
            case "get_all_mapping_filters":
                out = rh.createReply();
                FilterIDSeqHelper.write(out, (op.equals("get_all_filters") ? filters_ : mappingFilters_)
                                        .keySet().stream().mapToInt(Integer::intValue).toArray());
                return out;
            case "get_filter":
            case "get_mapping_filter":
            {
                Filter f = (op.equals("get_filter") ? filters_ : mappingFilters_).get(in.read_long());
                if (f == null)
                {
                    out = rh.createExceptionReply();
                    FilterNotFoundHelper.write(out, new FilterNotFound());
                    return out;
                }
                out = rh.createReply();
                out.write_Object(ref(f));
                return out;
            }
            default:
                return null;
            }
        }
    }

    /**
     * A filter, or a mapping filter when it has a value type.
     */
    static final class Filter extends InvokeServant
    {
        final FilterFactory factory_;
        final int id_;
        final String grammar_;
        final TypeCode valueType_;
        final Any default_;
        final Map<Integer, ConstraintExp> constraints_ = new TreeMap<Integer, ConstraintExp>();
        final Map<Integer, Any> results_ = new TreeMap<Integer, Any>();
        private int nextId_ = 1;

        Filter(FilterFactory factory, int id, String grammar, TypeCode valueType, Any def)
        {
            super(valueType == null ? com.gallerel.corba.IT_NotifyFilterInternal._FilterStub._interfaces
                                    : com.gallerel.corba.IT_NotifyFilterInternal._MappingFilterStub._interfaces);
            factory_ = factory;
            id_ = id;
            grammar_ = grammar;
            valueType_ = valueType;
            default_ = def;
        }

        synchronized ConstraintInfo[] add(String[] expressions)
        {
            ConstraintInfo[] infos = new ConstraintInfo[expressions.length];
            for (int i = 0; i < expressions.length; i++)
            {
                ConstraintExp c = new ConstraintExp(new EventType[] { new EventType("*", "*") }, expressions[i]);
                int id = nextId_++;
                constraints_.put(id, c);
                infos[i] = new ConstraintInfo(c, id);
            }
            return infos;
        }

        protected synchronized OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            switch (op)
            {
            case "_get_constraint_grammar":
                out = rh.createReply();
                out.write_string(grammar_);
                return out;
            case "_get_value_type":
                out = rh.createReply();
                out.write_TypeCode(valueType_);
                return out;
            case "_get_default_value":
                out = rh.createReply();
                out.write_any(default_);
                return out;
            case "add_constraints":
            {
                // Expressions are stored without being parsed, so InvalidConstraint, which the OMG
                // interface raises for a bad expression, is never raised.
                ConstraintExp[] exps = ConstraintExpSeqHelper.read(in);
                ConstraintInfo[] infos = new ConstraintInfo[exps.length];
                for (int i = 0; i < exps.length; i++)
                {
                    int id = nextId_++;
                    constraints_.put(id, exps[i]);
                    infos[i] = new ConstraintInfo(exps[i], id);
                }
                out = rh.createReply();
                ConstraintInfoSeqHelper.write(out, infos);
                return out;
            }
            case "add_mapping_constraints":
            {
                // Mapping constraints are stored unparsed and their results unchecked against the
                // value type, so InvalidConstraint and InvalidValue are never raised as they are
                // in the OMG interface.
                MappingConstraintPair[] pairs = MappingConstraintPairSeqHelper.read(in);
                MappingConstraintInfo[] infos = new MappingConstraintInfo[pairs.length];
                for (int i = 0; i < pairs.length; i++)
                {
                    int id = nextId_++;
                    constraints_.put(id, pairs[i].constraint_expression);
                    results_.put(id, pairs[i].result_to_set);
                    infos[i] = new MappingConstraintInfo(pairs[i].constraint_expression, id, pairs[i].result_to_set);
                }
                out = rh.createReply();
                MappingConstraintInfoSeqHelper.write(out, infos);
                return out;
            }
            case "get_all_constraints":
            case "get_constraints":
            {
                // Ids without a constraint are skipped in the reply, whereas the OMG
                // get_constraints raises ConstraintNotFound for them.
                int[] ids = op.equals("get_constraints") ? ConstraintIDSeqHelper.read(in)
                    : constraints_.keySet().stream().mapToInt(Integer::intValue).toArray();
                List<ConstraintInfo> infos = new ArrayList<ConstraintInfo>();
                for (int id : ids)
                    if (constraints_.containsKey(id))
                        infos.add(new ConstraintInfo(constraints_.get(id), id));
                out = rh.createReply();
                ConstraintInfoSeqHelper.write(out, infos.toArray(new ConstraintInfo[0]));
                return out;
            }
            case "get_all_mapping_constraints":
            {
                List<MappingConstraintInfo> infos = new ArrayList<MappingConstraintInfo>();
                for (Map.Entry<Integer, ConstraintExp> e : constraints_.entrySet())
                    infos.add(new MappingConstraintInfo(e.getValue(), e.getKey(), results_.get(e.getKey())));
                out = rh.createReply();
                MappingConstraintInfoSeqHelper.write(out, infos.toArray(new MappingConstraintInfo[0]));
                return out;
            }
            case "remove_all_constraints":
            case "remove_all_mapping_constraints":
                constraints_.clear();
                results_.clear();
                return rh.createReply();
            case "destroy":
                synchronized (factory_)
                {
                    (valueType_ == null ? factory_.filters_ : factory_.mappingFilters_).remove(id_);
                }
                return rh.createReply();
            default:
                return null;
            }
        }
    }
}
