package com.quabetix.deyi.model.BpRecordModel;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quabetix.deyi.protocol.BPRECORD;
import com.quabetix.scale.ble.MeasureResult;
import com.quabetix.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A finished reading is stored as the measuring screen stores it (MeasureResult.toMap, diastolic
 * under its stripped key), pages back newest first, and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureRecordsServerTest implements IBpRecordModelDelegate {

    private StubServer server;
    private ArrayList records;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readingsAreStoredPagedAndDeleted() throws Exception {
        BpRecordModel model = new BpRecordModel();
        for (int i = 0; i < 6; i++) {
            byte[] frame = new byte[13];
            frame[6] = (byte) (150 + i);
            frame[8] = 95;
            frame[12] = 72;
            MeasureResult result = new MeasureResult();
            result.parse(frame);
            model.addRecord(result.toMap(), this);
            await(() -> events.toString().endsWith("add "));
            events.setLength(0);
        }
        model.getBpRecordList(this);
        await(() -> records != null);
        assertEquals(5, records.size());
        assertTrue(model.hasNext);
        BPRECORD newest = (BPRECORD) records.get(0);
        assertEquals(155, newest.getBp_height());
        assertEquals(95, newest.getBp_low());
        assertEquals(72, newest.getHeart_rate());

        records = null;
        model.getMoreBpRecordList(this);
        await(() -> records != null);
        assertEquals(6, records.size());
        assertFalse(model.hasNext);

        model.delRecord(newest.getBp_id(), this);
        await(() -> events.toString().endsWith("del "));
        records = null;
        model.getBpRecordList(this);
        await(() -> records != null);
        assertEquals(154, ((BPRECORD) records.get(0)).getBp_height());

        model.delRecord(newest.getBp_id(), this);
        await(() -> events.toString().endsWith("text 404 "));
    }

    public void net4BpRecordSuccess(ArrayList list) {
        records = new ArrayList(list);
    }

    public void net4AddBpRecordSuccess() {
        events.append("add ");
    }

    public void net4AddBpRecordFail() {
        events.append("addfail ");
    }

    public void net4DelBpRecordSuccess() {
        events.append("del ");
    }

    public void onTextResponse(String url, String message, int code) {
        events.append("text ").append(code).append(' ');
    }

    public void onJsonResponse(String url, JSONObject json) {
    }
}
