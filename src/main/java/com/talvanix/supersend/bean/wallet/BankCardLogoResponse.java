/*
 * Holds a bank-card response as plain nested data: one object of per-code strings plus three lists
 * of bank entries, split into not-supported, supported and all. No method here computes,
 * validates, sorts or copies anything; every getter returns its field and every setter overwrites
 * it with the argument as given. Until a setter runs, object fields read as null and int fields as
 * 0, so callers check each level before going deeper. The supported and all entries have the same
 * fields but separate nested types, so data moves between those two lists only by copying field by
 * field, including the nested limit objects.
 */
package com.talvanix.supersend.bean.wallet;

/**
 * Root of the structure: a caller reads getNameMap for the per-code strings and one of the three
 * list getters for entries. Any of the four fields may be null if its setter was never called, so
 * iterating a returned list or calling a getter on the returned NameMapBean needs a null check
 * first.
 */
public class BankCardLogoResponse {

    /**
     * A single NameMapBean rather than a java.util.Map, so the set of codes is fixed at compile
     * time. A code with no field in NameMapBean cannot be stored at all, and looking up a code
     * held in a runtime String needs a switch over the getters, or reflection, because there is no
     * get-by-key method.
     */
    private NameMapBean nameMap;
    /**
     * Entries here are NotSupportBean, which unlike the other two entry types carries cardType and
     * has no sort or limit.
     */
    private java.util.List<NotSupportBean> notSupport;
    /**
     * The field and its accessors share the triple-p spelling, getSuppport and setSuppport.
     * JavaBeans-style property names come from the accessor names, so renaming the field alone
     * changes nothing outside this class, while renaming an accessor changes the property name
     * callers see.
     */
    private java.util.List<SuppportBean> suppport;
    /**
     * Holds AllBean entries, not SuppportBean, even though the two have the same fields. Java
     * generics make a List<SuppportBean> unassignable to this field, so filling it from the
     * supported list means building new AllBean objects.
     */
    private java.util.List<AllBean> all;

    /**
     * Returns the stored reference itself, not a copy, so calling a setter on the returned
     * NameMapBean changes the data this response holds.
     */
    public NameMapBean getNameMap() { return nameMap; }
    /**
     * Stores the argument as given; passing null clears the map, and a later getNameMap returns
     * that same null.
     */
    public void setNameMap(NameMapBean value) { this.nameMap = value; }

    /**
     * Returns the list held, which may be null; no empty-list default is substituted, and the list
     * is not wrapped as unmodifiable.
     */
    public java.util.List<NotSupportBean> getNotSupport() { return notSupport; }
    /**
     * The list is stored by reference, so elements the caller adds or removes afterwards show
     * through getNotSupport. Passing null is accepted.
     */
    public void setNotSupport(java.util.List<NotSupportBean> value) { this.notSupport = value; }

    /**
     * Same sharing rule as the other list getters: changes made through the returned list change
     * this response.
     */
    public java.util.List<SuppportBean> getSuppport() { return suppport; }
    public void setSuppport(java.util.List<SuppportBean> value) { this.suppport = value; }

    public java.util.List<AllBean> getAll() { return all; }
    /**
     * Stores the list by reference with no check that it matches the supported or not-supported
     * lists. This class keeps no relation between the three lists, so an entry can appear in one
     * and be missing from another.
     */
    public void setAll(java.util.List<AllBean> value) { this.all = value; }

