/*
 * Pairs a text label with an integer picture value. Both fields start at null and 0 until their
 * setters run.
 */
package com.norvarel.jinzhu.m.bean;

public class ScreenEquipInfo {

    private String equipmenText;
    private int equipmentPic;

    public String getEquipmenText() {
        return equipmenText;
    }

    public void setEquipmenText(String equipmenText) {
        this.equipmenText = equipmenText;
    }

    public int getEquipmentPic() {
        return equipmentPic;
    }

    public void setEquipmentPic(int equipmentPic) {
        this.equipmentPic = equipmentPic;
    }
}
