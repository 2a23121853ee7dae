// Stand-in for MagicIndicator's pager title interface (shrunk name d_2): a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

public interface d_2 {
    /** 1 when this title's page is shown, 0 when it is away, in between while the pager moves. */
    void setSelectedFraction(float fraction);
}
