// Stand-in for the JDAddressSelector library (chihane.jdaddressselector, not served): model.Province.
package chihane.jdaddressselector.model;

public class Province {
    public String name;
}
