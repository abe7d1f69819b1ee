package com.gallerel.corba.IT_Codec;

/**
 * Holder for CodecFactory2 out and inout parameters. _read and _write throw MARSHAL through the
 * helper.
 */
public final class CodecFactory2Holder
    implements org.omg.CORBA.portable.Streamable
{
    public CodecFactory2 value;

    public CodecFactory2Holder() {
    }

    public CodecFactory2Holder(CodecFactory2 value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input) {
        value = CodecFactory2Helper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output) {
        CodecFactory2Helper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return CodecFactory2Helper.type();
    }
}
