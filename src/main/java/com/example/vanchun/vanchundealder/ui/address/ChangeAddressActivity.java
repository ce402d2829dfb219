package com.example.vanchun.vanchundealder.ui.address;

/**
 * 选择收货地址 - Activity
 */

public class ChangeAddressActivity extends AdsManagementActivity {
}
