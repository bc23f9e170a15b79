/*
 * Supplies image pages to a DynamicPagerAdapter base through getView and getCount. Each position
 * gets a new full-size NetworkImageView that shows download progress and displays either a
 * resource id or a URL depending on isLocation, and getCount uses the same flag to count ids or
 * urls. Click and long-click listeners receive the position both as the item and as the index.
 */
package com.lanrivan.core.widget.banner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.interfaces.IClickLong;
import com.lanrivan.core.widget.image.NetworkImageView;

import java.util.List;

public class ImageSwitcherAdapter extends DynamicPagerAdapter {
    private int[] ids;
    private List<String> urls;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private boolean isLocation = true;
    private boolean isSupportZoom = false;

    private IClick<Integer> onItemListener;
    private IClickLong<Integer> onItemLongListener;

    /**
     * position indexes ids or urls directly, so it must stay below getCount().
     */
    @Override
    public View getView(ViewGroup container, final int position) {
        NetworkImageView view = new NetworkImageView(container.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(scaleType);
        view.setSupportZoom(isSupportZoom);
        // Only this adapter turns on the progress display; BannerAdapter's pages leave it unset.
        view.setShowDownloadProgress(true);
        if (isLocation) {
            view.displayResourceImage(ids[position]);
        } else {
            view.setImageUrl(urls.get(position));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No URL is passed, so the position fills both the item and index arguments, which
                // is why the listener types use Integer.
                if (onItemListener != null) onItemListener.onClick(v, position, position);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongListener != null) onItemLongListener.onClickLong(v, position, position);

                // Consumes the long press even when no listener is set, so no ordinary click
                // follows it.
                return true;
            }
        });
        return view;
    }

    /**
     * Counts entries directly, for example 4 urls in URL mode give 4 pages.
     */
    @Override
    public int getCount() {
        return isLocation ? ids.length : urls.size();
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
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

    public void setOnItemListener(IClick<Integer> onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setOnItemLongListener(IClickLong<Integer> onItemLongListener) {
        this.onItemLongListener = onItemLongListener;
    }
}
