/*
 * Holds an id and class name pair, plus two static fields shared by every instance in the process.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.ArrayList;
import java.util.List;

public class InsuranceTypeEntity {
    public static int currentID = 0;
    public static List<InsuranceTypeEntity> list;

    private String clasName;
    private int id;

    /**
     * Returns a new empty list on each call; it neither reads nor fills the static list field.
     */
    public static List<InsuranceTypeEntity> getDebugeList() {
        return new ArrayList<>();
    }

    public String getClasName() {
        return clasName;
    }

    public int getId() {
        return id;
    }

    public void setClasName(String clasName) {
        this.clasName = clasName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
