package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_Trading.Incarnation;
import com.gallerel.corba.trading.trader.IT_Trading.IncarnationHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/*
 * This class implements a service type database.  It derives from the
 * abstract database class and provides methods for creating, retrieving 
 * and manipulating service type definitions.
 */

final class TypeDB_impl extends AbstractDB_impl implements TypeDB
{

    // The incarnation number of the database.

    private IncarnationNumber inc_         = new IncarnationNumber(0, 1);

    // The database, a hash table of AddTypeInfo structures from the 
    // createType command.

    private Hashtable         types_       = new Hashtable(67);

    // Create a TypeDB_impl.

    TypeDB_impl(ORB orb, String dbdir)
    {
        super(orb);

        //
        // Initialize the database if specified.
        //
        if(dbdir != null)
        {
            super.initDatabase(dbdir, "types");
        }
    }

    // Compare two incarnation numbers.  The return value is -1 if
    // i1 is less than i2, 0 if equal and 1 if greater.
    //
    // XXX might be nice if this method was part of IncarnationNumber 
    // class.

    private int compare(IncarnationNumber i1, IncarnationNumber i2)
    {
        long i1h = i1.high;
        long i1l = i1.low;
        long i2h = i2.high;
        long i2l = i2.low;
    
        // Translate the incarnation numbers into unsigned values in case
        // communication has resulted in sign transitions.

        if(i1h < 0)
        {
            // Adding 2^32 reads a 32-bit field as unsigned, so a low of -1 becomes 4294967295 and
            // sorts above 1 rather than below it.
            i1h += 0x100000000L;
        }

        if(i1l < 0)
        {
            i1l += 0x100000000L;
        }

        if(i2h < 0)
        {
            i2h += 0x100000000L;
        }

        if(i2l < 0)
        {
            i2l += 0x100000000L;
        }

        // Now compare the translated incarnation numbers.

        if(i1h > i2h)
        {
            return 1;
        }
        else if(i1h == i2h)
        {
            if(i1l > i2l)
            {
                return 1;
            }
            else if(i1l == i2l)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            return -1;
        }
    }

    // Create a new service type.  This method returns the incarnation 
    // number of the new service type.

    public IncarnationNumber createType(
        long timestamp, 
        String name, 
        String if_name, 
        PropStruct[] props, 
        String[] super_types)
    {
        TypeStruct ts        = new TypeStruct();

        ts.if_name           = if_name;
        ts.props             = props;
        ts.super_types       = super_types;
        ts.masked            = false;       // Service type starts as unmasked
        // The type gets a copy of the current incarnation number because inc_ is incremented in
        // place just below, and sharing the object would move the type's number along with it.
        ts.incarnation       = new IncarnationNumber(inc_.high, inc_.low);

        // Add the service type definition to our database.

        AddTypeInfo ati      = new AddTypeInfo(timestamp, name, ts);
        // An existing type of the same name is replaced without any check, and the replacement
        // takes the new incarnation number.
        types_.put(name, ati);
        inc_.low ++;
        // When the low word wraps round to zero, the carry goes into the high word, so the pair
        // counts up as a single 64-bit unsigned number.
        if(inc_.low == 0)
        {
            inc_.high ++;
        }

        // Logging happens only when a persistent store is open; an in-memory database changes
        // without writing anything.
        if(os_ != null)
        {
            // Log the addType.

            Any any            = orb_.create_any();

            AddTypeInfoHelper.insert(any, ati);

            // The type record is logged before the new incarnation number, so replaying the log
            // restores the counter after the add.
            writeLog(any);

            // Log the new incarnation number

            Incarnation incCmd = new Incarnation(inc_);

            any                = orb_.create_any();

            IncarnationHelper.insert(any, incCmd);

            writeLog(any);

            // Signal that the in memory and persistent databases are out 
            // of sync.

            update_            = true;
        }

        // Return the incarnation number of the service type.

        return ts.incarnation;
    }

    // Retrieve the details of a service type.  Returns null if the 
    // service type does not exist.

    public TypeStruct describeType(String name)
    {
        AddTypeInfo ati = (AddTypeInfo)types_.get(name);

        if(ati == null)
        {
            return null;
        }
        else
        {
            // This returns the stored structure itself, so a caller who changes it changes the
            // database.
            return ati.ts;
        }
    }

    // Read a command from the log.

