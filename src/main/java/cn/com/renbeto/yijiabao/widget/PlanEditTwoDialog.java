package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits a plan's terms in a dialog built in code: insurance period (insurDuration), years of
 * payment (hxPayDur), premium (hxPremium) and medical insurance (isYiBao, 1 yes / 0 no). "确定"
 * hands a copy of the plan's parameters with the new values, and the total premium, to the
 * OnParamsClick.
 */
public class PlanEditTwoDialog {
    protected final Map<String, String> params;
    private OnParamsClick listener;

    public interface OnParamsClick {
        void onClick(Map<String, String> params, int premium);
    }

    public PlanEditTwoDialog(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public void initParams(OnParamsClick listener) {
        this.listener = listener;
    }

    /** Key and label of each edited term; all but the first are numbers. */
    protected String[][] fields() {
        return new String[][]{{"insurDuration", "保险期间"}, {"hxPayDur", "缴费年期(年)"}, {"hxPremium", "保费(元)"}, {"isYiBao", "参保医保(1是/0否)"}};
    }

    /** The total premium of the edited terms. */
    protected int premium() {
        return number(params.get("hxPremium"));
    }

    protected static int number(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Adds views below the fields. */
    protected void addExtras(Activity activity, LinearLayout layout) {
    }

    /** Reads the added views into params when "确定" is pressed. */
    protected void readExtras() {
    }

    public void show(Activity activity) {
        final String[][] fields = fields();
        final List<EditText> edits = new ArrayList<>();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, 0);
        for (int i = 0; i < fields.length; i++) {
            TextView label = new TextView(activity);
            label.setText(fields[i][1]);
            EditText edit = new EditText(activity);
            edit.setSingleLine(true);
            if (i > 0) edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String value = params.get(fields[i][0]);
            edit.setText(value == null ? "" : value);
            layout.addView(label);
            layout.addView(edit);
            edits.add(edit);
        }
        addExtras(activity, layout);
        new AlertDialog.Builder(activity).setTitle("修改方案").setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < fields.length; i++) params.put(fields[i][0], edits.get(i).getText().toString().trim());
                        readExtras();
                        if (listener != null) listener.onClick(params, premium());
                    }
                }).show();
    }
}
