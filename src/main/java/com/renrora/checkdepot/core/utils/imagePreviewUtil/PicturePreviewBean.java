/*
 * Holds one preview image's url and its thumbnail's on-screen bounds for the preview library. It
 * implements Parcelable through the IThumbViewInfo interface, so a list of these can travel inside
 * an Intent or Bundle. bounds stays null until setBounds is called.
 */
package com.renrora.checkdepot.core.utils.imagePreviewUtil;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 图片预览的数据：图片地址和缩略图在屏幕上的位置。Java, so that callers can write both
 * setBounds(rect) and .bounds = rect.
 */
public class PicturePreviewBean implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public PicturePreviewBean(String url) {
        this.url = url;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, url then bounds. Changing either
     * side alone breaks unparcelling. A null bounds is restored as null.
     */
    protected PicturePreviewBean(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PicturePreviewBean> CREATOR = new Creator<PicturePreviewBean>() {
        @Override
        public PicturePreviewBean createFromParcel(Parcel in) {
            return new PicturePreviewBean(in);
        }

        @Override
        public PicturePreviewBean[] newArray(int size) {
            return new PicturePreviewBean[size];
        }
    };
}
