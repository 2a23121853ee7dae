/*
 * Lists the team members of the grade given in the "type" argument through XListFragment and opens
 * a member's income page on a tap. convertItem fills each row with a circular avatar, the
 * nickname, the grade and the registration time. onListItemClick reads the tapped Member back from
 * getDataList.
 */
package cn.com.renbeto.yijiabao.fragment.plans;

import android.content.Intent;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.Member;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.ui.team.PersonIncomeActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import java.util.HashMap;
import java.util.Map;

public class TeamListFragment extends XListFragment<Member> {

    @Override
    protected Class<Member> getItemClass() {
        return Member.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles;
    }

    @Override
    protected Map<String, String> buildParams() {
        String type = getArguments().getString("type");
        Map<String, String> params = new HashMap<>();
        params.put("grade", type);
        params.put("URL", "api/team/members");
        return params;
    }

    @Override
    protected void onListItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), PersonIncomeActivity.class);
        // The broker code is sent as a string under "id" by concatenating it with "", whatever its
        // declared type; position indexes getDataList, so it must match the row order.
        intent.putExtra("id", "" + getDataList().get(position).getBrokerCode());
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Member item) {
        helper.setImageTransformationUrl(R.id.imageView, item.getHeadImg(), new CircleTransform());
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.type, item.getBrokeGrade());
        helper.setText(R.id.time, item.getAppRegTime());
    }
}
