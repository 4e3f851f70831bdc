// Stand-in for the JDAddressSelector library (chihane.jdaddressselector, not served): model.Street.
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
