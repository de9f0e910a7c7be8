// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: the mark drawn under the
// selected title. It is told where the titles lie and where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onTitlePositions(List<Rect> titles);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
