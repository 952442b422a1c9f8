/*
 * Wraps a list of SampleCustomizeRemarkDTO in one result field, null until set; the setter keeps
 * the caller's list reference.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SampleCustomizeRemarkDTOResult {

    private List<SampleCustomizeRemarkDTO> result;

    public List<SampleCustomizeRemarkDTO> getResult() {
        return result;
    }

    public void setResult(List<SampleCustomizeRemarkDTO> result) {
        this.result = result;
    }
}
