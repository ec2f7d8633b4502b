package com.jalveza.mode;

/**
 * A city: its dotted name, such as "中国.江西.永修", and its pinyin, such as
 * "zhongguo.jiangxi.yongxiu".
 */
public class CityMode {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
