// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: what a MagicIndicator shows
// and drives as its pager moves.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
