/*
 * Groups a remarkType and a remarkName with a list of SampleRemarkDTO entries. It is Serializable,
 * so Java serialization of an instance succeeds only if, at run time, the list and its elements
 * are serializable too.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class SampleRemarkTypeDTO  implements Serializable {

    private String remarkType;
    private String remarkName;
    private List<SampleRemarkDTO> remarkList;

    /**
     * Leaves all three fields null, to be filled later through the setters.
     */
    public SampleRemarkTypeDTO() {
    }

    /**
     * Stores the arguments unchecked; the list reference is shared with the caller, not copied.
     */
    public SampleRemarkTypeDTO(String remarkType, String remarkName, List<SampleRemarkDTO> remarkList) {
        this.remarkType = remarkType;
        this.remarkName = remarkName;
        this.remarkList = remarkList;
    }

    public String getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(String remarkType) {
        this.remarkType = remarkType;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public List<SampleRemarkDTO> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<SampleRemarkDTO> remarkList) {
        this.remarkList = remarkList;
    }
}
