package example;

/**
 * Example persistent class: compiled and enhanced by the tests, never on the test class path.
 */
public class Employee {
    String name;
    int salary;

    /**
     * JDO makes instances through a no-argument constructor when loading them.
     */
    public Employee() {
    }

    public Employee(String name, int salary) {
        this.name = name;
        this.salary = salary;
    }

    public String getName() {
        return name;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    /**
     * Gives name=salary, e.g. "x=100".
     */
    public String toString() {
        return name + "=" + salary;
    }
}