    /**
     * One String field per upper-case code, each with a getter and setter named after the field
     * exactly, so SRCB has getSRCB and setSRCB. Nothing in this class links these strings to the
     * bank field of the entry types; any such lookup is done by callers. A code that has a field
     * but was never set reads as null, the same result as a code set explicitly to null.
     */
    public static class NameMapBean {
        /**
         * Fields are not in alphabetical order, and the accessor pairs below follow the same
         * order. Adding a code takes a new field plus its own getter and setter, since nothing
         * generates accessors here.
         */
        private String SRCB;
        private String BGB;
        private String SHRCB;
        private String BJBANK;
        private String WHCCB;
        private String BOZK;
        private String KORLABANK;
        private String SPABANK;
        private String SDEB;
        private String HURCB;
        private String WRCB;
        private String BOCY;
        private String CZBANK;
        private String HDBANK;
        private String BOC;
        private String BOD;
        private String CCB;
        private String ZYCBANK;
        private String SXCB;
        private String GZRCU;
        private String ZJKCCB;
        private String BOJZ;
        private String BOP;
        private String HKB;
        private String SPDB;
        private String NXRCU;
        private String NYNB;
        private String GRCB;
        private String BOSZ;
        private String HZCB;
        private String HSBK;
        private String HBC;
        private String JXBANK;
        private String HRXJB;
        private String BODD;
        private String AYCB;
        private String EGBANK;
        private String CDB;
        private String TCRCB;
        private String NJCB;
        private String ZZBANK;
        private String DYCB;
        private String YBCCB;
        private String SCRCU;
        private String KLB;
        private String LSBANK;
        private String YDRCB;
        private String CCQTGB;
        private String FDB;
        private String JSRCU;
        private String JNBANK;
        private String CMB;
        private String JINCHB;
        private String FXCB;
        private String WHRCB;
        private String HBYCBANK;
        private String TZCB;
        private String TACCB;
        private String XCYH;
        private String CEB;
        private String NXBANK;
        private String HSBANK;
        private String JJBANK;
        private String NHQS;
        private String MTBANK;
        private String LANGFB;
        private String ASCB;
        private String KSRB;
        private String YXCCB;
        private String DLB;
        private String DRCBCL;
        private String GCB;
        private String NBBANK;
        private String BOYK;
        private String SXRCCU;
        private String GLBANK;
        private String BOQH;
        private String CDRCB;
        private String QDCCB;
        private String HKBEA;
        private String HBHSBANK;
        private String WZCB;
        private String TRCB;
        private String QLBANK;
        private String GDRCC;
        private String ZJTLCB;
        private String GZB;
        private String GYCB;
        private String CQBANK;
        private String DAQINGB;
        private String CGNB;
        private String SCCB;
        private String CSRCB;
        private String SHBANK;
        private String JLBANK;
        private String CZRCB;
        private String BANKWF;
        private String ZRCBANK;
        private String FJHXBC;
        private String ZJNX;
        private String LZYH;
        private String JSB;
        private String BOHAIB;
        private String CZCB;
        private String YQCCB;
        private String SJBANK;
        private String XABANK;
        private String BSB;
        private String JSBANK;
        private String FSCB;
        private String HNRCU;
        private String COMM;
        private String XTB;
        private String CITIC;
        private String HXBANK;
        private String HNRCC;
        private String DYCCB;
        private String ORBANK;
        private String BJRCB;
        private String XYBANK;
        private String ZGCCB;
        private String CDCB;
        private String HANABANK;
        private String CMBC;
        private String LYBANK;
        private String GDB;
        private String ZBCB;
        private String CBKF;
        /**
         * The only code in this class that contains a digit; its accessors are getH3CB and
         * setH3CB, following the same pattern as the rest.
         */
        private String H3CB;
        private String CIB;
        private String CRCBANK;
        private String SZSBK;
        private String DZBANK;
        private String SRBANK;
        private String LSCCB;
        private String JXRCU;
        private String ICBC;
        private String JZBANK;
        private String HZCCB;
        private String NHB;
        private String XXBANK;
        private String JRCB;
        private String YNRCC;
        private String ABC;
        private String GXRCU;
        private String PSBC;
        private String BZMD;
        private String ARCU;
        private String GSRCU;
        private String LYCB;
        private String JLRCU;
        private String URMQCCB;
        private String XLBANK;
        private String CSCB;
        private String JHBANK;
        private String BHB;
        private String NBYZ;
        private String LSBC;
        private String BOCD;
        private String SDRCU;
        private String NCB;
        private String TCCB;
        private String WJRCB;
        private String CBBQS;
        private String HBRCU;

        /**
         * Each pair below only reads or overwrites its one field. There is no bulk getter, so code
         * that needs every code's string calls each getter in turn, and a newly added field is
         * skipped by such code until it is added there as well.
         */
        public String getSRCB() { return SRCB; }
        public void setSRCB(String value) { this.SRCB = value; }

        public String getBGB() { return BGB; }
        public void setBGB(String value) { this.BGB = value; }

        public String getSHRCB() { return SHRCB; }
        public void setSHRCB(String value) { this.SHRCB = value; }

        public String getBJBANK() { return BJBANK; }
        public void setBJBANK(String value) { this.BJBANK = value; }

