// Stand-in for the JDAddressSelector library (chihane.jdaddressselector, not served): model.County.
package chihane.jdaddressselector.model;

public class County {
    public String name;
}
