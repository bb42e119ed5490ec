/*
 * Checks the paper-detail screen. After the server starts and the screen is built for a test id,
 * its fields fill from the paper data. The start button hands the paper to DatiActivity and closes
 * the screen, and the back arrow closes it.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bl.zkbd.R;
import com.bl.zkbd.TestSupport;
import com.bl.zkbd.activity.dati.DatiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperDetailTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BLPaperDetailActivity open(String testId) throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent().putExtra("test_id", testId);
        // Builds the screen without waiting: the test that reads fields waits on its own, while
        // the back test needs no data.
        return Robolectric.buildActivity(BLPaperDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePaperAndStartsAnswering() throws Exception {
        BLPaperDetailActivity activity = open("102");
        // Waits for the name, the field that marks the paper as loaded.
        TestSupport.waitFor(() -> activity.paperDetailsNameTextview.length() > 0);
        assertEquals("试卷详情", activity.tileText.getText().toString());
        assertEquals("消防安全技术综合能力冲刺卷", activity.paperDetailsNameTextview.getText().toString());
        assertEquals("80道题", activity.paperDetailsCountTextview.getText().toString());
        assertEquals("120分钟", activity.paperDetailsTimeTextview.getText().toString());
        assertEquals("满分100分，合格60分", activity.paperDetailsManfenTextview.getText().toString());
        assertEquals("按真题题型组卷，限时作答。", activity.paperMPaperDec.getText().toString());

        activity.findViewById(R.id.paper_start_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DatiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("key_id"));
        // Answering starts with paper type 4 and mode 1, and the title goes along with the id in
        // the intent.
        assertEquals(4, started.getIntExtra("key_paper_type", 0));
        assertEquals(1, started.getIntExtra("key_mode", 0));
        assertEquals("消防安全技术综合能力冲刺卷", started.getStringExtra("key_title"));
        // The detail screen finishes as it starts the answer screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() throws Exception {
        BLPaperDetailActivity activity = open("101");
        activity.findViewById(R.id.title_backImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
