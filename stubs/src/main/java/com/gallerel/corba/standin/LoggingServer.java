// Stand-in: a small telecom logging service (the product's server is not in the code base, and no
// served package has one). It keeps basic logs and their records in memory and answers the
// operations the logging console calls: the basic log factory (BasicLoggingService) and the notify
// log factory (NotifyLoggingService, which holds no logs: the stand-in creates none, and hands out
// the notification stand-in's filter factory). A record query takes "", TRUE or a comparison
// "$.id <op> n" / "$.time <op> n"; other constraints are InvalidConstraint.
//
//   java com.gallerel.corba.standin.LoggingServer [-log "record text;record text;..."]...
//
// ORB name iona_services.logging; the factories are published under their plain-text keys on
// plugins:logging:iiop:port.
package com.gallerel.corba.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.DsLogAdmin.AdministrativeState;
import org.omg.DsLogAdmin.AdministrativeStateHelper;
import org.omg.DsLogAdmin.AvailabilityStatus;
import org.omg.DsLogAdmin.AvailabilityStatusHelper;
import org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper;
import org.omg.DsLogAdmin.ForwardingState;
import org.omg.DsLogAdmin.ForwardingStateHelper;
import org.omg.DsLogAdmin.InvalidConstraint;
import org.omg.DsLogAdmin.InvalidConstraintHelper;
import org.omg.DsLogAdmin.InvalidGrammar;
import org.omg.DsLogAdmin.InvalidGrammarHelper;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdListHelper;
import org.omg.DsLogAdmin.LogListHelper;
import org.omg.DsLogAdmin.LogRecord;
import org.omg.DsLogAdmin.NVPair;
import org.omg.DsLogAdmin.OperationalState;
import org.omg.DsLogAdmin.OperationalStateHelper;
import org.omg.DsLogAdmin.QoSListHelper;
import org.omg.DsLogAdmin.RecordListHelper;
import org.omg.DsLogAdmin.TimeInterval;
import org.omg.DsLogAdmin.TimeIntervalHelper;
import org.omg.DsLogAdmin.WeekMaskHelper;
import org.omg.DsLogAdmin.WeekMaskItem;

public final class LoggingServer
{
    private static final String[] BASIC_FACTORY_IDS = {
        "IDL:iona.com/IT_BasicLogAdmin/BasicLogFactory:1.0",
        "IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0",
        "IDL:omg.org/DsLogAdmin/LogMgr:1.0" };
    private static final String[] BASIC_LOG_IDS = {
        "IDL:omg.org/DsLogAdmin/BasicLog:1.0",
        "IDL:omg.org/DsLogAdmin/Log:1.0" };

    public static void main(String[] args) throws Exception
    {
        StandInServer server = new StandInServer(args, "iona_services.logging");
        LogFactory basic = new LogFactory(server.orb(), BASIC_FACTORY_IDS);
        for (int i = 0; i + 1 < args.length; i++)
            if (args[i].equals("-log"))
                basic.create((short)0, 0).write(args[++i].split(";"));
        LogFactory notify = new LogFactory(server.orb(),
            com.gallerel.corba.IT_NotifyLogAdmin._NotifyLogFactoryStub._interfaces);
        notify.filters_ = new NotificationServer.FilterFactory(server.orb());
        server.publish("BasicLoggingService", "plugins:logging", basic);
        server.publish("NotifyLoggingService", "plugins:logging", notify);
        System.out.println("Logging Service stand-in started: " + basic.logs_.size() + " basic log(s)");
        server.run();
    }

    static final class LogFactory extends InvokeServant
    {
        final ORB orb_;
        final Map<Integer, BasicLog> logs_ = new TreeMap<Integer, BasicLog>();
        NotificationServer.FilterFactory filters_;
        private int nextId_ = 1;

        LogFactory(ORB orb, String[] ids)
        {
            super(ids);
            orb_ = orb;
        }

        synchronized BasicLog create(short fullAction, long maxSize)
        {
            BasicLog log = new BasicLog(this, nextId_++, fullAction, maxSize);
            logs_.put(log.id_, log);
            return log;
        }

