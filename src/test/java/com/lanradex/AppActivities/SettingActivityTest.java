/*
 * Robolectric tests open the settings screen from its launch intent. For each of eight switch rows
 * they check the checked state, the icon tint and the label colour against values kept in one
 * preferences file per row. They also cover the confirm dialog in front of two switches, the erase
 * dialog that empties every chat history table, the purchase marker that hides the banner, the
 * help menu item and the up arrow. Each test launches its own activities, and Robolectric gives
 * each test a fresh application, so preferences and the database start empty.
 */
package com.lanradex.AppActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import com.lanradex.data.ChatHistoryStore;
import com.whatsdeletemessages.restore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Switch, icon, label, preferences file and key of each row, media rows first. */
    private static final Object[][] ROWS = {
            {R.id.btnimage, R.id.img_imgs, R.id.tv_img, "btnimage", "checked1"},
            {R.id.btnvideo, R.id.img_vid, R.id.tv_vid, "btnvideo", "checked2"},
            {R.id.btnaudio, R.id.img_aud, R.id.tv_aud, "btnaudio", "checked3"},
            {R.id.btndocument, R.id.img_doc, R.id.tv_doc, "btndocument", "checked4"},
            {R.id.btnvoice, R.id.img_mic, R.id.tv_vn, "btnvoice", "checked5"},
            {R.id.btnstatus, R.id.img_status, R.id.tv_status, "btnstatus", "checked6"},
            {R.id.toggle_duplication, R.id.img_dup, R.id.tv_dup, "btncheckbox", "checked7"},
            {R.id.toggle_hidden_data, R.id.img_dup_hidden, R.id.tv_dup_hidden, "btnhidedata", "checked8"},
    };

    /**
     * The application context shares its preference files and database with every activity the
     * tests launch, so values written through it are seen by the screen, and the reverse.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the screen the way the launcher does, from the app's launch intent. */
    private SettingActivity launch() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity. The two asserts
        // require it to be SettingActivity, so a manifest change fails here rather than quietly
        // opening another screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // the switches have their restored state and listeners by the time a test reads them.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** The stored value, or null when nothing is stored under that file and key. */
    private Object stored(Object[] row) {
        // getAll() is read rather than getBoolean so that a missing key gives null instead of a
        // default. For example, ROWS[4] reads key checked5 from file btnvoice.
        return context.getSharedPreferences((String) row[3], Context.MODE_PRIVATE).getAll().get(row[4]);
    }

    private void assertRow(SettingActivity activity, Object[] row, boolean on) {
        // The expected colour follows the state, color_se_setting when on and color_unsetting when
        // off. The icon must carry it as an SRC_ATOP filter, and the label text must use it
        // directly.
        int color = activity.getResources().getColor(on ? R.color.color_se_setting : R.color.color_unsetting);
        assertEquals(on, ((Switch) activity.findViewById((Integer) row[0])).isChecked());
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById((Integer) row[1])).getColorFilter());
        assertEquals(color, ((TextView) activity.findViewById((Integer) row[2])).getCurrentTextColor());
    }

    private static void idle() {
        // Runs whatever is queued on the paused main looper, so work the screen posted from a
        // dialog click finishes before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithMediaSwitchesOnAndTheOthersOff() {
        SettingActivity activity = launch();

        ActionBar actionBar = activity.getSupportActionBar();
        // The action bar must show the up arrow; upArrowFinishesTheScreen checks what pressing it
        // does.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        for (int i = 0; i < ROWS.length; i++) {
            // With nothing stored, rows 0 to 5 (the media switches) must open on and rows 6 and 7
            // must open off.
            assertRow(activity, ROWS[i], i < 6);
        }
    }

    @Test
    public void opensWithStoredValuesRestored() {
        // commit() writes synchronously, so both values are stored before launch reads them. Voice
        // is stored off and hidden data on, the opposite of their defaults.
        context.getSharedPreferences("btnvoice", Context.MODE_PRIVATE).edit().putBoolean("checked5", false).commit();
        context.getSharedPreferences("btnhidedata", Context.MODE_PRIVATE).edit().putBoolean("checked8", true).commit();

        SettingActivity activity = launch();

        assertRow(activity, ROWS[4], false);
        assertRow(activity, ROWS[7], true);
        // Row 0 has nothing stored and must keep its default of on, so restoring one key leaves
        // the other rows alone.
        assertRow(activity, ROWS[0], true);
    }

    @Test
    public void eachMediaSwitchStoresItsOwnKeyAndSurvivesReopening() {
        for (int i = 0; i < 6; i++) {
            Object[] row = ROWS[i];
            // A fresh screen each pass, so each row is changed while every other row is at its
            // default.
            SettingActivity activity = launch();
            ((Switch) activity.findViewById((Integer) row[0])).setChecked(false);
            assertEquals(false, stored(row));
            assertRow(activity, row, false);
            // A second launch must read the stored false back, which shows the value was saved and
            // not only drawn.
            assertRow(launch(), row, false);

            ((Switch) activity.findViewById((Integer) row[0])).setChecked(true);
            // Switching back on is stored at once, with no dialog, unlike the two confirmed rows.
            assertEquals(true, stored(row));
            assertRow(activity, row, true);
        }
    }

    /** Turning the switch on asks first: No turns it off and stores false, Ok stores true. */
    private void confirmThenSave(Object[] row) {
        SettingActivity activity = launch();
        Switch toggle = activity.findViewById((Integer) row[0]);

        // setChecked fires the change listener just as a tap would. The dialog is showing and
        // nothing is stored yet, which shows the value waits for an answer.
        toggle.setChecked(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(stored(row));
        // After No, the screen must store false and turn the switch back off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(false, stored(row));
        assertRow(activity, row, false);

        // No left the switch off, so turning it on again opens a new dialog, and this time Ok is
        // clicked.
        toggle.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, stored(row));
        assertRow(activity, row, true);

        // Turning the switch off needs no confirmation and stores false at once.
        toggle.setChecked(false);
        assertEquals(false, stored(row));
        assertRow(activity, row, false);
    }

    @Test
    public void galleryDuplicationIsSavedOnlyAfterOk() {
        confirmThenSave(ROWS[6]);
    }

    @Test
    public void hiddenDataIsSavedOnlyAfterOk() {
        confirmThenSave(ROWS[7]);
    }

    private static final String[] HISTORY_TABLES = {"chat_list", "messages", "senders", "media", "status"};

    /**
     * Opening through ChatHistoryStore lets its onCreate build the five tables, and then each
     * table gets one row with id 1. The returned handle is used later to count rows after the
     * screen has acted.
     */
    private SQLiteDatabase historyWithOneRowEach() {
        SQLiteDatabase db = new ChatHistoryStore(context).getWritableDatabase();
        for (String table : HISTORY_TABLES) {
            ContentValues values = new ContentValues();
            values.put("id", 1);
            db.insert(table, null, values);
        }
        return db;
    }

    private AlertDialog openEraseDialog() {
        SettingActivity activity = launch();
        // Clicking the erase row must open a confirmation dialog. It is returned still showing so
        // the caller can press one of its buttons.
        activity.findViewById(R.id.clear_all_messages).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void eraseYesEmptiesEveryHistoryAndCannotBeCancelled() {
        SQLiteDatabase db = historyWithOneRowEach();
        AlertDialog dialog = openEraseDialog();

        // Back and a tap outside must not close the dialog, so its two buttons are the only way
        // out.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        for (String table : HISTORY_TABLES) {
            // The table name is the assert message, so a failure names the table that kept its
            // row.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table));
        }
        assertEquals("All Chat Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eraseThatFailsDoesNotReportSuccess() {
        // Dropping one table makes its delete fail, so clearing every history cannot succeed and
        // the screen must show the failure toast rather than the success one.
        historyWithOneRowEach().execSQL("DROP TABLE media");
        openEraseDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Could not clear all chats", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eraseNoKeepsEveryHistory() {
        SQLiteDatabase db = historyWithOneRowEach();
        openEraseDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        for (String table : HISTORY_TABLES) {
            assertEquals(table, 1, DatabaseUtils.queryNumEntries(db, table));
        }
        // No toast at all after No; nothing else in this test shows one, so the latest toast must
        // be null.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnlyWithoutThePurchaseMarker() {
        // With no purchase marker stored, the container with id addview must be visible.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.addview).getVisibility());

        // The marker is the string Purchased under key Value in file check_Purchased, and a new
        // launch must then leave the container GONE.
        context.getSharedPreferences("check_Purchased", Context.MODE_PRIVATE).edit().putString("Value", "Purchased").commit();
        assertEquals(View.GONE, launch().findViewById(R.id.addview).getVisibility());
    }

    @Test
    public void menuItemOpensHowItWorks() {
        SettingActivity activity = launch();
        // The PopupMenu only supplies an empty Menu for the activity to inflate into; any view of
        // the screen would do as its anchor.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.clear_all_messages)).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_setting)));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog's custom view must be a TextView with some text in it.
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().length() > 0);
    }

    @Test
    public void upArrowFinishesTheScreen() {
        SettingActivity activity = launch();

        // android.R.id.home is the item the action bar's up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
