/*
 * Shows the study home screen: a title bar naming the chosen exam column, an auto-playing image
 * banner, a horizontal pager of live sessions with dot indicators, a two-page pager, a recommended
 * course list, and advantage and service images. initViews wires the views and adapters, and
 * refreshData starts requests whose answers all return through onHttpResult, which branches on the
 * bean type and may start further requests; a classification answer, for example, fixes columnId
 * and then loads lives, courses, info and four banners. Choosing a column in the classification
 * screen comes back through onActivityResult to refreshCategory, which clears the live section and
 * reloads. When the user is logged in the fragment binds a download service; messageHandler,
 * handed to LiveAdapter, turns messages into download tasks, and the service's callbacks write
 * download status back into the shared live beans. A purchased-class answer prunes and resets the
 * push tags for the current column and class.
 */
package com.bl.zkbd.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.BLClassificationActivity;
import com.bl.zkbd.activity.BLContractActivity;
import com.bl.zkbd.activity.BLCustomerActivity;
import com.bl.zkbd.activity.BLDetailsClassActivity;
import com.bl.zkbd.activity.BLEleventActivity;
import com.bl.zkbd.activity.BLHomeActivity;
import com.bl.zkbd.activity.BLTsignWebView;
import com.bl.zkbd.adapter.CourseAdapter;
import com.bl.zkbd.adapter.StudyPagerAdapter;
import com.bl.zkbd.adapter.live.LiveAdapter;
import com.bl.zkbd.config.UrlConfig;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.customview.EventDialog;
import com.bl.zkbd.customview.PtrClassicListHeader;
import com.bl.zkbd.customview.ServiceDialog;
import com.bl.zkbd.customview.TipDialog;
import com.bl.zkbd.customview.viewpager.BLStudyViewOne;
import com.bl.zkbd.customview.viewpager.BLStudyViewTwo;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.helper.EmptyViewHelper;
import com.bl.zkbd.presenter.BannerPresenter;
import com.bl.zkbd.presenter.ClassifyPresenter;
import com.bl.zkbd.presenter.InfoPresenter;
import com.bl.zkbd.presenter.ListPresenter;
import com.bl.zkbd.presenter.LivePresenter;
import com.bl.zkbd.presenter.TodayLivePresenter;
import com.bl.zkbd.httpbean.BLAdvantageBannerBean;
import com.bl.zkbd.httpbean.BLBannerBean;
import com.bl.zkbd.httpbean.BLBuyClassBean;
import com.bl.zkbd.httpbean.BLClassificationBean;
import com.bl.zkbd.httpbean.BLEventBannerBean;
import com.bl.zkbd.httpbean.BLIsSignBean;
import com.bl.zkbd.httpbean.BLKeChengBean;
import com.bl.zkbd.httpbean.BLLuckyDrawBean;
import com.bl.zkbd.httpbean.BLServiceBannerBean;
import com.bl.zkbd.httpbean.BLTodayLiveBean;
import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.utils.PtrClassicRefreshLayout;
import com.bl.zkbd.view.study.StudyDownloadView;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own listener in three roles: page-change listener for the two-page pager,
 * download listener registered with the binder in the service connection and in onResume, and
 * click listener for the banner.
 */
