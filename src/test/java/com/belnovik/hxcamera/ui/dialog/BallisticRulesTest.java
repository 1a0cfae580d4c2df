/*
 * Checks the limits that the ammunition dialog's fields apply while typing, and the checks that
 * the ammunition, rifle, weather, zeroing weather and calculator dialogs make on confirm. Each
 * test opens a dialog on an AboutActivity through the Host, then drives its views by id with
 * 'type:' and 'click:' actions. It reads back the field text, the latest toast and the bean or
 * group passed in. A rejected confirm must leave the same dialog open, mark the field as selected
 * and leave the values unchanged, while an accepted one closes the dialog and writes them.
 */
package com.belnovik.hxcamera.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.model.bean.BulletCalConfig;
import com.belnovik.hxcamera.model.bean.BulletCalculateBean;
import com.belnovik.hxcamera.model.bean.CursorGroupBean;
import com.belnovik.hxcamera.ui.activity.AboutActivity;
import host.Start.Host;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The range rules of the ammunition fields' TextWatchers (DanYaoTextWatcher.kt) and the confirm checks of
 * the ammunition, rifle, weather and zeroing weather dialogs. No device is needed: nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BallisticRulesTest {
    private final Host h = new Host();
    /**
     * Each test gets its own instance, so every dialog in a test is built on a fresh activity.
     */
    private final Activity a = h.launch(AboutActivity.class);

    @Test
    public void typingAboveTheUnitsMaximumGivesTheMaximum() throws Exception {
        open(new DanYaoDialog(a, bean(0), new BulletCalConfig()));
        // In units 0, a typed value above the maximum is replaced by the maximum, and the toast
        // names the full range.
        assertTyped("etChangDu=1200", "999.99");
        assertEquals("Enter a value from 1.0 to 999.99", toast());
        assertTyped("etZhiJing=150", "99.99");
        assertTyped("etZhongLiang=150", "99.99");
        assertTyped("etXiShu=12", "9.99");
        assertTyped("etSuDu=12000", "9999");
        h.dialog().dismiss();

        open(new DanYaoDialog(a, bean(1), new BulletCalConfig()));
        // With units 1 each maximum is the metric one scaled: for example 999.99 / 25.4 rounds to
        // 39.37 and 9999 × 3.28084 rounds to 32805.
        assertTyped("etChangDu=50", "39.37");
        assertTyped("etZhiJing=5", "3.94");
        assertTyped("etZhongLiang=200000", "1543.08");
        assertTyped("etSuDu=40000", "32805");
    }

    @Test
    public void valuesInRangeBelowTheMinimumOrNotTypedStay() throws Exception {
        BulletCalculateBean bean = bean(0);
        bean.setBulletMass(150.0); // from the device, not typed
        open(new DanYaoDialog(a, bean, new BulletCalConfig()));
        // A value set on the bean shows as it is, even though 150 is above the typing maximum of
        // 99.99, because only typed text is limited.
        assertEquals("150.0", text("etZhongLiang"));
        // 0.5 is below the minimum 1.0 but is kept while typing; only confirm rejects it, as the
        // next test shows.
        assertTyped("etChangDu=0.5", "0.5");
        assertTyped("etSuDu=850", "850");
    }

    @Test
    public void ammunitionConfirmRejectsAFieldOutOfRangeAndKeepsTheBean() throws Exception {
        BulletCalculateBean bean = bean(0);
        open(new DanYaoDialog(a, bean, new BulletCalConfig()));
        h.perform("type:etChangDu=0.5");
        assertRejected("etChangDu", "Enter a value from 1.0 to 999.99");
        h.perform("type:etChangDu=31.5");
        // An empty field is rejected too, and the toast shows the range 0 to 9999.
        h.perform("type:etSuDu=");
        assertRejected("etSuDu", "Enter a value from 0 to 9999");
        // Once etChangDu holds 31.5 its mark is cleared, so the mark follows the latest check.
        assertFalse(h.find("etChangDu").isSelected());
        // Neither rejected confirm wrote to the bean, so the length is still the 30.0 from
        // bean(0).
        assertEquals(30.0, bean.getBulletLength(), 0);

        h.perform("type:etSuDu=850");
        h.perform("click:tvConfirm");
        // A passing confirm closes the dialog, leaving none current, and only then copies the
        // typed values into the bean.
        assertSame(null, h.dialog());
        assertEquals(31.5, bean.getBulletLength(), 0);
        assertEquals(850.0, bean.getMuzzleVelocity(), 0);
    }

    @Test
    public void zeroingWeatherChecksTheEnteredFieldsInTheBeansUnits() throws Exception {
        CursorGroupBean group = new CursorGroupBean();
        group.setPressureZero(99999.0); // out of range, but not entered: the pressure comes from the altitude
        open(new ZeroTianQiDialog(a, group, bean(1)));
        // With units 1 the field shows ℉, and the ranges below are the ones for that unit.
        assertEquals("℉", text("etWenDuUnit"));
        h.perform("type:etWenDu=2000");
        assertRejected("etWenDu", "Enter a value from -1766 to 1830");
        h.perform("type:etWenDu=70");
        h.perform("type:etShiDu=101");
        assertRejected("etShiDu", "Enter a value from 0 to 100");
        h.perform("type:etShiDu=40");
        // Switching swCalcuQiYa disables etQiYa, so pressure is not checked and the stored 99999.0
        // survives the confirm.
        h.perform("click:swCalcuQiYa");
        assertFalse(h.find("etQiYa").isEnabled());
        h.perform("type:etHaiBa=400000");
        assertRejected("etHaiBa", "Enter a value from -328081 to 328081");
        h.perform("type:etHaiBa=1500");
        h.perform("click:tvConfirm");

        assertSame(null, h.dialog());
        assertEquals(70.0, group.getTemperatureZero(), 0);
        assertEquals(40.0, group.getHumidityZero(), 0);
        // The switch is stored as 1 in isAltitudeZero.
        assertEquals(1, group.isAltitudeZero());
        assertEquals(1500.0, group.getAltitudeZero(), 0);
        assertEquals(99999.0, group.getPressureZero(), 0);
    }

    @Test
    public void rifleWeatherAndCalculatorConfirmRejectValuesOutOfTheUnitsRange() throws Exception {
        BulletCalculateBean bean = bean(0);
        // This bean never receives a zero distance or pressure; each dialog is dismissed after its
        // rejection.
        open(new BuQiangDialog(a, bean));
        h.perform("type:etZero=20000");
        assertRejected("etZero", "Enter a value from 0 to 9999");
        h.dialog().dismiss();

        open(new TianQiDialog(a, bean));
        h.perform("type:etQiYa=10000");
        assertRejected("etQiYa", "Enter a value from 0 to 9999");
        h.dialog().dismiss();

        // A separate bean(1) is used here, so the checks below show that the rejected rifle and
        // weather values never reached the first bean.
        open(new NewBallisticCalculateDialog(a, bean(1), new BulletCalConfig()));
        h.perform("type:etFengSu=300");
        assertRejected("etFengSu", "Enter a value from 0 to 221");
        assertEquals(0.0, bean.getZeroDistance(), 0);
        assertEquals(0.0, bean.getPressure(), 0);
    }

    /** A bean as the device sends it, in metric (0) or imperial (1) units. */
    private static BulletCalculateBean bean(int units) throws Exception {
        BulletCalculateBean b = new BulletCalculateBean();
        Field f = BulletCalculateBean.class.getDeclaredField("units"); // a val: the device sets it
        // setAccessible lets the reflective write reach the field; every other value goes through
        // setters.
        f.setAccessible(true);
        f.setInt(b, units);
        b.setBulletLength(30.0);
        b.setBulletDiameter(7.8);
        b.setBulletMass(10.0);
        b.setFactor(0.5);
        b.setMuzzleVelocity(900.0);
        return b;
    }

    private void open(Dialog d) {
        // settle lets the shown dialog finish before its views are looked up by id.
        d.show();
        h.settle();
    }

    private void assertTyped(String typing, String shown) throws Exception {
        h.perform("type:" + typing);
        // The id is the text before '=', so 'etChangDu=1200' gives 'etChangDu'.
        assertEquals(shown, text(typing.substring(0, typing.indexOf('='))));
    }

    /** Confirm keeps the dialog open, marks the field and shows the range. */
    private void assertRejected(String field, String message) throws Exception {
        Dialog d = h.dialog();
        h.perform("click:tvConfirm");
        // The same Dialog must still be the current one, so a rejection never closes or replaces
        // it.
        assertSame(d, h.dialog());
        assertTrue(h.find(field).isSelected());
        assertEquals(message, toast());
    }

    private String text(String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    private static String toast() {
        // Reads the TextView R.id.toast_tv inside the latest toast's custom view; getLatestToast
        // returns null if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }
}
