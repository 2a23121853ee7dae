// Stand-in for Qiniu's FixedZone: names the storage region uploads go to.
package com.qiniu.android.common;

public class FixedZone {
    public static final FixedZone zone0 = new FixedZone("zone0");
    public static final FixedZone zone1 = new FixedZone("zone1");
    public static final FixedZone zone2 = new FixedZone("zone2");

    public final String name;

    public FixedZone(String name) {
        this.name = name;
    }
}
