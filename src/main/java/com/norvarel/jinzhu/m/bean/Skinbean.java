/*
 * Holds beauty-filter settings: an on switch, a flip flag and seven integer levels. Every value
 * starts at false or 0 until its setter runs. Being Serializable lets a settings object be passed
 * or stored as a whole.
 */
package com.norvarel.jinzhu.m.bean;

import java.io.Serializable;

public class Skinbean implements Serializable {

    private boolean isOpen;
    private boolean isflip;
    /**
     * withe and buffing are plain ints with no range check. Like the other levels, whatever the
     * setter receives is stored as is.
     */
    private int withe;
    private int buffing;
    private int ruddy;   //红润
    private int thinFace;  //瘦脸
    private int bigEye; //大眼
    private int shortenFace; //下巴
    private int cheekPink;  //腮红

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * The getter name doubles "is" because the field is named isflip; it returns false until
     * setIsflip(true) runs.
     */
    public boolean isIsflip() {
        return isflip;
    }

    public void setIsflip(boolean isflip) {
        this.isflip = isflip;
    }

    public int getWithe() {
        return withe;
    }

    public void setWithe(int withe) {
        this.withe = withe;
    }

    public int getBuffing() {
        return buffing;
    }

    public void setBuffing(int buffing) {
        this.buffing = buffing;
    }

    public int getRuddy() {
        return ruddy;
    }

    public void setRuddy(int ruddy) {
        this.ruddy = ruddy;
    }

    public int getThinFace() {
        return thinFace;
    }

    public void setThinFace(int thinFace) {
        this.thinFace = thinFace;
    }

    public int getBigEye() {
        return bigEye;
    }

    public void setBigEye(int bigEye) {
        this.bigEye = bigEye;
    }

    public int getShortenFace() {
        return shortenFace;
    }

    public void setShortenFace(int shortenFace) {
        this.shortenFace = shortenFace;
    }

    public int getCheekPink() {
        return cheekPink;
    }

    public void setCheekPink(int cheekPink) {
        this.cheekPink = cheekPink;
    }

}