        public String getWHCCB() { return WHCCB; }
        public void setWHCCB(String value) { this.WHCCB = value; }

        public String getBOZK() { return BOZK; }
        public void setBOZK(String value) { this.BOZK = value; }

        public String getKORLABANK() { return KORLABANK; }
        public void setKORLABANK(String value) { this.KORLABANK = value; }

        public String getSPABANK() { return SPABANK; }
        public void setSPABANK(String value) { this.SPABANK = value; }

        public String getSDEB() { return SDEB; }
        public void setSDEB(String value) { this.SDEB = value; }

        public String getHURCB() { return HURCB; }
        public void setHURCB(String value) { this.HURCB = value; }

        public String getWRCB() { return WRCB; }
        public void setWRCB(String value) { this.WRCB = value; }

        public String getBOCY() { return BOCY; }
        public void setBOCY(String value) { this.BOCY = value; }

        public String getCZBANK() { return CZBANK; }
        public void setCZBANK(String value) { this.CZBANK = value; }

        public String getHDBANK() { return HDBANK; }
        public void setHDBANK(String value) { this.HDBANK = value; }

        public String getBOC() { return BOC; }
        public void setBOC(String value) { this.BOC = value; }

        public String getBOD() { return BOD; }
        public void setBOD(String value) { this.BOD = value; }

        public String getCCB() { return CCB; }
        public void setCCB(String value) { this.CCB = value; }

        public String getZYCBANK() { return ZYCBANK; }
        public void setZYCBANK(String value) { this.ZYCBANK = value; }

        public String getSXCB() { return SXCB; }
        public void setSXCB(String value) { this.SXCB = value; }

        public String getGZRCU() { return GZRCU; }
        public void setGZRCU(String value) { this.GZRCU = value; }

        public String getZJKCCB() { return ZJKCCB; }
        public void setZJKCCB(String value) { this.ZJKCCB = value; }

        public String getBOJZ() { return BOJZ; }
        public void setBOJZ(String value) { this.BOJZ = value; }

        public String getBOP() { return BOP; }
        public void setBOP(String value) { this.BOP = value; }

        public String getHKB() { return HKB; }
        public void setHKB(String value) { this.HKB = value; }

        public String getSPDB() { return SPDB; }
        public void setSPDB(String value) { this.SPDB = value; }

        public String getNXRCU() { return NXRCU; }
        public void setNXRCU(String value) { this.NXRCU = value; }

        public String getNYNB() { return NYNB; }
        public void setNYNB(String value) { this.NYNB = value; }

        public String getGRCB() { return GRCB; }
        public void setGRCB(String value) { this.GRCB = value; }

        public String getBOSZ() { return BOSZ; }
        public void setBOSZ(String value) { this.BOSZ = value; }

        public String getHZCB() { return HZCB; }
        public void setHZCB(String value) { this.HZCB = value; }

        public String getHSBK() { return HSBK; }
        public void setHSBK(String value) { this.HSBK = value; }

        public String getHBC() { return HBC; }
        public void setHBC(String value) { this.HBC = value; }

        public String getJXBANK() { return JXBANK; }
        public void setJXBANK(String value) { this.JXBANK = value; }

        public String getHRXJB() { return HRXJB; }
        public void setHRXJB(String value) { this.HRXJB = value; }

        public String getBODD() { return BODD; }
        public void setBODD(String value) { this.BODD = value; }

        public String getAYCB() { return AYCB; }
        public void setAYCB(String value) { this.AYCB = value; }

        public String getEGBANK() { return EGBANK; }
        public void setEGBANK(String value) { this.EGBANK = value; }

        public String getCDB() { return CDB; }
        public void setCDB(String value) { this.CDB = value; }

        public String getTCRCB() { return TCRCB; }
        public void setTCRCB(String value) { this.TCRCB = value; }

        public String getNJCB() { return NJCB; }
        public void setNJCB(String value) { this.NJCB = value; }

        public String getZZBANK() { return ZZBANK; }
        public void setZZBANK(String value) { this.ZZBANK = value; }

        public String getDYCB() { return DYCB; }
        public void setDYCB(String value) { this.DYCB = value; }

        public String getYBCCB() { return YBCCB; }
        public void setYBCCB(String value) { this.YBCCB = value; }