public class BLStudyFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        StudyDownloadView,
        OnBannerListener {
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_iamge)
    ImageView tileIamge;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.study_refreshlayout)
    PtrClassicRefreshLayout studyRefreshlayout;
    @BindView(R.id.study_banner)
    Banner studyBanner;
    @BindView(R.id.study_zhibo_recycleriview)
    RecyclerView studyZhiboRecycleriview;
    @BindView(R.id.study_zhibo_recycleriview_image)
    LinearLayout studyZhiboRecycleriviewImage;
    @BindView(R.id.study_recommend_recyclerView)
    RecyclerView studyRecommendRecyclerView;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    @BindView(R.id.study_PagerYuanOne)
    ImageView studyPagerYuanOne;
    @BindView(R.id.study_PagerYuanTne)
    ImageView studyPagerYuanTne;
    @BindView(R.id.study_classtype_btn)
    TextView studyClasstypeBtn;
    @BindView(R.id.study_jinqi_btn)
    TextView studyJinqiBtn;
    @BindView(R.id.study_zhibo_dividing)
    TextView studyZhiboDividing;
    @BindView(R.id.study_zhibo_linearlayout)
    LinearLayout studyZhiboLinearlayout;
    @BindView(R.id.study_recommend_recyclerView_line)
    TextView studyRecommendRecyclerViewLine;
    @BindView(R.id.study_recommend_text)
    TextView studyRecommendText;
    @BindView(R.id.study_advantage_cardView)
    CardView studyAdvantageCardView;
    @BindView(R.id.study_advantage_linearlayout)
    LinearLayout studyAdvantageLinearlayout;
    @BindView(R.id.study_advantage_line)
    TextView studyAdvantageLine;
    @BindView(R.id.study_advantage_image)
    ImageView studyAdvantageImage;
    @BindView(R.id.study_service_cardView)
    CardView studyServiceCardView;
    @BindView(R.id.study_service_linearlayout)
    LinearLayout studyServiceLinearlayout;
    @BindView(R.id.study_service_line)
    TextView studyServiceLine;
    @BindView(R.id.study_service_image)
    ImageView studyServiceImage;
    /**
     * Set only in onServiceConnected and cleared on disconnect or in onDestroyView, so every use
     * checks it for null; it stays null for logged-out users, who never bind.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private CourseAdapter courseAdapter;
    private LiveAdapter liveAdapter;
    private BannerPresenter bannerRequest;
    private ClassifyPresenter classifyRequest;
    private TodayLivePresenter todayLiveRequest;
    private InfoPresenter infoRequest;
    private ListPresenter listRequest;
    private EmptyViewHelper emptyViewHelper;
    private LivePresenter liveRequest;

    private LinearLayoutManager zhiboLayoutManager;
    /**
     * Child column currently shown; an empty value makes the title click, refreshData and the
     * service dialog fall back to the defaults "21" and "3".
     */
    private String columnId;
    /**
     * Group column that holds columnId; it picks the customer-service chat link and the
     * ServiceDialog group.
     */
    private String parentColumnId;
    private final String tag = "BLStudyFragment";
    /**
     * Only zhiboDots is initialized here; pagerDots is assigned in initViews, so onPageSelected
     * relies on initViews having run first.
     */
    private List<ImageView> pagerDots,zhiboDots = new ArrayList<>();
    /**
     * Raw merge of both live lists in server order; download status callbacks search and update
     * beans in this list.
     */
    private List<BLTodayLiveBean.DataBean.ListBean> todayLiveList = new ArrayList<>();
    private List<BLKeChengBean.DataBean.ListBean> courseList = new ArrayList<>();
    /**
     * Sorted list backing liveAdapter; it holds the same bean objects as todayLiveList, so a
     * status set through one list shows through the other.
     */
    private List<BLTodayLiveBean.DataBean.ListBean> liveItems = new ArrayList<>();
    /**
     * Kept index-aligned with the image URLs given to the banner, so a banner click position maps
     * straight to an entry here.
     */
    private List<BLBannerBean.DataBean.ListBean> bannerList = new ArrayList<>();
    /**
     * The event cover URL, target and title are cached here because, for a logged-in user, the
     * dialog is shown only later, when the lucky-draw answer arrives.
     */
    private String eventCoverUrl;
    private String eventGoUrl;
    private String eventTitle;
    /**
     * Filled by the push tag callback in loadPushTags and returned by that method as the same list
     * object.
     */
    final List<String> tagList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();


    /**
     * Binds through the application context so the binding is not tied to the fragment's context;
     * onDestroyView unbinds with the same context and connection.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        context.getApplicationContext().bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }


    public BLStudyFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void initViews() {
        // Default title, replaced once a classification answer or refreshCategory supplies the
        // real column name.
        tileText.setText("注册消防工程师(一级)");
        // The course list starts in its empty state and only a non-empty course answer hides it.
        emptyViewHelper = new EmptyViewHelper(studyRecommendRecyclerView);
        emptyViewHelper.showEmpty("暂无数据");
        tileIamge.setVisibility(View.VISIBLE);
        titleBackImage.setVisibility(View.GONE);
        tileImage.setImageResource(R.mipmap.nav_btn_service);
        // Horizontal layout plus the snap helper below make one live card fill the row, so the
        // first attached child is the card being shown.
        zhiboLayoutManager = new LinearLayoutManager(context);
        zhiboLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        studyZhiboRecycleriview.setLayoutManager(zhiboLayoutManager);
        // messageHandler lets the adapter hand download requests back to this fragment, which owns
        // the binder.
        liveAdapter = new LiveAdapter(context, liveItems,messageHandler);
        new PagerSnapHelper().attachToRecyclerView(studyZhiboRecycleriview);
        studyZhiboRecycleriview.setAdapter(liveAdapter);
        // The banner starts with no images; studyBanner.update is given the URL list later in the
        // BLBannerBean branch, and it turns every three seconds.
        studyBanner.setBannerStyle(1)
                .setImageLoader(new StudyBannerLoader())
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setOnBannerListener(this)
                .setIndicatorGravity(6)
                .start();

        studyRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        courseAdapter = new CourseAdapter(context, courseList);
        studyRecommendRecyclerView.setAdapter(courseAdapter);
        // Reads the clicked course from courseList by adapter position, so courseList must stay
        // the list the adapter was built with; it is only cleared and refilled, never replaced.
        courseAdapter.setOnItemClickListener(new CourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, BLDetailsClassActivity.class);
                BLKeChengBean.DataBean.ListBean listBean = courseList.get(position);
                intent.putExtra("id",listBean.getId());
                intent.putExtra("title",listBean.getTitle());
                intent.putExtra("price",listBean.getPrice());
                intent.putExtra("buy_num",listBean.getBuy_num());
                intent.putExtra("imageurl",listBean.getCover_url());
                startActivity(intent);
            }
        });
        studyZhiboRecycleriview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("NewApi")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dots change once the swipe settles rather than on every scroll step. The dot
                // whose index equals the position read from the first attached child's layout
                // params is highlighted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0) {
                    View childAt = recyclerView.getChildAt(0);
                    int currentPosition = ((RecyclerView.LayoutParams) childAt.getLayoutParams()).getViewAdapterPosition();
                    Log.d(tag,"currentPosition"+currentPosition);
                    for (int i = 0; i < zhiboDots.size(); i++) {
                        ImageView imageView = zhiboDots.get(i);
                        if (currentPosition == i) {
                            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuan));
                        } else {
                            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuanch));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // The two fixed pages match the two dot images stored in pagerDots, so page index and dot
        // index agree.
        List<View> views = new ArrayList<>();
        BLStudyViewOne studyViewOne = new BLStudyViewOne(context);
        BLStudyViewTwo studyViewTwo = new BLStudyViewTwo(context);
        views.add(studyViewOne);
        views.add(studyViewTwo);
        StudyPagerAdapter studyPagerAdapter = new StudyPagerAdapter(views);
        studyViewpager.setAdapter(studyPagerAdapter);
        studyViewpager.addOnPageChangeListener(this);
        // Ties the header's last-update time to this fragment so the pull header can show when
        // this screen last refreshed.
        final PtrClassicListHeader listHeader = new PtrClassicListHeader(context);
        listHeader.setLastUpdateTimeRelateObject(this);
        studyRefreshlayout.setHeaderView(listHeader);//设置头布局控件
        studyRefreshlayout.addPtrUIHandler(listHeader);
        studyRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) { //frame是PtrFrameLayout,content是content部分的view对象，header是header部分的view
                //检查列表是否已经处于顶部（不能向上滚动更多）
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is retracted at once instead of waiting for data, because refreshData
                // only starts requests whose answers arrive later through onHttpResult.
                studyRefreshlayout.refreshComplete();
                refreshData();//刷新
            }
        });
        // Order matters: dot 0 belongs to page 0 and dot 1 to page 1 for onPageSelected.
        pagerDots = new ArrayList<>();
        pagerDots.add(studyPagerYuanOne);
        pagerDots.add(studyPagerYuanTne);
        // Downloads are only possible for a logged-in user, so only then is the service bound and
        // downloadBinder made available.
        if (UserConfig.isLogin()) {
            bindDownloadService();
        }
    }

    /**
     * Logged-in users load through LivePresenter only; logged-out users get the banners and course
     * list directly, with column "21" standing in when columnId is empty.
     */
    @Override
    public void refreshData() {
        if (UserConfig.isLogin()){
            if (liveRequest == null) {
                liveRequest = new LivePresenter(this);
            }
            liveRequest.load();
        } else {
            if (bannerRequest == null) {
                bannerRequest = new BannerPresenter(this);
            }
            bannerRequest.loadBanner(TextUtils.isEmpty(columnId) ? "21" : columnId);
            bannerRequest.loadEventBanner(!TextUtils.isEmpty(columnId) ? columnId : "21");
            if (listRequest == null) {
                listRequest = new ListPresenter(this);
            }
            // Same course list request that the classification branch sends.
            listRequest.loadList("0", "", "1");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onPageSelected(int i) {
        // Highlights the dot whose index equals the selected page and dims the other; with two
        // pages, selecting page 1 lights studyPagerYuanTne.
        for (int j = 0; j < pagerDots.size(); j++) {
            ImageView imageView = pagerDots.get(j);
            if (i == j) {
                imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuan));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuanch));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The banner library calls displayImage for each entry given to update; the entries here are
     * always String URLs, so the cast to String holds.
     */
    private class StudyBannerLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View view) {
            loadBannerImage(context, path, (ImageView) view);
        }
        public void loadBannerImage(Context context, Object url, ImageView bannerImage){
            // A light gray color is shown while loading and also stays when loading fails.
            Picasso.with(context).load((String) url)
                    .placeholder(R.color.lightgray).error(R.color.lightgray)
                    .into(bannerImage);
        }
    }

    /**
     * Opens the in-app page only for targets that start with "http"; other targets, including
     * non-empty non-link values, make the click do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        BLBannerBean.DataBean.ListBean listBean = bannerList.get(position);
        String go_url = listBean.getGo_url();
        String title = listBean.getTitle();
        if (!TextUtils.isEmpty(go_url) && go_url.startsWith("http")) {
            Intent intent = new Intent(context, BLEleventActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("go_url", go_url);
            startActivity(intent);
        }
    }

    // 当前时间是否在活动期间内
    private boolean isEventPeriod() {
        // Works in whole seconds on both sides so the current time can be compared against the
        // fixed start value below.
        long tNow = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The expiry moment is a fixed string parsed in the device's default time zone.
        String dataStr = "2019-12-12 23:59:59";
        Date date = null;
        try {
            date = sdf.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long tExpire = cal.getTimeInMillis() / 1000;//截取前10位
        // True only while now lies strictly after the fixed start second and strictly before the
        // parsed expiry; a banner with the event target is dropped outside that window.
        return (tNow - 1575820800 > 0) && (tExpire - tNow > 0);
    }

    /**
     * Splits lives by comparing the current time with each start and end: now strictly inside goes
     * first, end already passed goes last, and everything else, such as a start still ahead, goes
     * in the middle. For example, with now at 10:00, a 9:00 to 11:00 live is current, an 8:00 to
     * 9:30 live is finished, and a 12:00 start is upcoming.
     */
    private void sortLiveList(List<BLTodayLiveBean.DataBean.ListBean> list) {
        List<BLTodayLiveBean.DataBean.ListBean> liveNowList = new ArrayList<>();
        List<BLTodayLiveBean.DataBean.ListBean> liveFutureList = new ArrayList<>();
        List<BLTodayLiveBean.DataBean.ListBean> liveAfterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = list.get(i);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            Date beginDate = null;
            Date endDate = null;
            try {
                beginDate = df.parse(listBean.getStart_time().trim());
                endDate = df.parse(listBean.getEnd_time().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date.getTime() - beginDate.getTime() > 0 && endDate.getTime() - date.getTime() > 0) {
                liveNowList.add(listBean);
            } else if (date.getTime() - endDate.getTime() > 0) {
                liveAfterList.add(listBean);
            } else {
                liveFutureList.add(listBean);
            }
        }
        // Appends rather than replaces, so onHttpResult must clear liveItems before calling this,
        // as it does.
        if (liveNowList.size() > 0) {
            liveItems.addAll(liveNowList);
        }
        if (liveFutureList.size() > 0) {
            liveItems.addAll(liveFutureList);
        }
        if (liveAfterList.size() > 0) {
            liveItems.addAll(liveAfterList);
        }
    }

    /**
     * Single entry point for every presenter answer; each branch checks the concrete bean type,
     * and the order of the checks matters only in that one bean type matches one branch.
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    @Override
    public void onHttpResult(BaseHttpBean bean) {
        if (bean instanceof BLTodayLiveBean) {
            BLTodayLiveBean blTodayLiveBean = (BLTodayLiveBean) bean;
            BLTodayLiveBean.DataBean data = blTodayLiveBean.getData();
            if (data != null) {
                // Both lists are cleared together so a second answer does not duplicate lives in
                // either the raw or the sorted list.
                todayLiveList.clear();
                liveItems.clear();
                // list_two entries are merged ahead of list entries; sortLiveList keeps that
                // relative order inside each of its three groups.
                List<BLTodayLiveBean.DataBean.ListBean> list_two = data.getList_two();
                List<BLTodayLiveBean.DataBean.ListBean> list = data.getList();
                if (list_two !=null && list_two.size() > 0) {
                    todayLiveList.addAll(list_two);
                }
                if (list !=null && list.size() > 0) {
                    todayLiveList.addAll(list);
                }
                // 对直播list按照 1.正在直播 2.未开始 3.已经结束 次序排列
                sortLiveList(todayLiveList);
                liveAdapter.notifyDataSetChanged();

                // Dots are rebuilt from scratch on each answer so their count always equals
                // liveItems.size() and dot 0 starts highlighted.
                zhiboDots.clear();
                studyZhiboRecycleriviewImage.removeAllViews();
                // A single live needs no indicator, so dots appear only for two or more items;
                // with three lives, three dots are added, the first one highlighted.
                if (liveItems.size() > 1) {
                    studyZhiboRecycleriviewImage.setVisibility(View.VISIBLE);
                    for (int i=0; i<liveItems.size(); i++) {
                        ImageView imageView = new ImageView(context);
                        zhiboDots.add(imageView);

                        if (i == 0) {
                            zhiboDots.get(0).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuan));
                        } else {
                            zhiboDots.get(i).setBackground(ContextCompat.getDrawable(context, R.drawable.shape_studyyuanch));
                        }
                        studyZhiboRecycleriviewImage.addView(imageView);
                        // The layout params are read after addView because the LinearLayout
                        // supplies LinearLayout.LayoutParams only once the view is added, which
                        // makes this cast valid.
                        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        viewParams.setMargins(0,0, (int) context.getResources().getDimension(R.dimen.padding_3),0);
                        imageView.setLayoutParams(viewParams);
                    }
                } else {
                    studyZhiboRecycleriviewImage.setVisibility(View.GONE);
                }

                // The whole live section, divider included, is hidden when no lives remain, and
                // also when the answer has no data.
                if (liveItems.size() > 0) {
                    studyZhiboDividing.setVisibility(View.VISIBLE);
                    studyZhiboLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    studyZhiboDividing.setVisibility(View.GONE);
                    studyZhiboLinearlayout.setVisibility(View.GONE);
                }
            } else {
                studyZhiboDividing.setVisibility(View.GONE);
                studyZhiboLinearlayout.setVisibility(View.GONE);
            }
        } else if (bean instanceof BLIsSignBean) {
            BLIsSignBean blIsSign = (BLIsSignBean) bean;
            BLIsSignBean.DataBean dataBean = blIsSign.getData();
            // Acts only when the answer has is_eqb equal to 1; is_info equal to 1 opens the
            // signing web page built from SIGN_URL and the returned path, otherwise the contract
            // screen opens.
            if (dataBean != null && dataBean.getIs_eqb() == 1){
                if (dataBean.getIs_info() == 1){
                    Intent intent = new Intent(context, BLTsignWebView.class);
                    intent.putExtra("url", UrlConfig.SIGN_URL+dataBean.getUrl());
                    intent.putExtra("sign",1);
                    intent.putExtra("isTesting",true);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(context, BLContractActivity.class));
                }
            }
        } else if (bean instanceof BLKeChengBean) {
            BLKeChengBean keChengBean = (BLKeChengBean) bean;
            BLKeChengBean.DataBean dataBean = keChengBean.getData();
            // An empty or missing course list leaves the previous courses and the empty view as
            // they were.
            if (dataBean != null) {
                List<BLKeChengBean.DataBean.ListBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    courseList.clear();
                    courseList.addAll(list);
                    courseAdapter.notifyDataSetChanged();
                    emptyViewHelper.hideEmpty();
                }
            }
        } else if (bean instanceof BLClassificationBean) {
            BLClassificationBean blClassificationBean = (BLClassificationBean) bean;
            BLClassificationBean.DataBean data = blClassificationBean.getData();
            if (data == null) {
                return;
            }
            // Walks every group. A child whose column id equals the stored UserConfig column id
            // sets columnId, parentColumnId and the title. The title is built as "Group(Child)",
            // e.g. group "A" and child "B" give "A(B)". Only when no group holds the stored
            // column, and columnId is still empty, does the first group with children give its
            // first child.
            List<BLClassificationBean.DataBean.ListBeanX> listBeans = data.getList();
            // Holds the title text; each matching child appends "Group(Child)", so two matches
            // would give two such pieces joined together.
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<listBeans.size(); i++) {
                BLClassificationBean.DataBean.ListBeanX   classificationBean = listBeans.get(i);
                List<BLClassificationBean.DataBean.ListBeanX.ListBean> listBeanList = classificationBean.getList();
                if (listBeanList != null) {
                    for (int j = 0; j< listBeanList.size(); j++) {
                        BLClassificationBean.DataBean.ListBeanX.ListBean listsBean = listBeanList.get(j);
                        String examType = UserConfig.getColumnId();
                        if (listsBean.getColumn_id().equals(examType)) {
                            parentColumnId = classificationBean.getColumn_id();
                            sb.append(classificationBean.getTitle());
                            String title = listsBean.getTitle();
                            columnId = listsBean.getColumn_id();
                            UserConfig.setColumnId(TextUtils.isEmpty(columnId) ? "" : columnId);
                            sb.append("(" + title + ")");
                        }
                    }
                }
            }
            for (int i = 0; i < listBeans.size(); i++) {
                BLClassificationBean.DataBean.ListBeanX classificationBean = listBeans.get(i);
                List<BLClassificationBean.DataBean.ListBeanX.ListBean> listBeanList = classificationBean.getList();
                if (listBeanList != null) {
                    if (TextUtils.isEmpty(columnId)) {
                        BLClassificationBean.DataBean.ListBeanX.ListBean listsBean = listBeanList.get(0);
                        parentColumnId = classificationBean.getColumn_id();
                        sb.append(classificationBean.getTitle());
                        String title = listsBean.getTitle();
                        columnId = listsBean.getColumn_id();
                        UserConfig.setColumnId(TextUtils.isEmpty(columnId) ? "" : columnId);
                        sb.append("(" + title + ")");
                    }
                }
            }
            // An answer whose groups hold no children leaves the title empty, since sb then stays
            // empty.
            tileText.setText(sb.toString());

            // Once columnId is settled, the remaining screen content is requested for that column;
            // presenters are created once and reused on later answers.
            if (classifyRequest == null) {
                classifyRequest = new ClassifyPresenter(this);
            }
            classifyRequest.load();

            if (todayLiveRequest == null) {
                todayLiveRequest = new TodayLivePresenter(this);
            }
            todayLiveRequest.loadPage(0,1,10);

            if (listRequest == null) {
                listRequest = new ListPresenter(this);
            }
            listRequest.loadList("0", "", "1");

            if (infoRequest == null) {
                infoRequest = new InfoPresenter(this);
            }
            infoRequest.loadInfo();

            if (bannerRequest == null) {
                bannerRequest = new BannerPresenter(this);
            }
            // Here columnId is passed as is, unlike refreshData, which falls back to "21" when it
            // is empty.
            bannerRequest.loadBanner(columnId);
            bannerRequest.loadAdvantageBanner(columnId);
            bannerRequest.loadServiceBanner(columnId);
            bannerRequest.loadEventBanner(columnId);
        } else if (bean instanceof BLBannerBean) {
            BLBannerBean blBannerBean = (BLBannerBean) bean;
            BLBannerBean.DataBean data = blBannerBean.getData();
            if (data == null) {
                return;
            }
            // Builds the banner URL list in step with bannerList; a missing list leaves the
            // current banner untouched.
            List<BLBannerBean.DataBean.ListBean> list = data.getList();
            List<String> strs = new ArrayList<>();
            if (list!=null){
                bannerList.clear();
                bannerList.addAll(list);
                for (int i = 0; i < bannerList.size(); i++) {
                    BLBannerBean.DataBean.ListBean listBean = bannerList.get(i);
                    String go_url = listBean.getGo_url();
                    // Absolute cover URLs are used as they are, and relative ones get BASE_URL in
                    // front.
                    if (listBean.getCover_url().startsWith("https") || listBean.getCover_url().startsWith("http")){
                        if ("activity_1212".equals(go_url)) {
                            if (isEventPeriod()) {
                                bannerUrls.add(listBean.getCover_url());
                                strs.add(listBean.getCover_url());
                            } else {
                                // Removing and stepping i back keeps the loop on the element that
                                // slid into this slot, so bannerList stays aligned with strs; with
                                // entries A, E, B where E is an expired event, E is removed and B
                                // is read next at index 1.
                                bannerList.remove(i--);
                            }
                        } else {
                            bannerUrls.add(listBean.getCover_url());
                            strs.add(listBean.getCover_url());
                        }
                    } else {
                        if ("activity_1212".equals(go_url)) {
                            if (isEventPeriod()) {
                                bannerUrls.add(UrlConfig.BASE_URL + listBean.getCover_url());
                                strs.add(UrlConfig.BASE_URL + listBean.getCover_url());
                            } else {
                                bannerList.remove(i--);
                            }
                        } else {
                            bannerUrls.add(UrlConfig.BASE_URL + listBean.getCover_url());
                            strs.add(UrlConfig.BASE_URL + listBean.getCover_url());
                        }
                    }
                }
                // Hands the banner the URL list built in this pass, the same length and order as
                // bannerList.
                studyBanner.update(strs);
            }
        } else if (bean instanceof BLLuckyDrawBean) {
            BLLuckyDrawBean blLuckyDrawBean = (BLLuckyDrawBean) bean;
            BLLuckyDrawBean.DataBean data = blLuckyDrawBean.getData();
            // Shows the event dialog only when the lucky-draw count is above zero and the cached
            // event cover and target are both set.
            if (data != null){
                int count = data.getCount();
                if (count > 0
                        && !TextUtils.isEmpty(eventCoverUrl)
                        && !TextUtils.isEmpty(eventGoUrl)) {
                    if (eventCoverUrl.startsWith("https") || eventCoverUrl.startsWith("http")) {
                        showEventBanner(eventCoverUrl,eventGoUrl,eventTitle);
                    } else {
                        showEventBanner(UrlConfig.BASE_URL+eventCoverUrl,eventGoUrl,eventTitle);
                    }
                }
            }
        } else if (bean instanceof BLEventBannerBean) {
            //获取活动信息
            BLEventBannerBean blEventBannerBean = (BLEventBannerBean) bean;
            BLEventBannerBean.DataBean data = blEventBannerBean.getData();
            if (data != null) {
                // Only the first event entry is used; its fields are cached for the lucky-draw
                // answer that may follow.
                List<BLEventBannerBean.DataBean.ListBean> list = data.getList();
                if (list.size() > 0) {
                    BLEventBannerBean.DataBean.ListBean eventBean = list.get(0);
                    eventCoverUrl = eventBean.getCover_url();
                    eventGoUrl = eventBean.getGo_url();
                    eventTitle = eventBean.getTitle();
                    // A logged-in user first needs a lucky-draw answer before the dialog appears,
                    // while a logged-out user sees it at once when cover and target exist.
                    if (UserConfig.isLogin()) {
                        if (bannerRequest == null) {
                            bannerRequest = new BannerPresenter(this);
                        }
                        bannerRequest.loadLuckyDraw();
                    }
                    else if (!TextUtils.isEmpty(eventCoverUrl)
                            && !TextUtils.isEmpty(eventGoUrl)) {
                        if (eventBean.getCover_url().startsWith("https") || eventBean.getCover_url().startsWith("http")) {
                            showEventBanner(eventCoverUrl,eventGoUrl,eventTitle);
                        } else {
                            showEventBanner(UrlConfig.BASE_URL+eventCoverUrl,eventGoUrl,eventTitle);
                        }
                    }
                }
            }
        } else if (bean instanceof BLAdvantageBannerBean) {
            // The bundled advantage image is used whenever no cover URL is available, and also as
            // placeholder and on load error.
            BLAdvantageBannerBean blAdvantageBannerBean = (BLAdvantageBannerBean) bean;
            BLAdvantageBannerBean.DataBean data = blAdvantageBannerBean.getData();
            if (data != null) {
                List<BLAdvantageBannerBean.DataBean.ListBean> list = data.getList();
                if (list.size() > 0) {
                    BLAdvantageBannerBean.DataBean.ListBean listBean = list.get(0);
                    String cover_url = listBean.getCover_url();
                    if (TextUtils.isEmpty(cover_url)) {
                        Picasso.with(context).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage)
                                .error(R.mipmap.study_advantage).into(studyAdvantageImage);
                    } else {
                        if (cover_url.startsWith("http")) {
                            Picasso.with(context).load(cover_url).placeholder(R.mipmap.study_advantage)
                                    .error(R.mipmap.study_advantage).into(studyAdvantageImage);
                        } else {
                            Picasso.with(context).load(UrlConfig.BASE_URL + cover_url).placeholder(R.mipmap.study_advantage)
                                    .error(R.mipmap.study_advantage).into(studyAdvantageImage);
                        }
                    }
                } else {
                    Picasso.with(context).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage)
                            .error(R.mipmap.study_advantage).into(studyAdvantageImage);
                }
            } else {
                Picasso.with(context).load(R.mipmap.study_advantage).placeholder(R.mipmap.study_advantage)
                        .error(R.mipmap.study_advantage).into(studyAdvantageImage);
            }
        } else if (bean instanceof BLServiceBannerBean) {
            // Only a non-empty cover starting with "http" loads a remote image; any other case, a
            // relative cover included, shows the bundled service image.
            BLServiceBannerBean blServiceBannerBean = (BLServiceBannerBean) bean;
            BLServiceBannerBean.DataBean data = blServiceBannerBean.getData();
            if (data != null) {
                List<BLServiceBannerBean.DataBean.ListBean> list = data.getList();
                if (list.size() > 0) {
                    BLServiceBannerBean.DataBean.ListBean listBean = list.get(0);
                    String cover_url = listBean.getCover_url();
                    if (TextUtils.isEmpty(cover_url)) {
                        Picasso.with(context).load(R.mipmap.study_service).placeholder(R.mipmap.study_service)
                                .error(R.mipmap.study_service).into(studyServiceImage);
                    } else {
                        if (cover_url.startsWith("http")) {
                            Picasso.with(context).load(cover_url).placeholder(R.mipmap.study_service)
                                    .error(R.mipmap.study_service).into(studyServiceImage);
                        } else {
                            Picasso.with(context).load(R.mipmap.study_service).placeholder(R.mipmap.study_service)
                                    .error(R.mipmap.study_service).into(studyServiceImage);
                        }
                    }
                } else {
                    Picasso.with(context).load(R.mipmap.study_service).placeholder(R.mipmap.study_service)
                            .error(R.mipmap.study_service).into(studyServiceImage);
                }
            } else {
                Picasso.with(context).load(R.mipmap.study_service).placeholder(R.mipmap.study_service)
                        .error(R.mipmap.study_service).into(studyServiceImage);
            }
        } else if (bean instanceof BLBuyClassBean) {
            // Any non-empty class id other than "0" is stored as is, and both an empty id and "0"
            // store "0", which refreshPushTags reads as no class.
            BLBuyClassBean  buyClassBean = (BLBuyClassBean) bean;
            BLBuyClassBean.DataBean data = buyClassBean.getData();
            if (data != null) {
                String cur_class_id = data.getCur_class_id();
                if (!TextUtils.isEmpty(cur_class_id)) {
                    if (!"0".equals(cur_class_id)) {
                        UserConfig.setClassId(cur_class_id);
                    } else {
                        UserConfig.setClassId("0");
                    }
                }else {
                    UserConfig.setClassId("0");
                }
                // Push tags depend on the class id just stored, so they are rebuilt after it is
                // set.
                refreshPushTags();
            }
        }
    }
    //显示活动弹窗

    private void showEventBanner(String coverUrl, String goUrl, String eventTitle){
        // Wires the dialog's click target and title before loading the image into it.
        EventDialog dialog = new EventDialog(context);
        dialog.setTarget(goUrl,eventTitle);
        dialog.showImage(coverUrl);
    }

    /**
     * Push tags come in two forms: a first-level tag such as "21" and a second-level tag such as
     * "21-5" for column and class. For each first-level tag, second-level tags under it with a
     * class other than the current one are deleted, and the first-level tag itself is deleted when
     * no second-level tag contains it; then the current column tag and, when a class is set, its
     * column-class tag are added.
     */
    private void refreshPushTags() {
        List<String> tagFirst = new ArrayList<>();
        List<String> tagSecond = new ArrayList<>();
        List<String> tags = loadPushTags();
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                // The hyphen is what marks a second-level tag, and the prefix split below relies
                // on it being present.
                if (tag.contains("-")) {
                    tagSecond.add(tag);
                }
                else {
                    tagFirst.add(tag);
                }
            }
        }
        if (tagFirst.size() > 0) {
            for (int i = 0; i < tagFirst.size(); i++) {
                String tagStr = tagFirst.get(i);
                int count = 0;
                for (int j = 0; j < tagSecond.size(); j++) {
                    String tagStr2 = tagSecond.get(j);
                    // A plain substring test, so "1" counts as contained in "21-5"; count only
                    // decides whether the first-level tag survives.
                    if (tagStr2.contains(tagStr)) {
                        count++;
                    }
                    // Example: with current class "7", first tag "21" and second tag "21-5", the
                    // prefix "21" matches and the suffix "5" differs from "7", so "21-5" is
                    // deleted.
                    String firstTag = tagStr2.substring(0, tagStr2.indexOf("-"));
                    if (firstTag.equals(tagStr)) {
                        if (!tagStr2.substring(tagStr2.indexOf("-") + 1, tagStr2.length()).equals(UserConfig.getClassId())) {
                            deletePushTag(tagStr2);
                        }
                    }
                }

                // Example: tags "21", "21-5" and "33" leave "33" with a count of 0, so "33" is
                // deleted.
                if (count == 0) {
                    deletePushTag(tagStr);
                }
            }
        }
        // With class "0" only the column tag is added; with class "7" and column "21" both "21"
        // and "21-7" are added.
        if ("0".equals(UserConfig.getClassId())) {
            addPushTag(columnId);
        } else {
            addPushTags(columnId,columnId + "-"+ UserConfig.getClassId());
        }
    }
    // 设置多个tag
    private void addPushTags(String tag1, String tag2) {
        // Adds both tags in one call; the callback only logs whether it succeeded.
        PushAgent.getInstance(context).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    Log.e("isSuccess", "true");
                } else {
                    Log.e("isSuccess", "false");
                }
            }
        }, tag1, tag2);
    }
    //设置tag
    private void addPushTag(String tag) {
        PushAgent.getInstance(context).getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                if (isSuccess) {
                    Log.e("isSuccess", "true");
                } else {
                    Log.e("isSuccess", "false");
                }
            }
        }, tag);
    }

    /**
     * Deletion result is ignored by the empty callback.
     */
    private void deletePushTag(String tag) {
        PushAgent.getInstance(context)
                .getTagManager()
                .deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    }
                }, tag);
    }
    //返回Tags

    private List<String> loadPushTags() {
        // The callback refills the shared tagList whenever it runs and leaves it unchanged on
        // failure.
        PushAgent.getInstance(context).getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if (isSuccess) {
                    tagList.clear();
                    tagList.addAll(result);


                } else {
                    Log.e("getTags", "false");
                }
            }

        });
        // Returns the shared list object itself, so its contents are whatever the last successful
        // callback stored.
        return tagList;
    }

    /**
     * Both title views open the classification screen, the right title image opens the service
     * dialog, and the two buttons switch tabs of the host activity.
     */
    @OnClick({R.id.study_classtype_btn, R.id.study_jinqi_btn, R.id.tile_text, R.id.tile_iamge,R.id.tile_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tile_iamge:
            case R.id.tile_text: {
                Intent intent = new Intent(context, BLClassificationActivity.class);
                // Falls back to column "21" and group "3" when no column has been chosen yet.
                intent.putExtra("id", !TextUtils.isEmpty(columnId) ? columnId  :"21");
                intent.putExtra("groupId", !TextUtils.isEmpty(parentColumnId) ? parentColumnId : "3");
                // Request code 1005 is the one onActivityResult checks before calling
                // refreshCategory.
                startActivityForResult(intent, 1005);
                break;
            }
            case R.id.tile_image: {
                // The dialog's group, like the chat link below, comes from parentColumnId, with
                // "3" used when it is empty.
                ServiceDialog dialog = new ServiceDialog(context);
                dialog.setGroupId(!TextUtils.isEmpty(parentColumnId) ? parentColumnId :"3")
                        .setOnCallClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCallDialog();
                    }
                }).setOnServiceClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BLCustomerActivity.class);
                        // Each known group selects its own chat link; any other group starts the
                        // customer screen with only a title extra.
                        if ("3".equals(parentColumnId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_1&config=CONFIG_ID&tag=0");
                        } else if ("33".equals(parentColumnId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_2&config=CONFIG_ID&tag=0");
                        } else if ("4".equals(parentColumnId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_3&config=CONFIG_ID&tag=0");
                        } else if ("35".equals(parentColumnId)) {
                            intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_4&config=CONFIG_ID&tag=0");
                        }
                        intent.putExtra("title","在线客服");
                        startActivity(intent);
                    }
                }).setOnAnswerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BLCustomerActivity.class);
                        intent.putExtra("title","专业知识答疑");
                        intent.putExtra("url","http://live.easyliao.com/live/chat.do?c=COMPANY_ID&g=GROUP_ID_5&config=CONFIG_ID&tag=0");
                        startActivity(intent);
                    }
                }).show();
                break;
            }
            // Assumes the host is BLHomeActivity; the cast would fail under any other activity.
            case R.id.study_classtype_btn:
                BLHomeActivity activity = (BLHomeActivity) getActivity();
                if (activity != null) {
                    activity.switchTab(1);
                }
                break;
            case R.id.study_jinqi_btn:
                BLHomeActivity activity2 = (BLHomeActivity) getActivity();
                if (activity2 != null) {
                    activity2.switchTab(2);
                }
                break;
        }
    }

    /**
     * Updates the title, column and group from the chosen category, hides the whole live section
     * and shows the empty course state, then reloads so stale content from the old column is not
     * left on screen.
     */
    public void refreshCategory(String titleText,String groupId, String id) {
        // Downloads are paused only when the category title actually changes; picking the same
        // category again keeps them running.
        if (!tileText.getText().toString().equals(titleText)) {
            if (downloadBinder != null) {
                downloadBinder.pauseAll();
            }
        }
        tileText.setText(titleText);
        columnId = id;
        parentColumnId = groupId;
        studyZhiboRecycleriviewImage.setVisibility(View.GONE);
        studyZhiboDividing.setVisibility(View.GONE);
        studyZhiboLinearlayout.setVisibility(View.GONE);
        emptyViewHelper.showEmpty("暂无数据");
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and leaves the screen unchanged.
        if (requestCode == 1005 && data != null) {
            refreshCategory(data.getStringExtra("title"), data.getStringExtra("groupId"), data.getStringExtra("id"));
        }
    }

    /**
     * Links the binder to this fragment as soon as the service connects, so download callbacks
     * reach it.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            downloadBinder = (DownloadService.DownloadBinder) binder;
            downloadBinder.setDownloadListener(BLStudyFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };
    /**
     * Runs on the thread that created the fragment; only messages with what equal to 1 are acted
     * on, and their bundle carries id, index, url, title and time.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    String liveId = bundle.getString("id");
                    int index = bundle.getInt("index", 0);
                    String url = bundle.getString("url");
                    String name = bundle.getString("title");
                    String startTime = bundle.getString("time");
                    startDownload(liveId, index, url, name, startTime);
                }
            }
        }
    };
    /**
     * Does nothing when no binder is connected, for example for a logged-out user or before the
     * service is ready.
     */
    private void startDownload(String liveId, int index, String url, String name, String starTime) {
        if (downloadBinder != null) {
            if (url.startsWith("http")) {
                // Task ids are "userId-liveId", the same form that onDownloadStarted and
                // updateLiveStatus rebuild to find the matching live; a relative url gets BASE_URL
                // in front.
                String id = UserConfig.getUserId()+ "-" + liveId;
                downloadBinder.addTask(url, id, name,starTime, index);
            } else {
                String id = UserConfig.getUserId() + "-" + liveId;
                downloadBinder.addTask(UrlConfig.BASE_URL + url, id, name,starTime, index);
            }
        }
    }

    private boolean isLoaded = false;
    private void showCallDialog() {
        // Asks before calling; the cancel button only closes the dialog.
        final TipDialog dialog = new TipDialog(context);
        dialog.title("提示")
                .message("4000000000")
                .messageColor(ContextCompat.getColor(context, R.color.color_login_text))
                .positiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);

                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .negativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Registers this fragment again with the binder each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (downloadBinder != null) {
            downloadBinder.setDownloadListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Bound again by initViews when the view is created anew.
        if (downloadBinder != null) {
            // Uses the application context, as bindService did, so the same connection is
            // released.
            context.getApplicationContext().unbindService(downloadConnection);
            downloadBinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Reads every live's download record by live id and the stored column id; a live without a
     * record gets status 0, then the whole list is redrawn.
     */
    private void refreshDownloadStatus() {
        if (todayLiveList != null && todayLiveList.size() > 0) {
            for (int i=0; i<todayLiveList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean listBean = todayLiveList.get(i);
                DownloadFile downloadTask = DownloadManager.getInstance(context).findDownload(listBean.getId(),UserConfig.getColumnId());
                if (downloadTask != null) {
                    listBean.setStatus(downloadTask.getStatus());
                } else {
                    listBean.setStatus(0);
                }
            }
            liveAdapter.notifyDataSetChanged();

        }
    }

    /**
     * List changes, pauses and removals all rebuild status from the download store instead of
     * trusting the single changed entry.
     */
    @Override
    public void onDownloadListChanged(List<DownloadFile> downloadList) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadServiceReady() {

    }

    /**
     * Marks the matching live with status 1 and redraws only that card, found by its position in
     * the sorted liveItems, since the same bean sits in both lists.
     */
    @Override
    public void onDownloadStarted(int index, String liveId) {
        for (int i=0; i<todayLiveList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean listBean = todayLiveList.get(i);
            String id = listBean.getId();
            String fullId = UserConfig.getUserId() + "-" + id;
            if (liveId.equals(fullId)) {
                listBean.setStatus(1);
                liveAdapter.notifyItemChanged(liveItems.indexOf(listBean));
                break;
            }
        }
    }

    /**
     * Takes the stored records for this user and column, copies each one's status onto its live,
     * then redraws all cards once.
     */
    @Override
    public void onDownloadFinished(int index, String liveId) {
        List<DownloadFile> downloadTasks = queryDownloads();
        if (downloadTasks != null && downloadTasks.size() > 0) {
            for (int i=0; i<downloadTasks.size(); i++){
                DownloadFile downloadTask = downloadTasks.get(i);
                updateLiveStatus(downloadTask);
            }
            liveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same full status rebuild as on a list change.
     */
    @Override
    public void onDownloadPaused(List<DownloadFile> downloadTasks) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadCancelled(int index, String liveId) {

    }

    @Override
    public void onDownloadUnknown(int index, String liveId) {

    }

    /**
     * Same full status rebuild as on a list change.
     */
    @Override
    public void onDownloadRemoved(List<DownloadFile> downloadTasks) {
        refreshDownloadStatus();
    }

    @Override
    public void onDownloadWaiting(int index) {

    }

    @Override
    public void onDownloadFailed(int index, String liveId) {

    }

    /**
     * Stops at the first live whose "userId-liveId" equals the task id; a task with no matching
     * live changes nothing.
     */
    private void updateLiveStatus(DownloadFile downloadTask) {
        if (todayLiveList != null && todayLiveList.size() > 0) {
            for (int i=0; i<todayLiveList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean listBean = todayLiveList.get(i);
                String liveId = listBean.getId();
                String fullId = UserConfig.getUserId()+ "-" + liveId;
                if (downloadTask.getId().equals(fullId)) {
                    listBean.setStatus(downloadTask.getStatus());
                    break;
                }
            }
        }
    }

    /**
     * Scoped to the current user and stored column, so downloads from other columns are not
     * applied to this screen.
     */
    private List<DownloadFile> queryDownloads() {
        return DownloadManager.getInstance(context).queryDownloads(UserConfig.getUserId(),UserConfig.getColumnId());
    }
}
