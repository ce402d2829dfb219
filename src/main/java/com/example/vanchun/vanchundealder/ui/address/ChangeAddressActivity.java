/*
 * Inherits the parent screen unchanged; only the name it stores differs.
 */
package com.example.vanchun.vanchundealder.ui.address;

public class ChangeAddressActivity extends AdsManagementActivity {
}
