/*
 * Shows the app's popup windows through one shared, lazily created instance. Callers chain setters
 * that store a title, a list of PopTempletBean items, a multiple-choice flag and an item listener
 * in this instance's fields, then call one show method. That method builds a new window, copies
 * the stored values it needs and the click callbacks passed to it into that window, and shows it
 * against the given parent view. Stored values are never cleared, so anything set for one popup
 * carries over to the next one unless it is set again before showing.
 */
package com.syderen.xam.utils;

import android.app.Activity;
import android.view.View;

import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.HallMineSortPopWindow;
import com.syderen.xam.views.HallSortPopWindow;
import com.syderen.xam.views.OrderSortPopWindow;
import com.syderen.xam.views.RecordSortPopWindow;
import com.syderen.xam.views.ShopMineSortPopWindow;
import com.syderen.xam.views.ShopSortPopWindow;
import com.syderen.xam.views.SideAdressPopWindow;
import com.syderen.xam.views.TranscationSortPopWindow;
import com.syderen.xam.views.TwoTypePopWindow;

import java.util.List;

public class PopUtils {

    /**
     * The single shared instance, created only by getInstance because the constructor is private.
     */
    private static PopUtils sPopUtils = null;
    private List<PopTempletBean> mTempletBeans;
    private String mTitle;
    private boolean isMultiple;
    private BottomPopWindow.OnItemClick mOnItemClick;

    private PopUtils() {
    }

    public static PopUtils getInstance() {
        if (sPopUtils == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances; the lock is taken on the String class, not on this type.
            synchronized (String.class) {
                if (sPopUtils == null) {
                    sPopUtils = new PopUtils();
                }
            }
        }
        return sPopUtils;
    }

    public PopUtils setTitle(String title) {
        mTitle = title;
        // Returns the shared instance, which is the same object as this because only one is ever
        // created, so the setters can be chained.
        return sPopUtils;
    }

    public PopUtils setTempletBeans(List<PopTempletBean> templetBeans) {
        // Stores the list reference as given; only showBottom and showAddress pass it on to their
        // windows.
        mTempletBeans = templetBeans;
        return sPopUtils;
    }

    public PopUtils setMultiple(boolean multiple) {
        isMultiple = multiple;
        return sPopUtils;
    }

    public PopUtils setOnItemClick(BottomPopWindow.OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        return sPopUtils;
    }


    /**
     * 显示multiple弹框
     */
    public void showBottom(Activity activity, View parent) {
        // A new window is built on each call, so no window state survives between popups; only the
        // values stored in this instance do.
        BottomPopWindow menuWindow = new BottomPopWindow(activity);
        // isMultiple stays false until setMultiple is called, so single-choice mode is the
        // default.
        menuWindow.setCheckBox(isMultiple);
        menuWindow.setDates(mTempletBeans);
        menuWindow.setTitle(mTitle);
        menuWindow.setOnItemClick(mOnItemClick);
        menuWindow.showPopupWindowBottom(parent);
    }

    /**
     * 显示addressWindow弹框
     */
    public void showAddress(Activity activity, View parent, SideAdressPopWindow.Click click) {
        SideAdressPopWindow menuWindow = new SideAdressPopWindow(activity);
        // The address window takes the stored bean list but not the title, and its listener comes
        // from the argument rather than from mOnItemClick.
        menuWindow.setDatas(mTempletBeans);
        menuWindow.setClick(click);
        menuWindow.showPopupWindowSide(parent);
    }


    /**
     * 显示ProductType
     */
    public void showProductType(Activity activity, View parent, TwoTypePopWindow.Click click) {
        TwoTypePopWindow menuWindow = new TwoTypePopWindow(activity);
        // The stored title string is the data this window receives.
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.showPopupWindowSide(parent);
    }

    /**
     * 显示HallSortPopWindow
     */
    public void showHallSort(Activity activity, View parent, HallSortPopWindow.Click click, HallSortPopWindow.Click click2,
                             HallSortPopWindow.Click click3, HallSortPopWindow.Click click4) {
        // Each of the four callbacks goes to its own setter, so its position in the argument list
        // decides which slot of the window it fills.
        HallSortPopWindow menuWindow = new HallSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        menuWindow.showPopupWindowSide(parent);
    }

    public void showHallMineSort(Activity activity, View parent, HallMineSortPopWindow.Click click, HallMineSortPopWindow.Click click2,
                                 HallMineSortPopWindow.Click click3, HallMineSortPopWindow.Click click4) {
        HallMineSortPopWindow menuWindow = new HallMineSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        menuWindow.showPopupWindowSide(parent);
    }


    /**
     * 显示ShopSortPopWindow
     */
    public void showShopSort(Activity activity, View parent, ShopSortPopWindow.Click click, ShopSortPopWindow.Click click2,
                             ShopSortPopWindow.Click click3, ShopSortPopWindow.Click click4) {
        ShopSortPopWindow menuWindow = new ShopSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        menuWindow.showPopupWindowSide(parent);
    }

    /**
     * 显示ShopMineSortPopWindow
     */
    public void showShopMineSort(Activity activity, View parent, ShopMineSortPopWindow.Click click, ShopMineSortPopWindow.Click click2) {
        // This window takes only two callbacks, unlike the other sort windows.
        ShopMineSortPopWindow menuWindow = new ShopMineSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.showPopupWindowSide(parent);
    }

    public void showOrderSort(Activity activity, View parent, OrderSortPopWindow.Click click, OrderSortPopWindow.Click click2,
                              OrderSortPopWindow.Click click3, OrderSortPopWindow.Click click4) {
        OrderSortPopWindow menuWindow = new OrderSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        menuWindow.showPopupWindowSide(parent);
    }


    /**
     * 显示RecordSortPopWindow
     */
    public void showRecordSort(Activity activity, View parent, RecordSortPopWindow.Click click, RecordSortPopWindow.Click click2,
                               RecordSortPopWindow.Click click3, RecordSortPopWindow.Click click4, int dates) {
        RecordSortPopWindow menuWindow = new RecordSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        // The int argument is forwarded unchanged to setShowType; this is the only show method
        // that takes a value besides its callbacks.
        menuWindow.setShowType(dates);
        menuWindow.showPopupWindowSide(parent);
    }


    /**
     * 显示TranscationSortPopWindow
     */
    public void showTranscationSort(Activity activity, View parent, TranscationSortPopWindow.Click click, TranscationSortPopWindow.Click click2,
                                    TranscationSortPopWindow.Click click3, TranscationSortPopWindow.Click click4) {
        TranscationSortPopWindow menuWindow = new TranscationSortPopWindow(activity);
        menuWindow.setDatas(mTitle);
        menuWindow.setClick(click);
        menuWindow.setClick2(click2);
        menuWindow.setClick3(click3);
        menuWindow.setClick4(click4);
        menuWindow.showPopupWindowSide(parent);
    }

}
