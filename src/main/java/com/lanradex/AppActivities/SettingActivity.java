/*
 * Runs a settings screen that keeps eight on/off choices, each as one boolean in its own private
 * SharedPreferences file. Each choice is shown as a switch next to an icon and a label that are
 * tinted to match. onCreate inflates the layout and then calls setupViews. setupViews finds the
 * views, shows a banner ad unless a purchase marker is stored, and wires the clear-history button
 * to ChatHistoryStore. It then paints every switch from its stored value and only after that
 * attaches the change listeners. Six switches save on every flip. The duplication and hidden-data
 * switches save an enabled state only after the user confirms a dialog.
 */
package com.lanradex.AppActivities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lanradex.ads.BannerAdHelper;
import com.lanradex.data.ChatHistoryStore;
import com.whatsdeletemessages.restore.R;

/**
 * The fields are filled in setupViews and then read by the listeners it installs, so none of them
 * holds a view or a preferences handle before onCreate has run.
 */
public class SettingActivity extends AppCompatActivity {



    Button clearAllButton;
    public RelativeLayout adContainer;
    /**
     * The ad helper and ad view are assigned only on the path taken when no purchase marker is
     * stored, so after a purchase both stay null.
     */
    private BannerAdHelper adManager;
    private AdView adView;

    /**
     * Each label is recoloured together with its matching icon, so the pair always shows the same
     * on or off colour as its switch.
     */
    TextView videoLabel,imagesLabel,voiceLabel,statusLabel,audioLabel,documentLabel,duplicationLabel, hiddenDataLabel;

    /**
     * Reads the string stored under "Value" in the "check_Purchased" file. When that key is
     * absent, the fallback default comes back instead, and it does not equal the "Purchased"
     * marker that setupViews compares against.
     */
    private String getPurchaseValue() {
        SharedPreferences prefs = this.getSharedPreferences("check_Purchased", Context.MODE_PRIVATE);
        return prefs.getString("Value", "");
    }

    ImageView imagesIcon,videoIcon,voiceIcon,statusIcon,audioIcon,documentIcon,duplicationIcon, hiddenDataIcon;

    /**
     * Each switch is tied to one preferences file and one key: image to btnimage/checked1, video
     * to btnvideo/checked2, audio to btnaudio/checked3, document to btndocument/checked4, voice to
     * btnvoice/checked5, status to btnstatus/checked6, duplication to btncheckbox/checked7, and
     * hidden data to btnhidedata/checked8.
     */
    public Switch imageSwitch,videoSwitch,audioSwitch,documentSwitch,voiceSwitch,statusSwitch,duplicationSwitch, hiddenDataSwitch;

    /**
     * Each handle points at a file that holds a single boolean. The listeners fetch the same file
     * again before they write, so the field keeps referring to that one file.
     */
    SharedPreferences imagePrefs,videoPrefs,audioPrefs,documentPrefs,voicePrefs,statusPrefs;
    SharedPreferences duplicationPrefs, hideDataPrefs;

    /**
     * Built in setupViews with this activity as its context. Only the clear-all confirmation uses
     * it.
     */
    ChatHistoryStore chatHistoryCleaner;

