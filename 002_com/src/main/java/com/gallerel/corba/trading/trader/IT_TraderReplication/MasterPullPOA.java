/*
 * Server-side skeleton for MasterPull. The ORB hands each incoming request to _invoke, which looks
 * up the handler for the operation name in a static map and calls it by reflection. The map is
 * filled once when the class loads and holds a single entry, pull, pointing to _pull_static. That
 * method unmarshals the timestamp, calls pull on the servant, which a subclass such as the tie
 * class implements, and marshals the seven result sequences into the reply. _this narrows the
 * servant's object reference to MasterPull.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class MasterPullPOA extends Servant
    implements InvokeHandler, MasterPullOperations
{

    /**
     * Maps an operation name to its static handler Method; written only by the static initializer
     * and only read afterwards.
     */
    private static HashMap _MasterPull_hashtable;
    /**
     * Cached Class objects for the handler's parameter types and for this class, filled lazily by
     * _MasterPull_init_hash through class$.
     */
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$portable$ResponseHandler;
    static Class class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullOperations;
    static Class class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullPOA;

    public MasterPull _this()
    {
        // _this_object() gives this servant's object reference, and narrow turns it into a
        // MasterPull.
        return MasterPullHelper.narrow(_this_object());
    }

    public MasterPull _this(ORB orb)
    {
        return MasterPullHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream inputstream, ResponseHandler responsehandler)
    {
        // The order matches _pull_static's parameters: the request stream, the reply factory, and
        // this servant as the MasterPullOperations whose pull is run.
        Object params[] = {
            inputstream, responsehandler, this
        };
        Method method = (Method)_MasterPull_hashtable.get(opName);
        if(method == null)
        {
            // Any name other than "pull" is absent from the map and is rejected as BAD_OPERATION.
            throw new BAD_OPERATION();
        }
        Object return_value = null;
        try
        {
            // The handler is static, so the receiver argument is ignored and the servant reaches
            // the handler through params.
            return_value = method.invoke(this, params);
        }
        catch (InvocationTargetException invocationtargetexception)
        {
            // CORBA system exceptions are RuntimeExceptions, so they are rethrown unchanged and
            // the ORB can report them to the caller.
            if(invocationtargetexception.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)invocationtargetexception.getTargetException();
            }
            // Checked exceptions and errors are flattened into a RuntimeException whose message is
            // the full stack trace text.
            StringWriter stringwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(stringwriter);
            invocationtargetexception.getTargetException().printStackTrace(printwriter);
            throw new RuntimeException(stringwriter.toString());
        }
        catch (IllegalAccessException illegalaccessexception)
        {
            throw new BAD_OPERATION();
        }
        return (OutputStream)return_value;
    }

    public static OutputStream _pull_static(InputStream inputstream, ResponseHandler responsehandler, MasterPullOperations masterpulloperations)
    {
        OutputStream outputstream = null;
        // The request body holds only the 64-bit timestamp, so it is the one value read.
        long timestamp = inputstream.read_longlong();
        // Empty holders go to pull, which must fill each value; for example,
        // MaskTypeSeqHelper.write below throws NullPointerException if masktypeseqholder.value is
        // still null.
        AdminInfoSeqHolder admininfoseqholder = new AdminInfoSeqHolder();
        AddLinkSeqHolder addlinkseqholder = new AddLinkSeqHolder();
        RemoveLinkSeqHolder removelinkseqholder = new RemoveLinkSeqHolder();
        AddTypeSeqHolder addtypeseqholder = new AddTypeSeqHolder();
        MaskTypeSeqHolder masktypeseqholder = new MaskTypeSeqHolder();
        UnmaskTypeSeqHolder unmasktypeseqholder = new UnmaskTypeSeqHolder();
        RemoveTypeSeqHolder removetypeseqholder = new RemoveTypeSeqHolder();
        masterpulloperations.pull(timestamp, admininfoseqholder, addlinkseqholder, removelinkseqholder, addtypeseqholder, masktypeseqholder, unmasktypeseqholder, removetypeseqholder);
        // The reply is created only after pull returns; if pull throws, no reply stream is made
        // and the exception reaches _invoke.
        outputstream = responsehandler.createReply();
        // The seven sequences are written in the order of pull's holder parameters, and whoever
        // reads the reply must decode them in this same order.
        AdminInfoSeqHelper.write(outputstream, admininfoseqholder.value);
        AddLinkSeqHelper.write(outputstream, addlinkseqholder.value);
        RemoveLinkSeqHelper.write(outputstream, removelinkseqholder.value);
        AddTypeSeqHelper.write(outputstream, addtypeseqholder.value);
        MaskTypeSeqHelper.write(outputstream, masktypeseqholder.value);
        UnmaskTypeSeqHelper.write(outputstream, unmasktypeseqholder.value);
        RemoveTypeSeqHelper.write(outputstream, removetypeseqholder.value);
        return outputstream;
    }

    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        // Lists just the MasterPull repository id, the same string MasterPullHelper.id() returns.
        String ids[] = {
            "IDL:iona.com/IT_TraderReplication/MasterPull:1.0"
        };
        return ids;
    }

    public static void _MasterPull_init_hash(HashMap hashmap)
    {
        // Parameter types for the lookup are InputStream, ResponseHandler and
        // MasterPullOperations, each taken from its cache field or loaded by class$ and stored
        // there.
        Class params[] = {
            class$org$omg$CORBA$portable$InputStream != null ? class$org$omg$CORBA$portable$InputStream : (com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA.class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream")), class$org$omg$CORBA$portable$ResponseHandler != null ? class$org$omg$CORBA$portable$ResponseHandler : (com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA.class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler")), class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullOperations != null ? class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullOperations : (com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA.class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullOperations = class$("com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullOperations"))
        };
        try
        {
            // getDeclaredMethod finds _pull_static, and the result is stored under the IDL
            // operation name "pull".
            hashmap.put("pull", (class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullPOA != null ? class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullPOA : (com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA.class$com$iona$corba$trading$trader$IT_TraderReplication$MasterPullPOA = class$("com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA"))).getDeclaredMethod("_pull_static", params));
        }
        catch (NoSuchMethodException nosuchmethodexception)
        {
            // A missing handler surfaces as BAD_OPERATION, which the static initializer catches.
            throw new BAD_OPERATION();
        }
        
    }

    static Class class$(String className)
    {
        try
        {
            // Classes are loaded by name; a ClassNotFoundException becomes NoClassDefFoundError,
            // an Error that the static initializer's catch does not intercept.
            return Class.forName(className);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static 
    {
        try
        {
            // An Exception during setup is printed rather than rethrown, so the class still loads;
            // if the map exists but was never filled, every later _invoke ends in BAD_OPERATION.
            _MasterPull_hashtable = new HashMap();
            _MasterPull_init_hash(_MasterPull_hashtable);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
