/*
 * Holds an air reading as a pm string plus a list of strings, set through constructors or setters.
 */
package com.jalveza.JsonBean;

import java.util.ArrayList;

public class Air {
    private String pm;
    private ArrayList<String> col;
    public Air(){}

    public Air(String pm) {
        this.pm=pm;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through here.
     */
    public Air(String pm, ArrayList<String> col) {
        this.pm = pm;
        this.col = col;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getPm() {
        return pm;
    }

    public void setCol(ArrayList<String> col) {
        this.col = col;
    }

    public ArrayList<String> getCol() {
        return col;
    }
}
