/*
 * Supplies the banner's pages to the LoopPagerAdapter base through getView and getRealCount. Each
 * page is a new full-size NetworkImageView that shows the resource id or the URL at its position,
 * chosen by isLocation, and the same flag decides whether getRealCount counts ids or urls. Scale
 * type and zoom support are applied when a page is created. Click and long-click callbacks receive
 * the page's URL, or an empty string in resource mode, together with the position.
 */
package com.lanrivan.core.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.interfaces.IClickLong;
import com.lanrivan.core.widget.banner.RollPagerView;
import com.lanrivan.core.widget.image.NetworkImageView;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
    private int[] ids;
    private List<String> urls;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Defaults to resource mode, so ids must be set before a count is asked for unless
     * setLocation(false) came first.
     */
    private boolean isLocation = true;
    private boolean isSupportZoom = false;

    private IClick<String> onItemListener;
    private IClickLong<String> onItemLongListener;

    public BannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    /**
     * position indexes ids or urls directly, so it must lie between 0 and getRealCount() minus
     * one.
     */
    @Override
    public View getView(ViewGroup container, final int position) {
        NetworkImageView view = new NetworkImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        view.setSupportZoom(isSupportZoom);
        if (isLocation) {
            view.displayResourceImage(ids[position]);
        } else {
            view.setImageUrl(urls.get(position));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Resource mode has no URL, so listeners get an empty string and must tell
                    // pages apart by position.
                    String url = "";
                    // The flag and urls are read when the click happens, not when the page was
                    // built, so a later mode switch changes what is reported.
                    if (!isLocation) {
                        url = urls.get(position);
                    }
                    onItemListener.onClick(v, url, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongListener != null) {
                    String url = "";
                    if (!isLocation) {
                        url = urls.get(position);
                    }
                    onItemLongListener.onClickLong(v, url, position);
                }
                // Returning true consumes the long press even with no listener set, so no ordinary
                // click follows it.
                return true;
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Example: three URLs in URL mode give 3; a null array or list for the current mode fails
        // here.
        return isLocation ? ids.length : urls.size();
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return this.urls;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public void setSupportZoom(boolean isSupportZoom) {
        this.isSupportZoom = isSupportZoom;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnItemListener(IClick<String> onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setOnItemLongListener(IClickLong<String> onItemLongListener) {
        this.onItemLongListener = onItemLongListener;
    }
}
