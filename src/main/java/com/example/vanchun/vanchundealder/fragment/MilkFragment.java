/*
 * Lists banner titles as a vertical column of TextViews built in code. newInstance copies the
 * caller's Bundle, which must hold a serializable banner list under Constants.KDATA, and adds the
 * type id under "id"; onCreateView reads the list back.
 */
package com.example.vanchun.vanchundealder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.vanchun.vanchundealder.ConEvent.BannerEntity;
import com.example.vanchun.vanchundealder.Constants;

import java.util.List;

/**
 * 首页分类页 - 显示轮播图
 */

public class MilkFragment extends Fragment {

    public static MilkFragment newInstance(String id, Bundle bundle) {
        MilkFragment fragment = new MilkFragment();
        // Copying keeps the caller's bundle free of the id, so one bundle can seed several pages.
        Bundle args = new Bundle(bundle);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        List<BannerEntity.BannersBean> banners = (List<BannerEntity.BannersBean>) getArguments().getSerializable(Constants.KDATA);
        // An empty list gives an empty column.
        for (BannerEntity.BannersBean banner : banners) {
            TextView textView = new TextView(getContext());
            textView.setText(banner.getTitle());
            layout.addView(textView);
        }
        return layout;
    }
}
