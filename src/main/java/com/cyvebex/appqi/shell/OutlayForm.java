/*
 * Wires an outlay entry screen onto the views the activity hands in. The constructor fills the
 * title bar, hooks back and save, shows today's date and selects the first category. onClick keeps
 * one category label in step with the icons' selected state. save appends a record to a JSON array
 * that is stored as a single preferences string, which getOutlays parses back.
 */
package com.cyvebex.appqi.shell;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvebex.appqi.R;
import com.cyvebex.appqi.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * The outlay form of both ledger plans: a tap on a category icon selects it, the time button picks
 * a date, the title bar's right text saves the outlay (an amount is required) and closes the
 * screen. Outlays are kept in the "outlay" preferences as a JSON array.
 */
public class OutlayForm {

    private final Activity activity;
    /**
     * Parallel to names: icons[i] is the icon whose label is names[i]. There must be at least one
     * entry, since the constructor selects icons[0].
     */
    private final ImageView[] icons;
    private final TextView[] names;
    private final TextView money;
    private final TextView time;
    private final TextView remark;
    private String category;

    public OutlayForm(Activity activity, ImageView[] icons, TextView[] names, TextView money, TextView time, TextView remark) {
        this.activity = activity;
        this.icons = icons;
        this.names = names;
        this.money = money;
        this.time = time;
        this.remark = remark;
        ((TextView) activity.findViewById(R.id.title_tv)).setText(R.string.outlay_title);
        ((TextView) activity.findViewById(R.id.right_tv)).setText(R.string.outlay_save);
        activity.findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutlayForm.this.activity.finish();
            }
        });
        activity.findViewById(R.id.layout_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        Calendar today = Calendar.getInstance();
        showDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Must come last, because it needs icons and names assigned. It also gives category its
        // first value before the selection loop compares against it.
        onClick(icons[0]);
    }

    public void onClick(View view) {
        if (view == time) {
            Calendar today = Calendar.getInstance();
            // The dialog always opens on today, not on the date already shown, and only a
            // confirmed pick reaches showDate.
            new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int month, int day) {
                    showDate(year, month, day);
                }
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        }
        // A tap on the time view matches no icon, so category stays as it is and the loop below
        // just reapplies the selection.
        for (int i = 0; i < icons.length; i++) {
            if (view == icons[i]) {
                category = names[i].getText().toString();
            }
        }
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(category.equals(names[i].getText().toString()));
        }
    }

    private void showDate(int year, int month, int day) {
        // Locale.US keeps ASCII digits on any device locale. Month 0 and day 5 give -01-05 after
        // the year.
        time.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
    }

    private void save() {
        String amount = money.getText().toString().trim();
        if (amount.isEmpty()) {
            ToastUtil.show(activity, activity.getString(R.string.outlay_need_money));
            return;
        }
        try {
            JSONArray outlays = getOutlays(activity);
            // Double.parseDouble accepts text such as NaN, which JSONObject.put then rejects with
            // JSONException. Both failures end in the empty-amount toast.
            outlays.put(new JSONObject().put("category", category).put("money", Double.parseDouble(amount))
                    .put("time", time.getText().toString()).put("remark", remark.getText().toString()));
            // The whole array, old records plus the new one, is written back; commit is
            // synchronous, so the record is stored before finish.
            preferences(activity).edit().putString("outlays", outlays.toString()).commit();
        } catch (JSONException | NumberFormatException e) {
            ToastUtil.show(activity, activity.getString(R.string.outlay_need_money));
            return;
        }
        activity.finish();
    }

    public static JSONArray getOutlays(Context context) {
        try {
            // Nothing stored yet reads as an empty array. Unparseable text also yields an empty
            // array, which the next save then overwrites.
            return new JSONArray(preferences(context).getString("outlays", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("outlay", Context.MODE_PRIVATE);
    }
}
