/*
 * Serializable, so an address can travel in an Intent or a Bundle.
 */
package com.brilanex.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String shiqu;
    public String address;
    /** 1 默认地址，2 否 */
    public int moren;
}