        public String getSCRCU() { return SCRCU; }
        public void setSCRCU(String value) { this.SCRCU = value; }

        public String getKLB() { return KLB; }
        public void setKLB(String value) { this.KLB = value; }

        public String getLSBANK() { return LSBANK; }
        public void setLSBANK(String value) { this.LSBANK = value; }

        public String getYDRCB() { return YDRCB; }
        public void setYDRCB(String value) { this.YDRCB = value; }

        public String getCCQTGB() { return CCQTGB; }
        public void setCCQTGB(String value) { this.CCQTGB = value; }

        public String getFDB() { return FDB; }
        public void setFDB(String value) { this.FDB = value; }

        public String getJSRCU() { return JSRCU; }
        public void setJSRCU(String value) { this.JSRCU = value; }

        public String getJNBANK() { return JNBANK; }
        public void setJNBANK(String value) { this.JNBANK = value; }

        public String getCMB() { return CMB; }
        public void setCMB(String value) { this.CMB = value; }

        public String getJINCHB() { return JINCHB; }
        public void setJINCHB(String value) { this.JINCHB = value; }

        public String getFXCB() { return FXCB; }
        public void setFXCB(String value) { this.FXCB = value; }

        public String getWHRCB() { return WHRCB; }
        public void setWHRCB(String value) { this.WHRCB = value; }

        public String getHBYCBANK() { return HBYCBANK; }
        public void setHBYCBANK(String value) { this.HBYCBANK = value; }

        public String getTZCB() { return TZCB; }
        public void setTZCB(String value) { this.TZCB = value; }

        public String getTACCB() { return TACCB; }
        public void setTACCB(String value) { this.TACCB = value; }

        public String getXCYH() { return XCYH; }
        public void setXCYH(String value) { this.XCYH = value; }

        public String getCEB() { return CEB; }
        public void setCEB(String value) { this.CEB = value; }

        public String getNXBANK() { return NXBANK; }
        public void setNXBANK(String value) { this.NXBANK = value; }

        public String getHSBANK() { return HSBANK; }
        public void setHSBANK(String value) { this.HSBANK = value; }

        public String getJJBANK() { return JJBANK; }
        public void setJJBANK(String value) { this.JJBANK = value; }

        public String getNHQS() { return NHQS; }
        public void setNHQS(String value) { this.NHQS = value; }

        public String getMTBANK() { return MTBANK; }
        public void setMTBANK(String value) { this.MTBANK = value; }

        public String getLANGFB() { return LANGFB; }
        public void setLANGFB(String value) { this.LANGFB = value; }

        public String getASCB() { return ASCB; }
        public void setASCB(String value) { this.ASCB = value; }

        public String getKSRB() { return KSRB; }
        public void setKSRB(String value) { this.KSRB = value; }

        public String getYXCCB() { return YXCCB; }
        public void setYXCCB(String value) { this.YXCCB = value; }

        public String getDLB() { return DLB; }
        public void setDLB(String value) { this.DLB = value; }

        public String getDRCBCL() { return DRCBCL; }
        public void setDRCBCL(String value) { this.DRCBCL = value; }

        public String getGCB() { return GCB; }
        public void setGCB(String value) { this.GCB = value; }

        public String getNBBANK() { return NBBANK; }
        public void setNBBANK(String value) { this.NBBANK = value; }

        public String getBOYK() { return BOYK; }
        public void setBOYK(String value) { this.BOYK = value; }

        public String getSXRCCU() { return SXRCCU; }
        public void setSXRCCU(String value) { this.SXRCCU = value; }

        public String getGLBANK() { return GLBANK; }
        public void setGLBANK(String value) { this.GLBANK = value; }

        public String getBOQH() { return BOQH; }
        public void setBOQH(String value) { this.BOQH = value; }

        public String getCDRCB() { return CDRCB; }
        public void setCDRCB(String value) { this.CDRCB = value; }

        public String getQDCCB() { return QDCCB; }
        public void setQDCCB(String value) { this.QDCCB = value; }

        public String getHKBEA() { return HKBEA; }
        public void setHKBEA(String value) { this.HKBEA = value; }

        public String getHBHSBANK() { return HBHSBANK; }
        public void setHBHSBANK(String value) { this.HBHSBANK = value; }