    /**
     * Wires up the whole screen in a fixed order: action bar, view lookups, the ad, the clear
     * button, the initial switch states, and finally the listeners. It must run after
     * setContentView, because every findViewById here relies on the inflated activity_setting
     * layout.
     */
    public void setupViews(){
        // Turns the action-bar home control into a back arrow with a custom icon. Taps on it
        // arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_icon);

        // Created here rather than at field initialisation so that it receives a fully constructed
        // activity as its context.
        chatHistoryCleaner = new ChatHistoryStore(SettingActivity.this);

        // All view ids come from activity_setting. A view missing from that layout would come back
        // null and fail at the first call on it below.
        clearAllButton = findViewById(R.id.clear_all_messages);

        imageSwitch = findViewById(R.id.btnimage);
        videoSwitch = findViewById(R.id.btnvideo);
        audioSwitch = findViewById(R.id.btnaudio);
        documentSwitch = findViewById(R.id.btndocument);
        voiceSwitch = findViewById(R.id.btnvoice);
        statusSwitch = findViewById(R.id.btnstatus);
        hiddenDataSwitch = findViewById(R.id.toggle_hidden_data);
        duplicationSwitch = findViewById(R.id.toggle_duplication);

        duplicationLabel = findViewById(R.id.tv_dup);
        imagesLabel = findViewById(R.id.tv_img);
        videoLabel= findViewById(R.id.tv_vid);
        voiceLabel = findViewById(R.id.tv_vn);
        statusLabel = findViewById(R.id.tv_status);
        audioLabel = findViewById(R.id.tv_aud);
        documentLabel = findViewById(R.id.tv_doc);
        hiddenDataLabel = findViewById(R.id.tv_dup_hidden);

        duplicationIcon = findViewById(R.id.img_dup);
        documentIcon = findViewById(R.id.img_doc);
        imagesIcon = findViewById(R.id.img_imgs);
        videoIcon = findViewById(R.id.img_vid);
        voiceIcon = findViewById(R.id.img_mic);
        statusIcon = findViewById(R.id.img_status);
        audioIcon = findViewById(R.id.img_aud);
        documentIcon = findViewById(R.id.img_doc);
        hiddenDataIcon = findViewById(R.id.img_dup_hidden);


        // The ad is shown only when the stored purchase value is not exactly "Purchased". For
        // example, a value of "purchased" in lower case still shows the banner, because equals is
        // case-sensitive.
        if (!getPurchaseValue().equals("Purchased")) {
            adContainer = findViewById(R.id.addview);

            adManager = new BannerAdHelper(this);

            adView = findViewById(R.id.banner);

            // The helper receives both the banner view and its container, which lets it handle the
            // ad's display inside that container.
            adManager.showBanner(adView, adContainer);

        }



        // Clearing history is destructive, so a tap only opens a confirmation dialog. The actual
        // erase happens in the dialog's positive handler.
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder;
                // On Lollipop and later the dialog uses the platform Material light alert theme.
                // Older versions fall back to the activity's default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
                }
                else{
                    alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this);
                }


                // Only the positive button triggers clearing. The negative button closes the
                // dialog and changes nothing.
                alertDialogBuilder.setTitle(Html.fromHtml("")).setMessage("Are you sure you to erase all chat history?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("StaticFieldLeak")
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The five stores are cleared in sequence: chat list, messages,
                                // senders, media, then status. If one call throws, the calls after
                                // it never run, and the stores already cleared stay cleared
                                // because nothing here restores them.
                                try {
                                    chatHistoryCleaner.clearChatList();
                                    chatHistoryCleaner.clearMessageHistory();
                                    chatHistoryCleaner.clearSenderHistory();
                                    chatHistoryCleaner.clearMediaHistory();
                                    chatHistoryCleaner.clearStatusHistory();
                                }

                                catch (Exception ex){
                                    // The early return skips the success toast, so the user sees
                                    // exactly one of the two messages.
                                    Toast.makeText(SettingActivity.this, "Could not clear all chats", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(SettingActivity.this, "All Chat Cleared", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // The negative button needs no work of its own, because AlertDialog
                            // dismisses itself after any button click.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing.
                            }
                        });
                // The dialog is shown first and then made non-cancelable, so the back key and
                // outside taps cannot close it. The user has to pick Yes or No.
                final AlertDialog alert1 = alertDialogBuilder.create();
                alert1.show();
                alert1.setCancelable(false);
                alert1.setCanceledOnTouchOutside(false);

                // getButton returns the dialog's buttons only after show() has built its views,
                // which is why the text colours are applied at this point.
                Button nbutton = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

                Button pbutton = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });


        // Paints the saved state before any listener is attached, so these setChecked calls write
        // nothing back. The image key defaults to true when absent, so a first run shows the
        // switch on.
        imagePrefs = getSharedPreferences("btnimage", Context.MODE_PRIVATE);
        if(imagePrefs.getBoolean("checked1",true)){
            imageSwitch.setChecked(true);
            // SRC_ATOP paints the chosen colour over the icon's opaque pixels only, which tints
            // the shape while keeping its transparent areas.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            imagesIcon.setColorFilter(colorFilter);
            imagesLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{

            imageSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            imagesIcon.setColorFilter(colorFilter);
            imagesLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }

        // Follows the same pattern as the image switch. Video, audio, document, voice and status
        // all default to on when their key has never been written.
        videoPrefs = getSharedPreferences("btnvideo", Context.MODE_PRIVATE);
        if(videoPrefs.getBoolean("checked2",true)){
            videoSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            videoIcon.setColorFilter(colorFilter);
            videoLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{

            videoSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            videoIcon.setColorFilter(colorFilter);
            videoLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }

        // The audio switch reads key checked3 from the btnaudio file, defaulting to true.
        audioPrefs = getSharedPreferences("btnaudio", Context.MODE_PRIVATE);

        if(audioPrefs.getBoolean("checked3",true)){
            audioSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            audioIcon.setColorFilter(colorFilter);
            audioLabel.setTextColor(getResources().getColor(R.color.color_se_setting));


        } else{

            audioSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            audioIcon.setColorFilter(colorFilter);
            audioLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
        }

        // The document switch reads checked4 from btndocument, defaulting to true.
        documentPrefs = getSharedPreferences("btndocument", Context.MODE_PRIVATE);
        if(documentPrefs.getBoolean("checked4",true)){
            documentSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            documentIcon.setColorFilter(colorFilter);
            documentLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{
            documentSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            documentIcon.setColorFilter(colorFilter);
            documentLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }
        // The voice switch reads checked5 from btnvoice, defaulting to true.
        voicePrefs = getSharedPreferences("btnvoice", Context.MODE_PRIVATE);
        if(voicePrefs.getBoolean("checked5",true)){
            voiceSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            voiceIcon.setColorFilter(colorFilter);
            voiceLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{
            voiceSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            voiceIcon.setColorFilter(colorFilter);
            voiceLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }

        // The status switch reads checked6 from btnstatus, defaulting to true.
        statusPrefs = getSharedPreferences("btnstatus", Context.MODE_PRIVATE);
        if(statusPrefs.getBoolean("checked6",true)){
            statusSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            statusIcon.setColorFilter(colorFilter);
            statusLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{
            statusSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            statusIcon.setColorFilter(colorFilter);
            statusLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }


        // Unlike the first six switches, duplication defaults to false. A fresh install therefore
        // shows it off, in the unset colours, until the user confirms it.
        duplicationPrefs = getSharedPreferences("btncheckbox",Context.MODE_PRIVATE);
        if(duplicationPrefs.getBoolean("checked7",false)){
            duplicationSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            duplicationIcon.setColorFilter(colorFilter);
            duplicationLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{
            duplicationSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            duplicationIcon.setColorFilter(colorFilter);
            duplicationLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }

        // Hidden data also defaults to false. MODE_PRIVATE here is the constant the activity
        // inherits from Context, so it is the same mode the other switches use.
        hideDataPrefs = getSharedPreferences("btnhidedata", MODE_PRIVATE);
        if(hideDataPrefs.getBoolean("checked8",false)){
            hiddenDataSwitch.setChecked(true);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
            hiddenDataIcon .setColorFilter(colorFilter);
            hiddenDataLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

        } else{
            hiddenDataSwitch.setChecked(false);
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
            hiddenDataIcon .setColorFilter(colorFilter);
            hiddenDataLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

        }


        // The listeners are attached only after the initial states are set. Otherwise each
        // setChecked call above would trigger a redundant write and recolour. The handler reads
        // isChecked() rather than the boolean argument, and both hold the new state.
        imageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(imageSwitch.isChecked()){
                    imagePrefs = getSharedPreferences("btnimage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = imagePrefs.edit();
                    editor.putBoolean("checked1",true);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. Another reader in this process therefore sees the new value
                    // immediately.
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    imagesIcon.setColorFilter(colorFilter);
                    imagesLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    imagePrefs = getSharedPreferences("btnimage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = imagePrefs.edit();
                    editor.putBoolean("checked1",false);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    imagesIcon.setColorFilter(colorFilter);
                    imagesLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }

            }
        });
        // Works like the image handler, but against btnvideo/checked2: it saves the new state and
        // recolours the video icon and label.
        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(videoSwitch.isChecked()){
                    videoPrefs = getSharedPreferences("btnvideo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = videoPrefs.edit();
                    editor.putBoolean("checked2",true);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    videoIcon.setColorFilter(colorFilter);
                    videoLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    videoPrefs = getSharedPreferences("btnvideo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = videoPrefs.edit();
                    editor.putBoolean("checked2",false);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    videoIcon.setColorFilter(colorFilter);
                    videoLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }

            }
        });
        // Saves btnaudio/checked3 and recolours the audio pair on every flip, with no confirmation
        // step.
        audioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(audioSwitch.isChecked()){
                    audioPrefs = getSharedPreferences("btnaudio", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = audioPrefs.edit();
                    editor.putBoolean("checked3",true);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    audioIcon.setColorFilter(colorFilter);
                    audioLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    audioPrefs = getSharedPreferences("btnaudio", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = audioPrefs.edit();
                    editor.putBoolean("checked3",false);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    audioIcon.setColorFilter(colorFilter);
                    audioLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }

            }
        });

        // Saves btndocument/checked4 and recolours the document pair on every flip.
        documentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(documentSwitch.isChecked()){
                    documentPrefs = getSharedPreferences("btndocument", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = documentPrefs.edit();
                    editor.putBoolean("checked4",true);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    documentIcon.setColorFilter(colorFilter);
                    documentLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    documentPrefs = getSharedPreferences("btndocument", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = documentPrefs.edit();
                    editor.putBoolean("checked4",false);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    documentIcon.setColorFilter(colorFilter);
                    documentLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }

            }
        });

        // Saves btnvoice/checked5 and recolours the voice pair on every flip.
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(voiceSwitch.isChecked()){
                    voicePrefs = getSharedPreferences("btnvoice", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = voicePrefs.edit();
                    editor.putBoolean("checked5",true);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    voiceIcon.setColorFilter(colorFilter);
                    voiceLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    voicePrefs = getSharedPreferences("btnvoice", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = voicePrefs.edit();
                    editor.putBoolean("checked5",false);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    voiceIcon.setColorFilter(colorFilter);
                    voiceLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

                }

            }
        });
        // Saves btnstatus/checked6 and recolours the status pair on every flip.
        statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(statusSwitch.isChecked()){
                    statusPrefs = getSharedPreferences("btnstatus", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = statusPrefs.edit();
                    editor.putBoolean("checked6",true);

                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                    statusIcon.setColorFilter(colorFilter);
                    statusLabel.setTextColor(getResources().getColor(R.color.color_se_setting));
                }
                else{
                    statusPrefs = getSharedPreferences("btnstatus", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = statusPrefs.edit();
                    editor.putBoolean("checked6",false);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    statusIcon.setColorFilter(colorFilter);
                    statusLabel.setTextColor(getResources().getColor(R.color.color_unsetting));

                }

            }
        });

        // Turning the switch on does not save anything yet. While the dialog is open, the switch
        // already shows on, but the icon and label keep their off colours and checked7 keeps its
        // old value until the user presses Ok.
        duplicationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(duplicationSwitch.isChecked()) {

                    AlertDialog.Builder alertDialogBuilder;
                    // Uses the same version check as the clear-all dialog, so both confirmations
                    // look alike.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
                    }
                    else{
                        alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this);
                    }
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='#332348'>Turn ON Gallery Duplication</font>")).setMessage("Turning ON Gallery duplication avoids you from storage wastage" +
                            " and save your downloaded media files in just 'WhatsDelete' App.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Runs only when the user confirms. This is the single place
                                    // where checked7 becomes true.
                                    duplicationPrefs = getSharedPreferences("btncheckbox",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = duplicationPrefs.edit();
                                    editor.putBoolean("checked7",true);
                                    editor.apply();
                                    // The switch is already on at this point. CompoundButton
                                    // notifies listeners only when the state actually changes, so
                                    // this call does not fire the handler again or reopen the
                                    // dialog.
                                    duplicationSwitch.setChecked(true);
                                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                                    duplicationIcon.setColorFilter(colorFilter);
                                    duplicationLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

                                }
                            })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Moving the switch back to off does fire the listener's else
                                // branch. That branch writes false to checked7 and applies the
                                // unset colours, so the declined state is saved too.
                                duplicationSwitch.setChecked(false);
                            }
                        });
                    final AlertDialog alert1 = alertDialogBuilder.create();
                    alert1.show();
                    // Because the dialog cannot be dismissed, the switch can only be resolved by
                    // Ok or No.
                    alert1.setCancelable(false);
                    alert1.setCanceledOnTouchOutside(false);

                    Button nbutton = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

                    Button pbutton = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }else{
                    duplicationPrefs = getSharedPreferences("btncheckbox", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = duplicationPrefs.edit();
                    editor.putBoolean("checked7", false);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    duplicationIcon.setColorFilter(colorFilter);
                    duplicationLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }

            }
        });

        // Mirrors the duplication switch, but for btnhidedata/checked8: enabling it waits for Ok,
        // and disabling it saves at once.
        hiddenDataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (hiddenDataSwitch.isChecked()) {
                    AlertDialog.Builder alertDialogBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
                    }
                    else{
                        alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this);
                    }
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='#332348'>Hide WhatsDelete Data From Gallery</font>")).setMessage("Turning on this feature will be hide all upcoming WhatsDelete data from Gallery.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Saves the enabled state and recolours the pair only after
                                    // the user confirms.
                                    hideDataPrefs = getSharedPreferences("btnhidedata", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = hideDataPrefs.edit();
                                    editor.putBoolean("checked8",true);
                                    editor.apply();
                                    // The switch is already checked, so this causes no state
                                    // change and does not re-enter the listener.
                                    hiddenDataSwitch.setChecked(true);
                                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_se_setting), PorterDuff.Mode.SRC_ATOP);
                                    hiddenDataIcon.setColorFilter(colorFilter);
                                    hiddenDataLabel.setTextColor(getResources().getColor(R.color.color_se_setting));

                                    }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This call flips the switch back to off. The listener's else
                                    // branch then stores false for checked8 and greys out the icon
                                    // and label.
                                    hiddenDataSwitch.setChecked(false);
                                }
                            });
                    final AlertDialog alert1 = alertDialogBuilder.create();
                    alert1.show();
                    // A dismissed dialog would leave the switch on without saving the setting
                    alert1.setCancelable(false);
                    alert1.setCanceledOnTouchOutside(false);
                    Button nbutton = alert1.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

                    Button pbutton = alert1.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));

                }
                else{
                    // Disabling hidden data writes false at once and applies the unset colours.
                    hideDataPrefs = getSharedPreferences("btnhidedata", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = hideDataPrefs.edit();
                    editor.putBoolean("checked8",false);
                    editor.apply();
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.color_unsetting), PorterDuff.Mode.SRC_ATOP);
                    hiddenDataIcon.setColorFilter(colorFilter);
                    hiddenDataLabel.setTextColor(getResources().getColor(R.color.color_unsetting));
                }
            }
        });



    }


    /**
     * Shows an informational dialog whose body comes from the layoutforalertdialoginfo layout and
     * whose single Close button just dismisses it. It is reached from the settings menu item.
     */
    @SuppressLint("SetTextI18n")
    public void showHowItWorksDialog() {
        AlertDialog.Builder alertDialogBuilder;
        // Applies the same themed-builder choice as the other dialogs on this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this,android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else{
            alertDialogBuilder  = new AlertDialog.Builder(SettingActivity.this);
        }

        // setOnDismissListener on the builder exists only from Jelly Bean MR1 on, so the call is
        // guarded by that version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            alertDialogBuilder.setOnDismissListener
                    (new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface di) {


                        }
                    });
        }
        // The layout is inflated with no parent and handed to setView, so the dialog hosts the
        // view as its custom content.
        View view = getLayoutInflater().inflate(R.layout.layoutforalertdialoginfo, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(Html.fromHtml("<font color='#332348'>How it Works?</font>"));

        // Close needs no body, because the dialog dismisses itself after the click.
        alertDialogBuilder.setPositiveButton("Close",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {

            }
        });

        // Shown before any styling, since the buttons exist only once show() has run.
        final AlertDialog alert1 = alertDialogBuilder.create();
        alert1.show();
        alert1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alert1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));


    }



    /**
     * Passes straight to the default back handling. The toolbar's home arrow also ends up here
     * through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The layout must be set before setupViews, because every view lookup there searches this
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setupViews();
    }
    /**
     * Returning true makes the inflated menuforsetting items appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuforsetting, menu);
        return true;
    }


    /**
     * The home arrow runs the back handling and then breaks out, so its result comes from the
     * superclass. The settings item opens the info dialog and returns true to mark the event as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // android.R.id.home is the id the action bar reports for the up arrow enabled in
            // setupViews.
            case android.R.id.home:
                onBackPressed();
                break;
            // Opens the how-it-works dialog and consumes the event, so the superclass never sees
            // it.
            case R.id.action_setting:
                showHowItWorksDialog();
                return true;



        }


        // Any item not matched above, and the home arrow after its break, fall through to the
        // default handler.
        return super.onOptionsItemSelected(item);
    }


}
