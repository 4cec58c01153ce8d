package com.zenvobex.modulebase.bean;

/**
 * A shop's authentication record, read with fastjson. flag is the review state: 1 under review,
 * 2 passed, 3 rejected.
 */
public class AuthenticInfo {
    private int flag;
    /** Shop (门店) name. */
    private String mdname;
    /** Shop (门店) address. */
    private String mdaddress;
    private String personInChargeName;
    private String personInChargePhoneNumber;
    /** URL of the shop-front (门头) photo. */
    private String menTou;
    /** URL of the business-licence (营业执照) photo. */
    private String yyzz;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMdname() {
        return mdname;
    }

    public void setMdname(String mdname) {
        this.mdname = mdname;
    }

    public String getMdaddress() {
        return mdaddress;
    }

    public void setMdaddress(String mdaddress) {
        this.mdaddress = mdaddress;
    }

    public String getPersonInChargeName() {
        return personInChargeName;
    }

    public void setPersonInChargeName(String personInChargeName) {
        this.personInChargeName = personInChargeName;
    }

    public String getPersonInChargePhoneNumber() {
        return personInChargePhoneNumber;
    }

    public void setPersonInChargePhoneNumber(String personInChargePhoneNumber) {
        this.personInChargePhoneNumber = personInChargePhoneNumber;
    }

    public String getMenTou() {
        return menTou;
    }

    public void setMenTou(String menTou) {
        this.menTou = menTou;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }
}