        public String getWZCB() { return WZCB; }
        public void setWZCB(String value) { this.WZCB = value; }

        public String getTRCB() { return TRCB; }
        public void setTRCB(String value) { this.TRCB = value; }

        public String getQLBANK() { return QLBANK; }
        public void setQLBANK(String value) { this.QLBANK = value; }

        public String getGDRCC() { return GDRCC; }
        public void setGDRCC(String value) { this.GDRCC = value; }

        public String getZJTLCB() { return ZJTLCB; }
        public void setZJTLCB(String value) { this.ZJTLCB = value; }

        public String getGZB() { return GZB; }
        public void setGZB(String value) { this.GZB = value; }

        public String getGYCB() { return GYCB; }
        public void setGYCB(String value) { this.GYCB = value; }

        public String getCQBANK() { return CQBANK; }
        public void setCQBANK(String value) { this.CQBANK = value; }

        public String getDAQINGB() { return DAQINGB; }
        public void setDAQINGB(String value) { this.DAQINGB = value; }

        public String getCGNB() { return CGNB; }
        public void setCGNB(String value) { this.CGNB = value; }

        public String getSCCB() { return SCCB; }
        public void setSCCB(String value) { this.SCCB = value; }

        public String getCSRCB() { return CSRCB; }
        public void setCSRCB(String value) { this.CSRCB = value; }

        public String getSHBANK() { return SHBANK; }
        public void setSHBANK(String value) { this.SHBANK = value; }

        public String getJLBANK() { return JLBANK; }
        public void setJLBANK(String value) { this.JLBANK = value; }

        public String getCZRCB() { return CZRCB; }
        public void setCZRCB(String value) { this.CZRCB = value; }

        public String getBANKWF() { return BANKWF; }
        public void setBANKWF(String value) { this.BANKWF = value; }

        public String getZRCBANK() { return ZRCBANK; }
        public void setZRCBANK(String value) { this.ZRCBANK = value; }

        public String getFJHXBC() { return FJHXBC; }
        public void setFJHXBC(String value) { this.FJHXBC = value; }

        public String getZJNX() { return ZJNX; }
        public void setZJNX(String value) { this.ZJNX = value; }

        public String getLZYH() { return LZYH; }
        public void setLZYH(String value) { this.LZYH = value; }

        public String getJSB() { return JSB; }
        public void setJSB(String value) { this.JSB = value; }

        public String getBOHAIB() { return BOHAIB; }
        public void setBOHAIB(String value) { this.BOHAIB = value; }

        public String getCZCB() { return CZCB; }
        public void setCZCB(String value) { this.CZCB = value; }

        public String getYQCCB() { return YQCCB; }
        public void setYQCCB(String value) { this.YQCCB = value; }

        public String getSJBANK() { return SJBANK; }
        public void setSJBANK(String value) { this.SJBANK = value; }

        public String getXABANK() { return XABANK; }
        public void setXABANK(String value) { this.XABANK = value; }

        public String getBSB() { return BSB; }
        public void setBSB(String value) { this.BSB = value; }

        public String getJSBANK() { return JSBANK; }
        public void setJSBANK(String value) { this.JSBANK = value; }

        public String getFSCB() { return FSCB; }
        public void setFSCB(String value) { this.FSCB = value; }

        public String getHNRCU() { return HNRCU; }
        public void setHNRCU(String value) { this.HNRCU = value; }

        public String getCOMM() { return COMM; }
        public void setCOMM(String value) { this.COMM = value; }

        public String getXTB() { return XTB; }
        public void setXTB(String value) { this.XTB = value; }

        public String getCITIC() { return CITIC; }
        public void setCITIC(String value) { this.CITIC = value; }

        public String getHXBANK() { return HXBANK; }
        public void setHXBANK(String value) { this.HXBANK = value; }

        public String getHNRCC() { return HNRCC; }
        public void setHNRCC(String value) { this.HNRCC = value; }

        public String getDYCCB() { return DYCCB; }
        public void setDYCCB(String value) { this.DYCCB = value; }

        public String getORBANK() { return ORBANK; }
        public void setORBANK(String value) { this.ORBANK = value; }

        public String getBJRCB() { return BJRCB; }
        public void setBJRCB(String value) { this.BJRCB = value; }

        public String getXYBANK() { return XYBANK; }
        public void setXYBANK(String value) { this.XYBANK = value; }

