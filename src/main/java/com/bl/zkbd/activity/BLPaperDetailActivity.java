/*
 * Shows the details of one test paper and launches the answering screen for it. initData reads
 * test_id and requests the paper info through YueKaoPresenter. onHttpResult fills in the title,
 * question count, duration, score line and introduction, and stores the title. Only after that
 * does the start button open DatiActivity with the id, paper type 4, mode 1 and the title, then
 * finish this screen.
 */
package com.bl.zkbd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.dati.DatiActivity;
import com.bl.zkbd.presenter.YueKaoPresenter;
import com.bl.zkbd.httpbean.BLYueKaoInfoBean;
import com.bl.zkbd.httpbean.BaseHttpBean;

public class BLPaperDetailActivity extends BaseActivity {
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.paper_details_name_textview)
    TextView paperDetailsNameTextview;
    @BindView(R.id.paper_details_count_textview)
    TextView paperDetailsCountTextview;
    @BindView(R.id.paper_details_time_textview)
    TextView paperDetailsTimeTextview;
    @BindView(R.id.paper_details_manfen_textview)
    TextView paperDetailsManfenTextview;
    @BindView(R.id.zypaper_star_layout)
    LinearLayout zypaperStarLayout;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.paper_mPaperDec)
    TextView paperMPaperDec;
    @BindView(R.id.paper_careful)
    TextView paperCareful;
    @BindView(R.id.paper_start_button)
    TextView paperStartButton;
    /**
     * Paper id from the launching Intent; it is used for the info request and passed on to
     * DatiActivity.
     */
    private String testId;
    /**
     * Stays null until an info response with data sets it, which keeps the start button inert
     * before then.
     */
    private String paperTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    public void initData() {
        tileText.setText(R.string.dati_paper_text);
        testId = getIntent().getStringExtra("test_id");
        YueKaoPresenter presenter = new YueKaoPresenter(this);
        // The presenter is not kept; its reply reaches this screen through onHttpResult.
        presenter.loadYueKaoInfo(testId);
    }

    @OnClick({R.id.title_backImage, R.id.paper_start_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.paper_start_button:
                // Start waits for the info response, which brings the paper's title.
                if (paperTitle == null) {
                    break;
                }
                Intent intent = new Intent(context, DatiActivity.class);
                intent.putExtra("key_id", testId);
                intent.putExtra("key_paper_type", 4);
                intent.putExtra("key_mode", 1);
                intent.putExtra("key_title", paperTitle);
                context.startActivity(intent);
                // This screen finishes after starting the answering screen, so Back from there
                // does not return here.
                finish();
                break;

        }
    }

    @Override
    public void onHttpResult(BaseHttpBean bean) {
        if (bean instanceof BLYueKaoInfoBean) {
            BLYueKaoInfoBean.DataBean data = ((BLYueKaoInfoBean) bean).getData();
            // A response without data leaves the views and paperTitle unchanged, so Start stays
            // inert.
            if (data != null) {
                paperTitle = data.getTitle();
                String count_score = data.getCount_score();
                String count_question = data.getCount_question();
                String time_long = data.getTime_long();
                String qualified_score = data.getQualified_score();
                String introduce = data.getIntroduce();
                paperDetailsNameTextview.setText(paperTitle);
                // Counts arrive as strings and are joined with unit text; for example "20" is
                // shown as "20道题".
                paperDetailsCountTextview.setText(count_question + "道题");
                paperDetailsTimeTextview.setText(time_long + "分钟");
                // For example a count_score of "100" and a qualified_score of "60" give
                // "满分100分，合格60分".
                paperDetailsManfenTextview.setText("满分" + count_score + "分，合格" + qualified_score + "分");
                paperMPaperDec.setText(introduce);
            }
        }
    }
}