        protected synchronized OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out;
            switch (op)
            {
            case "list_logs_by_id":
                out = rh.createReply();
                LogIdListHelper.write(out, logs_.keySet().stream().mapToInt(Integer::intValue).toArray());
                return out;
            case "list_logs":
            {
                org.omg.DsLogAdmin.Log[] logs = new org.omg.DsLogAdmin.Log[logs_.size()];
                int i = 0;
                for (BasicLog l : logs_.values())
                    logs[i++] = LogHelper.narrow(ref(l));
                out = rh.createReply();
                LogListHelper.write(out, logs);
                return out;
            }
            case "find_log":
            {
                BasicLog l = logs_.get(in.read_ulong());
                out = rh.createReply();
                out.write_Object(l == null ? null : ref(l));
                return out;
            }
            case "create":
            {
                if (filters_ != null)
                    return null; // notify logs are not made by the stand-in
                short fullAction = LogFullActionTypeHelper.read(in);
                long maxSize = in.read_ulonglong();
                BasicLog l = create(fullAction, maxSize);
                out = rh.createReply();
                out.write_Object(ref(l));
                out.write_ulong(l.id_);
                return out;
            }
            case "_get_default_filter_factory":
                if (filters_ == null)
                    return null;
                out = rh.createReply();
                out.write_Object(ref(filters_));
                return out;
            default:
                return null;
            }
        }
    }

    static final class BasicLog extends InvokeServant
    {
        final LogFactory factory_;
        final int id_;
        short fullAction_;
        long maxSize_;
        int maxRecordLife_ = 0;
        short[] qos_ = new short[] { 0 };
        short[] thresholds_ = new short[] { 100 };
        AdministrativeState admin_ = AdministrativeState.unlocked;
        ForwardingState forwarding_ = ForwardingState.on;
        TimeInterval interval_ = new TimeInterval(0, 0);
        WeekMaskItem[] weekMask_ = new WeekMaskItem[0];
        final List<LogRecord> records_ = new ArrayList<LogRecord>();
        private long nextRecord_ = 1;

        BasicLog(LogFactory factory, int id, short fullAction, long maxSize)
        {
            super(BASIC_LOG_IDS);
            factory_ = factory;
            id_ = id;
            fullAction_ = fullAction;
            maxSize_ = maxSize;
        }

        synchronized void write(String[] texts)
        {
            for (String t : texts)
            {
                Any info = factory_.orb_.create_any();
                info.insert_string(t);
                // TimeT: 100 ns units since 15 October 1582
                long time = System.currentTimeMillis() * 10000L + 122192928000000000L;
                records_.add(new LogRecord(nextRecord_++, time, new NVPair[0], info));
            }
        }

        private long size()
        {
            long size = 0;
            for (LogRecord r : records_)
                size += 16 + (r.info.type().kind().value() == org.omg.CORBA.TCKind._tk_string
                              ? r.info.extract_string().length() : 0);
            return size;
        }

        private static final Pattern COMPARISON =
            Pattern.compile("\\s*\\$\\.(id|time)\\s*(==|!=|<=|>=|<|>)\\s*([0-9]+)\\s*");

        private List<LogRecord> query(String constraint) throws InvalidConstraint
        {
            String c = constraint.trim();
            if (c.isEmpty() || c.equals("TRUE"))
                return new ArrayList<LogRecord>(records_);
            Matcher m = COMPARISON.matcher(c);
            if (!m.matches())
                throw new InvalidConstraint();
            long n = Long.parseLong(m.group(3));
            List<LogRecord> result = new ArrayList<LogRecord>();
            for (LogRecord r : records_)
            {
                long v = m.group(1).equals("id") ? r.id : r.time;
                int cmp = Long.compare(v, n);
                boolean ok;
                switch (m.group(2))
                {
                case "==": ok = cmp == 0; break;
                case "!=": ok = cmp != 0; break;
                case "<": ok = cmp < 0; break;
                case "<=": ok = cmp <= 0; break;
                case ">": ok = cmp > 0; break;
                default: ok = cmp >= 0; break;
                }
                if (ok)
                    result.add(r);
            }
            return result;
        }

        protected synchronized OutputStream dispatch(String op, InputStream in, ResponseHandler rh)
        {
            OutputStream out = null;
            switch (op)
            {
            case "id":
                out = rh.createReply();
                out.write_ulong(id_);
                break;
            case "my_factory":
                out = rh.createReply();
                out.write_Object(ref(factory_));
                break;
            case "get_administrative_state":
                out = rh.createReply();
                AdministrativeStateHelper.write(out, admin_);
                break;
            case "set_administrative_state":
                admin_ = AdministrativeStateHelper.read(in);
                out = rh.createReply();
                break;
            case "get_operational_state":
                out = rh.createReply();
                OperationalStateHelper.write(out, OperationalState.enabled);
                break;
            case "get_availability_status":
                out = rh.createReply();
                AvailabilityStatusHelper.write(out, new AvailabilityStatus(false, maxSize_ != 0 && size() >= maxSize_));
                break;
            case "get_forwarding_state":
                out = rh.createReply();
                ForwardingStateHelper.write(out, forwarding_);
                break;
            case "set_forwarding_state":
                forwarding_ = ForwardingStateHelper.read(in);
                out = rh.createReply();
                break;
            case "get_current_size":
                out = rh.createReply();
                out.write_ulonglong(size());
                break;
            case "get_n_records":
                out = rh.createReply();
                out.write_ulonglong(records_.size());
                break;
            case "get_max_size":
                out = rh.createReply();
                out.write_ulonglong(maxSize_);
                break;
            case "set_max_size":
                maxSize_ = in.read_ulonglong();
                out = rh.createReply();
                break;
            case "get_max_record_life":
                out = rh.createReply();
                out.write_ulong(maxRecordLife_);
                break;
            case "set_max_record_life":
                // The value is only stored and records never expire, unlike an OMG log, which
                // drops records older than this many seconds.
                maxRecordLife_ = in.read_ulong();
                out = rh.createReply();
                break;
            case "get_log_qos":
                out = rh.createReply();
                QoSListHelper.write(out, qos_);
                break;
            case "set_log_qos":
                qos_ = QoSListHelper.read(in);
                out = rh.createReply();
                break;
            case "get_log_full_action":
                out = rh.createReply();
                LogFullActionTypeHelper.write(out, fullAction_);
                break;
            case "set_log_full_action":
                fullAction_ = LogFullActionTypeHelper.read(in);
                out = rh.createReply();
                break;
            case "get_capacity_alarm_thresholds":
                out = rh.createReply();
                CapacityAlarmThresholdListHelper.write(out, thresholds_);
                break;
            case "set_capacity_alarm_thresholds":
                thresholds_ = CapacityAlarmThresholdListHelper.read(in);
                out = rh.createReply();
                break;
            case "get_interval":
                out = rh.createReply();
                TimeIntervalHelper.write(out, interval_);
                break;
            case "set_interval":
                interval_ = TimeIntervalHelper.read(in);
                out = rh.createReply();
                break;
            case "get_week_mask":
                out = rh.createReply();
                WeekMaskHelper.write(out, weekMask_);
                break;
            case "set_week_mask":
                weekMask_ = WeekMaskHelper.read(in);
                out = rh.createReply();
                break;
            case "write_records":
            {
                // Records are always added. Administrative state, interval, week mask, maximum
                // size and full action are not checked, whereas an OMG log refuses writes with
                // LogLocked, LogOffDuty or LogFull.
                Any[] anys = org.omg.DsLogAdmin.AnysHelper.read(in);
                for (Any a : anys)
                    records_.add(new LogRecord(nextRecord_++, System.currentTimeMillis() * 10000L + 122192928000000000L,
                                               new NVPair[0], a));
                out = rh.createReply();
                break;
            }
            case "query":
            {
                String grammar = in.read_string();
                String constraint = in.read_string();
                if (!grammar.equals("EXTENDED_TCL"))
                {
                    out = rh.createExceptionReply();
                    InvalidGrammarHelper.write(out, new InvalidGrammar());
                    break;
                }
                try
                {
                    List<LogRecord> found = query(constraint);
                    out = rh.createReply();
                    RecordListHelper.write(out, found.toArray(new LogRecord[0]));
                    out.write_Object(null);
                }
                catch (InvalidConstraint ex)
                {
                    out = rh.createExceptionReply();
                    InvalidConstraintHelper.write(out, ex);
                }
                break;
            }
            case "destroy":
                synchronized (factory_)
                {
                    // The servant stays active on the POA, so a kept reference still answers,
                    // whereas a destroyed OMG log raises OBJECT_NOT_EXIST.
                    factory_.logs_.remove(id_);
                }
                out = rh.createReply();
                break;
            default:
                break;
            }
            return out;
        }
    }
}
