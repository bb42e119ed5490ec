/*
 * Binds three wrong-answer questions into one reused ErrorListAdapter holder, checks each row's
 * fields, then checks that a tap reports the bound position.
 */
package com.bl.zkbd.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.ListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorListAdapterTest {

    private static List<ListBean> questions(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ListBean>>() { }.getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachQuestionAndReportsTheTappedRow() {
        // q_type 0, 1 and 2 map to single-choice, multiple-choice and short-answer labels; the
        // second and third entries leave out last_time or the title text to test the empty cases.
        List<ListBean> list = questions("[{q_type:'0',title:['防火间距'],details:{points:'建筑防火',answer_num:'3',answer_false_num:'1'},last_time:'2026-12-01'},"
                + "{q_type:'1',title:['灭火器配置'],details:{points:'',answer_num:'5',answer_false_num:'2'}},"
                + "{q_type:'2',title:[],details:{points:'消防给水'}}]");
        ErrorListAdapter adapter = new ErrorListAdapter(list, RuntimeEnvironment.getApplication());
        final List<Integer> clicked = new ArrayList<>();
        adapter.setItemListener(clicked::add);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        ErrorListAdapter.ErrorViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("单项选择题", text(row, R.id.error_type_text));
        assertEquals("防火间距", text(row, R.id.item_newerror_title_text));
        assertEquals("建筑防火", text(row, R.id.error_kaodian_text));
        assertEquals("3", text(row, R.id.error_zuoda_text));
        assertEquals("1", text(row, R.id.error_zuocuo_text));
        assertEquals("2026-12-01", text(row, R.id.item_newerror_time_text));
        // Both action buttons stay hidden on this row.
        assertEquals(View.GONE, row.findViewById(R.id.error_chakan_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.error_chongzuo_btn).getVisibility());

        // Rebinding the same holder checks that fields missing from the data are set to empty
        // rather than left over from row 0.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("多项选择题", text(row, R.id.error_type_text));
        assertEquals("", text(row, R.id.error_kaodian_text));
        assertEquals("", text(row, R.id.item_newerror_time_text));

        // An empty title list shows no title, not the recycled row's old one.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("简答题", text(row, R.id.error_type_text));
        assertEquals("", text(row, R.id.item_newerror_title_text));

        // The click reports position 2, the last one bound to this holder.
        row.performClick();
        assertEquals(List.of(2), clicked);
        assertEquals(3, adapter.getItemCount());
    }
}
