/*
 * A serializable name and content pair that can be built empty or filled in one step through its
 * constructor.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class SampleProductParameterDTO implements Serializable {

    private String name;
    private String content;

    /**
     * Needed as a separate declaration because defining the two-argument constructor removes
     * Java's implicit no-argument one. Both fields stay null here.
     */
    public SampleProductParameterDTO() {
    }

    /**
     * Assigns both fields as given, null included, without any check.
     */
    public SampleProductParameterDTO(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
