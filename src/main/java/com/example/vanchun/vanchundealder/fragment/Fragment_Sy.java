/*
 * Builds the home screen. On creation it checks connectivity, then posts a signed request that
 * carries the stored member credentials and a last-time value. From the reply it builds a
 * horizontal category tab strip and a ViewPager of category pages. The tabs and the pager stay in
 * step both ways: tapping a tab moves the pager, swiping the pager re-highlights the tab, and both
 * write the selected type id into Constants.VIEWPAGERID. Tapping the offline panel reruns init to
 * retry the whole load, and page start and end are reported to an analytics agent in onResume and
 * onPause.
 */
package com.example.vanchun.vanchundealder.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.vanchun.vanchundealder.ConEvent.BannerEntity;
import com.example.vanchun.vanchundealder.ConEvent.BannerEven;
import com.example.vanchun.vanchundealder.ConEvent.TypeItemEntity;
import com.example.vanchun.vanchundealder.Constants;
import com.example.vanchun.vanchundealder.NetClient;
import com.example.vanchun.vanchundealder.R;
import com.example.vanchun.vanchundealder.adapters.fragmentSYAdapter;
import com.example.vanchun.vanchundealder.ui.MessageHDActivity;
import com.example.vanchun.vanchundealder.ui.SearchActivity;
import com.example.vanchun.vanchundealder.utils.DateUtils;
import com.example.vanchun.vanchundealder.utils.Dialogs;
import com.example.vanchun.vanchundealder.utils.MD5Utils32;
import com.example.vanchun.vanchundealder.utils.Network;
import com.example.vanchun.vanchundealder.utils.OkHttpClientUtils;
import com.example.vanchun.vanchundealder.utils.SPUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- Fragment
 */

public class Fragment_Sy extends BaseFragment implements View.OnClickListener {

    private ScrollView scrollView;
    private TextView et_search;
    private ImageView imgMsg;

    private Fragment fruits_Fragment, milk_Fragment;
    private SnacksFragment snacks_Fragment;
    private SpecialFragment special_Fragment;
    private List<Fragment> list_fragment;
    private ViewPager viewPager;
    View view;
    /**
     * Category list from the reply, null until the first successful response. Index i matches both
     * tab i and pager page i.
     */
    private List<TypeItemEntity> typesEntity;
    private LinearLayout llNullWifi,llSearch;
    private RecyclerView recyclerView;
    private fragmentSYAdapter adapter;
    private boolean isDataClear = false;
    /**
     * Recreated on each online load and filled with the banner list under Constants.KDATA before
     * the pages are built, so every MilkFragment receives the banners.
     */
    private Bundle bundle;
    private BannerEven even;
    private BannerEntity bannerEntity;
    /**
     * time is sent as last_time: the stored SPUtils time when it is non-empty, otherwise today's
     * date converted to a timestamp.
     */
    private String md51, md52, time;

