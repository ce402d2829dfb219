/*
 * Shows one button that stores this screen's class name in shared preferences and then opens the
 * add-address screen.
 */
package com.example.vanchun.vanchundealder.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.vanchun.vanchundealder.ui.AddAddressActivity;
import com.example.vanchun.vanchundealder.utils.SPUtils;

public class AdsManagementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("新增收货地址");
        setContentView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getClass rather than a fixed class makes a subclass such as
                // ChangeAddressActivity store its own simple name; the value is in memory before
                // the next screen starts.
                SPUtils.getInstance(AdsManagementActivity.this).setChangeAdsName(AdsManagementActivity.this.getClass().getSimpleName());
                startActivity(new Intent(AdsManagementActivity.this, AddAddressActivity.class));
            }
        });
    }
}
