/*
 * Runs the home screen's study page under Robolectric against the local test server, either as a
 * guest or as a signed-in user with an optional stored column. open starts the server and stores
 * the login and column. It then hands a bound download service binder to the app's bindService,
 * builds the home activity and waits until the page's course list, banner and, when signed in,
 * live section are filled. The tests tap views and check the titles shown, the screens started
 * with their extras, the dialogs, the push tags and the download records. assertStarted takes
 * started activities one at a time from the home's queue, so each test checks them in the order
 * they were started.
 */
package com.bl.zkbd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;
import com.bl.zkbd.activity.BLClassificationActivity;
import com.bl.zkbd.activity.BLContractActivity;
import com.bl.zkbd.activity.BLCustomerActivity;
import com.bl.zkbd.activity.BLDetailsClassActivity;
import com.bl.zkbd.activity.BLEleventActivity;
import com.bl.zkbd.activity.BLHomeActivity;
import com.bl.zkbd.activity.BLTsignWebView;
import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.config.UrlConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.customview.EventDialog;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;
import com.bl.zkbd.httpbean.BLBannerBean;
import com.umeng.message.PushAgent;
import com.youth.banner.loader.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
    private static final String BASE = ServerConfig.BASE_URL;
    /**
     * This is a chat address pattern; the service dialog's two chat choices fill %d with 1 and 5.
     */
    private static final String CHAT = "http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_%d&config=CONFIG_ID&tag=0";
    private final Application app = RuntimeEnvironment.getApplication();
    private BLHomeActivity home;
    private BLStudyFragment page;
    private DownloadService.DownloadBinder binder;

    @After
    public void idle() {
        // Runs the tasks still queued on the main looper when each test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home as a guest (user null) or signed in, with the download service bound as on a device. */
    private void open(String user, String column) throws Exception {
        TestSupport.startServer();
        if (user != null) {
            UserConfig.login(user);
        }
        if (column != null) {
            UserConfig.setColumnId(column);
        }
        // onBind is given null; the returned binder is registered below, so the activity's
        // bindService to DownloadService receives it as it would on a device.
        binder = (DownloadService.DownloadBinder) Robolectric.setupService(DownloadService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);
        home = Robolectric.buildActivity(BLHomeActivity.class).setup().get();
        page = (BLStudyFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Waits for the course list to have rows and the banner's pager to have an adapter; a
        // guest skips the live-section condition.
        TestSupport.waitFor(() -> page.studyRecommendRecyclerView.getChildCount() > 0 && banner().getAdapter() != null
                && (user == null || page.studyZhiboLinearlayout.isShown()));
    }

    private ViewPager banner() {
        // The stub Banner adds its ViewPager as its first child.
        return (ViewPager) page.studyBanner.getChildAt(0);
    }

    private Intent assertStarted(Class<?> screen, Object... extras) {
        // Pops the next started activity, so each call consumes one and the checks follow start
        // order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras come as name/value pairs compared with equals, so a value's type counts: the int
        // 1 and the boolean true in the signing check must match the extras' own types.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
        return intent;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private List<String> tags() {
        List<String> tags = new ArrayList<>();
        // The tag manager here answers before getTags returns, so the list is already filled when
        // it is returned.
        PushAgent.getInstance(app).getTagManager().getTags((ok, result) -> tags.addAll(result));
        return tags;
    }

    private int litDot() {
        for (int i = 0; i < page.studyZhiboRecycleriviewImage.getChildCount(); i++) {
            // The dot made from shape_studyyuan marks the current page: after setCurrentItem(1),
            // the second dot has it and the first has shape_studyyuanch.
            if (shadowOf(page.studyZhiboRecycleriviewImage.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.shape_studyyuan) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tabButtonsSwitchTheHomeTabs() throws Exception {
        open(null, null);
        RadioGroup tabs = home.findViewById(R.id.home_tabs);
        assertEquals(R.id.home_tab_study, tabs.getCheckedRadioButtonId());
        // Sets the column title that the study page must still show after the tab round trip
        // below.
        page.refreshCategory("建造师(一级建造师)", "4", "41");
        // The class-type button moves the home to the class tab; switchTab(0) later brings back
        // the study tab.
        page.studyClasstypeBtn.performClick();
        assertEquals(R.id.home_tab_class, tabs.getCheckedRadioButtonId());
        TestSupport.waitFor(() -> true);
        home.switchTab(0);
        TestSupport.waitFor(() -> page.studyJinqiBtn.isShown());
        // The study page comes back as it was left, with the chosen column's title.
        assertEquals("建造师(一级建造师)", page.tileText.getText().toString());
        page.studyJinqiBtn.performClick();
        assertEquals(R.id.home_tab_live, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void guestGetsColumn21WithItsLinksAndReloadsOnPull() throws Exception {
        open(null, null);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EventDialog);
        // With neither a login nor a stored column, the page shows column 21's title.
        assertEquals("注册消防工程师(一级)", page.tileText.getText().toString());
        assertEquals(2, page.studyRecommendRecyclerView.getChildCount());
        assertTrue(page.studyRecommendRecyclerView.isShown());
        // The second course row opens its details, with id, title, price, buy count and image path
        // as string extras.
        page.studyRecommendRecyclerView.getChildAt(1).performClick();
        assertStarted(BLDetailsClassActivity.class, "id", "502", "title", "消防安全案例分析", "price", "980",
                "buy_num", "158", "imageurl", "files/course-502.png");
        // The "activity_1212" banner is out of its event period: two pictures, and a tap opens the one shown.
        assertEquals(2, banner().getAdapter().getCount());
        banner().getChildAt(0).performClick();
        assertStarted(BLEleventActivity.class, "title", "一级备考指南", "go_url", BASE + "web/guide-21");
        // An answer without data leaves the pictures as they are.
        page.onHttpResult(new BLBannerBean());
        assertEquals(2, banner().getAdapter().getCount());
        // The event dialog's picture opens the lottery page.
        ShadowDialog.getLatestDialog().findViewById(R.id.event_image).performClick();
        assertStarted(BLEleventActivity.class, "title", "抽奖活动", "go_url", BASE + "web/lottery");
        // The pager's dots follow its page.
        page.studyViewpager.setCurrentItem(1);
        assertEquals(R.drawable.shape_studyyuanch, shadowOf(page.studyPagerYuanOne.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_studyyuan, shadowOf(page.studyPagerYuanTne.getBackground()).getCreatedFromResId());

        // A recording loader replaces the banner's, so the reload can be seen through
        // displayImage: update clears the pictures and start calls the loader once per picture,
        // two for column 21.
        List<Object> shown = new ArrayList<>();
        page.studyBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, View view) {
                shown.add(path);
            }
        });
        // Pulled to refresh, with the header's animations ended at once (the test's clock stands still).
        page.studyRefreshlayout.setDurationToCloseHeader(0);
        page.studyRefreshlayout.autoRefresh(true, 0);
        TestSupport.waitFor(() -> shown.size() == 2);
        assertEquals(Arrays.asList(BASE + "files/banner-21a.png", BASE + "files/banner-21b.png"), shown);
    }

    @Test
    public void signedInPageFollowsTheColumnTree() throws Exception {
        // Seeds the device's push tags before the page loads, so the page's tag update starts from
        // these three.
        PushAgent.getInstance(app).getTagManager().addTags((ok, result) -> { }, "21", "21-5", "33");
        open("8", null);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && tags().contains("21-7"));
        // No column stored yet: the first group's first child, stored as the user's column.
        assertEquals("注册消防工程师(一级)", page.tileText.getText().toString());
        assertEquals("21", UserConfig.getColumnId());
        // Lives now, upcoming, ended, whatever the server's order; a dot each, the first lit.
        RecyclerView.Adapter adapter = page.studyZhiboRecycleriview.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder straight through the adapter, so all
            // three titles are read whether or not the list has laid out their rows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(page.studyZhiboRecycleriview, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(text(holder.itemView, R.id.item_live_title));
        }
        assertEquals(Arrays.asList("综合能力直播", "案例分析串讲", "技术实务回放"), titles);
        assertEquals(3, page.studyZhiboRecycleriviewImage.getChildCount());
        assertEquals(0, litDot());
        // A contract due with the details complete opens signing; draws left show the event at once.
        assertStarted(BLTsignWebView.class, "url", UrlConfig.SIGN_URL + "contract?user=8", "sign", 1, "isTesting", true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EventDialog);
        // Tags "21", "21-5", "33", class 7, column 21: "21-5" and "33" go, "21-7" comes.
        assertEquals(Arrays.asList("21", "21-7"), tags());
    }

    @Test
    public void aStoredColumnOfALaterGroupIsKeptAtTheStart() throws Exception {
        // Column 41 sits in group 4, not the first group, yet it is kept rather than replaced by
        // the first group's first child.
        open("9", "41");
        assertEquals("建造师(一级建造师)", page.tileText.getText().toString());
        assertEquals("41", UserConfig.getColumnId());
    }

    @Test
    public void choosingACategoryRetitlesAndReloads() throws Exception {
        open("7", null);
        page.tileText.performClick();
        // Tapping the title opens the category screen with the current column 21 and its group 3.
        Intent choose = assertStarted(BLClassificationActivity.class, "id", "21", "groupId", "3");
        // The category screen is built from the very intent the home started.
        BLClassificationActivity screen = Robolectric.buildActivity(BLClassificationActivity.class, choose).setup().get();
        ExpandableListView list = screen.findViewById(R.id.classification_list);
        TestSupport.waitFor(() -> list.getExpandableListAdapter() != null);
        assertTrue(list.isGroupExpanded(0));
        ExpandableListAdapter tree = list.getExpandableListAdapter();
        TextView current = tree.getGroupView(0, true, null, list).findViewById(R.id.item_group_title);
        // The current group's title is in the theme colour; another group's title is black, with
        // its own icon.
        assertEquals(ContextCompat.getColor(app, R.color.colorTheme), current.getCurrentTextColor());
        View group = tree.getGroupView(1, false, null, list);
        assertEquals(ContextCompat.getColor(app, R.color.black), ((TextView) group.findViewById(R.id.item_group_title)).getCurrentTextColor());
        assertEquals(R.mipmap.subject_jzs, shadowOf(((ImageView) group.findViewById(R.id.item_group_title_image)).getDrawable()).getCreatedFromResId());
        // Tapping column 41 in group 4 returns its title, group and column id and finishes the
        // screen.
        tree.getChildView(1, 0, true, null, list).findViewById(R.id.item_child_title).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("建造师(一级建造师)", result.getStringExtra("title"));
        assertEquals("4", result.getStringExtra("groupId"));
        assertEquals("41", result.getStringExtra("id"));
        assertTrue(screen.isFinishing());

        // A download still waiting for its server's answer is paused by the change of category.
        DownloadManager manager = DownloadManager.getInstance(app);
        // This socket listens but never answers, so the download stays at status 1 waiting for a
        // reply until the chosen result reaches the home, which turns it to status 2.
        try (ServerSocket silent = new ServerSocket(0)) {
            binder.addTask("http://localhost:" + silent.getLocalPort() + "/live.mp4", "7-900", "回放", "", 0);
            TestSupport.waitFor(() -> manager.queryFile("7-900", "7").getStatus() == 1);
            shadowOf(home).receiveResult(choose, Activity.RESULT_OK, result);
            assertEquals(2, manager.queryFile("7-900", "7").getStatus());
        }
        assertEquals("建造师(一级建造师)", page.tileText.getText().toString());
        // The reloaded tree keeps the choice: its title, and column 41's pictures, courses and live.
        TestSupport.waitFor(() -> banner().getAdapter().getCount() == 1 && page.studyRecommendRecyclerView.getChildCount() == 1
                && page.studyZhiboRecycleriview.getAdapter().getItemCount() == 1);
        assertEquals("建造师(一级建造师)", page.tileText.getText().toString());
        assertEquals("建设工程经济", text(page.studyRecommendRecyclerView.getChildAt(0), R.id.item_course_title));
    }

    @Test
    public void serviceDialogDialsAndOpensTheGroupsChats() throws Exception {
        open("9", "22");
        // Waits until the page has started a screen, here the contract screen.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The stored column found in the tree keeps its group; details missing: the contract screen.
        assertEquals("注册消防工程师(二级)", page.tileText.getText().toString());
        assertStarted(BLContractActivity.class);

        page.tileImage.performClick();
        // The call entry first shows a tip with the number; only its positive button dials.
        ShadowDialog.getLatestDialog().findViewById(R.id.service_call).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("4000000000", text(tip.getWindow().getDecorView(), R.id.tip_message));
        tip.findViewById(R.id.tip_positive).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        String[][] choices = {{"service_online", "在线客服", String.format(CHAT, 1)}, {"service_answer", "专业知识答疑", String.format(CHAT, 5)}};
        Intent chat = null;
        // Each pass reopens the service dialog, taps the entry found by its resource name and
        // checks the chat screen's title and address; the last intent is kept for the screen built
        // below.
        for (String[] choice : choices) {
            TestSupport.waitFor(() -> true);
            page.tileImage.performClick();
            ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier(choice[0], "id", app.getPackageName())).performClick();
            chat = assertStarted(BLCustomerActivity.class, "title", choice[1], "url", choice[2]);
        }
        // The chat screen shows the title it was given and loads the address in its web view.
        BLCustomerActivity screen = Robolectric.buildActivity(BLCustomerActivity.class, chat).setup().get();
        assertEquals("专业知识答疑", text(screen.getWindow().getDecorView(), R.id.tile_text));
        assertEquals(String.format(CHAT, 5), shadowOf((WebView) screen.findViewById(R.id.tsign_webview)).getLastLoadedUrl());
    }

    @Test
    public void aLiveReplayDownloadsAndItsItemShowsIt() throws Exception {
        open("8", null);
        RecyclerView lives = page.studyZhiboRecycleriview;
        // The scroll runs on the main looper; idling two seconds of its clock lets it settle, so
        // item 2's holder exists and the third dot is lit.
        lives.smoothScrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, litDot());
        TextView download = lives.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_live_download);
        assertEquals("下载", download.getText().toString());
        // Tapping download on item 2 makes a record with id 8-103, which is found by 103 and
        // column 21.
        download.performClick();
        DownloadManager manager = DownloadManager.getInstance(app);
        // The wait needs both the record at status 4 and the item's button text changed to 已下载, so
        // the list must refresh after the download ends.
        TestSupport.waitFor(() -> manager.findDownload("103", "21") != null && manager.findDownload("103", "21").getStatus() == 4
                && "已下载".equals(text(lives.findViewHolderForAdapterPosition(2).itemView, R.id.item_live_download)));
        DownloadFile file = manager.findDownload("103", "21");
        assertEquals("8-103", file.getId());
        assertEquals("技术实务回放", file.getName());
        // 100 KB is the files route's length when the URL asks for no size.
        assertEquals(100 * 1024, new File(file.getPath()).length());
    }
}
