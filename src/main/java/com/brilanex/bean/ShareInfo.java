/*
 * Serializable share payload of logo, link, text and title.
 */
package com.brilanex.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String logoUrl;
    public String shareUrl;
    public String text;
    public String title;
}
