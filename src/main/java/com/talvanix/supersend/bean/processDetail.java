/*
 * Holds one process record: id, number, name, title and remark, width, width requirement and grams
 * as text, the operator and creation time, and a message count beside a message list. A nested
 * ProblemBean adds its own progress, defect, remark and images. No method computes anything: each
 * getter returns what its setter stored, and the list and the nested object are handed out by
 * reference.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class processDetail {

    /**
     * A boxed Long, so it is null until set, where a primitive would default to 0. Unboxing it
     * into a long while it is null throws NullPointerException.
     */
    private Long processId;
    private String no;
    private String name;
    private String title;
    private String remark;
    /**
     * vatNumber here and vatNo inside ProblemBean are separate fields, so setting one leaves the
     * other unchanged.
     */
    private String vatNumber;
    private String operatorName;
    private String createTime;
    /**
     * images is a single String, not a list. ProblemBean keeps its own images value beside it.
     */
    private String images;
    /**
     * width, widthRequire and grams are Strings, so any number arrives as text and must be parsed
     * before arithmetic. Nothing here checks the format.
     */
    private String width;
    private String widthRequire;
    private String grams;
    /**
     * messageCount is stored apart from messageList and is not derived from it. A count of "3" can
     * sit beside an empty or null list.
     */
    private String messageCount;
    /**
     * getMessageList returns this very list, so changes a caller makes to it are seen by the bean.
     * It is null until setMessageList is called.
     */
    private List<ProcessMessageDTO> messageList;
    private ProblemBean problem;

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidthRequire() {
        return widthRequire;
    }

    public void setWidthRequire(String widthRequire) {
        this.widthRequire = widthRequire;
    }

    public String getGrams() {
        return grams;
    }

    public void setGrams(String grams) {
        this.grams = grams;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public List<ProcessMessageDTO> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ProcessMessageDTO> messageList) {
        this.messageList = messageList;
    }

    public ProblemBean getProblem() {
        return problem;
    }

    public void setProblem(ProblemBean problem) {
        this.problem = problem;
    }

    /**
     * Static nested class, so it can be created without an outer processDetail. Its remark and
     * images do not share storage with the outer fields of the same names.
     */
    public static class ProblemBean {

        private String currentProgress;
        private String clothCar;
        private String vatNo;
        private String colorPrintNo;
        private String clothLevel;
        private String defect;
        private String remark;
        private String images;

        public String getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(String currentProgress) {
            this.currentProgress = currentProgress;
        }

        public String getClothCar() {
            return clothCar;
        }

        public void setClothCar(String clothCar) {
            this.clothCar = clothCar;
        }

        public String getVatNo() {
            return vatNo;
        }

        public void setVatNo(String vatNo) {
            this.vatNo = vatNo;
        }

        public String getColorPrintNo() {
            return colorPrintNo;
        }

        public void setColorPrintNo(String colorPrintNo) {
            this.colorPrintNo = colorPrintNo;
        }

        public String getClothLevel() {
            return clothLevel;
        }

        public void setClothLevel(String clothLevel) {
            this.clothLevel = clothLevel;
        }

        public String getDefect() {
            return defect;
        }

        public void setDefect(String defect) {
            this.defect = defect;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