        public String getZGCCB() { return ZGCCB; }
        public void setZGCCB(String value) { this.ZGCCB = value; }

        public String getCDCB() { return CDCB; }
        public void setCDCB(String value) { this.CDCB = value; }

        public String getHANABANK() { return HANABANK; }
        public void setHANABANK(String value) { this.HANABANK = value; }

        public String getCMBC() { return CMBC; }
        public void setCMBC(String value) { this.CMBC = value; }

        public String getLYBANK() { return LYBANK; }
        public void setLYBANK(String value) { this.LYBANK = value; }

        public String getGDB() { return GDB; }
        public void setGDB(String value) { this.GDB = value; }

        public String getZBCB() { return ZBCB; }
        public void setZBCB(String value) { this.ZBCB = value; }

        public String getCBKF() { return CBKF; }
        public void setCBKF(String value) { this.CBKF = value; }

        public String getH3CB() { return H3CB; }
        public void setH3CB(String value) { this.H3CB = value; }

        public String getCIB() { return CIB; }
        public void setCIB(String value) { this.CIB = value; }

        public String getCRCBANK() { return CRCBANK; }
        public void setCRCBANK(String value) { this.CRCBANK = value; }

        public String getSZSBK() { return SZSBK; }
        public void setSZSBK(String value) { this.SZSBK = value; }

        public String getDZBANK() { return DZBANK; }
        public void setDZBANK(String value) { this.DZBANK = value; }

        public String getSRBANK() { return SRBANK; }
        public void setSRBANK(String value) { this.SRBANK = value; }

        public String getLSCCB() { return LSCCB; }
        public void setLSCCB(String value) { this.LSCCB = value; }

        public String getJXRCU() { return JXRCU; }
        public void setJXRCU(String value) { this.JXRCU = value; }

        public String getICBC() { return ICBC; }
        public void setICBC(String value) { this.ICBC = value; }

        public String getJZBANK() { return JZBANK; }
        public void setJZBANK(String value) { this.JZBANK = value; }

        public String getHZCCB() { return HZCCB; }
        public void setHZCCB(String value) { this.HZCCB = value; }

        public String getNHB() { return NHB; }
        public void setNHB(String value) { this.NHB = value; }

        public String getXXBANK() { return XXBANK; }
        public void setXXBANK(String value) { this.XXBANK = value; }

        public String getJRCB() { return JRCB; }
        public void setJRCB(String value) { this.JRCB = value; }

        public String getYNRCC() { return YNRCC; }
        public void setYNRCC(String value) { this.YNRCC = value; }

        public String getABC() { return ABC; }
        public void setABC(String value) { this.ABC = value; }

        public String getGXRCU() { return GXRCU; }
        public void setGXRCU(String value) { this.GXRCU = value; }

        public String getPSBC() { return PSBC; }
        public void setPSBC(String value) { this.PSBC = value; }

        public String getBZMD() { return BZMD; }
        public void setBZMD(String value) { this.BZMD = value; }

        public String getARCU() { return ARCU; }
        public void setARCU(String value) { this.ARCU = value; }

        public String getGSRCU() { return GSRCU; }
        public void setGSRCU(String value) { this.GSRCU = value; }

        public String getLYCB() { return LYCB; }
        public void setLYCB(String value) { this.LYCB = value; }

        public String getJLRCU() { return JLRCU; }
        public void setJLRCU(String value) { this.JLRCU = value; }

        public String getURMQCCB() { return URMQCCB; }
        public void setURMQCCB(String value) { this.URMQCCB = value; }

        public String getXLBANK() { return XLBANK; }
        public void setXLBANK(String value) { this.XLBANK = value; }

        public String getCSCB() { return CSCB; }
        public void setCSCB(String value) { this.CSCB = value; }

        public String getJHBANK() { return JHBANK; }
        public void setJHBANK(String value) { this.JHBANK = value; }

        public String getBHB() { return BHB; }
        public void setBHB(String value) { this.BHB = value; }

        public String getNBYZ() { return NBYZ; }
        public void setNBYZ(String value) { this.NBYZ = value; }

        public String getLSBC() { return LSBC; }
        public void setLSBC(String value) { this.LSBC = value; }

        public String getBOCD() { return BOCD; }
        public void setBOCD(String value) { this.BOCD = value; }

