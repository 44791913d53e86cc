/*
 * Carries one study card as a mutable bean: a numeric id, an image name, up to five text lines and
 * a title. How many fields an asset fills varies: DataFilesTest shows that flag cards use only op1
 * and title, while lateral and cardinal cards use all five plus title.
 */
package com.lantara.app.rorlite.model;

import java.io.Serializable;

/**
 * One study card of SignalStudy, read from a study asset. Serializable, since the pager hands the
 * list to each page in a Bundle.
 */
public class StudySignalModel implements Serializable {

    private int id;
    /**
     * Must equal the resource entry name of the image at the card's position in SignalStudy's
     * array, as DataFilesTest checks.
     */
    private String imgName;
    private String op1, op2, op3, op4, op5;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getOp1() {
        return op1;
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public String getOp2() {
        return op2;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public String getOp3() {
        return op3;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public String getOp4() {
        return op4;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public String getOp5() {
        return op5;
    }

    public void setOp5(String op5) {
        this.op5 = op5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
