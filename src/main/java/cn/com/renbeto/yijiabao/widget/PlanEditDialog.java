package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * PlanEditTwoDialog for the 华夏红 plans: two check boxes replace the medical-insurance field,
 * "参保医保" (isYiBao 1/0) and "附加保费" (when unchecked, jbpPremium is 0), and the added premium
 * counts in the total. The check states are kept across openings until the screen resets them.
 */
public class PlanEditDialog extends PlanEditTwoDialog {
    public static boolean chenYBTChecked;
    public static boolean jbpCheckBoxChecked;
    private CheckBox yiBao, jbp;

    public PlanEditDialog(Map<String, String> params) {
        super(params);
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"insurDuration", "保险期间"}, {"hxPayDur", "缴费年期(年)"}, {"hxPremium", "保费(元)"}, {"jbpPremium", "附加保费(元)"}};
    }

    @Override
    protected void addExtras(Activity activity, LinearLayout layout) {
        yiBao = new CheckBox(activity);
        yiBao.setText("参保医保");
        yiBao.setChecked(chenYBTChecked);
        jbp = new CheckBox(activity);
        jbp.setText("附加保费");
        jbp.setChecked(jbpCheckBoxChecked);
        layout.addView(yiBao);
        layout.addView(jbp);
    }

    @Override
    protected void readExtras() {
        chenYBTChecked = yiBao.isChecked();
        jbpCheckBoxChecked = jbp.isChecked();
        params.put("isYiBao", chenYBTChecked ? "1" : "0");
        if (!jbpCheckBoxChecked) params.put("jbpPremium", "0");
    }

    @Override
    protected int premium() {
        return number(params.get("hxPremium")) + number(params.get("jbpPremium"));
    }
}
