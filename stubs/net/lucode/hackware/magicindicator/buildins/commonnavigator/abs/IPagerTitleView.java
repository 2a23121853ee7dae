// Stand-in for MagicIndicator's IPagerTitleView: a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 when this title's page is shown, 0 when it is away, in between while the pager moves. */
    void setSelectedFraction(float fraction);
}
