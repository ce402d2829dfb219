/*
 * Robolectric tests that drive the real screens against a MockWebServer, which answers requests in
 * the order their replies were queued; the proxy properties send the app's plain HTTP calls there.
 * home and addAddress queue one reply, start a screen and wait for it. await drains the main
 * looper while polling, because OkHttp answers arrive on worker threads and are posted back.
 */
package com.example.vanchun.vanchundealder;

import android.app.Activity;
import android.graphics.Color;
import android.net.*;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.vanchun.vanchundealder.fragment.*;
import com.example.vanchun.vanchundealder.ui.*;
import com.example.vanchun.vanchundealder.ui.address.*;
import com.example.vanchun.vanchundealder.utils.SPUtils;
import com.squareup.okhttp.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Rule
    public final MockWebServer server = new MockWebServer();
    private Activity activity;
    private RecyclerView tabs;

    @Before
    public void pointAppAtServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * Polls up to 100 times 50 ms apart, about five seconds, idling the looper after each sleep,
     * then asserts the condition, so one that is never met fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * Pops the next started intent, so each call consumes one start and two calls check two starts
     * in order.
     */
    private void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View content(View frame) {
        return ((ViewGroup) frame).getChildAt(0);
    }

    /**
     * Queues a home reply with one banner titled B1 and two types; the wait runs only when the tab
     * list is visible, since offline tests hide it.
     */
    private void home(String news) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"news\":\""
                + news + "\",\"banners\":[{\"title\":\"B1\"}],\"types\":[{\"id\":\"1\",\"name\":\"A\"},{\"id\":\"2\",\"name\":\"B\"}]}}"));
        activity = Robolectric.setupActivity(MainActivity.class);
        tabs = view(R.id.view__recycler);
        if (tabs.getVisibility() == View.VISIBLE) {
            await(() -> tabs.getChildCount() == 2);
        }
    }

    /**
     * Resource id the message button's drawable was built from, which shows which icon the news
     * value chose.
     */
    private int icon() {
        return shadowOf(((ImageView) view(R.id.fragment_sy_view_custom_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeLoadsTabsPagesBannersAndNewsIcon() throws Exception {
        home("1");
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) ((ViewPager) view(R.id.viewPager_sy)).getAdapter();
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(0) instanceof SpecialFragment);
        // Page 1's root holds one view per banner, so its first child shows B1.
        assertEquals("B1", ((TextView) content(pages.getItem(1).getView())).getText().toString());
        assertEquals(R.mipmap.msg_white, icon());
        assertNotNull(pages.getItem(1).getParentFragment());
        // A second home screen is destroyed before its request is answered; the test passes only
        // if that late reply, once idled, does not throw.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"news\":\"0\",\"banners\":[]}}"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTabClickTurnsPagerAndPageTurnMarksTab() throws Exception {
        home("0");
        assertEquals(R.mipmap.ic_base_msg, icon());
        ViewPager pager = view(R.id.viewPager_sy);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // VIEWPAGERID follows the selected type's id, "2" for the second tab.
        assertEquals("2", Constants.VIEWPAGERID);
        pager.setCurrentItem(0);
        assertEquals("1", Constants.VIEWPAGERID);
        // Polled, since the recolour may land on a later looper pass.
        await(() -> ((TextView) tabs.getChildAt(1)).getCurrentTextColor() == Color.DKGRAY);
    }

    @Test
    public void homeSearchBoxAndMessageIconOpenTheirScreens() throws Exception {
        home("0");
        click(R.id.fragment_sy_search_edit);
        assertOpened(SearchActivity.class);
        click(R.id.fragment_sy_view_custom_btn);
        assertOpened(MessageHDActivity.class);
    }

    @Test
    public void homeOfflineOrFailedShowsPanelThatLoadsOnceNetworkIsBack() throws Exception {
        // The 500 is queued ahead of home's reply while the app starts offline, so after the
        // network returns the first panel tap gets the 500 and keeps the panel, and the second tap
        // gets the home reply.
        server.enqueue(new MockResponse().setResponseCode(500));
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network is what Network.isNetworkAvailable reports as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        home("0");
        assertEquals(View.VISIBLE, view(R.id.ll_null_wifi).getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(View.GONE, view(R.id.viewPager_sy).getVisibility());
        shadowOf(manager).setActiveNetworkInfo(online);
        click(R.id.ll_null_wifi);
        await(() -> view(R.id.ll_null_wifi).getVisibility() == View.VISIBLE);
        click(R.id.ll_null_wifi);
        await(() -> tabs.getChildCount() == 2);
        assertEquals(View.GONE, view(R.id.ll_null_wifi).getVisibility());
    }

    private void addAddress() throws Exception {
        // Waiting for prompt P ensures the first request is used up before the test goes on.
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"prompt\":\"P\"}}"));
        activity = Robolectric.setupActivity(AddAddressActivity.class);
        await(() -> text(R.id.tv_paromt).equals("P"));
    }

    private void fill(String... form) {
        // Order: name, phone, region, detail address; a fifth element is ignored.
        int[] ids = {R.id.et_addAddress_name, R.id.et_addAddress_phone, R.id.tv_addAddress_country, R.id.tv_addAddress_address};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) view(ids[i])).setText(form[i]);
        }
    }

    private void save(String answer) throws Exception {
        // Waits for the first toast, so callers must not have raised one earlier.
        server.enqueue(new MockResponse().setBody(answer));
        click(R.id.tv_addAddress_baocun);
        await(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void addAddressShowsPromptClearsItOnRefusalAndBackCloses() throws Exception {
        addAddress();
        click(R.id.img_editAddress_back);
        assertTrue(activity.isFinishing());
        // The 500 ms delay puts the text set below in place before the refusal clears it.
        server.enqueue(new MockResponse().setBody("{\"code\":\"500\"}").setBodyDelay(500, TimeUnit.MILLISECONDS));
        activity = Robolectric.setupActivity(AddAddressActivity.class);
        ((TextView) view(R.id.tv_paromt)).setText("old");
        await(() -> text(R.id.tv_paromt).isEmpty());
    }

    @Test
    public void cityPickerFillsFormThatSaveTurnsIntoNewAddress() throws Exception {
        AdsManagementActivity caller = Robolectric.setupActivity(AdsManagementActivity.class);
        // Taps the list screen's only button, storing AdsManagementActivity as the caller name.
        content(caller.findViewById(android.R.id.content)).performClick();
        addAddress();
        fill("Li", "13800138000", "", "Road 1");
        click(R.id.ll_editAddress_city);
        ListView list = (ListView) content(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        // Position 1 at each level: province, city, then a leaf area.
        for (int position : new int[]{1, 1, 1}) {
            list.performItemClick(null, position, 0);
        }
        assertEquals("广东省 深圳市 福田区", text(R.id.tv_addAddress_country));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A 200 answer toasts its message, finishes, and starts AdsManagementActivity with addr_id
        // under arr_id.
        save("{\"code\":\"200\",\"message\":\"OK\",\"data\":[{\"addr_id\":\"7\"}]}");
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("7", shadowOf(activity).peekNextStartedActivity().getStringExtra("arr_id"));
        assertOpened(AdsManagementActivity.class);
        // Discards the prompt request so the next one taken is the save form.
        server.takeRequest();
        String form = URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8");
        // Only the form's tail is checked: field order, picked names and ids, version and the
        // shared timestamp.
        assertTrue(form, form.endsWith("contact_phone=13800138000&province_city_erea=广东省 深圳市 福田区&attach_address=Road 1"
                + "&addr_name=Li&provice_id=440000&city_id=440300&area_id=440304&osType=1&version=1.0&timeStamp=" + NetClient.timeStamp));
    }

    @Test
    public void saveGivesEachBadFieldItsToastAndSendsNothing() throws Exception {
        addAddress();
        // Rows cover each empty field, a name of spaces only, and a phone whose second digit 2 is
        // outside 3 to 9.
        String[][] cases = {
                {"", "13800138000", "c", "r", "请填写收货人姓名"},
                {"Li", "", "c", "r", "请填写收货人手机号"},
                {"Li", "13800138000", "", "r", "请选择收货人城市区域"},
                {"Li", "13800138000", "c", "", "请填写收货人详细地址"},
                {"  ", "13800138000", "c", "r", "请输入姓名"},
                {"Li", "12800138000", "c", "r", "请输入正确的手机号"}};
        for (String[] form : cases) {
            fill(form);
            click(R.id.tv_addAddress_baocun);
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }
        // Only the prompt request arrived, so no row sent a save.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void saveRefusedToastsMessageAndStays() throws Exception {
        addAddress();
        fill("Li", "13800138000", "c", "r");
        save("{\"code\":\"400\",\"message\":\"NO\"}");
        assertEquals("NO", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addressScreenOpensAddScreenAndRecordsItself() {
        activity = Robolectric.setupActivity(ChangeAddressActivity.class);
        content(view(android.R.id.content)).performClick();
        assertOpened(AddAddressActivity.class);
        assertEquals("ChangeAddressActivity", SPUtils.getInstance(activity).getChangeAdsName());
    }
}
