package com.gallerel.corba.IT_IMRAdmin;

//
//IDL struct: ProcessEntry
//

public final class ProcessEntry implements org.omg.CORBA.portable.IDLEntity {
    //
    // IDL struct member: name
    //
    public String name;

    //
    // IDL struct member: ref
    //
    public Process ref;

    /**
     * Leaves name and ref null; both must be set before write, since the string writer cannot
     * marshal a null name.
     */
    public ProcessEntry() {
        // Empty constructor
    }
    public ProcessEntry(String _name, Process _ref) {
        name = _name;
        ref = _ref;
    }

}
