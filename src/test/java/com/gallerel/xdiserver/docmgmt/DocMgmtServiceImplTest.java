package com.gallerel.xdiserver.docmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.services.docmgmt.Document;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.FixedSizeSoftCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.sql.rowset.serial.SerialBlob;

import org.junit.Test;

/** Documents read through the service from a database holding one document row. */
public class DocMgmtServiceImplTest
{
    /** The database's query uses Oracle's outer join, so the row is served here: like a driver,
     *  a null statement is refused; any call not listed answers null, 0 or false. */
    static Object db(Class type)
    {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            boolean read;

            public Object invoke(Object proxy, Method m, Object[] args) throws Exception
            {
                String n = m.getName();
                if (n.equals("getConnection")) return db(Connection.class);
                if (n.equals("prepareStatement") && args[0] == null) throw new SQLException("no statement");
                if (n.equals("prepareStatement")) return db(PreparedStatement.class);
                if (n.equals("executeQuery")) return db(ResultSet.class);
                if (n.equals("next")) return Boolean.valueOf(!read && (read = true));
                if (n.equals("getBlob")) return new SerialBlob("hi".getBytes("UTF-8"));
                if (n.equals("getTimestamp")) return new Timestamp(0);
                Class r = m.getReturnType();
                return r == long.class ? (Object) Long.valueOf(0) : r == int.class ? (Object) Integer.valueOf(0)
                    : r == boolean.class ? (Object) Boolean.FALSE : null;
            }
        });
    }

    @Test
    public void anArchivedDocumentIsRead() throws Exception
    {
        DocMgmtServiceImpl service = new DocMgmtServiceImpl();
        service._connections = (DBConnectionPool) db(DBConnectionPool.class);
        service._cache = new FixedSizeSoftCache(10);
        Document doc = service.getDocument(new ServerDocumentID(7), true);
        assertEquals("hi", new String(doc.getDocumentBytes(), "UTF-8"));
        assertTrue(((ServerDocument) doc).isArchived());
    }
}
