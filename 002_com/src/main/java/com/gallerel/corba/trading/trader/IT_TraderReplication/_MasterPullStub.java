/*
 * Client-side proxy for a single pull operation. It sends a 64-bit timestamp and receives seven
 * sequences through holder out-parameters: admin info, added and removed links, and added, masked,
 * unmasked and removed types. Remotely, it writes the timestamp, invokes, and reads the seven
 * results in a fixed order into the caller's holders. When colocated, it hands the same holders to
 * the servant, which fills them directly. The operation declares no user exceptions, so any user
 * exception in a reply surfaces as a CORBA UNKNOWN.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.ObjectImpl;

public class _MasterPullStub extends ObjectImpl implements MasterPull {

    // Constructors 
    public _MasterPullStub() {
    }

    // Type-specific IDL operations 

    public void pull(long timestamp, AdminInfoSeqHolder admin_info_seq, AddLinkSeqHolder add_link_seq, RemoveLinkSeqHolder remove_link_seq, AddTypeSeqHolder add_type_seq, MaskTypeSeqHolder mask_type_seq, UnmaskTypeSeqHolder unmask_type_seq, RemoveTypeSeqHolder remove_type_seq) {
        // Loops until pull completes. A remarshal request or a null servant from preinvoke
        // restarts at the locality check.
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = this._request("pull", true);
                    // write_longlong sends the full 64-bit Java long, so no range is lost.
                    _output.write_longlong(timestamp);
                    _input = this._invoke(_output);
                    // Results are read in the order the reply holds them. Each holder must be
                    // non-null, or the assignment throws NullPointerException. If a read fails
                    // partway through, the holders already filled keep their new values.
                    admin_info_seq.value = AdminInfoSeqHelper.read(_input);
                    add_link_seq.value = AddLinkSeqHelper.read(_input);
                    remove_link_seq.value = RemoveLinkSeqHelper.read(_input);
                    add_type_seq.value = AddTypeSeqHelper.read(_input);
                    mask_type_seq.value = MaskTypeSeqHelper.read(_input);
                    unmask_type_seq.value = UnmaskTypeSeqHelper.read(_input);
                    remove_type_seq.value = RemoveTypeSeqHelper.read(_input);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pull", _opsClass);
                if (_so == null) {
                    continue;
                }
                MasterPullOperations _self = (MasterPullOperations) _so.servant;
                try {
                    // The servant writes straight into the caller's holders, with no copying
                    // between them.
                    _self.pull(timestamp, admin_info_seq, add_link_seq, remove_link_seq, add_type_seq, mask_type_seq, unmask_type_seq, remove_type_seq);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    public static final Class _opsClass = MasterPullOperations.class;
    public static final String[] _interfaces = { "IDL:iona.com/IT_TraderReplication/MasterPull:1.0"};

    // Utility methods 
    static Class class$(String classname) {
        try {
            return Class.forName(classname);
        } catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
