package com.gallerel.jdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.parser.ParseException;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;

import javax.jdo.JDOHelper;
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

    @Test
    public void aManagerAskedForWithCredentialsUsesThem() {
        Properties props = new Properties();
        props.setProperty("javax.jdo.option.ConnectionURL", URL);
        props.setProperty("javax.jdo.option.ConnectionUserName", "SA");
        PersistenceManagerInternal pm = (PersistenceManagerInternal)
            PersistenceManagerFactory.getPersistenceManagerFactory(props).getPersistenceManager("ANN", "pw");
        assertEquals("ANN", pm.getPersistenceManagerProperties().getConnectionUserName());
        assertEquals("pw", pm.getPersistenceManagerProperties().getConnectionPassword());
        assertEquals(URL, pm.getPersistenceManagerProperties().getConnectionURL());
        pm.close();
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

    /** Removes the instances the cases below make; their salaries lie between 10 and 20. */
    static void deleteTestInstances(PersistenceManager pm) {
        Transaction tx = pm.currentTransaction();
        if (tx.isActive()) {
            tx.rollback();
        }
        tx.begin();
        pm.deletePersistentAll(new java.util.ArrayList((Collection) pm.newQuery(pm.getExtent(employee, false), "salary > 10 && salary < 20").execute()));
        tx.commit();
    }

    static void persist(PersistenceManager pm, Object[] employees) {
        Transaction tx = pm.currentTransaction();
        tx.begin();
        for (int i = 0; i < employees.length; i++) {
            pm.makePersistent(employees[i]);
        }
        tx.commit();
    }

    static String joined(List names) {
        java.util.Collections.sort(names);
        StringBuilder b = new StringBuilder();
        for (Iterator i = names.iterator(); i.hasNext();) {
            b.append(i.next()).append(';');
        }
        return b.toString();
    }

    @Test
    public void extentIteratorYieldsEachInstanceOnce() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        try {
            persist(pm, new Object[] {newEmployee("Eve", 11), newEmployee("Fay", 12)});
            String expected = rows();
            int count = expected.split(";").length;

            List twice = new java.util.ArrayList();
            for (Iterator i = pm.getExtent(employee, false).iterator(); i.hasNext() && i.hasNext();) {
                twice.add(i.next().toString());
            }
            assertEquals(expected, joined(twice));

            List alone = new java.util.ArrayList();
            Iterator i = pm.getExtent(employee, false).iterator();
            try {
                for (int k = 0; k <= count; k++) {
                    alone.add(i.next().toString());
                }
                fail(alone.toString());
            } catch (NoSuchElementException ex) {
            }
            assertEquals(expected, joined(alone));
        } finally {
            deleteTestInstances(pm);
            pm.close();
        }
    }

    @Test
    public void parametersDeclaredWithSpacesBindByPositionAndByName() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        try {
            persist(pm, new Object[] {newEmployee("Hal", 15), newEmployee("Ida", 16)});
            Query q = pm.newQuery(pm.getExtent(employee, false), "name == who && salary > min");
            q.declareParameters("String who, int min");
            assertEquals("[Hal=15]", names((Collection) q.execute("Hal", new Integer(14))));
            Map values = new HashMap();
            values.put("who", "Ida");
            values.put("min", new Integer(14));
            assertEquals("[Ida=16]", names((Collection) q.executeWithMap(values)));
        } finally {
            deleteTestInstances(pm);
            pm.close();
        }
    }

    @Test
    public void orderingWithSeveralDeclarationsAndANonAsciiLiteral() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        try {
            persist(pm, new Object[] {newEmployee("J\u00fcrgen", 13), newEmployee("J\u00f6rg", 13), newEmployee("Kai", 14)});
            Query q = pm.newQuery(pm.getExtent(employee, false), "salary > 12 && salary < 15");
            q.setOrdering("salary descending, name ascending");
            List ordered = new java.util.ArrayList();
            for (Iterator i = ((Collection) q.execute()).iterator(); i.hasNext();) {
                ordered.add(i.next().toString());
            }
            assertEquals("[Kai=14, J\u00f6rg=13, J\u00fcrgen=13]", ordered.toString());
            Query literal = pm.newQuery(pm.getExtent(employee, false), "name == \"J\u00fcrgen\"");
            assertEquals("[J\u00fcrgen=13]", names((Collection) literal.execute()));
        } finally {
            deleteTestInstances(pm);
            pm.close();
        }
    }

    @Test
    public void isNewOnlyInTheTransactionThatMadeItPersistent() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        try {
            Transaction tx = pm.currentTransaction();
            tx.begin();
            Object gil = newEmployee("Gil", 17);
            pm.makePersistent(gil);
            assertTrue(JDOHelper.isNew(gil));
            tx.commit();
            tx.begin();
            assertFalse(JDOHelper.isNew(gil));
            tx.commit();
        } finally {
            deleteTestInstances(pm);
            pm.close();
        }
    }

    @Test
    public void aCommitWhoseCallbackThrowsCanBeRolledBackAndTheTransactionReused() throws Exception {
        PersistenceManager pm = newPersistenceManager();
        Transaction tx = pm.currentTransaction();
        tx.setSynchronization(new javax.transaction.Synchronization() {
            public void beforeCompletion() {
                throw new IllegalArgumentException("refused");
            }
            public void afterCompletion(int status) {
            }
        });
        tx.begin();
        try {
            tx.commit();
            fail();
        } catch (IllegalArgumentException ex) {
        }
        tx.rollback();
        assertFalse(tx.isActive());
        tx.begin();
        tx.commit();
        pm.close();
    }
}