    @Override
    public String getFragmentTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the offline retry in onClick calls init(view) again on this same
        // root.
        view = inflater.inflate(R.layout.activity_fragment__sy, container, false);
        ButterKnife.bind(this, view);
        init(view);
        initListener();
        return view;
    }

    /**
     * ViewPager联动
     */
    private void initViewPager() {
        // Must run only after typesEntity and bundle are filled, which is why it is called from
        // the response callback. Page 0 is always SpecialFragment and the loop starts at 1, so
        // page i is built from typesEntity[i]. For example, 4 types give SpecialFragment plus 3
        // MilkFragments, 4 pages in all. An empty type list leaves only the special page.
        list_fragment = new ArrayList<>();
        special_Fragment = new SpecialFragment();
        list_fragment.add(special_Fragment);
        for (int i = 1; i < typesEntity.size(); i++) {
            Fragment fragment = MilkFragment.newInstance(typesEntity.get(i).getId(), bundle);
            list_fragment.add(fragment);
        }
        Log.e("list", list_fragment.size() + "");
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), list_fragment));
        viewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial selection does not
        // reach adapter. adapter is only assigned later in the same callback, before any swipe can
        // happen.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                adapter.setCurSelectedIndex(position);
                adapter.notifyDataSetChanged();
                // The page index doubles as the type index because pages and types are built in
                // the same order.
                Constants.VIEWPAGERID = typesEntity.get(position).getId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化控件
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void init(View parentView) {
        viewPager = parentView.findViewById(R.id.viewPager_sy);
        et_search = parentView.findViewById(R.id.fragment_sy_search_edit);
        recyclerView = parentView.findViewById(R.id.view__recycler);
        llNullWifi = parentView.findViewById(R.id.ll_null_wifi);
        llSearch = parentView.findViewById(R.id.ll_Search);
        imgMsg= parentView.findViewById(R.id.fragment_sy_view_custom_btn);
        // Offline: only the retry panel is shown, and no request is sent until the panel is
        // tapped.
        if (!Network.isNetworkAvailable(getContext())){
            recyclerView.setVisibility(View.GONE);
            llNullWifi.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            llNullWifi.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            bundle=new Bundle();
            if(SPUtils.getInstance(getContext()).getTime().equals("")||SPUtils.getInstance(getContext()).getTime().length()==0){
                time = DateUtils.toTimeStamp(DateUtils.getCurrentTime_Today());
            }else{
                time = SPUtils.getInstance(getContext()).getTime();
            }
            md51 = MD5Utils32.getMD5Str("YOUR_SIGN_SALT_1");
            md52 = MD5Utils32.getMD5Str(md51 + "YOUR_SIGN_SALT_2");
            String url = "http://www.shop.example/Api/Index/index";
            Log.e("时间戳", DateUtils.toTimeStamp(DateUtils.getCurrentTime_Today())) ;
            // The request carries eight params: sign, last_time, member id, name, token, osType
            // "1", version and timeStamp.
            final OkHttpClientUtils.Param param = new OkHttpClientUtils.Param("sign", NetClient.MD5);
            final OkHttpClientUtils.Param param_time = new OkHttpClientUtils.Param("last_time", time);
            final OkHttpClientUtils.Param param_MemberName = new OkHttpClientUtils.Param("member_name", SPUtils.getInstance(getContext()).getMemberName());
            final OkHttpClientUtils.Param param_MemberId = new OkHttpClientUtils.Param("member_key_id", SPUtils.getInstance(getContext()).getMemberId());
            final OkHttpClientUtils.Param param_Token = new OkHttpClientUtils.Param("token", SPUtils.getInstance(getContext()).getToken());
            final OkHttpClientUtils.Param param_osType = new OkHttpClientUtils.Param("osType", "1");
            final OkHttpClientUtils.Param param_timeStamp = new OkHttpClientUtils.Param("timeStamp", NetClient.timeStamp);
            final OkHttpClientUtils.Param param_version = new OkHttpClientUtils.Param("version", Constants.getVersion(getContext()));
            OkHttpClientUtils.postAsyn(url, new OkHttpClientUtils.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request shows the retry panel again, so the user can tap it to
                    // reload.
                    llNullWifi.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(String response) {
                    // The reply can arrive after the fragment is detached. getResources and
                    // getChildFragmentManager below need an attached fragment, so the callback
                    // stops here.
                    if (!isAdded()) return;
                    Log.e("result_",response);
                    even = new Gson().fromJson(response, BannerEven.class);
                    // Only code "200" builds the UI. Any other code leaves the views as they were.
                    if(even.getCode().equals("200")) {
                        Dialogs.dismis();
                        bannerEntity = even.getData();
                        typesEntity = bannerEntity.getTypes();
                        Log.e("imgurl", bannerEntity.getBanners().toString() + "");
                        // Must precede initViewPager, since MilkFragment.newInstance receives this
                        // bundle.
                        bundle.putSerializable(Constants.KDATA, (Serializable) bannerEntity.getBanners());
                        // A news value of "0" selects the base message icon, and any other value
                        // selects the white one.
                        if(bannerEntity.getNews().equals("0")){
                            imgMsg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_base_msg));
                        }else{
                            imgMsg.setImageDrawable(getResources().getDrawable(R.mipmap.msg_white));
                        }

                        initViewPager();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        adapter = new fragmentSYAdapter(getContext(), typesEntity);
                        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        recyclerView.setAdapter(adapter);
                        //添加监听
                        adapter.setOnItemClickListener(new fragmentSYAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                adapter.setCurSelectedIndex(position);
                                adapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(position);
                                Constants.VIEWPAGERID = typesEntity.get(position).getId();
                            }
                        });
                    }
                }
            }, param, param_time,param_MemberId,param_MemberName,param_Token,param_osType,param_version,param_timeStamp);
        }

    }

    /**
     * All four views route to onClick, which switches on the view id.
     */
    private void initListener() {
        et_search.setOnClickListener(this);
        imgMsg.setOnClickListener(this);
        llNullWifi.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    private void textColorOrImgChange() {

    }

    private void initEvent() {
        Toast.makeText(getContext(), "数据刷新完毕！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Both the search bar and its container open SearchActivity. The offline panel reruns
        // init, which repeats the connectivity check and the request.
        switch (v.getId()) {
            case R.id.ll_Search:
            case R.id.fragment_sy_search_edit:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_null_wifi:
                init(view);
                break;
            case R.id.fragment_sy_view_custom_btn:
                Intent intent1= new Intent(getContext(), MessageHDActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of the screen is reported as
        // one page view.
        TCAgent.onPageStart(getContext(), "首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "首页");
    }
}
