/*
 * Team-details filter popup with three single-choice groups: relationship (four buttons), time
 * (three) and company (five). bindView tags each button and wires each group to a handler that
 * stores the button text in a filter string, records the tag in a static field and leaves only
 * that button selected. bindView then calls setDefault with the stored tags, so the last selection
 * comes back when a new instance opens. OK passes the relationship, company and time texts to the
 * OnFilterClickListener and closes the popup; reset returns every group to tag "0".
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.FilterButton;

public class TeamDetailsRightPop extends BasePopupWindow implements View.OnClickListener, FilterButton.FilterOnClickListener {

    /**
     * Called on OK with the selected texts in the order relationship, company, time.
     */
    public interface OnFilterClickListener {
        void result(String insFilter, String insCompFilter, String timeFilter);
    }

    /**
     * These are all null before bindView, so setDefault and the handlers need bindView to have run
     * first.
     */
    private FilterButton timeAll,today,month,relationship,
            relationshipAll,relationshipOne,relationshipTwo,companyAll, companyZGPA,companyHXBX,companyABBX,companyTKBX;
    /**
     * The texts sent on OK. setDefault in bindView overwrites these literals with the text of the
     * selected buttons.
     */
    private String insFilter = "全部";
    private String insCompFilter = "全部";
    private String timeFilter = "全部";
    private OnFilterClickListener listener;

    /**
     * Tags of the selected time, company and relationship buttons. They are static and shared by
     * all instances, so bindView reopens with the last choice.
     */
    public static String selectedTimeTag = "0";
    public static String selectedCompanyTag = "0";
    public static String selectedRelationshipTag = "0";

    public TeamDetailsRightPop(Activity context, int theme) {
        super(context, theme);
    }

    /**
     * This layout must provide every id used in bindView, including the four relationship and five
     * company buttons.
     */
    @Override
    int getContentId() {
        return R.layout.pop_filter_team_details_right;
    }

    @Override
    void bindView() {
        // Only dismiss, ok and reset are routed to onClick; the filter buttons report to their
        // group handlers.
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);

        // In this popup the button with id relationship is the fourth member of the relationship
        // group, with tag "3" and this class as its handler.
        relationshipAll = findViewById(R.id.relationshipAll);
        relationshipAll.setTag("0");
        relationshipOne = findViewById(R.id.relationshipOne);
        relationshipOne.setTag("1");
        relationshipTwo = findViewById(R.id.relationshipTwo);
        relationshipTwo.setTag("2");
        relationship = findViewById(R.id.relationship);
        relationship.setTag("3");
        relationshipAll.addFilterOnClickListener(this);
        relationshipOne.addFilterOnClickListener(this);
        relationshipTwo.addFilterOnClickListener(this);
        relationship.addFilterOnClickListener(this);

        timeAll = findViewById(R.id.timeAll);
        timeAll.setTag("0");
        today = findViewById(R.id.today);
        today.setTag("1");
        // The layout id mouth is bound to the month field with tag "2".
        month = findViewById(R.id.mouth);
        month.setTag("2");
        timeAll.addFilterOnClickListener(filterOnClickListener);
        today.addFilterOnClickListener(filterOnClickListener);
        month.addFilterOnClickListener(filterOnClickListener);

        // setDefault matches on the company tags "0" to "4"; a tag outside that range would select
        // nothing in this group.
        companyAll = findViewById(R.id.companyAll);
        companyAll.setTag("0");
        companyZGPA = findViewById(R.id.companyZGPA);
        companyZGPA.setTag("1");
        companyHXBX = findViewById(R.id.companyHXBX);
        companyHXBX.setTag("2");
        companyABBX = findViewById(R.id.companyABBX);
        companyABBX.setTag("3");
        companyTKBX = findViewById(R.id.companyTKBX);
        companyTKBX.setTag("4");
        companyAll.addFilterOnClickListener(filterCompanyOnClickListener);
        companyZGPA.addFilterOnClickListener(filterCompanyOnClickListener);
        companyHXBX.addFilterOnClickListener(filterCompanyOnClickListener);
        companyABBX.addFilterOnClickListener(filterCompanyOnClickListener);
        companyTKBX.addFilterOnClickListener(filterCompanyOnClickListener);

        // This runs last because each handler calls setClick on every button in its group.
        // Example: stored tags ("1","2","0") select today, companyHXBX and relationshipAll.
        setDefault(selectedTimeTag,selectedCompanyTag,selectedRelationshipTag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            // The listener is called without a null check, so setListener must come first.
            // Dismissing without OK keeps whatever was picked in the static tags.
            case R.id.ok:
                listener.result(insFilter, insCompFilter,timeFilter);
                dismiss();
                break;
            // Reset writes tag "0" to each group and its static field, but it does not report to
            // the listener or close the popup.
            case R.id.reset:
                setDefault("0","0","0");
                break;
        }
    }

    /**
     * This is the time group handler. Only the button identical to v gets setClick(true), so one
     * time button stays selected.
     */
    private FilterButton.FilterOnClickListener filterOnClickListener = new FilterButton.FilterOnClickListener() {
        @Override
        public void onFilterClick(TextView v) {
            timeFilter = v.getText().toString();
            TeamDetailsRightPop.selectedTimeTag = v.getTag().toString();
            timeAll.setClick(v == timeAll);
            today.setClick(v == today);
            month.setClick(v == month);
        }
    };

    /**
     * Company group handler. The button text becomes insCompFilter, the tag is remembered in
     * selectedCompanyTag, and only v stays selected.
     */
    private FilterButton.FilterOnClickListener filterCompanyOnClickListener = new FilterButton.FilterOnClickListener() {
        @Override
        public void onFilterClick(TextView v) {
            insCompFilter = v.getText().toString();
            TeamDetailsRightPop.selectedCompanyTag = v.getTag().toString();
            companyAll.setClick(v == companyAll);
            companyZGPA.setClick(v == companyZGPA);
            companyHXBX.setClick(v == companyHXBX);
            companyABBX.setClick(v == companyABBX);
            companyTKBX.setClick(v == companyTKBX);
        }
    };

    /**
     * This is the relationship group handler, registered with this in bindView; it covers all four
     * relationship buttons, including the one with id relationship.
     */
    @Override
    public void onFilterClick(TextView v) {
        insFilter = v.getText().toString();
        TeamDetailsRightPop.selectedRelationshipTag = v.getTag().toString();
        relationshipAll.setClick(v == relationshipAll);
        relationshipOne.setClick(v == relationshipOne);
        relationshipTwo.setClick(v == relationshipTwo);
        relationship.setClick(v == relationship);
    }

    /**
     * Selects one button per group by tag string. Unmatched values leave that group unchanged, and
     * null arguments throw. Example: ("2","4","3") selects month, companyTKBX and relationship.
     */
    public void setDefault(String timeTag,String companyTag,String relationshipTag){
        if(timeTag.equals("0")){
            filterOnClickListener.onFilterClick(timeAll);
        }else if(timeTag.equals("1")){
            filterOnClickListener.onFilterClick(today);
        }else if(timeTag.equals("2")){
            filterOnClickListener.onFilterClick(month);
        }

        if(companyTag.equals("0")){
            filterCompanyOnClickListener.onFilterClick(companyAll);
        }else if(companyTag.equals("1")){
            filterCompanyOnClickListener.onFilterClick(companyZGPA);
        }else if(companyTag.equals("2")){
            filterCompanyOnClickListener.onFilterClick(companyHXBX);
        }else if(companyTag.equals("3")){
            filterCompanyOnClickListener.onFilterClick(companyABBX);
        }else if(companyTag.equals("4")){
            filterCompanyOnClickListener.onFilterClick(companyTKBX);
        }

        if(relationshipTag.equals("0")){
            onFilterClick(relationshipAll);
        }else if(relationshipTag.equals("1")){
            onFilterClick(relationshipOne);
        }else if(relationshipTag.equals("2")){
            onFilterClick(relationshipTwo);
        }else if(relationshipTag.equals("3")){
            onFilterClick(relationship);
        }
    }

    /**
     * This must be set before the OK button is pressed.
     */
    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }
}
