/*
 * Holds one self-test question as a mutable bean: an image index, four option strings and the
 * answer text, each set field by field and read through getters. DataFilesTest requires the four
 * options to differ and the answer to equal one of them, and SelfTestTest compares the answer with
 * the option text shown.
 */
package com.lantara.app.rorlite.model;

/**
 * One question entry of a self-test asset, as TestSignal, FlagSelftest and LaterCardinalTest read it.
 */
public class SelfTestSignalModel {

    private int id;
    private int questionId;
    private String subQuestionId;
    /**
     * Index into the reading screen's image array, not a resource id; DataFilesTest bounds it by
     * that array's length.
     */
    private int imgID;
    private String imgName;
    private String section;
    private String op1, op2, op3, op4;
    /**
     * Matched against option text by string equality, so it must be spelled exactly as one of op1
     * to op4.
     */
    private String ans;

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public int getImgID() {
        return imgID;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setSection(String section) {
        this.section = section;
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

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
