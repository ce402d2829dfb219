/*
 * Collects a new shipping address and submits it. init builds the shared credential params, posts
 * a request whose reply fills a prompt text, and wires the back button, a bottom-anchored city
 * picker dialog and the save button. The picker callback stores the display text plus province,
 * city and area ids in fields that save reads later. Save validates the inputs in order, then
 * posts the address. On success it opens ChangeAddressActivity or AdsManagementActivity with the
 * new addr_id, chosen by the screen name stored in SPUtils, and finishes.
 */
package com.example.vanchun.vanchundealder.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.vanchun.vanchundealder.App;
import com.example.vanchun.vanchundealder.ConEvent.Prompt;
import com.example.vanchun.vanchundealder.NetClient;
import com.example.vanchun.vanchundealder.R;
import com.example.vanchun.vanchundealder.ui.address.AdsManagementActivity;
import com.example.vanchun.vanchundealder.ui.address.ChangeAddressActivity;
import com.example.vanchun.vanchundealder.ui.dialog.ChoiceCityDialog;
import com.example.vanchun.vanchundealder.utils.MyTools;
import com.example.vanchun.vanchundealder.utils.OkHttpClientUtils;
import com.example.vanchun.vanchundealder.utils.SPUtils;
import com.example.vanchun.vanchundealder.utils.StringToJson;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加收获地址 - Activity
 */

public class AddAddressActivity extends  Activity {

    private ImageView imgBack;

    private EditText etName, etPhone, etAddress;

    private LinearLayout llCityChoice;

    /**
     * Built once in init from SPUtils values read at that moment, and reused by both the prompt
     * request and the save request.
     */
    private OkHttpClientUtils.Param param_sign, param_MemberId, param_MemberName, param_Token;

    private String md51 = "", md52 = "";

    private TextView tvSave, tvCity, tvPrompt;