    protected void execute(Any any)
    {
        TypeCode tc = any.type();

        // Replay rebuilds the tables from the log; each record type must match one of these
        // branches or the load fails.
        if(tc.equal(AddTypeInfoHelper.type()))
        {
            // Add a service type to the database.

            AddTypeInfo ati = AddTypeInfoHelper.extract(any);
            types_.put(ati.name, ati);
        }
        else if(tc.equal(MaskTypeInfoHelper.type()))
        {
            // The service type has been masked so set the masked flag
            // accordingly.

            MaskTypeInfo mti = MaskTypeInfoHelper.extract(any);

            AddTypeInfo ati = (AddTypeInfo)types_.get(mti.name);

            // A mask for a type that does not exist means the log is inconsistent; this is
            // reported and the load is stopped with PERSIST_STORE.
            if(ati == null)
            {
                Any any2 [] = new Any[2];
                any2[0] = orb_.create_any();
                any2[1] = orb_.create_any();
                any2[0].insert_string("type");
                any2[1].insert_string(mti.name);
                logger_.report_message("IT_TRADER", 
                                       90, 
                                       (short) 32, 
                                       EventMessages.TRADER_DB_MISSING_RECORD, 
                                       any2);
                throw new PERSIST_STORE();
            }

            ati.timestamp = mti.timestamp;
            ati.ts.masked = true;
        }
        else if(tc.equal(UnmaskTypeInfoHelper.type()))    
        {
            // The service type has been unmasked so set the masked flag 
            // accordingly.

            UnmaskTypeInfo uti = UnmaskTypeInfoHelper.extract(any);

            AddTypeInfo ati = (AddTypeInfo)types_.get(uti.name);

            if(ati == null)
            {
                Any any2 [] = new Any[2];
                any2[0] = orb_.create_any();
                any2[1] = orb_.create_any();
                any2[0].insert_string("type");
                any2[1].insert_string(uti.name);
                logger_.report_message("IT_TRADER", 
                                       90, 
                                       (short) 32, 
                                       EventMessages.TRADER_DB_MISSING_RECORD, 
                                       any2);
                throw new PERSIST_STORE();
            }

            ati.timestamp = uti.timestamp;
            ati.ts.masked = false;
        }
        else if(tc.equal(RemoveTypeInfoHelper.type()))
        {
            // The service type has been removed so remove it from the database.

            RemoveTypeInfo rti = RemoveTypeInfoHelper.extract(any);

            // The remove is done first and its result tested, so a missing type is still found and
            // reported.
            AddTypeInfo ati = (AddTypeInfo)types_.remove(rti.name);

            if(ati == null)
            {
                Any any2 [] = new Any[2];
                any2[0] = orb_.create_any();
                any2[1] = orb_.create_any();
                any2[0].insert_string("type");
                any2[1].insert_string(rti.name);
                logger_.report_message("IT_TRADER", 
                                       90, 
                                       (short) 32, 
                                       EventMessages.TRADER_DB_MISSING_RECORD, 
                                       any2);
                throw new PERSIST_STORE();
            }
        }
        else if(tc.equal(IncarnationHelper.type()))
        {
            Incarnation cmd = IncarnationHelper.extract(any);

            // The logged incarnation number replaces the current one outright, so the last record
            // read decides the counter.
            inc_ = cmd.inc;
        }
        else
        {
            Any any2 [] = new Any[1];
            any2[0] = orb_.create_any();
            any2[0].insert_string("type");
            logger_.report_message("IT_TRADER", 
                                   90, 
                                   (short) 32, 
                                   EventMessages.TRADER_DB_UNKNOWN_RECORD, 
                                   any2);
            throw new PERSIST_STORE();
        }
    }

    // Return all of the super types for a given service type.

    private Vector findAllSuperTypes(TypeStruct ts)
    {
        Vector result = new Vector();

        // For each super type, get the definition of the super type and
        // all its super types (recursive call).  Add the result to our
        // list of results.

        for(int i = 0; i < ts.super_types.length; i ++)
        {
            result.addElement(ts.super_types[i]);

            AddTypeInfo ati = (AddTypeInfo)types_.get(ts.super_types[i]);

            TypeStruct ts2  = ati.ts;

            Vector v        = findAllSuperTypes(ts2);

            Enumeration e   = v.elements();

            while(e.hasMoreElements())
            {
                String s = (String)e.nextElement();

                // A type that can be reached along two paths is listed only once, in the order it
                // was first found.
                if(result.contains(s) == false)
                {
                    result.addElement(s);
                }
            }
        }

        return result;
    }

    // This method returns the name of the first service type found in the
    // database to have the specified service type as a super type, or null
    // if no service type exists.

    public String findSubType(String name)
    {
        String result          = null;

        Enumeration e          = types_.keys();

        // Hashtable key order is unspecified, so when several types share this super type, which
        // one is returned is arbitrary.
        while(e.hasMoreElements() && result == null)
        {
            // Get the definition of the next record in the database.

            String str         = (String)e.nextElement();
            AddTypeInfo ati    = (AddTypeInfo)types_.get(str);
            TypeStruct ts      = ati.ts;

            // If one of the service types super types has the same name 
            // as the service type name, then return the name of this 
            // record.

            for(int i = 0; i < ts.super_types.length; i ++)
            {
                if(name.equals(ts.super_types[i]))
                {
                    result = str;
                    break;
                }
            }
        }

        return result;
    }

    // Retrieve the names of all super types of a service type.

