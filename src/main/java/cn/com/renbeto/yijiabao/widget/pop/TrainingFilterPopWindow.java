/*
 * Training filter popup with two single-choice groups of FilterButtons: relationship and time.
 * bindView tags the buttons "0" to "2" and wires each group to a handler that copies the clicked
 * text into a filter string, stores the tag statically and leaves only that button selected. OK
 * passes both texts to the OnFilterClickListener and closes the popup, while reset selects tag "0"
 * in both groups.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.FilterButton;

public class TrainingFilterPopWindow extends BasePopupWindow implements View.OnClickListener, FilterButton.FilterOnClickListener {

    /**
     * Called on OK with the relationship text first and the time text second.
     */
    public interface OnFilterClickListener {
        void result(String rsFilter, String timeFilter);
    }

    /**
     * These are null until bindView, so setDefault and the handlers must not run before it.
     */
    private FilterButton timeAll,today,month,
            relationshipAll,relationshipOne,relationshipTwo;
    /**
     * bindView never calls setDefault, so these literals are what OK reports until a button is
     * clicked or reset is pressed.
     */
    private String rsFilter = "全部";
    private String timeFilter = "全部";
    private OnFilterClickListener listener;
    /**
     * Tags of the selected time and relationship buttons, shared by all instances.
     * bindView does not apply them; only setDefault selects buttons from tag values.
     */
    public static String selectedTimeTag = "0";
    public static String selectedRelationshipTag = "0";
    public TrainingFilterPopWindow(Activity context, int theme) {
        super(context, theme);
    }
    /**
     * This layout must hold every id looked up in bindView.
     */
    @Override
    int getContentId() {
        return R.layout.pop_filter_training;
    }
    @Override
    void bindView() {
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        // Relationship buttons take tags "0" to "2" and use this class as their handler.
        relationshipAll = findViewById(R.id.relationshipAll);
        relationshipAll.setTag("0");
        relationshipOne = findViewById(R.id.relationshipOne);
        relationshipOne.setTag("1");
        relationshipTwo = findViewById(R.id.relationshipTwo);
        relationshipTwo.setTag("2");
        relationshipAll.addFilterOnClickListener(this);
        relationshipOne.addFilterOnClickListener(this);
        relationshipTwo.addFilterOnClickListener(this);
        timeAll = findViewById(R.id.timeAll);
        timeAll.setTag("0");
        today = findViewById(R.id.today);
        today.setTag("1");
        // The layout id mouth is bound to the month field with tag "2".
        month = findViewById(R.id.mouth);
        month.setTag("2");
        timeAll.addFilterOnClickListener(filterOnClickListener);
        today.addFilterOnClickListener(filterOnClickListener);
        // No selection is applied here, so the buttons keep whatever state the layout gives them;
        // a caller can restore the stored tags by calling setDefault after bindView.
        month.addFilterOnClickListener(filterOnClickListener);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            case R.id.ok:
                // The listener is used without a null check, so setListener must be called before
                // OK is pressed.
                listener.result(rsFilter, timeFilter);
                dismiss();
                break;
            case R.id.reset:
                // Reset sets both static tags to "0" through the handlers, without notifying the
                // listener or dismissing.
                setDefault("0","0");
                break;
        }
    }
    /**
     * Time group handler. It stores the text as timeFilter and the tag in selectedTimeTag, then
     * marks only v as selected.
     */
    private FilterButton.FilterOnClickListener filterOnClickListener = new FilterButton.FilterOnClickListener() {
        @Override
        public void onFilterClick(TextView v) {
            timeFilter = v.getText().toString();
            TrainingFilterPopWindow.selectedTimeTag = v.getTag().toString();
            timeAll.setClick(v == timeAll);
            today.setClick(v == today);
            month.setClick(v == month);
        }
    };
    /**
     * This is the relationship group handler, registered by passing this in bindView. Only the
     * button identical to v is set as clicked.
     */
    @Override
    public void onFilterClick(TextView v) {
        rsFilter = v.getText().toString();
        TrainingFilterPopWindow.selectedRelationshipTag = v.getTag().toString();
        relationshipAll.setClick(v == relationshipAll);
        relationshipOne.setClick(v == relationshipOne);
        relationshipTwo.setClick(v == relationshipTwo);
    }
    /**
     * timeTag selects the time button and relationshipTag the relationship button, each by tag.
     * Unmatched values leave that group unchanged, and null arguments throw. Example: ("2","0")
     * selects month and relationshipAll.
     */
    public void setDefault(String timeTag,String relationshipTag){
        if(timeTag.equals("0")){
            filterOnClickListener.onFilterClick(timeAll);
        }else if(timeTag.equals("1")){
            filterOnClickListener.onFilterClick(today);
        }else if(timeTag.equals("2")){
            filterOnClickListener.onFilterClick(month);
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