    /**
     * Empty until the city picker callback sets them. Save checks the city text, not these ids, so
     * they are sent as they stand.
     */
    private String ProvinceId = "", CityId = "", AreaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        init();
    }

    private void init() {
        param_sign = new OkHttpClientUtils.Param("sign", NetClient.MD5);
        param_MemberId = new OkHttpClientUtils.Param("member_key_id", SPUtils.getInstance(AddAddressActivity.this).getMemberId());
        param_MemberName = new OkHttpClientUtils.Param("member_name", SPUtils.getInstance(AddAddressActivity.this).getMemberName());
        param_Token = new OkHttpClientUtils.Param("token", SPUtils.getInstance(AddAddressActivity.this).getToken());
        imgBack = findViewById(R.id.img_editAddress_back);
        tvSave = findViewById(R.id.tv_addAddress_baocun);
        etName = findViewById(R.id.et_addAddress_name);
        etPhone = findViewById(R.id.et_addAddress_phone);
        tvCity = findViewById(R.id.tv_addAddress_country);
        tvPrompt= findViewById(R.id.tv_paromt);
        etAddress= findViewById(R.id.tv_addAddress_address);
        final String url = "http://www.shop.example/Api/Order/addrPrompt";
        // Errors from the prompt request are ignored, which leaves tvPrompt with its layout text.
        OkHttpClientUtils.postAsyn(url, new OkHttpClientUtils.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("Promt",response);
                // The code is checked before parsing into Prompt. Any other code clears the prompt
                // text.
                if(StringToJson.CodeFromJson(response).equals("200")){
                    Prompt prompt= new Gson().fromJson(response,Prompt.class) ;
                    tvPrompt.setText(prompt.getData().getPrompt());
                }else{
                    tvPrompt.setText("");
                }
            }
        }, param_sign, param_MemberId, param_MemberName,param_Token,new OkHttpClientUtils.Param("osType", "1"),
                new OkHttpClientUtils.Param("version", App.getVersion()),
                new OkHttpClientUtils.Param("timeStamp", NetClient.timeStamp));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.this.finish();
            }
        });
        llCityChoice = findViewById(R.id.ll_editAddress_city);
        llCityChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Its callback gives the display string plus
                // the three region ids.
                ChoiceCityDialog cityDialog = new ChoiceCityDialog(AddAddressActivity.this,
                        new ChoiceCityDialog.ContentInterface() {
                            public void onContentClick(String string, String province, String city,String area) {
                                Log.e("回调数据----", string);
                                tvCity.setText(string);
                                ProvinceId = province;
                                CityId = city;
                                AreaId = area;
                            }
                        });
                // Gravity and animation are set on the window before show, so the dialog slides in
                // at the bottom with the DialogBottom style.
                Window cityDialogWindow = cityDialog.getWindow();
                cityDialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                cityDialogWindow.setWindowAnimations(R.style.DialogBottom);
                cityDialog.show();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String city = tvCity.getText().toString();
                String address= etAddress.getText().toString();
                // Fields are checked in order, and only the first failure shows a toast. For
                // example, with both name and phone empty, only the name message appears. The
                // equals("") and length()==0 tests are the same condition.
                if (name.equals("") || name.length() == 0) {
                    Toast.makeText(AddAddressActivity.this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                } else if (phone.equals("") || phone.length() == 0) {
                    Toast.makeText(AddAddressActivity.this, "请填写收货人手机号", Toast.LENGTH_SHORT).show();
                } else if (city.equals("") || city.length() == 0) {
                    Toast.makeText(AddAddressActivity.this, "请选择收货人城市区域", Toast.LENGTH_SHORT).show();
                } else if (address.equals("") || address.length() == 0) {
                    Toast.makeText(AddAddressActivity.this, "请填写收货人详细地址", Toast.LENGTH_SHORT).show();
                } else {

                    // The trimmed check catches a name of only spaces. For example, "  " passes
                    // the first check but fails here. The phone must also pass MyTools.isMobileNO
                    // before anything is sent.
                    if (TextUtils.isEmpty(name.trim())) {
                        Toast.makeText(AddAddressActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    } else if (!MyTools.isMobileNO(phone)) {
                        Toast.makeText(AddAddressActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {

                        final OkHttpClientUtils.Param param_tel = new OkHttpClientUtils.Param("contact_phone", phone);
                        // The city display text is sent as province_city_erea, and the picker's
                        // ids are sent separately below.
                        final OkHttpClientUtils.Param param_province = new OkHttpClientUtils.Param("province_city_erea", city);
                        final OkHttpClientUtils.Param param_address = new OkHttpClientUtils.Param("attach_address", address);
                        final OkHttpClientUtils.Param param_name = new OkHttpClientUtils.Param("addr_name", name);
                        final OkHttpClientUtils.Param param_provice = new OkHttpClientUtils.Param("provice_id", ProvinceId);
                        final OkHttpClientUtils.Param param_city = new OkHttpClientUtils.Param("city_id", CityId);
                        final OkHttpClientUtils.Param param_area = new OkHttpClientUtils.Param("area_id", AreaId);
                        final String url_submit = "http://www.shop.example/Api/Order/createAddr";
                        OkHttpClientUtils.postAsyn(url_submit, new OkHttpClientUtils.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(AddAddressActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.e("AddAddressActivity-", response);
                                // A malformed reply or a missing key throws JSONException, which
                                // is only printed, so the user sees nothing.
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if (json.getString("code").equals("200")) {
                                        Toast.makeText(AddAddressActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                        // data is read as an array, and its first element's
                                        // addr_id is forwarded as the "arr_id" extra.
                                        JSONObject jsonObject = json.getJSONArray("data").getJSONObject(0);
                                        // If the stored screen name matches neither value, the
                                        // activity stays open after the success toast.
                                        if(SPUtils.getInstance(AddAddressActivity.this).getChangeAdsName().equals("ChangeAddressActivity")){
                                            Intent intent = new Intent(AddAddressActivity.this, ChangeAddressActivity.class);
                                            intent.putExtra("arr_id", jsonObject.getString("addr_id"));
                                            startActivity(intent);
                                            AddAddressActivity.this.finish();
                                        }else if(SPUtils.getInstance(AddAddressActivity.this).getChangeAdsName().equals("AdsManagementActivity")){
                                            Intent intent_manmager= new Intent(AddAddressActivity.this,AdsManagementActivity.class);
                                            intent_manmager.putExtra("arr_id", jsonObject.getString("addr_id"));
                                            startActivity(intent_manmager);
                                            AddAddressActivity.this.finish();
                                        }
                                    } else {
                                        // A non-200 reply shows the server's message and keeps the
                                        // form for another try.
                                        Toast.makeText(AddAddressActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, param_sign, param_MemberId, param_MemberName, param_Token,param_tel, param_province, param_address, param_name,param_provice,param_city,param_area, new OkHttpClientUtils.Param("osType", "1"),
                                new OkHttpClientUtils.Param("version", App.getVersion()),
                                new OkHttpClientUtils.Param("timeStamp", NetClient.timeStamp));
                    }


                }
            }
        });
    }
}