    public String[] getAllSuperTypes(String name)
    {
        // The result is null for an unknown type and an empty array for a type with no super
        // types.
        String[] result = null;

        // Obtain the description of the service type

        AddTypeInfo ati = (AddTypeInfo)types_.get(name);
        TypeStruct ts   = (ati == null) ? null : ati.ts;

        if(ts != null)
        {
            // Get all super types recursively.

            Vector vec  = findAllSuperTypes(ts);

            // Move the results into a string array.

            result      = new String[vec.size()];
            vec.copyInto(result);
        }

        return result;
    }

    // Return the current incarnation number for the service type database.

    public IncarnationNumber getIncarnation()
    {
        // This returns the live counter object, which later creates update in place.
        return inc_;
    }

    // Return the names of all service types present in the database.

    public String[] getTypes()
    {
        String[] result = new String[types_.size()];

        Enumeration e   = types_.keys();

        int i           = 0;

        while(e.hasMoreElements())
        {
            result[i++] = (String)e.nextElement();
        }

        return result;

    }

    // Retrieve the names of all service types defined at or after the
    // specified incarnation number.

    public String[] getTypesSince(IncarnationNumber inc)
    {
        Vector vec    = new Vector();

        Enumeration e = types_.keys();

        // For each service type in the database.

        while(e.hasMoreElements())
        {
            // Retrieve the name and definition of the next service type.

            String name      = (String)e.nextElement();
            AddTypeInfo ati  = (AddTypeInfo)types_.get(name);

            // If the incarnation number of the service type is greater
            // than or equal to the specified number then add it to the
            // result.

            if(compare(ati.ts.incarnation, inc) >= 0)
            {
                vec.addElement(name);
            }
        }

        // Move the result into an array.

        String[] result = new String[vec.size()];
        vec.copyInto(result);

        // And return it.

        return result;
    }

    // Return the timestamp that a service type was last changed in the 
    // database.

    public long get_type_timestamp(String name)
    {
        // This throws NullPointerException when the name is not present.
        return ((AddTypeInfo)types_.get(name)).timestamp;
    }

    // Set the masked flag for a specified service type.

    public boolean maskType(long timestamp, String name)
    {
        AddTypeInfo ati = (AddTypeInfo)types_.get(name);

        if(ati != null)
        {
            // The log is written before memory is changed, matching the order replay will see.
            if(os_ != null)
            {
                // Log the mask operation.

                MaskTypeInfo mti = new MaskTypeInfo(timestamp, name);

                Any any          = orb_.create_any();

                MaskTypeInfoHelper.insert(any, mti);

                writeLog(any);

                // Signal that in memory and persistent stores are no longer
                // in sync.

                update_          = true;
            }

            // The timestamp records the time of the mask, replacing the creation time.
            ati.timestamp        = timestamp;
            ati.ts.masked        = true;
            return true;
        }

        return false;
    }

    // Remove a service type from the database.

    public boolean removeType(String name)
    {
        // containsKey is checked first so a missing name logs nothing and returns false.
        if(types_.containsKey(name))
        {
            if(os_ != null)
            {
                // Log the service type removal.

                RemoveTypeInfo rti = new RemoveTypeInfo(name);

                Any any            = orb_.create_any();

                RemoveTypeInfoHelper.insert(any, rti);

                writeLog(any);

                // Signal that the in memory and persistent copies are out 
                // of sync.

                update_            = true;
            }

            // Remove the service type definition.

            types_.remove(name);

            return true;
        }

        return false;
    }

    // Reset the masked flag for a specified service type.

    public boolean unmaskType(long timestamp, String name)
    {
        AddTypeInfo ati = (AddTypeInfo)types_.get(name);

        if(ati != null)
        {
            if(os_ != null)
            {
                // Log the unmask operation.

                UnmaskTypeInfo uti = new UnmaskTypeInfo(timestamp, name);

                Any any            = orb_.create_any();

                UnmaskTypeInfoHelper.insert(any, uti);

                writeLog(any);

                // Signal that the in memory and persistent stores are not
                // in sync.

                update_            = true;
            }

            ati.timestamp = timestamp;
            ati.ts.masked = false;
            return true;
        }

        return false;
    }

    // Update the database.  This method causes an updated copy of the 
    // database to be written to the file system.

    protected void update() throws IOException
    {
        Any any = orb_.create_any();

        // Write the current incarnation number to the log.

        Incarnation incCmd = new Incarnation(inc_);

        IncarnationHelper.insert(any, incCmd);

        // A snapshot writes the incarnation number first and then one add record for each type;
        // replay of these restores both the counter and the types, and each type keeps its own
        // stored number.
        writeLog(any);

        // Write each database entry to the log, this will cause a new 
        // copy of the database to be generated on disk.

        Enumeration e = types_.keys();

        while(e.hasMoreElements())
        {
            String name = (String)e.nextElement();

            AddTypeInfo ati = (AddTypeInfo)types_.get(name);

            any             = orb_.create_any();
            AddTypeInfoHelper.insert(any, ati);
            writeLog(any);
        }
    }
}
