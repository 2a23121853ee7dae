/*
 * Shows a team summary: a title line plus six tiles whose count and description texts come from
 * the InfoEntity list passed in the arguments. initView reads the "list", "title" and "isShow"
 * arguments and fills the tiles by index. Tile i, countTextId[i], descTextId[i] and list entry i
 * therefore belong together. Taps on the title open one of two team screens chosen by the title
 * text, and taps on a tile pass its index to doingClick.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.ui.team.ReceiveGuestsActivity;
import cn.com.renbeto.yijiabao.ui.team.TeamDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BelongTeamFragment extends XFragment implements View.OnClickListener,Serializable {
    private int[] countTextId = new int[]{
            R.id.countOne,R.id.countTwo,R.id.countThree,R.id.countFour,R.id.countFive,R.id.countSix
    };

    private int[] descTextId = new int[]{
            R.id.descOne,R.id.descTwo,R.id.descThree,R.id.descFour,R.id.descFive,R.id.descSix
    };

    private int[] clickText = new int[]{
            R.id.one,R.id.two,R.id.three,R.id.four,R.id.five,R.id.six
    };

    /**
     * Sized from the id arrays, so both hold six views, matching the six passes in initView.
     */
    private TextView[] countText = new TextView[countTextId.length];
    private TextView[] descText = new TextView[descTextId.length];
    private TextView teamDetails;
    private String tile;
    private List<InfoEntity> list = new ArrayList<>();

    /**
     * Serializable so a list of them can travel in the arguments Bundle; content fills a count
     * view and title fills the matching description view.
     */
    public static class InfoEntity implements Serializable{
        String content;
        String title;

        public InfoEntity(String content, String title) {
            this.content = content;
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_belong_team;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        // Unchecked cast: the "list" argument must be a serialized List of InfoEntity.
        list = (List<InfoEntity>) getArguments().getSerializable("list");
        teamDetails = (TextView) findViewById(R.id.teamDetails);
        tile = getArguments().getString("title");
        teamDetails.setText(tile);
        // When isShow equals 1, the title's drawables are removed and no click listener is set, so
        // tapping the title does nothing.
        if (getArguments().getInt("isShow") == 1){
            teamDetails.setCompoundDrawables(null,null,null,null);
        }else {
            teamDetails.setOnClickListener(this);
        }
        // The list must hold at least six entries, otherwise list.get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            findViewById(clickText[i]).setOnClickListener(this);
            countText[i] = (TextView) findViewById(countTextId[i]);
            countText[i].setText(list.get(i).getContent());
            descText[i] = (TextView) findViewById(descTextId[i]);
            descText[i].setText(list.get(i).getTitle());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * 各种单据点击事件
     * @param id
     */
    public void doingClick(int id){
        // id is the tile index 0 to 5 from onClick; the entry's title is compared with fixed
        // labels, and every branch also requires isClick.
        String title = list.get(id).getTitle();
        if (title.equals("增员") && isClick){
            //增员

        }else if (title.equals("保费") && isClick){
            //保费

        }else if (title.equals("销量") && isClick){
            //销量

        }else if (title.equals("出单") && isClick){
            //出单

        }else if (title.equals("头条") && isClick){
            //头条

        }else if (title.equals("计划书") && isClick){
            //计划书

        }else if (title.equals("海报") && isClick){
            //海报

        }
    }

    /**
     * Starts as true and gates each branch of doingClick.
     */
    private boolean isClick = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teamDetails:
                //团队详情
                if (tile.equals("团队详情")) {
                    // Reached only when the title text equals "团队详情" exactly; this screen gets
                    // type "2", and any other title opens ReceiveGuestsActivity.
                    Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }else {
                    //可邀约人员
                    startActivity(new Intent(getActivity(), ReceiveGuestsActivity.class));
                }
                break;
            case R.id.one:
                doingClick(0);
                break;
            case R.id.two:
                doingClick(1);
                break;
            case R.id.three:
                doingClick(2);
                break;
            case R.id.four:
                doingClick(3);
                break;
            case R.id.five:
                doingClick(4);
                break;
            case R.id.six:
                doingClick(5);
                break;
        }
    }

}