        public String getSDRCU() { return SDRCU; }
        public void setSDRCU(String value) { this.SDRCU = value; }

        public String getNCB() { return NCB; }
        public void setNCB(String value) { this.NCB = value; }

        public String getTCCB() { return TCCB; }
        public void setTCCB(String value) { this.TCCB = value; }

        public String getWJRCB() { return WJRCB; }
        public void setWJRCB(String value) { this.WJRCB = value; }

        public String getCBBQS() { return CBBQS; }
        public void setCBBQS(String value) { this.CBBQS = value; }

        public String getHBRCU() { return HBRCU; }
        public void setHBRCU(String value) { this.HBRCU = value; }
    }

    /**
     * An entry in the not-supported list, made entirely of strings: bank, cardType, name, remark
     * and two logo values. Since cardType is a plain String, nothing restricts its values, and
     * this class does not merge or dedupe entries, so the same bank string may appear in several
     * entries with different cardType values.
     */
    public static class NotSupportBean {
        private String bank;
        /**
         * Only the not-supported entries have this field; copying an entry into a SuppportBean or
         * AllBean loses cardType because neither has a place for it.
         */
        private String cardType;
        private String name;
        private String remark;
        /**
         * logo and logoMin are two separate strings. Neither is derived from the other, and either
         * can be null while the other is set.
         */
        private String logo;
        private String logoMin;

        public String getBank() { return bank; }
        public void setBank(String value) { this.bank = value; }

        public String getCardType() { return cardType; }
        public void setCardType(String value) { this.cardType = value; }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }

        /**
         * The remark is stored without trimming or a length check; an empty string and null stay
         * distinct.
         */
        public String getRemark() { return remark; }
        public void setRemark(String value) { this.remark = value; }


        /**
         * These block-style accessors behave the same as the one-line pairs above. They return and
         * store the reference without checks.
         */
        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogoMin() {
            return logoMin;
        }

