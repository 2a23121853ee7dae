/*
 * Team-details filter popup with three single-choice groups of FilterButtons: relationship,
 * position and time. bindView tags each button "0", "1" and so on, and gives each group its own
 * handler. A handler copies the clicked button's text into that group's filter string, writes its
 * tag to a static field and leaves only that button selected. bindView ends by replaying the
 * stored tags through setDefault, so the popup reopens with the earlier picks. OK hands the three
 * texts to the OnFilterClickListener and closes the popup, while reset selects tag "0" in every
 * group.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.FilterButton;

public class TeamDetailsLeftPop extends BasePopupWindow implements View.OnClickListener, FilterButton.FilterOnClickListener {

    /**
     * Called when OK is pressed, with the selected button texts in the order relationship,
     * position, time.
     */
    public interface OnFilterClickListener {
        void result(String rsFilter, String rankFilter, String timeFilter);
    }

    /**
     * These stay null until bindView runs, so the handlers and setDefault can only be used after
     * it.
     */
    private FilterButton timeAll,today,month,positionAll,positionCeo,positionRelationship,relationship,
            relationshipAll,relationshipOne,relationshipTwo;
    /**
     * These are the texts sent to the listener; the setDefault call at the end of bindView
     * replaces the initial literals with the text of the selected buttons.
     */
    private String rsFilter = "全部";
    private String rankFilter = "全部";
    private String timeFilter = "全部";
    private OnFilterClickListener listener;

    /**
     * Tags of the selected time, position and relationship buttons. They are static, so all
     * instances share them and bindView reopens with the last choice.
     */
    public static String selectedTimeTag = "0";
    public static String selectedPositionTag = "0";
    public static String selectedRelationshipTag = "0";

    public TeamDetailsLeftPop(Activity context, int theme) {
        super(context, theme);
    }

    /**
     * BasePopupWindow inflates this layout, and it must contain every id looked up in bindView, or
     * the setTag calls throw.
     */
    @Override
    int getContentId() {
        return R.layout.pop_filter_team_details;
    }

    @Override
    void bindView() {
        // Only these three plain views go through onClick; the filter buttons report through
        // FilterOnClickListener instead.
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);

        // setDefault matches on these tag strings, and the relationship group uses this class
        // itself as its handler.
        relationshipAll = findViewById(R.id.relationshipAll);
        relationshipAll.setTag("0");
        relationshipOne = findViewById(R.id.relationshipOne);
        relationshipOne.setTag("1");
        relationshipTwo = findViewById(R.id.relationshipTwo);
        relationshipTwo.setTag("2");
        relationshipAll.addFilterOnClickListener(this);
        relationshipOne.addFilterOnClickListener(this);
        relationshipTwo.addFilterOnClickListener(this);

        positionAll = findViewById(R.id.positionAll);
        positionAll.setTag("0");
        positionCeo = findViewById(R.id.positionCeo);
        positionCeo.setTag("1");
        positionRelationship = findViewById(R.id.positionRelationship);
        positionRelationship.setTag("2");
        // Although its id is relationship, this button belongs to the position group as tag "3"
        // and is handled by filterPositionOnClickListener.
        relationship = findViewById(R.id.relationship);
        relationship.setTag("3");
        positionAll.addFilterOnClickListener(filterPositionOnClickListener);
        positionCeo.addFilterOnClickListener(filterPositionOnClickListener);
        positionRelationship.addFilterOnClickListener(filterPositionOnClickListener);
        relationship.addFilterOnClickListener(filterPositionOnClickListener);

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

        // This must come after all three groups are bound, because each handler calls setClick on
        // every button in its group; for example, selectedPositionTag "3" left by an earlier popup
        // selects the relationship button and sets rankFilter to its text.
        setDefault(selectedTimeTag,selectedPositionTag,selectedRelationshipTag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            // listener is used without a null check, so setListener must be called before OK is
            // pressed. Dismissing without OK still keeps the selections in the static tags.
            case R.id.ok:
                listener.result(rsFilter, rankFilter,timeFilter);
                dismiss();
                break;
            // Reset selects tag "0" in each group and writes "0" to all three static tags, but it
            // does not notify the listener or close the popup.
            case R.id.reset:
                setDefault("0","0","0");
                break;
        }
    }

    /**
     * This is the time group handler. Because setClick gets true only for the button identical to
     * v, exactly one time button stays selected.
     */
    private FilterButton.FilterOnClickListener filterOnClickListener = new FilterButton.FilterOnClickListener() {
        @Override
        public void onFilterClick(TextView v) {
            timeFilter = v.getText().toString();
            selectedTimeTag = v.getTag().toString();
            timeAll.setClick(v == timeAll);
            today.setClick(v == today);
            month.setClick(v == month);
        }
    };

    /**
     * This is the position group handler, covering positionAll, positionCeo, positionRelationship
     * and the button with id relationship; it writes rankFilter and selectedPositionTag.
     */
    private FilterButton.FilterOnClickListener filterPositionOnClickListener = new FilterButton.FilterOnClickListener() {
        @Override
        public void onFilterClick(TextView v) {
            rankFilter = v.getText().toString();
            selectedPositionTag = v.getTag().toString();
            positionAll.setClick(v == positionAll);
            positionCeo.setClick(v == positionCeo);
            positionRelationship.setClick(v == positionRelationship);
            relationship.setClick(v == relationship);
        }
    };

    /**
     * This is the relationship group handler, registered by passing this in bindView; it writes
     * rsFilter and selectedRelationshipTag.
     */
    @Override
    public void onFilterClick(TextView v) {
        rsFilter = v.getText().toString();
        selectedRelationshipTag = v.getTag().toString();
        relationshipAll.setClick(v == relationshipAll);
        relationshipOne.setClick(v == relationshipOne);
        relationshipTwo.setClick(v == relationshipTwo);
    }

    /**
     * Each tag picks one button in its group by calling that group's handler. A value with no
     * match leaves the group as it was, and a null argument throws. Example: ("1","3","0") selects
     * today, relationship and relationshipAll.
     */
    public void setDefault(String timeTag,String positionTag,String relationshipTag){
        if(timeTag.equals("0")){
            filterOnClickListener.onFilterClick(timeAll);
        }else if(timeTag.equals("1")){
            filterOnClickListener.onFilterClick(today);
        }else if(timeTag.equals("2")){
            filterOnClickListener.onFilterClick(month);
        }

        if(positionTag.equals("0")){
            filterPositionOnClickListener.onFilterClick(positionAll);
        }else if(positionTag.equals("1")){
            filterPositionOnClickListener.onFilterClick(positionCeo);
        }else if(positionTag.equals("2")){
            filterPositionOnClickListener.onFilterClick(positionRelationship);
        }else if(positionTag.equals("3")){
            filterPositionOnClickListener.onFilterClick(relationship);
        }

        if(relationshipTag.equals("0")){
            onFilterClick(relationshipAll);
        }else if(relationshipTag.equals("1")){
            onFilterClick(relationshipOne);
        }else if(relationshipTag.equals("2")){
            onFilterClick(relationshipTwo);
        }
    }

    /**
     * This must be set before the OK button is pressed.
     */
    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }
}
