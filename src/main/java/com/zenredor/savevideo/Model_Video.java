package com.zenredor.savevideo;

/**
 * One video of a grid: its file path, the path its thumbnail is made from, and whether it is
 * selected.
 */
public class Model_Video {

    private String str_path;
    private String str_thumb;
    private boolean boolean_selected;

    public Model_Video(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }
}
