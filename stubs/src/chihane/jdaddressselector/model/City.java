// Stand-in for the JDAddressSelector library (chihane.jdaddressselector, not served): model.City.
package chihane.jdaddressselector.model;

public class City {
    public String name;
}
