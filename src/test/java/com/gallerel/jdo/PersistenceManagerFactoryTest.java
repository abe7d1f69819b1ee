package com.gallerel.jdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.jdo.query.parser.ParseException;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.Transaction;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersistenceManagerFactoryTest {
    static Class employee;

    static final String URL = "jdbc:hsqldb:mem:jdotest";

    @BeforeClass
    public static void createTable() throws Exception {
        employee = ExampleJar.load(ExampleJar.build(true));
        Connection c = DriverManager.getConnection(URL, "SA", "");
        c.createStatement().execute(
            "CREATE TABLE employee (jdoIonaId VARCHAR(64) PRIMARY KEY, name VARCHAR(255), salary INTEGER)");
        c.close();
    }

    static PersistenceManager newPersistenceManager() {
        Properties props = new Properties();
        props.setProperty("javax.jdo.option.ConnectionURL", URL);
        props.setProperty("javax.jdo.option.ConnectionUserName", "SA");
        props.setProperty("javax.jdo.option.ConnectionPassword", "");
        return PersistenceManagerFactory.getPersistenceManagerFactory(props).getPersistenceManager();
    }

    static Object newEmployee(String name, int salary) throws Exception {
        return employee.getConstructor(String.class, int.class).newInstance(name, salary);
    }

    static int salary(Object e) throws Exception {
        return ((Integer) employee.getMethod("getSalary").invoke(e)).intValue();
    }

    static Collection find(PersistenceManager pm, String name) {
        Query q = pm.newQuery(pm.getExtent(employee, false), "name == who && salary > 50");
        q.declareParameters("String who");
        return (Collection) q.execute(name);
    }

    static String rows() throws Exception {
        Connection c = DriverManager.getConnection(URL, "SA", "");
        try {
            ResultSet rs = c.createStatement().executeQuery("select name, salary from employee order by name");
            StringBuilder b = new StringBuilder();
            while (rs.next()) {
                b.append(rs.getString(1)).append('=').append(rs.getInt(2)).append(';');
            }
            return b.toString();
        } finally {
            c.close();
        }
    }

    @Test
    public void persistsQueriesChangesAndDeletesAnEnhancedInstance() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        Transaction tx = pm.currentTransaction();
        tx.begin();
        pm.makePersistent(newEmployee("Ann", 100));
        pm.makePersistent(newEmployee("Bob", 40));
        tx.commit();
        assertEquals("Ann=100;Bob=40;", rows());

        tx.begin();
        Iterator found = find(pm, "Ann").iterator();
        Object ann = found.next();
        assertFalse(found.hasNext());
        assertEquals(100, salary(ann));
        employee.getMethod("setSalary", int.class).invoke(ann, 120);
        tx.commit();
        assertEquals("Ann=120;Bob=40;", rows());
        assertTrue(find(pm, "Bob").isEmpty());

        tx.begin();
        pm.deletePersistent(find(pm, "Ann").iterator().next());
        tx.commit();
        assertEquals("Bob=40;", rows());
        pm.close();
    }

    @Test
    public void aQueryRunsAgainWithNewParameters() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        Transaction tx = pm.currentTransaction();
        tx.begin();
        pm.makePersistent(newEmployee("Carl", 70));
        pm.makePersistent(newEmployee("Cathy", 80));
        pm.makePersistent(newEmployee("Dora", 90));
        tx.commit();

        Query q = pm.newQuery(pm.getExtent(employee, false), "name.startsWith(p) && salary > 60");
        q.declareParameters("String p");
        assertEquals("[Carl=70, Cathy=80]", names((Collection) q.execute("Ca")));
        assertEquals("[Dora=90]", names((Collection) q.execute("D")));

        Query literal = pm.newQuery(pm.getExtent(employee, false), "name.startsWith(\"Cat\")");
        assertEquals("[Cathy=80]", names((Collection) literal.execute()));
        assertEquals("[Cathy=80]", names((Collection) literal.execute()));

        tx.begin();
        pm.deletePersistentAll(new java.util.ArrayList((Collection) pm.newQuery(pm.getExtent(employee, false), "salary > 60 && salary < 100").execute()));
        tx.commit();
        pm.close();
    }

    /** The enhanced class's own toString (string concatenation by invokedynamic) names each one. */
    static String names(Collection found) {
        java.util.List names = new java.util.ArrayList();
        for (Iterator i = found.iterator(); i.hasNext();) {
            names.add(i.next().toString());
        }
        java.util.Collections.sort(names);
        return names.toString();
    }

    @Test
    public void malformedFilterIsReportedWithItsPosition() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        pm.currentTransaction();
        Query q = pm.newQuery(pm.getExtent(employee, false), "name == && salary > 50");
        try {
            q.execute();
            fail();
        } catch (JDOUserException ex) {
            assertTrue(ex.getCause() instanceof ParseException);
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Encountered \"&&\" at line 1, column 9."));
        }
        pm.close();
    }
}