        public void setLogoMin(String logoMin) {
            this.logoMin = logoMin;
        }
    }

    /**
     * An entry in the supported list: bank, name, sort, remark and the two logo strings, plus a
     * LimitBean of numeric limits. AllBean has the same fields but uses LimitBeanX, so converting
     * an entry means copying the strings and also rebuilding the nested limit objects.
     */
    public static class SuppportBean {
        private String bank;
        private String name;
        /**
         * Kept as a String, so sorting entries by it with String comparison goes character by
         * character: "10" sorts before "9", and a null sort makes compareTo throw
         * NullPointerException. Numeric order takes Integer.parseInt first, which throws
         * NumberFormatException on anything but an optional sign and digits.
         */
        private String sort;
        /**
         * May be null when no limits were set; getLimit().getDC().getDay() then throws
         * NullPointerException at the first null level, so each level is checked in turn.
         */
        private LimitBean limit;
        private String remark;
        private String logo;
        private String logoMin;
        public String getBank() { return bank; }
        public void setBank(String value) { this.bank = value; }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }

        public String getSort() { return sort; }
        public void setSort(String value) { this.sort = value; }

        /**
         * Returns the shared LimitBean, so setting a value on it changes this entry's limits
         * directly.
         */
        public LimitBean getLimit() { return limit; }
        public void setLimit(LimitBean value) { this.limit = value; }

        public String getRemark() { return remark; }
        public void setRemark(String value) { this.remark = value; }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogoMin() {
            return logoMin;
        }

        public void setLogoMin(String logoMin) {
            this.logoMin = logoMin;
        }

        /**
         * Groups two sets of limits: DC holds a DCBean with single and day, and CC holds a CCBean
         * that adds month. Either can be null while the other is set, and nothing checks that they
         * are consistent with each other.
         */
        public static class LimitBean {
            private DCBean DC;
            private CCBean CC;

            /**
             * The accessor names keep the upper-case field names, so they are getDC/setDC and
             * getCC/setCC.
             */
            public DCBean getDC() { return DC; }
            public void setDC(DCBean value) { this.DC = value; }

            public CCBean getCC() { return CC; }
            public void setCC(CCBean value) { this.CC = value; }

            /**
             * Both values are primitive int, so an unset value reads as 0 and cannot be told apart
             * from an explicit 0. The range ends at 2147483647, and int addition wraps without
             * error: 2000000000 + 2000000000 gives -294967296.
             */
            public static class DCBean {
                /**
                 * No check ties single to day; a single value larger than day, or a negative
                 * value, is stored as given.
                 */
                private int single;
                private int day;

                public int getSingle() { return single; }
                public void setSingle(int value) { this.single = value; }

                public int getDay() { return day; }
                public void setDay(int value) { this.day = value; }
            }

            /**
             * Follows the same int rules as DCBean, with a third value, month. The three values
             * are independent, so a month of 0 next to a nonzero day is stored unchanged, and a
             * reader cannot tell whether 0 was meant or never set.
             */
            public static class CCBean {
                private int single;
                private int day;
                private int month;

                public int getSingle() { return single; }
                public void setSingle(int value) { this.single = value; }

                public int getDay() { return day; }
                public void setDay(int value) { this.day = value; }

                /**
                 * The month value is used only by CCBean; DCBean has no month, so code that
                 * handles both limit types reads month from CC alone.
                 */
                public int getMonth() { return month; }
                public void setMonth(int value) { this.month = value; }
            }
        }
    }

    /**
     * The entry type for the all list, with the same fields and accessors as SuppportBean. Its
     * limit is a LimitBeanX, whose nested DCBeanX and CCBeanX mirror DCBean and CCBean field for
     * field. A change to one family's fields leaves the other unchanged, so the two shapes stay
     * aligned only when they are edited together.
     */
    public static class AllBean {
        private String bank;
        private String name;
        /**
         * Follows the same ordering rule as the supported entries' sort: as Strings, "10" comes
         * before "9", and a null value throws when compared.
         */
        private String sort;
        /**
         * Null until set. Copying from a SuppportBean needs new LimitBeanX, DCBeanX and CCBeanX
         * objects, because the LimitBean types are separate classes and cannot be assigned here.
         */
        private LimitBeanX limit;
        private String remark;
        private String logo;
        private String logoMin;
        public String getBank() { return bank; }
        public void setBank(String value) { this.bank = value; }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }

        public String getSort() { return sort; }
        public void setSort(String value) { this.sort = value; }

        /**
         * Returns the shared LimitBeanX; changes made through it are visible in this entry without
         * calling setLimit.
         */
        public LimitBeanX getLimit() { return limit; }
        public void setLimit(LimitBeanX value) { this.limit = value; }

        public String getRemark() { return remark; }
        public void setRemark(String value) { this.remark = value; }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogoMin() {
            return logoMin;
        }

        public void setLogoMin(String logoMin) {
            this.logoMin = logoMin;
        }

        /**
         * Holds DC and CC like LimitBean, and either may be null independently. A caller reading
         * limits from both lists needs separate code paths, or copies, because the two limit types
         * share no common supertype besides Object.
         */
        public static class LimitBeanX {
            private DCBeanX DC;
            private CCBeanX CC;

            public DCBeanX getDC() { return DC; }
            public void setDC(DCBeanX value) { this.DC = value; }

            public CCBeanX getCC() { return CC; }
            public void setCC(CCBeanX value) { this.CC = value; }

            /**
             * Copying from a DCBean d works as x.setSingle(d.getSingle()) and
             * x.setDay(d.getDay()). An unset source value is copied across as 0, since the int
             * getters never return null.
             */
            public static class DCBeanX {
                private int single;
                private int day;

                /**
                 * Returns the primitive value directly; a value that was never set reads as 0,
                 * with no sign that it was missing.
                 */
                public int getSingle() { return single; }
                public void setSingle(int value) { this.single = value; }

                public int getDay() { return day; }
                public void setDay(int value) { this.day = value; }
            }

            /**
             * The int fields default to 0 and wrap on overflow, as in CCBean. Copying from a
             * CCBean needs all three of single, day and month; leaving out month keeps it at 0
             * with no error.
             */
            public static class CCBeanX {
                private int single;
                private int day;
                private int month;

                public int getSingle() { return single; }
                public void setSingle(int value) { this.single = value; }

                public int getDay() { return day; }
                public void setDay(int value) { this.day = value; }

                /**
                 * The month value is independent of day and single. For example, month 1000 with
                 * day 5000 is stored exactly as given, with no comparison made.
                 */
                public int getMonth() { return month; }
                public void setMonth(int value) { this.month = value; }
            }
        }
    }
}
